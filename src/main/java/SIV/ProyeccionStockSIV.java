/*
 * Projects a pensioner stock year by year for one sex: invalidity titulares and CeVe titulares,
 * and for each their derived spouse, orphan and ascendant pensions. Inputs come from one
 * spreadsheet whose row offsets depend on the sex. The projection is delegated to a demographic
 * helper and a financial helper that keep each step's result in their own state, read back through
 * getters. Each obtener call replaces what the matching getter returns, so the steps must run in
 * the order shown. Results go into a per-year cost matrix and a per-series totals matrix, both in
 * millions, and are written as two sheets.
 */
package SIV;

import Librerias.FuncionesMatematicas;
import Librerias.LecturaArchivoTxt;
import Librerias.LecturaEscrituraHojasCalculo;

import TalveRio.Constantes;

import Stock.ProyeccionDemograficaStock;
import Stock.ProyeccionFinancieraStock;

/**
 * Holds no fields; each call of the method builds its own helpers, so separate calls share no
 * state through this class.
 */
public class ProyeccionStockSIV {

	/**
	 * The value 'H' selects the first set of sheet offsets and any other character selects the
	 * second. The same character is also the suffix of both output sheet names.
	 */
	public void obtenerStockSIV( char sexo, String seguro ){

		// Annual pension volume of invalidity titulares, one entry per projected year; its length
		// sets how many years the invalidity volume loop fills.
		double[] volumenPensionTitulares = new double[Constantes.ANIOS_PROYECCION - 1 ];
		// Same per-year volume for CeVe titulares, filled by the second volume loop and stored as
		// row 12 of the totals.
		double[] volumenPensionTitularesCeVe = new double[Constantes.ANIOS_PROYECCION - 1 ];
		// One row per year and eight columns: 0 to 3 hold invalidity titulares, spouses, orphans
		// and ascendants, and 4 to 7 hold the same groups for CeVe. Every loop writing it runs
		// over its row count, so each helper matrix indexed by año needs at least that many rows.
		double[][] resumenIVGMP = new double[Constantes.ANIOS_PROYECCION - 1 ][ 8 ];
		// Sixteen series, each a per-year vector: rows 0 to 3 are case totals for invalidity
		// titulares and their three derived groups, row 4 their annual volume, and rows 5 to 7 the
		// derived-pension amounts. Rows 8 to 15 repeat this layout for CeVe.
		double[][] resumenIVDemFin = new double[ 16 ][Constantes.ANIOS_PROYECCION - 1];
		
		// proyDem and proyFin carry the intermediate matrices from step to step, so each block
		// below overwrites what the previous block left in them.
		LecturaEscrituraHojasCalculo lecEscHojCalc = new LecturaEscrituraHojasCalculo();
		FuncionesMatematicas fm = new FuncionesMatematicas();
		ProyeccionDemograficaStock proyDem = new ProyeccionDemograficaStock();
		ProyeccionFinancieraStock proyFin = new ProyeccionFinancieraStock();
		LecturaArchivoTxt latxt = new LecturaArchivoTxt();
		
		String directorioArchivoEntradas = Constantes.DIRECTORIO_DATOS_ENTRADA;
		String directorioFormato = Constantes.DIRECTORIO_FORMATO;
		String directorioSalida = Constantes.DIRECTORIO_SALIDA;
		String archivoEntradas = Constantes.NOMBRE_ARCHIVO_ENTRADA;
		String archivoSalida = Constantes.NOMBRE_ARCHIVO_SALIDA_IV;
		String archivoFormato = Constantes.NOMBRE_ARCHIVO_FORMATO_IV;
		
		// The input workbook has to be open before any of the reads below, which all go through
		// lecEscHojCalc.
		lecEscHojCalc.abrirArchivoExcel(directorioArchivoEntradas, archivoEntradas, ".xls");

		double[] casosInvalidez;
		double[] casosCeVe;
		double[] casosViudez;
		double[] casosOrfandad;
		double[] casosAscendientes;
		
		double[] probMteInvalidos;
		double[][] probSobCeVe;
		
		double[] costosUnitariosTit;
		double[] costosUnitariosEsp;
		double[] costosUnitariosDer;

		double[][] distViudas;
		double[][] distHuerfanos;
		double[][] distAscendientes;
		
		double[][] probSobViudas;
		double[][] probSobHuerfanos;
		double[][] probSobAscendientes;
		
		double[] cuantiaInvalidez;
		double[] cuantiaCeVe;
		double[] cuantiaViudez;
		double[] cuantiaOrfandad;
		double[] cuantiaAscendencia;
		
		// The 'H' branch reads titular cases, costs and amounts from row 4 and derived-group data
		// from rows 105 or 106. The other branch swaps those start rows, and most series keep
		// their column.
		if( sexo=='H' ){
			// Titular case vectors: column 3 holds invalidity cases and column 7 holds CeVe cases.
			// Every vector read here passes 96 as the last argument, except the unit costs, which
			// pass 111.
			casosInvalidez = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 4, 3, 96 );
			casosCeVe = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 4, 7, 96 );
			
