package SIV;

import Librerias.FuncionesMatematicas;
import Librerias.LecturaArchivoTxt;
import Librerias.LecturaEscrituraHojasCalculo;

import TalveRio.Constantes;
import TalveRio.CuentaIndividual;
import TalveRio.ProyeccionDemografica;
import TalveRio.ProyeccionFinanciera;

/**
 * Runs a year-by-year projection of pensioners and individual accounts for invalidez, cesantia y
 * vejez, muerte and temporary invalidez, and stores the yearly summaries in an output workbook.
 */
public class ProyeccionSIV 
{
	/**
	 * Projects future pensioners for one sex and writes one sheet per branch. Any sexo other than
	 * 'H' reads the women's blocks. seguro is passed unchanged to every projection call.
	 */
	public void obtenerFuturosPensionadosSIV (char sexo, String seguro)
	{
		double asegbase[][] = null;
		double densidadCotizacion[] = null;
		double probSobrevivenciaAseg[][] = null;	
		double probEntradaPension[][] = null;//entrada a invalidez,cve y muerte
		double ERdef73[]= null;
		double ERTemp73[] = null;
		double ERTemDef73[] = null;
		double ERMte73[] = null;
		double ERCeve73[] = null;
		double probMteCMGInv[][] = null;
		double art167LSS[][] = null;
		double probMteCMGActDerivadas[] = null;
		double probMteCMGActTitCeVe[] = null;
		double tasasMejoraDerivadas[] = null, tasasMejoraTitulares[] = null;
		double tasasDesercion[] = null;
		double distViudas[][] = null;
		double distOrfandad[][] = null;
		double distAscendientes[][] = null;
		double salariosHistoricos[][] = null;
		double incrementoRealSalarios[]= null;
		//Para la proyeccion financiera a nivel de salarios
		double inflacionAnual[] = null;
		double incRealSalMin[] = null;
		double saldoRCVL73[][] = null;
		double saldoCSL73[][] = null;
		double saldoVivL73[][] = null;
		double salarioReal[] = null;
		double rangoSalariosCuotaSocial[] = null;
		double tasaBimestralRCVyCS[] = null;
		double tasaBimestralVivienda[] = null;
		double tasaAnualRCVyCS[] = null;
		double tasaAnualVivienda[] = null;
		double comisionSobreSaldo[] = null;
		double capitalizacionAportRCVyCS[] = null;
		double capitalizacionAportViv[] = null;
		//Para presentar los resultados
		double resumenInvalidez[][] = new double[Constantes.ANIOS_PROYECCION][33];
		// resumenCeVe columns: 0 is mid-year pensioners, 1 pensioners in force, 2 titular volume,
		// 3 to 5 RCV, CS and vivienda balances, 6 to 8 derived pension counts, and 9 to 11 derived
		// volumes.
		double resumenCeVe[][] = new double[Constantes.ANIOS_PROYECCION][12];
		// The loop stops at ANIOS_PROYECCION minus 2, so the last row of each summary gets only
		// the clamped lagged values. With 50 years the projected rows are 0 to 48.
		double resumenMte[][] = new double[Constantes.ANIOS_PROYECCION][10];
		// Stays null in year 0, where asegbase is passed instead. From then on it holds the
		// previous year's insured in force.
		double asegVig[][] = null;
		// These three hold the previous year's projected balances. They are null in year 0, when
		// the L73 spreadsheet balances stand in.
		double proyRCV[][] = null;//Proyeccion RCV
		double proyCS[][] = null;//Proyeccion CS
		double proyViv[][] = null;//Proyeccion Viv
		// Input, template and output locations and names all come from Constantes.
		String directorioArchivoEntradas = Constantes.DIRECTORIO_DATOS_ENTRADA;
		String directorioFormato = Constantes.DIRECTORIO_FORMATO;
		String directorioSalida = Constantes.DIRECTORIO_SALIDA;
		String  archivoEntradas= Constantes.NOMBRE_ARCHIVO_ENTRADA;
		String  archivoSalida = Constantes.NOMBRE_ARCHIVO_SALIDA_IV;
		String  archivoFormato = Constantes.NOMBRE_ARCHIVO_FORMATO_IV;
		LecturaEscrituraHojasCalculo lecEscHojCalc = new LecturaEscrituraHojasCalculo ();
		// pa, pf and ci keep state between calls. Most later arguments are getters that return
		// what an earlier call in the same year, or the previous year, computed.
		ProyeccionDemografica pa = new ProyeccionDemografica ();
		ProyeccionFinanciera pf = new ProyeccionFinanciera ();
		FuncionesMatematicas fm = new FuncionesMatematicas ();
		CuentaIndividual ci = new CuentaIndividual ();
		LecturaArchivoTxt latxt = new LecturaArchivoTxt ();
		//se abre el archivo de entradas del directorio
		lecEscHojCalc.abrirArchivoExcel(directorioArchivoEntradas, archivoEntradas,".xls");
		//se leen las hojas requeridas
		if (sexo=='H')
		{
			// Men's tables start at the second argument shown here. The women's branch reads the
			// same sheets and columns from a later starting position, so both blocks must keep the
			// same shape.
			asegbase = lecEscHojCalc.leerHojaExcel("PoblacionAsegBaseIV", 2, 2, 51, 75);
			densidadCotizacion = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 4, 2, 75);
			probSobrevivenciaAseg = lecEscHojCalc.leerHojaExcel("HipDemIV", 4, 3, 75,3);
			probEntradaPension = lecEscHojCalc.leerHojaExcel("HipDemIV", 4, 6, 75,3);
			// These vectors are indexed by projection year i. Their length of 100 bounds the
			// number of years the loop can run.
			ERdef73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 4, 11, 100);
			ERTemp73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 4, 12, 100);
			ERTemDef73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 4, 13, 100);
			ERMte73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 4, 14, 100);
			ERCeve73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 4, 15, 100);
			probMteCMGInv = lecEscHojCalc.leerHojaExcel("ProbMteCMG", 18, 4, 96,1);
			// This vector is used only in year 0. Later years pass row 0 of the improved table
			// that pa built the year before.
			probMteCMGActDerivadas = lecEscHojCalc.leerVectorHojaExcel("ProbMteCMG", 3, 5, 111);
			// Used only in year 0. Afterwards row 0 of getProbActivosMteCeVe from the previous
			// year takes its place.
			probMteCMGActTitCeVe = lecEscHojCalc.leerVectorHojaExcel("ProbMteCMG", 3, 3, 111);
			tasasMejoraDerivadas = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 3, 111);
			tasasMejoraTitulares = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 2, 111);
			tasasDesercion = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 4, 111);
			distViudas = lecEscHojCalc.leerHojaExcel("DistViudas", 2, 2, 96,  96);
			distOrfandad = lecEscHojCalc.leerHojaExcel("DistHuerfanos", 2, 2, 96,  111);
			distAscendientes = lecEscHojCalc.leerHojaExcel("DistAscendientes", 2, 2, 96,  96);
			// Historical salaries are 75 by 10 and feed the salary projection before the loop
			// starts.
			salariosHistoricos = lecEscHojCalc.leerHojaExcel("SalariosHistoricosIV", 4, 2, 75,  10);
			incrementoRealSalarios = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 2, 100);
			inflacionAnual = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 4, 100);
			incRealSalMin = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 3, 100);
			// The Art167LSS range is identical for both sexes.
			art167LSS = lecEscHojCalc.leerHojaExcel("Art167LSS",6, 2, 22, 3);
			saldoRCVL73 = lecEscHojCalc.leerHojaExcel("RCV",2, 2, 51,75);
			saldoCSL73 = lecEscHojCalc.leerHojaExcel("CS",2, 2, 51,75);
			saldoVivL73 = lecEscHojCalc.leerHojaExcel("Vivienda",2, 2, 51,75);
			// Only 75 values are read here, unlike the 100 read for the other salary hypotheses.
			salarioReal = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 13, 75);
			// The social contribution salary ranges are also shared by both sexes.
			rangoSalariosCuotaSocial = lecEscHojCalc.leerVectorHojaExcel("rangoSalarioCS",3, 3, 6);
			// The rate and commission vectors are indexed by year. A horizon longer than the 100
			// values read fails on access.
			tasaBimestralRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 5, 100);
			tasaBimestralVivienda = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 6, 100);
			tasaAnualRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 10, 100);
			tasaAnualVivienda = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 11, 100);
			comisionSobreSaldo = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 7, 100);
			capitalizacionAportRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 8, 100);
			capitalizacionAportViv = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",4, 9, 100);
		}
		else{//Si es mujer
			// The women's blocks start at 56, 108, 101, 85, 109 and 57 of the same sheets. Any row
			// added to the men's blocks shifts these positions.
			asegbase = lecEscHojCalc.leerHojaExcel("PoblacionAsegBaseIV", 56, 2, 51, 75);
			densidadCotizacion = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 108, 2, 75);
			probSobrevivenciaAseg = lecEscHojCalc.leerHojaExcel("HipDemIV", 108, 3, 75,3);
			probEntradaPension = lecEscHojCalc.leerHojaExcel("HipDemIV", 108, 6, 75,3);
			ERdef73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 108, 11, 100);
			ERTemp73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 108, 12, 100);
			ERTemDef73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 108, 13, 100);
			ERMte73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 108, 14, 100);
			ERCeve73 = lecEscHojCalc.leerVectorHojaExcel("HipDemIV", 108, 15, 100);
			// The mortality column for invalid pensioners is 2 here and 4 for men.
			probMteCMGInv = lecEscHojCalc.leerHojaExcel("ProbMteCMG", 18, 2, 96,1);
			// The derived and titular columns (3 and 5) are swapped compared with the men's block.
			// Keep the swap if the columns move.
			probMteCMGActDerivadas = lecEscHojCalc.leerVectorHojaExcel("ProbMteCMG", 3, 3, 111);
			probMteCMGActTitCeVe = lecEscHojCalc.leerVectorHojaExcel("ProbMteCMG", 3, 5, 111);
			// The improvement rate columns 2 and 3 are also swapped compared with the men's block.
			// Desertion stays in column 4 for both sexes.
			tasasMejoraDerivadas = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 2, 111);
			tasasMejoraTitulares = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 3, 111);
			tasasDesercion = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 4, 111);
			distViudas = lecEscHojCalc.leerHojaExcel("DistViudas", 101, 2, 96,  96);
			distOrfandad = lecEscHojCalc.leerHojaExcel("DistHuerfanos", 101, 2, 96,  111);
			distAscendientes = lecEscHojCalc.leerHojaExcel("DistAscendientes", 101, 2, 96,  96);
			salariosHistoricos = lecEscHojCalc.leerHojaExcel("SalariosHistoricosIV", 85, 2, 75,  10);
			incrementoRealSalarios = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 2, 100);
			inflacionAnual = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 4, 100);
			incRealSalMin = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 3, 100);
			art167LSS = lecEscHojCalc.leerHojaExcel("Art167LSS",6, 2, 22, 3);
			saldoRCVL73 = lecEscHojCalc.leerHojaExcel("RCV",57, 2, 51,75);
			saldoCSL73 = lecEscHojCalc.leerHojaExcel("CS",57, 2, 51,75);
			saldoVivL73 = lecEscHojCalc.leerHojaExcel("Vivienda",57, 2, 51,75);
			rangoSalariosCuotaSocial = lecEscHojCalc.leerVectorHojaExcel("rangoSalarioCS",3, 3, 6);
			salarioReal = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 13, 75);
			tasaBimestralRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 5, 100);
			tasaBimestralVivienda = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 6, 100);
			tasaAnualRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 10, 100);
			tasaAnualVivienda = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 11, 100);
			comisionSobreSaldo = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 7, 100);
			capitalizacionAportRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 8, 100);
			capitalizacionAportViv = lecEscHojCalc.leerVectorHojaExcel("HipFinIV",109, 9, 100);
		}
		//se generan los salarios proyectados
		pf.obtenerSalarios(salariosHistoricos, incrementoRealSalarios, incRealSalMin, inflacionAnual, salarioReal);
		//se obtienen los salarios proyectados para el calculo de la CS
		ci.obtenerSalariosProyeccionCuotaSocial(pf.getProySalariosReales(), rangoSalariosCuotaSocial, pf.getSalariosReales());
		//se inicia el ciclo para los años de la proyeccion
		for(int i = 0; i < Constantes.ANIOS_PROYECCION-1; i++)
		{	
			//se generan las probabilidades de supervivencias activos y titulares derivadas(GI, temporal, defuncion, muerte y ceve
			pa.obtenerProbActivosyHuerfanos(i==0?probMteCMGActDerivadas:pa.getProbActivosMte()[0], tasasMejoraDerivadas, tasasDesercion, false);
			//se obtienen a los aseguradores vigentes por edad cada anio
			pa.obtenerAseguradosVigentesCadaAnio(
					i==0 ?asegbase:pa.getAseguradosVigentes(), 
					probSobrevivenciaAseg, 
					densidadCotizacion);		
			//se obtienen las cuentas individuales vigentes
			ci.proyectarSaldosCuentaIndividual(
					pa.getAseguradosVigentes(), //asegurados vigentes
					pa.getAseguradosCotizan(), //asegurados que cotizan
					pa.getAseguradosNoCotizan(),//asegurados que no cotizan
					i==0?saldoRCVL73:ci.getRcvProyectada(),//saldos  RCV vigentes a 73
					i==0?saldoCSL73:ci.getCsProyectada(),//saldos  CS vigentes a 73
					i==0?saldoVivL73:ci.getVivProyectada(),//saldos  viv vigentes a 73
					probSobrevivenciaAseg, //probabilidad de sobrevivenica
					pf.getProySalariosReales()[i],//salarios vigentes para asegurados que cotizan o no (solo para cuota social)
					ci.getSalariosCSproy()[i], //salario real vigente para calcular la cuota social
					tasaBimestralRCVyCS[i], //Tasa de interes bimestral RCV y CS
					tasaBimestralVivienda[i], //Tasa de interes para vivienda
					comisionSobreSaldo[i] //Comision de Manejo Sobre Saldo
					);
			//se obtienen las probabilidades de supervivencia e invalidez
			pa.obtenerTalveRio(i==0?asegbase:asegVig,
					probSobrevivenciaAseg,
					distViudas,
					distOrfandad,
					distAscendientes,
					pa.getProbActivosMte(), 
					pa.getProbHuefanos(),
					probMteCMGInv,
					probEntradaPension[0],
					densidadCotizacion,
					ERdef73[i],
					i,
					seguro,
					"inv");
		/** Invalidez */
			//resumen de pensionados invalidez
			resumenInvalidez[i][0]=fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			// Columns 0 to 11 of resumenInvalidez follow the resumenCeVe layout. Columns 12 to 16
			// hold temporary pensioner counts, 17 to 20 lagged temporary volumes, 21 to 23 derived
			// counts, 24 to 26 derived volumes, and 27 to 32 temporary balances. Pensioners in
			// force are the accumulated total for year i plus only row 0 of the end-of-year
			// matrix.
			resumenInvalidez[i][1]=pa.getTotalPensionadosVigentesInv()[i]+fm.sumaVector(pa.getPensionadosFinalAnio()[0]);
			resumenInvalidez[i][6]=pa.getTotalPensionesViudezVigentesInv()[i]+fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenInvalidez[i][7]=pa.getTotalPensionesOrfandadVigentesInv()[i]+fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenInvalidez[i][8]=pa.getTotalPensionesAscendenciaVigentesInv()[i]+fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
			//se obtienen las cuantias para pensionados invalidez
			pf.obtenerCuantias(
					art167LSS, 
					pa.getPensionadosMitadAnio(), 
					pf.getSalarioPromedio()[i],
					pf.getProySalariosReales()[i], 
					pf.getSalMinDiarioNominal()[i], 
					pf.getInflacionAnualAcumulada()[i],
					pf.getSalariosReales()[i],
					0.0,
					"inv",
					seguro
					);	
			// This call has to follow obtenerCuantias, because it reads the average amount that
			// call has just stored in pf. The next branch's obtenerCuantias replaces that amount.
			pf.obtenerVolumenPensionesTitulares(
					pa.getPensionadosFinalAnio(), 
					pa.getPensionadosFallecidos(), 
					pf.getCuantiaPromPensionados(), 
					i, "inv", seguro);
			resumenInvalidez[i][2]=pf.getVolumenPensionTitularesInv()[i];
		/** Se generan los volumenes de las pensiones derivadas*/	
			//se obtienen los VP para viudas							/*Pensionados Fallecidos, dist[][],numero vivudas por edad cada anio,numero viudas por edad final anio,
			//																	numero nuevas viudar por edad, numero nuevas viudas por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getPensionadosFallecidos(), 
					distViudas, 
					pa.getViudasSobrevivenCadaAnio(), 
					pa.getViudasSobrevivenFinalAnio(), 
					pa.getNuevasviudasFallecenMitadAnio(),
					pa.getViudasFallecenCadaAnio(),
					pa.getProbActivosMte(),
					pf.getCtiaPromViudasDecimoCuarto(),//viudas,huerfanos y ascendientes
					i,
					'v',
					"inv",seguro);
			// Widow volumes are kept per branch and year, so later branches do not overwrite them.
			resumenInvalidez[i][9]=pf.getVolumenPensionViudasInv()[i];
			//se obtienen los VP para huerfanos					/*Pensionados Fallecidos, dist[][],numero HUERFANOS por edad cada anio,numero HUERFANOS por edad final anio,
			//																	numero nuevas HUERFANOS por edad, numero nuevas HUERFANOS por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getPensionadosFallecidos(), 
					distOrfandad, 
					pa.getHuerfanosSobrevivenCadaAnio(), 
					pa.getHuerfanosSobrevivenFinalAnio(), 
					pa.getNuevosHuerfanosFallecenMitadAnio(),
					pa.getHuerfanosFallecenCadaAnio(),
					pa.getProbHuefanos(),
					pf.getCuantiaPromHuerfyAsc(),
					i,
					'h',
					"inv",	
					seguro);
			resumenInvalidez[i][10]=pf.getVolumenPensionHuerfanosInv()[i];
			//se obtienen los VP para ascendientes				/*Pensionados Fallecidos, dist[][],numero ASCENDENTES por edad cada anio,numero ASCENDENTES por edad final anio,
			//																	numero nuevas ASCENDENTES por edad, numero nuevos ASCENDENTES por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getPensionadosFallecidos(), 
					distAscendientes, 
					pa.getAscendientesSobrevivenCadaAnio(), 
					pa.getAscendientesSobrevivenFinalAnio(), 
					pa.getNuevosAscendientesFallecenMitadAnio(),
					pa.getAscendientesFallecenCadaAnio(),
					pa.getProbActivosMte(),
					pf.getCuantiaPromHuerfyAsc(),
					i,'a', "inv", seguro);
			resumenInvalidez[i][11]=pf.getVolumenPensionAscendientesInv()[i];
			//se obtienen los saldos de los pensionados
			ci.proyectarSaldosCtaIndPensionados(
					i==0?asegbase:asegVig,
					pa.getAseguradosCotizan(),
					pa.getPensionadosMitadAnio(),
					i==0?saldoRCVL73:proyRCV,//Proy saldos  RCV vigentes
					i==0?saldoCSL73:proyCS,//Proy saldos  CS vigentes
					i==0?saldoVivL73:proyViv,//Proy saldos  viv vigentes
					pf.getProySalariosReales()[i], //salario real proyectado segun años	
					ci.getSalariosCSproy()[i], //salario cuota social proyectado segun años
					tasaBimestralRCVyCS[i], //Tasa de interes bimestral RCV y CS
					tasaBimestralVivienda[i], //Tasa de interes para vivienda
					capitalizacionAportRCVyCS[i],//Capitalizacion por aportaciones
					capitalizacionAportViv[i],
					comisionSobreSaldo[i]//comision sobre el saldo de la cuenta individual
					);
			// These are sums of per-age average balances taken right after the invalidez balance
			// call.
			resumenInvalidez[i][3]=fm.sumaVector(ci.getSaldoPromRCVPensionados());
			resumenInvalidez[i][4]=fm.sumaVector(ci.getSaldoPromCSPensionados());
			resumenInvalidez[i][5]=fm.sumaVector(ci.getSaldoPromVivPensionados());						
			/*************************************************************************************************************************************************************/
		/**CESANTIA Y VEJEZ*/
			//se generan las probabilidades de supervivencias activos y titulares derivadas(GI, temporal, defuncion, muerte y ceve
			pa.obtenerProbActivosyHuerfanos(i==0?probMteCMGActTitCeVe:pa.getProbActivosMteCeVe()[0], tasasMejoraTitulares, tasasDesercion,true);
			//se obtienen las probabilidades de supervivencia e invalidez
			pa.obtenerTalveRio(i==0?asegbase:asegVig,
					probSobrevivenciaAseg,
					distViudas,
					distOrfandad,
					distAscendientes,
					pa.getProbActivosMte(), 
					pa.getProbHuefanos(),
					pa.getProbActivosMteCeVe(),
					probEntradaPension[1],
					densidadCotizacion,
					ERCeve73[i],
					i,
					seguro,
					"ceve"
					);
		/** CESANTIA Y VEJEZ */
			//resumen de pensionados cesantia y vejez
			resumenCeVe[i][0]=fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			// Each projection call on pa replaces the mid-year, end-of-year and survivor matrices.
			// These summary reads must stay between this branch's projection call and the next
			// one, or they would pick up another branch's figures.
			resumenCeVe[i][1]=pa.getTotalPensionadosVigentesCeve()[i]+fm.sumaVector(pa.getPensionadosFinalAnio()[0]);
			resumenCeVe[i][6]=pa.getTotalPensionesViudezVigentesCeve()[i]+fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenCeVe[i][7]=pa.getTotalPensionesOrfandadVigentesCeve()[i]+fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenCeVe[i][8]=pa.getTotalPensionesAscendenciaVigentesCeve()[i]+fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
			//se obtienen las cuantias para pensionados cesantia y vejez
			pf.obtenerCuantias(
					art167LSS, 
					pa.getPensionadosMitadAnio(), 
					pf.getSalarioPromedio()[i],
					pf.getProySalariosReales()[i], 
					pf.getSalMinDiarioNominal()[i], 
					pf.getInflacionAnualAcumulada()[i],
					pf.getSalariosReales()[i],
					0.0,
					"ceve",
					seguro
					);
			
			// Uses the cesantia y vejez amounts computed just above. Keep the order
			// obtenerCuantias, then titulares, then derivadas.
			pf.obtenerVolumenPensionesTitulares(
					pa.getPensionadosFinalAnio(), 
					pa.getPensionadosFallecidos(), 
					pf.getCuantiaPromPensionados(), i, "ceve", seguro);
			resumenCeVe[i][2]=pf.getVolumenPensionTitularesCeve()[i];
		/** Se generan los volumenes de las pensiones derivadas*/	
			//se obtienen los VP para viudas 							/*Pensionados Fallecidos, dist[][],numero vivudas por edad cada anio,numero viudas por edad final anio,
			//																	numero nuevas viudar por edad, numero nuevas viudas por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getPensionadosFallecidos(), 
					distViudas, 
					pa.getViudasSobrevivenCadaAnio(), 
					pa.getViudasSobrevivenFinalAnio(), 
					pa.getNuevasviudasFallecenMitadAnio(),
					pa.getViudasFallecenCadaAnio(),
					pa.getProbActivosMte(),
					pf.getCtiaPromViudasDecimoCuarto(),
					i,'v',"ceve", seguro);
			resumenCeVe[i][9]=pf.getVolumenPensionViudasCeve()[i];
			//se obtienen los VP para huerfanos					/*Pensionados Fallecidos, dist[][],numero HUERFANOS por edad cada anio,numero HUERFANOS por edad final anio,
			//																	numero nuevas HUERFANOS por edad, numero nuevas HUERFANOS por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getPensionadosFallecidos(), 
					distOrfandad,
					pa.getHuerfanosSobrevivenCadaAnio(), 
					pa.getHuerfanosSobrevivenFinalAnio(), 
					pa.getNuevosHuerfanosFallecenMitadAnio(),
					pa.getHuerfanosFallecenCadaAnio(),
					pa.getProbHuefanos(),
					pf.getCuantiaPromHuerfyAsc(),
					i,'h', "ceve", seguro);
			resumenCeVe[i][10]=pf.getVolumenPensionHuerfanosCeve()[i];
			//se obtienen los VP para ascendientes				/*Pensionados Fallecidos, dist[][],numero ASCENDENTES por edad cada anio,numero ASCENDENTES por edad final anio,
			//																	numero nuevas ASCENDENTES por edad, numero nuevos ASCENDENTES por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getPensionadosFallecidos(), 
					distAscendientes,
					pa.getAscendientesSobrevivenCadaAnio(), 
					pa.getAscendientesSobrevivenFinalAnio(), 
					pa.getNuevosAscendientesFallecenMitadAnio(),
					pa.getAscendientesFallecenCadaAnio(),
					pa.getProbActivosMte(),pf.getCuantiaPromHuerfyAsc(),
					i,'a', "ceve", seguro);
			resumenCeVe[i][11]=pf.getVolumenPensionAscendientesCeve()[i];
			//se obtienen los saldos de los pensionados
			ci.proyectarSaldosCtaIndPensionados(
					i==0?asegbase:asegVig,
					pa.getAseguradosCotizan(),
					pa.getPensionadosMitadAnio(),
					i==0?saldoRCVL73:proyRCV,//Proy saldos  RCV vigentes
					i==0?saldoCSL73:proyCS,//Proy saldos  CS vigentes
					i==0?saldoVivL73:proyViv,//Proy saldos  viv vigentes
					pf.getProySalariosReales()[i], //salario real proyectado segun años	
					ci.getSalariosCSproy()[i], //salario cuota social proyectado segun años
					tasaBimestralRCVyCS[i], //Tasa de interes bimestral RCV y CS
					tasaBimestralVivienda[i], //Tasa de interes para vivienda
					capitalizacionAportRCVyCS[i],//Capitalizacion por aportaciones
					capitalizacionAportViv[i],
					comisionSobreSaldo[i]//comision sobre el saldo de la cuenta individual
					);
			// Same sums for cesantia y vejez. ci replaced the previous averages in the call above.
			resumenCeVe[i][3]=fm.sumaVector(ci.getSaldoPromRCVPensionados());
			resumenCeVe[i][4]=fm.sumaVector(ci.getSaldoPromCSPensionados());
			resumenCeVe[i][5]=fm.sumaVector(ci.getSaldoPromVivPensionados());
			//Pensionados muerte
			pa.obtenerTalveRioMte(
					i==0?asegbase:asegVig,
					probSobrevivenciaAseg,
					distViudas,
					distOrfandad,
					distAscendientes,
					pa.getProbActivosMte(), 
					pa.getProbHuefanos(),
					probEntradaPension[2],
					densidadCotizacion,
					ERMte73[i],
					i,
					"mte");
		/** Muerte */
			//resumen de pensionados muerte
			resumenMte[i][0]=fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			// The muerte summary has no titular count or titular volume. Column 0 is the mid-year
			// total, 1 to 3 are balances, 4 to 6 are derived counts and 7 to 9 are derived
			// volumes.
			resumenMte[i][4]=pa.getTotalPensionesViudezVigentesMte()[i]+fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);//se obtienen de muertes derivadas
			resumenMte[i][5]=pa.getTotalPensionesOrfandadVigentesMte()[i]+fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenMte[i][6]=pa.getTotalPensionesAscendenciaVigentesMte()[i]+fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
			//se obtienen las cuantias para pensionados de Muerte
			pf.obtenerCuantias(
					art167LSS, 
					pa.getPensionadosMitadAnio(), 
					pf.getSalarioPromedio()[i],
					pf.getProySalariosReales()[i], 
					pf.getSalMinDiarioNominal()[i], 
					pf.getInflacionAnualAcumulada()[i],
					pf.getSalariosReales()[i],
					0.0,
					"inv",
					seguro
					);
		/** Se generan los volumenes de las pensiones derivadas*/	
			//se obtienen los VP para viudas 				/*Pensionados Fallecidos, dist[][],numero vivudas por edad cada anio,numero viudas por edad final anio,
			//														numero nuevas viudar por edad, numero nuevas viudas por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getNuevasViudasCadaAnio(), 
					distViudas,
					pa.getViudasSobrevivenCadaAnio(), 
					pa.getViudasSobrevivenFinalAnio(), 
					pa.getNuevasviudasFallecenMitadAnio(),
					pa.getViudasFallecenCadaAnio(),
					pa.getProbActivosMte(),
					pf.getCtiaPromViudasDecimoCuarto(),
					i,'v',"mte", seguro);
			// The muerte derived calls take the new widows of each year as their first argument,
			// where invalidez and cesantia y vejez pass the deceased pensioners.
			resumenMte[i][7]=pf.getVolumenPensionViudasMte()[i];
			//se obtienen los VP para huerfanos		/*Pensionados Fallecidos, dist[][],numero HUERFANOS por edad cada anio,numero HUERFANOS por edad final anio,
			//											numero nuevas HUERFANOS por edad, numero nuevas HUERFANOS por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getNuevasViudasCadaAnio(), 
					distOrfandad,
					pa.getHuerfanosSobrevivenCadaAnio(), 
					pa.getHuerfanosSobrevivenFinalAnio(), 
					pa.getNuevosHuerfanosFallecenMitadAnio(),
					pa.getHuerfanosFallecenCadaAnio(),
					pa.getProbHuefanos(),
					pf.getCuantiaPromHuerfyAsc(),
					i,'h', "mte", seguro);
			resumenMte[i][8]=pf.getVolumenPensionHuerfanosMte()[i];
			//se obtienen los VP para ascendientes	/*Pensionados Fallecidos, dist[][],numero ASCENDENTES por edad cada anio,numero ASCENDENTES por edad final anio,
			//											numero nuevas ASCENDENTES por edad, numero nuevos ASCENDENTES por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadas(
					pa.getNuevasViudasCadaAnio(), 
					distAscendientes,
					pa.getAscendientesSobrevivenCadaAnio(), 
					pa.getAscendientesSobrevivenFinalAnio(), 
					pa.getNuevosAscendientesFallecenMitadAnio(),
					pa.getAscendientesFallecenCadaAnio(),
					pa.getProbActivosMte(),pf.getCuantiaPromHuerfyAsc(),
					i,'a', "mte", seguro);
			resumenMte[i][9]=pf.getVolumenPensionAscendientesMte()[i];
			//se obtienen los saldos de los pensionados muerte remuneracion
			ci.proyectarSaldosCtaIndPensionados(
					i==0?asegbase:asegVig,
					pa.getAseguradosCotizan(),
					pa.getPensionadosMitadAnio(),
					i==0?saldoRCVL73:proyRCV,//Proy saldos  RCV vigentes
					i==0?saldoCSL73:proyCS,//Proy saldos  CS vigentes
					i==0?saldoVivL73:proyViv,//Proy saldos  viv vigentes
					pf.getProySalariosReales()[i], //salario real proyectado segun años	
					ci.getSalariosCSproy()[i], //salario cuota social proyectado segun años
					tasaBimestralRCVyCS[i], //Tasa de interes bimestral RCV y CS
					tasaBimestralVivienda[i], //Tasa de interes para vivienda
					capitalizacionAportRCVyCS[i],//Capitalizacion por aportaciones
					capitalizacionAportViv[i],
					comisionSobreSaldo[i]//comision sobre el saldo de la cuenta individual
					);
			// Balances are summed from the per-age averages the previous call left in ci. Read
			// them before the next balance call replaces them.
			resumenMte[i][1]=fm.sumaVector(ci.getSaldoPromRCVPensionados());
			resumenMte[i][2]=fm.sumaVector(ci.getSaldoPromCSPensionados());
			resumenMte[i][3]=fm.sumaVector(ci.getSaldoPromVivPensionados());
			/*****************************************************************************************************************/	
		//Pensionados Invalidez temporales
			pa.obtenerTalveRioTemporales(i==0?asegbase:asegVig,
					probSobrevivenciaAseg,
					distViudas,
					distOrfandad,
					distAscendientes,
					pa.getProbActivosMte(), 
					pa.getProbHuefanos(),
					probMteCMGInv,
					probEntradaPension[0],
					densidadCotizacion,
					ERMte73,
					ERTemp73[i],
					ERTemDef73[i],
					i,
					seguro,
					"inv"
					);
		/** Invalidez Temporales*/
			//resumen de pensionados Invalidez Temporal
			resumenInvalidez[i][12]=fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			// Only row 0 of the temporary end-of-year matrix is summed, as in the titular totals.
			resumenInvalidez[i][13]=fm.sumaVector(pa.getPensionadosTempFinalAnio()[0]);
			// Columns 14 to 16 are read directly as yearly totals that pa accumulated for year i.
			resumenInvalidez[i][14]=pa.getPensionadosSobAnioCompInvTemp()[i];
			resumenInvalidez[i][15]=pa.getPensionadosTemDefInvTemp()[i];
			resumenInvalidez[i][16]=pa.getPensionadosTemDefFinaAnioInvTemp()[i];
			resumenInvalidez[i][21]=pa.getTotalPensionesViudezVigentesInvTemp()[i]+fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenInvalidez[i][22]=pa.getTotalPensionesOrfandadVigentesInvTemp()[i]+fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenInvalidez[i][23]=pa.getTotalPensionesAscendenciaVigentesInvTemp()[i]+fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
			//se obtienen las cuantias para pensionados invalidez temporales
			pf.obtenerCuantias(
					art167LSS, 
					pa.getPensionadosMitadAnio(), 
					pf.getSalarioPromedio()[i],
					pf.getProySalariosReales()[i], 
					pf.getSalMinDiarioNominal()[i], 
					pf.getInflacionAnualAcumulada()[i],
					pf.getSalariosReales()[i],
					0.0,
					"inv",
					seguro
					);	
			// Reads getCuantiaPromPensionados as set by the obtenerCuantias call just above for
			// the temporary pensioners.
			pf.obtenerVolumenPensionesTitularesTemporales(
					pa.getPensionadosTempFinalAnio(), 
					pa.getPensionadosTempFallecidos(), 
					pf.getCuantiaPromPensionados(), 
					i, 
					"inv", 
					seguro);
			//los volumenes desfasados se guardan en anios posteriores, limitados al ultimo renglon
			resumenInvalidez[i][17]=pf.getVolPenFinAnio();
			// Lagged volumes go into later rows: column 18 one year ahead, column 19 two years,
			// column 20 three years. Each target index is clamped to the last row. With 50 rows, i
			// = 48 writes all three to row 49, and near the end each write overwrites the last row
			// rather than adding to it. Rows 0, 0 to 1 and 0 to 2 of these columns are never
			// written and stay zero.
			resumenInvalidez[i<resumenInvalidez.length-1?i+1:resumenInvalidez.length-1][18]=pf.getVolPenTempSobaniocompleto();
			resumenInvalidez[i<resumenInvalidez.length-2?i+2:resumenInvalidez.length-1][19]=pf.getVolPensTemDefMitadAnio();
			// The second term uses the same three-year lag and clamp, but on the length of the
			// callee's vector, which can differ from the length of the summary.
			resumenInvalidez[i<resumenInvalidez.length-3?i+3:resumenInvalidez.length-1][20]=pf.getVolPensTemDefFinalAnio()+pf.getVolumenPensTemDefFinalAnio()[i<pf.getVolumenPensTemDefFinalAnio().length-3?i+3:pf.getVolumenPensTemDefFinalAnio().length-1];
		/** Se generan los volumenes de las pensiones derivadas*/	
			//se obtienen los VP para viudas Invalidez Temporal 				
			/*Pensionados Fallecidos, dist[][],numero vivudas por edad cada anio,numero viudas por edad final anio,
				  numero nuevas viudar por edad, numero nuevas viudas por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadasTemp(
					pa.getPensionadosFallecidos(), 
					distViudas, 
					pa.getViudasSobrevivenCadaAnio(), 
					pa.getViudasSobrevivenFinalAnio(), 
					pa.getNuevasviudasFallecenMitadAnio(),
					pa.getViudasFallecenCadaAnio(),
					pa.getProbActivosMte(),
					pf.getCtiaPromViudasDecimoCuarto(),
					i,'v',"inv",seguro);
			resumenInvalidez[i][24]=pf.getVolumenPensionViudasInvTemp()[i];
			//se obtienen los VP para huerfanos Invalidez Temporal			/*Pensionados Fallecidos, dist[][],numero HUERFANOS por edad cada anio,numero HUERFANOS por edad final anio,
			//																	numero nuevas HUERFANOS por edad, numero nuevas HUERFANOS por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadasTemp(
					pa.getPensionadosFallecidos(), 
					distOrfandad,
					pa.getHuerfanosSobrevivenCadaAnio(), 
					pa.getHuerfanosSobrevivenFinalAnio(), 
					pa.getNuevosHuerfanosFallecenMitadAnio(),
					pa.getHuerfanosFallecenCadaAnio(),
					pa.getProbHuefanos(),
					pf.getCuantiaPromHuerfyAsc(),
					i,'h', "inv", seguro);
			resumenInvalidez[i][25]=pf.getVolumenPensionHuerfanosInvTemp()[i];
			//se obtienen los VP para ascendientes Invalidez Temporal			/*Pensionados Fallecidos, dist[][],numero ASCENDENTES por edad cada anio,numero ASCENDENTES por edad final anio,
			//																	numero nuevas ASCENDENTES por edad, numero nuevos ASCENDENTES por muerte,probabilidades*/
			pf.obtenerVolumenPensionesDerivadasTemp(
					pa.getPensionadosFallecidos(), 
					distAscendientes,
					pa.getAscendientesSobrevivenCadaAnio(), 
					pa.getAscendientesSobrevivenFinalAnio(), 
					pa.getNuevosAscendientesFallecenMitadAnio(),
					pa.getAscendientesFallecenCadaAnio(),
					pa.getProbActivosMte(),pf.getCuantiaPromHuerfyAsc(),
					i,'a', "inv", seguro);
			resumenInvalidez[i][26]=pf.getVolumenPensionAscendientesInvTemp()[i];
					//se obtienen los saldos de los pensionados
			ci.proyectarSaldosCtaIndPensionadosTemp(
					i==0?asegbase:asegVig,
					pa.getAseguradosCotizan(),
					pa.getPensionadosMitadAnio(),
					pa.getPensionadosTempFinalAnio(),
					i==0?saldoRCVL73:proyRCV,//Proy saldos  RCV vigentes
					i==0?saldoCSL73:proyCS,//Proy saldos  CS vigentes
					i==0?saldoVivL73:proyViv,//Proy saldos  viv vigentes
					distViudas,
					distOrfandad,
					distAscendientes,
					pa.getNuevasViudasCadaAnio(), //nuevas viudas
					pa.getNuevosHuerfanosCadaAnio(),
					pa.getNuevosAscendientesCadaAnio(),
					pf.getProySalariosReales()[i], //salario real proyectado segun años
					ci.getSalariosCSproy()[i], //salario cuota social proyectado segun años
					tasaBimestralRCVyCS, //Tasa de interes bimestral RCV y CS
					tasaBimestralVivienda, //Tasa de interes para vivienda
					tasaAnualRCVyCS, //Tasa de interes Anual RCV y CS
					tasaAnualVivienda, //Tasa de interes Anual para vivienda
					comisionSobreSaldo, //Comision de Manejo Sobre Saldo
					capitalizacionAportRCVyCS[i], //Capitalizacion por aportaciones RCV y CS
					capitalizacionAportViv[i], //Capitalizacion por aportaciones Vivienda
					i,
					"inv"	);
			// Unlike the other balance calls, this one receives the whole rate and commission
			// vectors plus the year index, so the callee chooses which years it reads. The results
			// come back indexed by year.
			resumenInvalidez[i][27]=ci.getSaldoCITempRCV()[i];
			resumenInvalidez[i][28]=ci.getSaldoCITempCS()[i];
			resumenInvalidez[i][29]=ci.getSaldoCITempViv()[i];
			resumenInvalidez[i][30]=ci.getSaldoCITempDefRCV()[i];
			resumenInvalidez[i][31]=ci.getSaldoCITempDefCS()[i];
			resumenInvalidez[i][32]=ci.getSaldoCITempDefViv()[i];
			//se guardan los vigentes y saldos de este anio para el siguiente
			asegVig=pa.getAseguradosVigentes();
			proyRCV=ci.getRcvProyectada();
			proyCS=ci.getCsProyectada();
			proyViv = ci.getVivProyectada();
		}
		//se escriben los resultados en el archivo de salida
		if(!latxt.existeArchivo(directorioSalida,archivoSalida+".ods")){
			// When the .ods output does not exist, the template workbook is opened and saved under
			// the output name. The open at the next step then always finds a workbook.
			lecEscHojCalc.crearArchivoExcel(directorioFormato, archivoFormato, ".xls");
			lecEscHojCalc.guardarLibroOpenOffice(directorioSalida, archivoSalida);
		}
		// Printed once, just before the three summaries are written.
		System.out.println("Guardando los resultados de la proyeccion IV");
		// Reopens the output workbook, so sheets from a run for the other sex stay in it. The
		// sheet names carry the sex character to keep the two apart.
		lecEscHojCalc.crearArchivoExcel(directorioSalida, archivoSalida, ".ods");
		lecEscHojCalc.crearHojaExcel("Invalidez_"+sexo);
        // Every summary is written from the same starting cell with the same number format.
        lecEscHojCalc.escribirHojasExcel(resumenInvalidez, 5, 2, "##.#####");
        lecEscHojCalc.crearHojaExcel("Ceve_"+sexo);
        lecEscHojCalc.escribirHojasExcel(resumenCeVe, 5, 2, "##.#####");
        lecEscHojCalc.crearHojaExcel("Muerte_"+sexo);
        lecEscHojCalc.escribirHojasExcel(resumenMte, 5, 2, "##.#####");
        lecEscHojCalc.guardarLibroOpenOffice(directorioSalida, archivoSalida);
	}
	
}