			// Derived-case vectors for spouses, orphans and ascendants sit in columns 4, 5 and 6.
			// Each one later seeds the stock of its group in obtenerStockDerivadasSob.
			casosViudez = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 105, 4, 96 );
			casosOrfandad = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 105, 5, 96 );
			casosAscendientes = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 105, 6, 96 );
			
			// Mortality vector for invalid titulares, from column 3 in this branch and column 4 in
			// the other. It drives both the survivors and the deaths of the invalidity projection.
			probMteInvalidos = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockBiometricas", 4, 3, 96 );
			// Read from the same block in both branches; it serves as the titular table when CeVe
			// is projected and is transposed before each use.
			probSobCeVe = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisViu", 106, 2, 100, 96 );
			
			// Unit costs for titulares, spouses and the other derived groups. Each is scaled by
			// PORC_COSTO_UNITARIO in obtenerCostosUnitarios and then reshaped before use.
			costosUnitariosTit = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 4, 3, 111 );
			costosUnitariosEsp = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 4, 4, 111 );
			costosUnitariosDer = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 4, 5, 111 );	
			
			// Distribution matrices that turn titular deaths into new spouses, orphans and
			// ascendants. Each is passed to obtenerNuevasDerivadas and again to the average-amount
			// step for the same group.
			distViudas = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisViu", 4, 2, 96, 96 );
			distHuerfanos = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisHuerf", 4, 2, 96, 96 );
			distAscendientes = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisAsc", 4, 2, 96, 96 );
			
			// Survival tables for the three derived groups; every use below passes them through
			// fm.transponer first.
			probSobViudas = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisViu", 106, 101, 100, 96 );
			probSobHuerfanos = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisHuerf", 106, 101, 100, 96 );
			probSobAscendientes = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisAsc", 106, 101, 100, 96 );
			
			// Titular amounts, column 8 for invalidity and column 12 for CeVe, loaded into proyFin
			// by obtenerCuantiaPensionados.
			cuantiaInvalidez = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 4, 8, 96 );
			cuantiaCeVe = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 4, 12, 96 );
			
			// Amounts for the existing spouse, orphan and ascendant stocks, columns 9 to 11. They
			// are passed with the stock matrices to obtenerCuantiPromFinalDerivadas.
			cuantiaViudez = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 106, 9, 96 );
			cuantiaOrfandad = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 106, 10, 96 );
			cuantiaAscendencia = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 106, 11, 96 );
			
		}else{
			// Same columns as the 'H' branch, with the titular and derived case rows exchanged.
			casosInvalidez = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 105, 3, 96 );
			casosCeVe = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 105, 7, 96 );
			
			casosViudez = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 4, 4, 96 );
			casosOrfandad = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 4, 5, 96 );
			casosAscendientes = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockDemIV", 4, 6, 96 );
			
			probMteInvalidos = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockBiometricas", 4, 4, 96 );
			probSobCeVe = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisViu", 106, 2, 100, 96 );
			
			// Unit costs here start at row 106 instead of row 4.
			costosUnitariosTit = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 106, 3, 111 );
			costosUnitariosEsp = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 106, 4, 111 );
			costosUnitariosDer = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 106, 5, 111 );	
			
			distViudas = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisViu", 106, 2, 96, 96 );
			distHuerfanos = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisHuerf", 106, 2, 96, 96 );
			distAscendientes = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisAsc", 106, 2, 96, 96 );
			
			probSobViudas = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisViu", 106, 2, 100, 96 );
			probSobHuerfanos = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisHuerf", 106, 2, 100, 96 );
			probSobAscendientes = ( double [][] ) lecEscHojCalc.leerHojaExcel( "StockDisAsc", 106, 2, 100, 96 );
			
			cuantiaInvalidez = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 106, 8, 96 );
			cuantiaCeVe = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 106, 12, 96 );
			
			cuantiaViudez = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 4, 9, 96 );
			cuantiaOrfandad = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 4, 10, 96 );
			cuantiaAscendencia = ( double [] ) lecEscHojCalc.leerVectorHojaExcel("StockFinancierasIV", 4, 11, 96 );
			
		}

		/*Proyeccion pensiones por Invalidez*/
		System.out.println("Inicia proyeccion del Stock del SIV");
		// The survivors matrix kept in proyDem is read by every invalidity block below, until the
		// CeVe projection replaces it.
		proyDem.obtenerPensionadosSobrevivientes(casosInvalidez, probMteInvalidos);
		// sumaMatriz reduces the survivors matrix to the per-year vector stored as row 0.
		resumenIVDemFin[0] = fm.sumaMatriz( proyDem.getPensionadosSobrevivientes() );
		
		// Deaths among the projected survivors. They feed the half-weighted cost term and are the
		// source of every new derived pension in the invalidity blocks.
		proyDem.obtenerPensionadosFallecidos(proyDem.getPensionadosSobrevivientes(), probMteInvalidos);
		
		/*Costo GMP pensionados y/o fallecidos*/
		proyFin.obtenerCostosUnitarios(costosUnitariosTit, Constantes.PORC_COSTO_UNITARIO);
		// The scaled costs are reshaped to the survivors' row and column counts, so row año pairs
		// element by element with the survivors of year año. The last argument is 15 here and for
		// spouses and ascendants, and 0 for orphans.
		double[][] costosUnitRedimTit = fm.redimensionarMatriz( proyFin.getCostosUnitarios(), proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15 );

		// Column 0 counts survivors fully and deaths at half weight, then divides by a million.
		// Example: products of 3,000,000 and 1,000,000 give (3,000,000 + 1,000,000 / 2) /
		// 1,000,000 = 3.5.
		for( int año = 0; año < resumenIVGMP.length; año++ )
			resumenIVGMP[ año ][ 0 ] = ( fm.sumaProducto( costosUnitRedimTit[ año ], proyDem.getPensionadosSobrevivientes()[ año ] ) + ( fm.sumaProducto( costosUnitRedimTit[ año ], proyDem.getPensionadosFallecidos()[ año ] ) ) / 2 ) / 1000000.0;
		
		proyFin.obtenerCostosUnitarios(costosUnitariosEsp, Constantes.PORC_COSTO_UNITARIO);
		// costosUnitRedimEsp is reassigned before each derived group, so each cost loop uses the
		// costs of its own group.
		double[][] costosUnitRedimEsp = fm.redimensionarMatriz( proyFin.getCostosUnitarios(), proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15 );

		// Each call feeds the next: new spouses from the deaths, their year-end survivors, the
		// matrix derived from those, and finally the stock seeded with casosViudez. The last flag
		// is false in the invalidity blocks and true in the CeVe blocks.
		proyDem.obtenerNuevasDerivadas( proyDem.getPensionadosFallecidos(), distViudas );
		proyDem.obtenerNuevasDerivadasSobFinAnio( proyDem.getNuevasDerivadas(), fm.transponer( probSobViudas ) );
		
		proyDem.obtenerDerivadasSobSinNuevas( proyDem.getDerivadasSobFinAnio(), fm.transponer( probSobViudas ) );
		// The spouse cost below counts the stock and the carried matrix fully and the year-end new
		// survivors at half, all in millions. The orphan and ascendant loops use the same formula.
		proyDem.obtenerStockDerivadasSob( proyDem.getDerivadasSobSinNuevas(), fm.transponer( probSobViudas ), casosViudez, false );

		/*Costo GMP viudas*/
		for( int año = 0; año < resumenIVGMP.length; año++ )
			resumenIVGMP[ año ][ 1 ] = ( fm.sumaProducto( proyDem.getStockDerivadasSob()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobSinNuevas()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobFinAnio()[ año ], costosUnitRedimEsp[ año ] ) / 2 ) / 1000000.0;

		/*Suma de casos Viudez*/
		proyDem.obtenerTotalDerivadas( proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(), proyDem.getDerivadasSobFinAnio() );
		// obtenerTotalDerivadas combines the stock, carried and year-end matrices, and sumaMatriz
		// turns the result into the per-year row 1.
		resumenIVDemFin[1] = fm.sumaMatriz( proyDem.getCasosTotalesDerivadas() ); 

		/*Cuantia de Pensionados */
		proyFin.obtenerCuantiaPensionados( cuantiaInvalidez );
		
		/*Volumen pensiones anuales*/
		volumenPensionTitulares[0] = fm.sumaProducto( proyDem.getPensionadosSobrevivientes()[ 0 ], proyFin.getCuantiaPensionados()[ 0 ] ) * 12 / 1000000.0;
		
		// From year 1 on, volume is survivors × amount × 12 plus deaths × amount × 6, in millions;
		// the year-0 line above counts survivors only. Example: products of 200,000 and 50,000
		// give 2.4 + 0.3 = 2.7.
		for( int año = 1; año < volumenPensionTitulares.length; año++ )
			volumenPensionTitulares[ año ] = fm.sumaProducto( proyDem.getPensionadosSobrevivientes()[ año ], proyFin.getCuantiaPensionados()[ año ] ) * 12 / 1000000.0 + fm.sumaProducto( proyDem.getPensionadosFallecidos()[ año ], proyFin.getCuantiaPensionados()[ año ] ) * ( 6 )/ 1000000.0;
		
		// Stores the array reference itself; the array is not written to again after this point.
		resumenIVDemFin[4] = volumenPensionTitulares; 
		
		/*Cuantia de Pensionados Fallecidos */
		proyFin.obtenerCuantiaBasicaPensionados( proyFin.getCuantiaPensionados() );
		// Spouse amounts derived from the titular amount, with flags true, true; orphans and
		// ascendants pass false, true. These calls read the spouse matrices still held by proyDem,
		// so they must run before the orphan block replaces them.
		proyFin.obtenerCuantiaDerivadasPenFallecidos( proyFin.getCuantiaBasicaPensionados(), true, true );
		// Average amount of new spouses, built from the deaths, the new spouses and distViudas.
		proyFin.obtenerCuantiaPromedioNuevasDerivadas( proyFin.getCuantiaDerivadasPenFalle(), proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distViudas );
		proyFin.obtenerCuantiPromFinalDerivadas( proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), cuantiaViudez );
		// Final amounts weight the new and final averages by the three spouse matrices.
		proyFin.obtenerCuantiasFinalesDerivadas( proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), proyFin.getCuantiaPromFinalDerivadas() );
		// Row 5: per-year sum of the final spouse amounts.
		resumenIVDemFin[5] = fm.sumaMatriz( proyFin.getCuantiaFinalDerivadas() );
		
		/*Proyeccion pensiones por Orfandad*/
		/*Costo GMP Huerfanos*/
		proyFin.obtenerCostosUnitarios(costosUnitariosDer, Constantes.PORC_COSTO_UNITARIO);
		// Orphan costs come from costosUnitariosDer with last argument 0, unlike the 15 used for
		// every other group.
		costosUnitRedimEsp = fm.redimensionarMatriz( proyFin.getCostosUnitarios(), proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 0 );
		
		// Same chain as for spouses, with the orphan distribution and survival tables. From here
		// on, proyDem's derived matrices hold orphans only.
		proyDem.obtenerNuevasDerivadas( proyDem.getPensionadosFallecidos(), distHuerfanos );
		proyDem.obtenerNuevasDerivadasSobFinAnio( proyDem.getNuevasDerivadas(), fm.transponer( probSobHuerfanos ) );
		
		proyDem.obtenerDerivadasSobSinNuevas( proyDem.getDerivadasSobFinAnio(), fm.transponer( probSobHuerfanos ) );
		proyDem.obtenerStockDerivadasSob( proyDem.getDerivadasSobSinNuevas(), fm.transponer( probSobHuerfanos ), casosOrfandad, false );

		// Column 2 uses the same weighting as the spouse column: stock and carried fully, year-end
		// new survivors at half.
		for( int año = 0; año < resumenIVGMP.length; año++ )
			resumenIVGMP[ año ][ 2 ] = ( fm.sumaProducto( proyDem.getStockDerivadasSob()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobSinNuevas()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobFinAnio()[ año ], costosUnitRedimEsp[ año ] ) / 2 ) / 1000000.0;
		
		/*Suma de casos Orfandad*/
		proyDem.obtenerTotalDerivadas( proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(), proyDem.getDerivadasSobFinAnio() );
		// Row 2: per-year orphan case total.
		resumenIVDemFin[2] = fm.sumaMatriz( proyDem.getCasosTotalesDerivadas() ); 
		
		/*Cuantia de Pensionados Fallecidos Orfandad */
		proyFin.obtenerCuantiaBasicaPensionados( proyFin.getCuantiaPensionados() );
		// getCuantiaPensionados still returns the invalidity titular amounts, because
		// obtenerCuantiaPensionados is not called again until the CeVe block. The basic amount is
		// recomputed from those same amounts.
		proyFin.obtenerCuantiaDerivadasPenFallecidos( proyFin.getCuantiaBasicaPensionados(), false, true );
		proyFin.obtenerCuantiaPromedioNuevasDerivadas( proyFin.getCuantiaDerivadasPenFalle(), proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distHuerfanos );
		proyFin.obtenerCuantiPromFinalDerivadas( proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), cuantiaOrfandad );
		proyFin.obtenerCuantiasFinalesDerivadas( proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), proyFin.getCuantiaPromFinalDerivadas() );
		// Row 6: per-year sum of orphan amounts.
		resumenIVDemFin[6] = fm.sumaMatriz( proyFin.getCuantiaFinalDerivadas() );
		
		/*Proyeccion pensiones por Ascendencia*/
		/*Costo GMP Ascendientes*/
		proyFin.obtenerCostosUnitarios(costosUnitariosDer, Constantes.PORC_COSTO_UNITARIO);
		// Ascendants reuse costosUnitariosDer, the same input as orphans, but with last argument
		// 15.
		costosUnitRedimEsp = fm.redimensionarMatriz( proyFin.getCostosUnitarios(), proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15 );

		// Ascendant chain, seeded later with casosAscendientes.
		proyDem.obtenerNuevasDerivadas( proyDem.getPensionadosFallecidos(), distAscendientes );
		proyDem.obtenerNuevasDerivadasSobFinAnio( proyDem.getNuevasDerivadas(), fm.transponer( probSobAscendientes ) );
		
		proyDem.obtenerDerivadasSobSinNuevas( proyDem.getDerivadasSobFinAnio(), fm.transponer(probSobAscendientes) );
		proyDem.obtenerStockDerivadasSob( proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobAscendientes), casosAscendientes, false );
		
		for( int año = 0; año < resumenIVGMP.length; año++ )
			resumenIVGMP[ año ][ 3 ] = ( fm.sumaProducto( proyDem.getStockDerivadasSob()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobSinNuevas()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobFinAnio()[ año ], costosUnitRedimEsp[ año ] ) / 2 ) / 1000000.0;
		
		/*Suma de casos Ascendientes*/
		proyDem.obtenerTotalDerivadas( proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(), proyDem.getDerivadasSobFinAnio() );
		// Row 3: per-year ascendant case total.
		resumenIVDemFin[3] = fm.sumaMatriz( proyDem.getCasosTotalesDerivadas() );
		
		/*Cuantia de Pensionados Fallecidos Ascendencia */
		proyFin.obtenerCuantiaBasicaPensionados( proyFin.getCuantiaPensionados() );
		proyFin.obtenerCuantiaDerivadasPenFallecidos( proyFin.getCuantiaBasicaPensionados(), false, true );
		proyFin.obtenerCuantiaPromedioNuevasDerivadas( proyFin.getCuantiaDerivadasPenFalle(), proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distAscendientes );
		proyFin.obtenerCuantiPromFinalDerivadas( proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), cuantiaAscendencia );
		proyFin.obtenerCuantiasFinalesDerivadas( proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), proyFin.getCuantiaPromFinalDerivadas() );
		// Row 7 closes the invalidity series. Every block below works on CeVe data.
		resumenIVDemFin[7] = fm.sumaMatriz( proyFin.getCuantiaFinalDerivadas() );
		
		/*Proyeccion pensiones por CeVe*/
		proyDem.obtenerPensionadosSobrevivientes( fm.transponer( probSobCeVe ), casosCeVe );
		// The call above replaces the invalidity survivors in proyDem with CeVe titulares,
		// projected from the transposed probSobCeVe and casosCeVe. Their per-year sum becomes row
		// 8.
		resumenIVDemFin[8] = fm.sumaMatriz( proyDem.getPensionadosSobrevivientes() ); 
		
		/*Proyeccion Pension de sobrevivientes de CeVE*/
		proyDem.obtenerPensionadosFallecidos( proyDem.getPensionadosSobrevivientes(), fm.transponer( probSobCeVe ) );

		/*Costo GMP pensionados y/o fallecidos*/
		proyFin.obtenerCostosUnitarios(costosUnitariosTit, Constantes.PORC_COSTO_UNITARIO);
		// Titular costs are rebuilt and reshaped to the shape of the new CeVe survivors matrix.
		costosUnitRedimTit = fm.redimensionarMatriz( proyFin.getCostosUnitarios(), proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15 );

		// Column 4 applies the column-0 rule to CeVe: survivors fully, deaths at half, in
		// millions.
		for( int año = 0; año < resumenIVGMP.length; año++ )
			resumenIVGMP[ año ][ 4 ] = ( fm.sumaProducto( costosUnitRedimTit[ año ], proyDem.getPensionadosSobrevivientes()[ año ] ) + fm.sumaProducto( costosUnitRedimTit[ año ], proyDem.getPensionadosFallecidos()[ año ] ) / 2 ) / 1000000.0;

		/*Costo GMP viudas*/
		proyFin.obtenerCostosUnitarios(costosUnitariosEsp, Constantes.PORC_COSTO_UNITARIO);
		// Spouse costs are reset for CeVe, because the orphan and ascendant blocks reassigned
		// costosUnitRedimEsp.
		costosUnitRedimEsp = fm.redimensionarMatriz( proyFin.getCostosUnitarios(), proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15 );

		proyDem.obtenerNuevasDerivadas( proyDem.getPensionadosFallecidos(), distViudas );
		proyDem.obtenerNuevasDerivadasSobFinAnio( proyDem.getNuevasDerivadas(), fm.transponer( probSobViudas ) );		

		proyDem.obtenerDerivadasSobSinNuevas( proyDem.getDerivadasSobFinAnio(), fm.transponer( probSobViudas ) );
		// CeVe spouse chain; the final stock call passes true where the invalidity blocks passed
		// false.
		proyDem.obtenerStockDerivadasSob( proyDem.getDerivadasSobSinNuevas(), fm.transponer( probSobViudas ), casosViudez, true );

		for( int año = 0; año < resumenIVGMP.length; año++ )
			resumenIVGMP[ año ][ 5 ] = ( fm.sumaProducto( proyDem.getStockDerivadasSob()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobSinNuevas()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobFinAnio()[ año ], costosUnitRedimEsp[ año ] ) / 2 ) / 1000000.0;
		
		/*Suma de casos Viudez*/
		proyDem.obtenerTotalDerivadas( proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(), proyDem.getDerivadasSobFinAnio() );
		// Row 9: per-year CeVe spouse case total.
		resumenIVDemFin[9] = fm.sumaMatriz( proyDem.getCasosTotalesDerivadas() );
		
		/*Cuantia de Pensionados por CeVe*/
		proyFin.obtenerCuantiaPensionados( cuantiaCeVe );
		
		/*Volumen pensiones anuales CeVe*/
		volumenPensionTitularesCeVe[0] = fm.sumaProducto( proyDem.getPensionadosSobrevivientes()[ 0 ], proyFin.getCuantiaPensionados()[ 0 ] ) * 12 / 1000000.0;
		
		// Same volume rule as for invalidity titulares, now applied to CeVe.
		// obtenerCuantiaPensionados was just reset with cuantiaCeVe, so this loop and the three
		// amount blocks below derive from CeVe amounts.
		for( int año = 1; año < volumenPensionTitularesCeVe.length; año++ )
			volumenPensionTitularesCeVe[ año ] = fm.sumaProducto( proyDem.getPensionadosSobrevivientes()[ año ], proyFin.getCuantiaPensionados()[ año ] ) * 12 / 1000000.0 + fm.sumaProducto( proyDem.getPensionadosFallecidos()[ año ], proyFin.getCuantiaPensionados()[ año ] ) * 6/ 1000000.0;
		
		// Row 12: CeVe annual volume, stored by reference.
		resumenIVDemFin[ 12 ] = volumenPensionTitularesCeVe;
		
		/*Cuantia de Pensionados Fallecidos */
		proyFin.obtenerCuantiaBasicaPensionados( proyFin.getCuantiaPensionados() );
		// CeVe spouse amounts use flags true, true, as the invalidity spouse block did.
		proyFin.obtenerCuantiaDerivadasPenFallecidos( proyFin.getCuantiaBasicaPensionados(), true, true );
		proyFin.obtenerCuantiaPromedioNuevasDerivadas( proyFin.getCuantiaDerivadasPenFalle(), proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distViudas );
		proyFin.obtenerCuantiPromFinalDerivadas( proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), cuantiaViudez );
		proyFin.obtenerCuantiasFinalesDerivadas( proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), proyFin.getCuantiaPromFinalDerivadas() );
		// Row 13: per-year sum of CeVe spouse amounts.
		resumenIVDemFin[13] = fm.sumaMatriz( proyFin.getCuantiaFinalDerivadas() );
		
		/*GMP Huerfanos*/
		proyFin.obtenerCostosUnitarios(costosUnitariosDer, Constantes.PORC_COSTO_UNITARIO);
		// CeVe orphan costs again use last argument 0.
		costosUnitRedimEsp = fm.redimensionarMatriz( proyFin.getCostosUnitarios(), proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 0 );

		proyDem.obtenerNuevasDerivadas( proyDem.getPensionadosFallecidos(), distHuerfanos );
		proyDem.obtenerNuevasDerivadasSobFinAnio( proyDem.getNuevasDerivadas(), fm.transponer( probSobHuerfanos ) );
		
		proyDem.obtenerDerivadasSobSinNuevas( proyDem.getDerivadasSobFinAnio(), fm.transponer( probSobHuerfanos ) );
		// CeVe orphan chain, seeded with casosOrfandad and flag true.
		proyDem.obtenerStockDerivadasSob( proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobHuerfanos ), casosOrfandad, true );

		for( int año = 0; año < resumenIVGMP.length; año++ )
			resumenIVGMP[ año ][ 6 ] = ( fm.sumaProducto( proyDem.getStockDerivadasSob()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobSinNuevas()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobFinAnio()[ año ], costosUnitRedimEsp[ año ] ) / 2 ) / 1000000.0;
		
		/*Suma de casos Orfandad*/
		proyDem.obtenerTotalDerivadas( proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(), proyDem.getDerivadasSobFinAnio() );
		// Row 10: per-year CeVe orphan case total.
		resumenIVDemFin[10] = fm.sumaMatriz( proyDem.getCasosTotalesDerivadas() );
		
		/*Cuantia de Pensionados Fallecidos Orfandad */
		proyFin.obtenerCuantiaBasicaPensionados( proyFin.getCuantiaPensionados() );
		proyFin.obtenerCuantiaDerivadasPenFallecidos( proyFin.getCuantiaBasicaPensionados(), false, true );
		proyFin.obtenerCuantiaPromedioNuevasDerivadas( proyFin.getCuantiaDerivadasPenFalle(), proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distHuerfanos );
		proyFin.obtenerCuantiPromFinalDerivadas( proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), cuantiaOrfandad );
		proyFin.obtenerCuantiasFinalesDerivadas( proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), proyFin.getCuantiaPromFinalDerivadas() );
		// Row 14: per-year sum of CeVe orphan amounts.
		resumenIVDemFin[14] = fm.sumaMatriz( proyFin.getCuantiaFinalDerivadas() );
		
		/*Proyeccion pensiones por Ascendencia*/
		/*Costo GMP Ascendientes*/
		proyFin.obtenerCostosUnitarios(costosUnitariosDer, Constantes.PORC_COSTO_UNITARIO);
		// CeVe ascendant costs reuse costosUnitariosDer with last argument 15.
		costosUnitRedimEsp = fm.redimensionarMatriz( proyFin.getCostosUnitarios(), proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15 );

		proyDem.obtenerNuevasDerivadas( proyDem.getPensionadosFallecidos(), distAscendientes );
		proyDem.obtenerNuevasDerivadasSobFinAnio( proyDem.getNuevasDerivadas(), fm.transponer( probSobAscendientes ) );
		
		proyDem.obtenerDerivadasSobSinNuevas( proyDem.getDerivadasSobFinAnio(), fm.transponer(probSobAscendientes) );
		// CeVe ascendant chain, seeded with casosAscendientes and flag true.
		proyDem.obtenerStockDerivadasSob( proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobAscendientes ), casosAscendientes, true );
		
		for( int año = 0; año < resumenIVGMP.length; año++ )
			resumenIVGMP[ año ][ 7 ] = ( fm.sumaProducto( proyDem.getStockDerivadasSob()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobSinNuevas()[ año ], costosUnitRedimEsp[ año ] ) + fm.sumaProducto( proyDem.getDerivadasSobFinAnio()[ año ], costosUnitRedimEsp[ año ] ) / 2 ) / 1000000.0;
		
		/*Suma de casos Ascendientes*/
		proyDem.obtenerTotalDerivadas( proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(), proyDem.getDerivadasSobFinAnio() );
		// Row 11: per-year CeVe ascendant case total.
		resumenIVDemFin[11] = fm.sumaMatriz( proyDem.getCasosTotalesDerivadas() );
		
		/*Cuantia de Pensionados Fallecidos Ascendencia */
		proyFin.obtenerCuantiaBasicaPensionados( proyFin.getCuantiaPensionados() );
		proyFin.obtenerCuantiaDerivadasPenFallecidos( proyFin.getCuantiaBasicaPensionados(), false, true );
		proyFin.obtenerCuantiaPromedioNuevasDerivadas( proyFin.getCuantiaDerivadasPenFalle(), proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distAscendientes );
		proyFin.obtenerCuantiPromFinalDerivadas( proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), cuantiaAscendencia );
		proyFin.obtenerCuantiasFinalesDerivadas( proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(), proyFin.getCuantiaPromFinalDerivadas() );
		// Row 15: the last series; every row of resumenIVDemFin is now assigned.
		resumenIVDemFin[15] = fm.sumaMatriz( proyFin.getCuantiaFinalDerivadas() );
		
		//Crear Archivo para guardar resultados si  no existe
		if( !latxt.existeArchivo( directorioSalida, archivoSalida + ".ods" ) ){
			// When no output .ods exists yet, the .xls template is loaded and saved under the
			// output name, so the call below finds a file.
			lecEscHojCalc.crearArchivoExcel( directorioFormato, archivoFormato, ".xls" );
			lecEscHojCalc.guardarLibroOpenOffice( directorioSalida, archivoSalida );
		}
		
		System.out.println("Guardando los resultados de la proyeccion IV");

		// Opens the output as .ods, whether it existed before or was just created from the
		// template.
		lecEscHojCalc.crearArchivoExcel( directorioSalida, archivoSalida, ".ods" );

		// The sheet name carries the sex character, for example "Stock_H", so runs for each sex
		// write separate sheets.
		lecEscHojCalc.crearHojaExcel( "Stock_" + sexo );
		// Transposing gives one row per year and sixteen columns. Writing starts at 5, 2 with the
		// pattern "##.#####".
		lecEscHojCalc.escribirHojasExcel( fm.transponer( resumenIVDemFin ), 5, 2, "##.#####" );
		
		lecEscHojCalc.crearHojaExcel( "Stock_GMP_" + sexo );
		// The cost matrix is already laid out as years by eight columns, so it is written without
		// transposing.
		lecEscHojCalc.escribirHojasExcel( resumenIVGMP, 5, 2, "##.#####" );
		
		// Saves the workbook with both new sheets under the output name.
		lecEscHojCalc.guardarLibroOpenOffice( directorioSalida, archivoSalida );
		
	}
	
}
