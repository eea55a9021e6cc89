/*
 * Projects pensioners, pension volumes and individual-account balances year by year for one sex,
 * then writes the results to a spreadsheet. One method reads the input workbook, derives salary
 * paths, and then loops over the projection years. Each year it runs scenarios "ip100",
 * "ipMenor100", "ipMenor50" and "mte", and then temporary variants of the first three, filling
 * four summary matrices that become four sheets. ProyeccionDemografica, ProyeccionFinanciera and
 * CuentaIndividual keep results between calls, and each getter is read right after the call that
 * feeds it. That makes the call order within a year part of the logic.
 */
package SRT;

import Librerias.FuncionesMatematicas;
import Librerias.LecturaArchivoTxt;
import Librerias.LecturaEscrituraHojasCalculo;

import TalveRio.Constantes;
import TalveRio.CuentaIndividual;
import TalveRio.ProyeccionDemografica;
import TalveRio.ProyeccionFinanciera;

/**
 * Holds a single entry point; all working state lives in local variables and in helper objects
 * created on each call.
 */
public class ProyeccionSRT {
	
	/**
	 * Runs the whole projection for sexo ('H' selects the first input block, any other char the
	 * second) and passes seguro through to every scenario call. Because the helper objects are
	 * created here, nothing carries over between a run for one sex and a run for the other.
	 */
	public void obtenerFuturosPensionadosSRT(char sexo, String seguro){
		// The four resumen matrices have one row per projection year (ANIOS_PROYECCION - 1 rows)
		// and start at 0.0, so any cell not written below stays zero in the output. In the three
		// IP matrices, columns 0–11 hold the regular scenario and 12–32 the temporary one.
		// resumenMte uses columns 0–9. asegvig, proyRCV, proyCS and proyViv start as null and are
		// only read when i > 0, because every use is guarded by i == 0.
		double asegbase[][], densidadCotizacion[],
		probSobrevivenciaAseg[][], probMteCMGInv[][], probActivosMteCMG[],
		probEntradaPension[][], ERdef73[], ERTemp73[], ERTemDef73[], ERMte73[], tasaMejora[], 
		tasadesercion[], distViudas[][], distHuerfanos[][], distAscendientes[][],
		salariosHistoricos[][], incrementoRealSalarios[], inflacionAnual[], 
		incRealSalMin[], art167Lss[][], saldoRCVL73[][], saldoCSL73[][], saldoVivL73[][], 
		salarios73[], rangoSalariosCS[], tasaBimestralRCVyCS[], tasaBimestralViv[], tasaAnualRCVyCS[], 
		tasaAnualViv[], comisionSobreSaldo[], capRazonableRCVyCS[], capRazonableViv[], asegvig[][] = null, proyRCV[][] = null, 
		proyCS[][] = null, proyViv[][] = null, resumenIP100[][] = new double[Constantes.ANIOS_PROYECCION - 1][33],
		resumenIPMenor100[][] = new double[Constantes.ANIOS_PROYECCION - 1][33], resumenIPMenor50[][] = 
		new double[Constantes.ANIOS_PROYECCION - 1][33], resumenMte[][] = new double[Constantes.ANIOS_PROYECCION - 1][10];
		
		// Input, template and output locations all come from Constantes. The output file name is
		// also checked with an ".ods" suffix before it is written.
		String directorioArchivoEntradas = Constantes.DIRECTORIO_DATOS_ENTRADA,
				directorioFormato = Constantes.DIRECTORIO_FORMATO,
				directorioSalida = Constantes.DIRECTORIO_SALIDA, 
				archivoEntradas = Constantes.NOMBRE_ARCHIVO_ENTRADA, 
				archivoSalida = Constantes.NOMBRE_ARCHIVO_SALIDA_RT,
				archivoFormato = Constantes.NOMBRE_ARCHIVO_FORMATO_RT;
		
		// One spreadsheet helper serves both reading and writing. Every read below must finish
		// before crearArchivoExcel reuses this object for the output workbook.
		LecturaEscrituraHojasCalculo lecEscHojCalc = new LecturaEscrituraHojasCalculo();
		// pa, pf and ci exchange data only through their getters. A call's results are read from
		// the object afterwards rather than returned.
		ProyeccionDemografica pa = new ProyeccionDemografica();
		ProyeccionFinanciera pf = new ProyeccionFinanciera();
		FuncionesMatematicas fm = new FuncionesMatematicas();
		CuentaIndividual ci = new CuentaIndividual();
		LecturaArchivoTxt latxt = new LecturaArchivoTxt();
		// Opens the input workbook that all leerHojaExcel and leerVectorHojaExcel calls in both
		// branches read from.
		lecEscHojCalc.abrirArchivoExcel(directorioArchivoEntradas, archivoEntradas, ".xls");
						
		// The two branches read the same sheets from different starting positions, for example
		// HipDemRT from 4 for 'H' and from 108 otherwise. They also differ in a few columns.
		if (sexo == 'H') {
			// Asegurados base
			asegbase = lecEscHojCalc.leerHojaExcel("PoblacionAsegBaseRT", 2, 2, 51, 75);
			
			// Hipotesis demograficas
			densidadCotizacion = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 4, 2, 75);
			// probSobrevivenciaAseg is passed unchanged to the population, scenario and balance
			// calls in every year.
			probSobrevivenciaAseg = lecEscHojCalc.leerHojaExcel("HipDemRT", 4, 3, 75, 3);
			// probEntradaPension has one row per scenario: row 0 for "ip100", 1 for "ipMenor100",
			// 2 for "ipMenor50" and 3 for "mte".
			probEntradaPension = lecEscHojCalc.leerHojaExcel("HipDemRT", 4, 6, 75, 4);
			// ERdef73, ERTemp73 and ERTemDef73 are indexed by the year i in the loop. ERMte73 is
			// indexed by i for "mte" and passed whole to the temporary calls. Each must hold at
			// least ANIOS_PROYECCION - 1 entries, or the loop throws
			// ArrayIndexOutOfBoundsException.
			ERdef73 = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 4, 11, 100);
			ERTemp73 = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 4, 12, 100);
			ERTemDef73 = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 4, 13, 100);
			ERMte73 = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 4, 14, 100);
			// The 'H' branch reads this matrix from column 4 and the other branch from column 2.
			// Only the regular and temporary IP scenarios use it.
			probMteCMGInv = lecEscHojCalc.leerHojaExcel("ProbMteCMG", 18, 4, 96, 1); 
			// Used only in year 0. Later years feed back row 0 of pa.getProbActivosMte().
			probActivosMteCMG = lecEscHojCalc.leerVectorHojaExcel("ProbMteCMG", 3, 5, 111);
			// tasaMejora comes from column 3 here and column 2 in the other branch, while
			// tasadesercion is read from column 4 in both.
			tasaMejora = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 3, 111);
			tasadesercion = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 4, 111);
			
			// The three distributions are shared by the population, volume and temporary-balance
			// calls of every scenario.
			distViudas = lecEscHojCalc.leerHojaExcel("DistViudas", 2, 2, 96, 96);
			distHuerfanos = lecEscHojCalc.leerHojaExcel("DistHuerfanos", 2, 2, 96, 111);
			distAscendientes = lecEscHojCalc.leerHojaExcel("DistAscendientes", 2, 2, 96, 96);
			
			// Hipotesis financieras
			salariosHistoricos = lecEscHojCalc.leerHojaExcel("SalariosHistoricosIV", 4, 2, 75, 10);
			// The salary, inflation and minimum-salary vectors go only to obtenerSalarios before
			// the loop. The loop reads the derived series from pf by year.
			incrementoRealSalarios = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 2, 100);
			inflacionAnual = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 4, 100);
			incRealSalMin = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 3, 100);
			
			// Read identically for both sexes and passed to every obtenerCuantias call.
			art167Lss = lecEscHojCalc.leerHojaExcel("Art167LSS", 6, 2, 22, 3);
			
			// Capital constitutivo
			saldoRCVL73 = lecEscHojCalc.leerHojaExcel("RCV", 2, 2, 51, 75);
			// The three opening balances seed year 0 of both the active-account projection and the
			// pensioner-balance projections. From year 1 on, projected balances replace them.
			saldoCSL73 = lecEscHojCalc.leerHojaExcel("CS", 2, 2, 51, 75);
			saldoVivL73 = lecEscHojCalc.leerHojaExcel("Vivienda", 2, 2, 51, 75);
			// salarios73 is an input to obtenerSalarios, not to the account calls.
			salarios73 = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 13, 75);
			// Read with the same coordinates for both sexes. It feeds the CS salary projection
			// before the loop.
			rangoSalariosCS = lecEscHojCalc.leerVectorHojaExcel("rangoSalarioCS", 3, 3, 6);
			// The bimonthly rates and the commission are indexed by year in the regular balance
			// calls. The temporary balance calls receive them, and the annual rates, as whole
			// vectors together with i.
			tasaBimestralRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 5, 100);
			tasaBimestralViv = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 6, 100);
			tasaAnualRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 10, 100);
			tasaAnualViv = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 11, 100);
			comisionSobreSaldo = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 7, 100);
			// The capRazonable values are taken by year, capRazonableRCVyCS[i] and
			// capRazonableViv[i], in every pensioner-balance call.
			capRazonableRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 8, 100);
			capRazonableViv = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 4, 9, 100);
		}else{
			// Asegurados base
			asegbase = lecEscHojCalc.leerHojaExcel("PoblacionAsegBaseRT", 56, 2, 51, 75);
			
			// Hipotesis demograficas
			densidadCotizacion = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 108, 2, 75);
			probSobrevivenciaAseg = lecEscHojCalc.leerHojaExcel("HipDemRT", 108, 3, 75, 3);
			probEntradaPension = lecEscHojCalc.leerHojaExcel("HipDemRT", 108, 6, 75, 4);
			ERdef73 = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 108, 11, 100);
			ERTemp73 = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 108, 12, 100);
			ERTemDef73 = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 108, 13, 100);
			ERMte73 = lecEscHojCalc.leerVectorHojaExcel("HipDemRT", 108, 14, 100);
			// Column 2 here, against column 4 for 'H'. The sheet holds one column per sex.
			probMteCMGInv = lecEscHojCalc.leerHojaExcel("ProbMteCMG", 18, 2, 96, 1);
			// Column 3 here, against column 5 for 'H'.
			probActivosMteCMG = lecEscHojCalc.leerVectorHojaExcel("ProbMteCMG", 3, 3, 111);
			// Column 2 here, against column 3 for 'H'. tasadesercion below keeps column 4 in both
			// branches.
			tasaMejora = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 2, 111);
			tasadesercion = lecEscHojCalc.leerVectorHojaExcel("TasaMejorayDesercion", 4, 4, 111);
			
			distViudas = lecEscHojCalc.leerHojaExcel("DistViudas", 101, 2, 96, 96);
			distHuerfanos = lecEscHojCalc.leerHojaExcel("DistHuerfanos", 101, 2, 96, 111);
			distAscendientes = lecEscHojCalc.leerHojaExcel("DistAscendientes", 101, 2, 96, 96);
			
			// Hipotesis financieras
			salariosHistoricos = lecEscHojCalc.leerHojaExcel("SalariosHistoricosIV", 85, 2, 75, 10);
			// Same HipFinRT columns as the 'H' branch, starting from row 109 instead of 4.
			incrementoRealSalarios = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 2, 100);
			inflacionAnual = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 4, 100);
			incRealSalMin = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 3, 100);
			
			// Same coordinates as in the 'H' branch.
			art167Lss = lecEscHojCalc.leerHojaExcel("Art167LSS", 6, 2, 22, 3);
			
			// Capital constitutivo
			saldoRCVL73 = lecEscHojCalc.leerHojaExcel("RCV", 57, 2, 51, 75);
			saldoCSL73 = lecEscHojCalc.leerHojaExcel("CS", 57, 2, 51, 75);
			saldoVivL73 = lecEscHojCalc.leerHojaExcel("Vivienda", 57, 2, 51, 75);
			// In this branch salarios73 is read after rangoSalariosCS, but neither read depends on
			// the other.
			rangoSalariosCS = lecEscHojCalc.leerVectorHojaExcel("rangoSalarioCS", 3, 3, 6);
			
			salarios73 = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 13, 75);		
			tasaBimestralRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 5, 100);
			tasaBimestralViv = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 6, 100);
			tasaAnualRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 10, 100);
			tasaAnualViv = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 11, 100);
			comisionSobreSaldo = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 7, 100);
			capRazonableRCVyCS = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 8, 100);
			capRazonableViv = lecEscHojCalc.leerVectorHojaExcel("HipFinRT", 109, 9, 100);
		}
		
		// Must run before the next line and before the loop. The line below and every year of the
		// loop read pf.getProySalariosReales(), pf.getSalariosReales() and the other series built
		// here.
		pf.obtenerSalarios(salariosHistoricos, incrementoRealSalarios, incRealSalMin, inflacionAnual, salarios73);
		// Builds the CS salary series that the loop reads as ci.getSalariosCSproy()[i], one entry
		// per year.
		ci.obtenerSalariosProyeccionCuotaSocial(pf.getProySalariosReales(), rangoSalariosCS, pf.getSalariosReales());
																
		// One iteration per summary row. Each year runs the population and active-account updates,
		// then four regular scenarios, then three temporary ones, and finally keeps the
		// end-of-year state for the next iteration.
		for (int i = 0; i < Constantes.ANIOS_PROYECCION - 1; i++){
			// Year 0 starts from the input probabilities. Each later year starts from row 0 of the
			// probabilities pa kept from the previous year, so this call chains year to year.
			pa.obtenerProbActivosyHuerfanos(i == 0 ? probActivosMteCMG : pa.getProbActivosMte()[0], tasaMejora, tasadesercion, false);
						
			// Advances the insured population by one year. From i = 1 on it reads the population
			// pa already holds instead of the base table.
			pa.obtenerAseguradosVigentesCadaAnio(i == 0 ? asegbase : pa.getAseguradosVigentes(), probSobrevivenciaAseg,
			densidadCotizacion);
																																					
			// Has to follow the population update, because it uses the active, contributing and
			// non-contributing counts just produced by pa. Salaries, CS salary, rates and
			// commission are all taken for year i.
			ci.proyectarSaldosCuentaIndividual(pa.getAseguradosVigentes(), pa.getAseguradosCotizan(), pa.getAseguradosNoCotizan(),
			i == 0 ? saldoRCVL73 : ci.getRcvProyectada(), i == 0 ? saldoCSL73 : ci.getCsProyectada(), i == 0 ? saldoVivL73 : ci.getVivProyectada(),
			probSobrevivenciaAseg, pf.getProySalariosReales()[i], ci.getSalariosCSproy()[i], tasaBimestralRCVyCS[i], 
			tasaBimestralViv[i], comisionSobreSaldo[i]);
								
			// The three regular IP calls differ only in the probEntradaPension row and the
			// scenario string. From year 1 on they receive asegvig, which was saved at the end of
			// the previous iteration.
			pa.obtenerTalveRio(i == 0 ? asegbase : asegvig, probSobrevivenciaAseg, distViudas, distHuerfanos, 
			distAscendientes, pa.getProbActivosMte(), pa.getProbHuefanos(), probMteCMGInv, probEntradaPension[0], densidadCotizacion, 
			ERdef73[i], i, seguro, "ip100");
						
			// Total mid-year pensioners: the sumaMatriz result is reduced to one number by
			// sumaVector.
			resumenIP100[i][0] = fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			// Columns 1 and 6–8 add the scenario's running totals for year i to the sum of row 0
			// of this year's end-of-year matrices. Each pa getter is read before the next scenario
			// call reuses it.
			resumenIP100[i][1] = pa.getTotalPensionadosVigentesIP100()[i] + fm.sumaVector(pa.getPensionadosFinalAnio()[0]);
			resumenIP100[i][6] = pa.getTotalPensionesViudezVigentesIP100()[i] + fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenIP100[i][7] = pa.getTotalPensionesOrfandadVigentesIP100()[i] + fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenIP100[i][8] = pa.getTotalPensionesAscendenciaVigentesIP100()[i] + fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
							
			// Must run after obtenerTalveRio for the same scenario, since it prices
			// that scenario's mid-year pensioners. The percentage factor depends on the scenario
			// and the sex.
			pf.obtenerCuantias(art167Lss, pa.getPensionadosMitadAnio(), pf.getSalarioPromedio()[i], pf.getProySalariosReales()[i],
			pf.getSalMinDiarioNominal()[i], pf.getInflacionAnualAcumulada()[i], pf.getSalariosReales()[i], sexo=='H'? Constantes.PORC_VAL_IGUAL_100H : Constantes.PORC_VAL_IGUAL_100M, "ip100", seguro);
			
			// Uses the average amount that obtenerCuantias has just computed, so it must stay
			// after that call.
			pf.obtenerVolumenPensionesTitulares(pa.getPensionadosFinalAnio(), pa.getPensionadosFallecidos(),pf.getCuantiaPromPensionados(), i, 
			"ip100", seguro);
						
			resumenIP100[i][2] = pf.getVolumenPensionTitularesIP100()[i];
			
			// The derived volumes are computed for widows ('v'), orphans ('h') and ascendants
			// ('a'). Widows use pf.getCtiaPromViudasDecimoCuarto(), orphans and ascendants share
			// pf.getCuantiaPromHuerfyAsc(), and only orphans take pa.getProbHuefanos() instead of
			// pa.getProbActivosMte().
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distViudas, pa.getViudasSobrevivenCadaAnio(),
			pa.getViudasSobrevivenFinalAnio(), pa.getNuevasviudasFallecenMitadAnio(), pa.getViudasFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCtiaPromViudasDecimoCuarto(), i, 'v', "ip100", seguro);
			
			// Columns 9–11 hold the widow, orphan and ascendant volumes. For "ip100" they are
			// stored without a percentage factor.
			resumenIP100[i][9] = pf.getVolumenPensionViudasIP100()[i];
			
			
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distHuerfanos, pa.getHuerfanosSobrevivenCadaAnio(), 
			pa.getHuerfanosSobrevivenFinalAnio(), pa.getNuevosHuerfanosFallecenMitadAnio(), pa.getHuerfanosFallecenCadaAnio(), pa.getProbHuefanos(), 
			pf.getCuantiaPromHuerfyAsc(), i, 'h', "ip100", seguro);
			
			resumenIP100[i][10] = pf.getVolumenPensionHuerfanosIP100()[i];
			
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distAscendientes, pa.getAscendientesSobrevivenCadaAnio(), 
			pa.getAscendientesSobrevivenFinalAnio(), pa.getNuevosAscendientesFallecenMitadAnio(), pa.getAscendientesFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCuantiaPromHuerfyAsc(), i, 'a', "ip100", seguro);
			
			resumenIP100[i][11] = pf.getVolumenPensionAscendientesIP100()[i];	
				
			// Receives the balances saved at the end of the previous year (proyRCV, proyCS,
			// proyViv), not the ones ci projected for active insured earlier in this iteration.
			// Only pa.getPensionadosMitadAnio() changes between the four calls of this kind in a
			// year.
			ci.proyectarSaldosCtaIndPensionados(i == 0 ? asegbase : asegvig, pa.getAseguradosCotizan(), pa.getPensionadosMitadAnio(), i == 0 ? saldoRCVL73 : proyRCV, 
			i == 0 ? saldoCSL73 : proyCS, i == 0 ? saldoVivL73 : proyViv, pf.getProySalariosReales()[i], ci.getSalariosCSproy()[i], tasaBimestralRCVyCS[i], 
			tasaBimestralViv[i], capRazonableRCVyCS[i], capRazonableViv[i], comisionSobreSaldo[i]);
						
			// Columns 3–5 hold the summed average RCV, CS and Viv balances of the scenario's
			// pensioners.
			resumenIP100[i][3] = fm.sumaVector(ci.getSaldoPromRCVPensionados());
			resumenIP100[i][4] = fm.sumaVector(ci.getSaldoPromCSPensionados());
			resumenIP100[i][5] = fm.sumaVector(ci.getSaldoPromVivPensionados());
																													
			// Same as the "ip100" call, with probEntradaPension[1] and "ipMenor100".
			pa.obtenerTalveRio(i == 0 ? asegbase : asegvig, probSobrevivenciaAseg, distViudas, distHuerfanos, 
			distAscendientes, pa.getProbActivosMte(), pa.getProbHuefanos(), probMteCMGInv, probEntradaPension[1], densidadCotizacion, 
			ERdef73[i], i, seguro, "ipMenor100");
						
			resumenIPMenor100[i][0] = fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			resumenIPMenor100[i][1] = pa.getTotalPensionadosVigentesIPMenor100()[i] + fm.sumaVector(pa.getPensionadosFinalAnio()[0]);
			resumenIPMenor100[i][6] = pa.getTotalPensionesViudezVigentesIPMenor100()[i] + fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenIPMenor100[i][7] = pa.getTotalPensionesOrfandadVigentesIPMenor100()[i] + fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenIPMenor100[i][8] = pa.getTotalPensionesAscendenciaVigentesIPMenor100()[i] + fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
				
			// The percentage factor is both passed to the amount calculation and, below,
			// multiplied into the derived volumes and balances, but not into the titular volume in
			// column 2.
			pf.obtenerCuantias(art167Lss, pa.getPensionadosMitadAnio(), pf.getSalarioPromedio()[i], pf.getProySalariosReales()[i], 
			pf.getSalMinDiarioNominal()[i], pf.getInflacionAnualAcumulada()[i], pf.getSalariosReales()[i],
			sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M, "ipMenor100", seguro);
						
			pf.obtenerVolumenPensionesTitulares(pa.getPensionadosFinalAnio(), pa.getPensionadosFallecidos(), pf.getCuantiaPromPensionados(), i, 
			"ipMenor100", seguro);
						
			// Titular volume, stored without the factor.
			resumenIPMenor100[i][2] = pf.getVolumenPensionTitularesIPMenor100()[i];
						
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distViudas, pa.getViudasSobrevivenCadaAnio(),
			pa.getViudasSobrevivenFinalAnio(), pa.getNuevasviudasFallecenMitadAnio(), pa.getViudasFallecenCadaAnio(), 
			pa.getProbActivosMte(), pf.getCtiaPromViudasDecimoCuarto(), i, 'v', "ipMenor100", seguro);
						
			// Derived volume scaled by the sex's factor. With a factor of 0.6 and a widow volume
			// of 1000, the cell gets 600.
			resumenIPMenor100[i][9] = pf.getVolumenPensionViudasIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distHuerfanos, pa.getHuerfanosSobrevivenCadaAnio(),
			pa.getHuerfanosSobrevivenFinalAnio(), pa.getNuevosHuerfanosFallecenMitadAnio(), pa.getHuerfanosFallecenCadaAnio(), 
			pa.getProbHuefanos(), pf.getCuantiaPromHuerfyAsc(), i, 'h', "ipMenor100", seguro);
						
			resumenIPMenor100[i][10] = pf.getVolumenPensionHuerfanosIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
						
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distAscendientes, pa.getAscendientesSobrevivenCadaAnio(),
			pa.getAscendientesSobrevivenFinalAnio(), pa.getNuevosAscendientesFallecenMitadAnio(), pa.getAscendientesFallecenCadaAnio(), 
			pa.getProbActivosMte(), pf.getCuantiaPromHuerfyAsc(), i, 'a', "ipMenor100", seguro);
						
			resumenIPMenor100[i][11] = pf.getVolumenPensionAscendientesIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
						
			// Same arguments as the "ip100" balance call. The result differs only through the
			// mid-year pensioners that pa now holds for this scenario.
			ci.proyectarSaldosCtaIndPensionados(i == 0 ? asegbase : asegvig, pa.getAseguradosCotizan(), pa.getPensionadosMitadAnio(), 
			i == 0 ? saldoRCVL73 : proyRCV, i == 0 ? saldoCSL73 : proyCS, i == 0 ? saldoVivL73 : proyViv, pf.getProySalariosReales()[i],
			ci.getSalariosCSproy()[i], tasaBimestralRCVyCS[i], tasaBimestralViv[i], capRazonableRCVyCS[i], capRazonableViv[i], comisionSobreSaldo[i]);
						
			// Balances are scaled by the same factor as the derived volumes for this scenario.
			resumenIPMenor100[i][3] = fm.sumaVector(ci.getSaldoPromRCVPensionados()) * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			resumenIPMenor100[i][4] = fm.sumaVector(ci.getSaldoPromCSPensionados()) * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			resumenIPMenor100[i][5] = fm.sumaVector(ci.getSaldoPromVivPensionados()) * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
																													
			// Third IP scenario, taking row 2 of probEntradaPension.
			pa.obtenerTalveRio(i == 0 ? asegbase : asegvig, probSobrevivenciaAseg, distViudas, distHuerfanos, 
			distAscendientes, pa.getProbActivosMte(), pa.getProbHuefanos(), probMteCMGInv, probEntradaPension[2], densidadCotizacion, ERdef73[i],
			i, seguro, "ipMenor50");

			resumenIPMenor50[i][0] = fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			resumenIPMenor50[i][1] = pa.getTotalPensionadosVigentesIPMenor50()[i] + fm.sumaVector(pa.getPensionadosFinalAnio()[0]);
			resumenIPMenor50[i][6] = pa.getTotalPensionesViudezVigentesIPMenor50()[i] + fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenIPMenor50[i][7] = pa.getTotalPensionesOrfandadVigentesIPMenor50()[i] + fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenIPMenor50[i][8] = pa.getTotalPensionesAscendenciaVigentesIPMenor50()[i] + fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
			
			// Uses the "menor 50" factor for the sex, which also scales columns 3–5 and 9–11
			// below.
			pf.obtenerCuantias(art167Lss, pa.getPensionadosMitadAnio(), pf.getSalarioPromedio()[i], pf.getProySalariosReales()[i],
			pf.getSalMinDiarioNominal()[i], pf.getInflacionAnualAcumulada()[i], pf.getSalariosReales()[i],
			sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M, "ipMenor50", seguro);
						
			pf.obtenerVolumenPensionesTitulares(pa.getPensionadosFinalAnio(), pa.getPensionadosFallecidos(), pf.getCuantiaPromPensionados(), i, 
			"ipMenor50", seguro);
						
			resumenIPMenor50[i][2] = pf.getVolumenPensionTitularesIPMenor50()[i];
						
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distViudas, pa.getViudasSobrevivenCadaAnio(),
			pa.getViudasSobrevivenFinalAnio(), pa.getNuevasviudasFallecenMitadAnio(), pa.getViudasFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCtiaPromViudasDecimoCuarto(), i, 'v', "ipMenor50", seguro);
						
			// Same scaling rule as "ipMenor100", with the "menor 50" factor.
			resumenIPMenor50[i][9] = pf.getVolumenPensionViudasIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
						
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distHuerfanos, pa.getHuerfanosSobrevivenCadaAnio(),
			pa.getHuerfanosSobrevivenFinalAnio(), pa.getNuevosHuerfanosFallecenMitadAnio(), pa.getHuerfanosFallecenCadaAnio(), 
			pa.getProbHuefanos(), pf.getCuantiaPromHuerfyAsc(), i, 'h', "ipMenor50", seguro);
						
			resumenIPMenor50[i][10] = pf.getVolumenPensionHuerfanosIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
						
			pf.obtenerVolumenPensionesDerivadas(pa.getPensionadosFallecidos(), distAscendientes, pa.getAscendientesSobrevivenCadaAnio(),
			pa.getAscendientesSobrevivenFinalAnio(), pa.getNuevosAscendientesFallecenMitadAnio(), pa.getAscendientesFallecenCadaAnio(), 
			pa.getProbActivosMte(), pf.getCuantiaPromHuerfyAsc(), i, 'a', "ipMenor50", seguro);
						
			resumenIPMenor50[i][11] = pf.getVolumenPensionAscendientesIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
						
			ci.proyectarSaldosCtaIndPensionados(i == 0 ? asegbase : asegvig, pa.getAseguradosCotizan(), pa.getPensionadosMitadAnio(), 
			i == 0 ? saldoRCVL73 : proyRCV, i == 0 ? saldoCSL73 : proyCS, i == 0 ? saldoVivL73 : proyViv, pf.getProySalariosReales()[i],
			ci.getSalariosCSproy()[i], tasaBimestralRCVyCS[i], tasaBimestralViv[i], capRazonableRCVyCS[i], capRazonableViv[i], comisionSobreSaldo[i]);
						
			// Columns 3–5 for "ipMenor50", scaled like the derived volumes.
			resumenIPMenor50[i][3] = fm.sumaVector(ci.getSaldoPromRCVPensionados()) * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			resumenIPMenor50[i][4] = fm.sumaVector(ci.getSaldoPromCSPensionados()) * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			resumenIPMenor50[i][5] = fm.sumaVector(ci.getSaldoPromVivPensionados()) * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);		
																		
			// The "mte" scenario uses its own population method. It takes probEntradaPension[3]
			// and ERMte73[i], and passes neither probMteCMGInv nor seguro.
			pa.obtenerTalveRioMte(i == 0 ? asegbase : asegvig, probSobrevivenciaAseg, distViudas,
			distHuerfanos, distAscendientes, pa.getProbActivosMte(), pa.getProbHuefanos(), probEntradaPension[3], densidadCotizacion, ERMte73[i], i, 
			"mte");
								
			// resumenMte layout: column 0 mid-year count, 1–3 balances, 4–6 derived stocks, 7–9
			// derived volumes. It has no titular stock or titular volume.
			resumenMte[i][0] = fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			resumenMte[i][4] = pa.getTotalPensionesViudezVigentesMte()[i] + fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenMte[i][5] = pa.getTotalPensionesOrfandadVigentesMte()[i] + fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenMte[i][6] = pa.getTotalPensionesAscendenciaVigentesMte()[i] + fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
							
			// A factor of 0 is passed here. None of the resumenMte cells are multiplied by a
			// factor.
			pf.obtenerCuantias(art167Lss, pa.getPensionadosMitadAnio(), pf.getSalarioPromedio()[i], pf.getProySalariosReales()[i],
			pf.getSalMinDiarioNominal()[i], pf.getInflacionAnualAcumulada()[i], pf.getSalariosReales()[i], 0, "mte", seguro);
							
			// Unlike the IP scenarios, the three derived-volume calls for "mte" take
			// pa.getNuevasViudasCadaAnio() as their first argument instead of
			// pa.getPensionadosFallecidos().
			pf.obtenerVolumenPensionesDerivadas(pa.getNuevasViudasCadaAnio(), distViudas, pa.getViudasSobrevivenCadaAnio(),
			pa.getViudasSobrevivenFinalAnio(), pa.getNuevasviudasFallecenMitadAnio(), pa.getViudasFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCtiaPromViudasDecimoCuarto(), i, 'v', "mte", seguro);
							
			resumenMte[i][7] = pf.getVolumenPensionViudasMteRT()[i];
							
			pf.obtenerVolumenPensionesDerivadas(pa.getNuevasViudasCadaAnio(), distHuerfanos, pa.getHuerfanosSobrevivenCadaAnio(),
			pa.getHuerfanosSobrevivenFinalAnio(), pa.getNuevosHuerfanosFallecenMitadAnio(), pa.getHuerfanosFallecenCadaAnio(), 
			pa.getProbHuefanos(), pf.getCuantiaPromHuerfyAsc(), i, 'h', "mte", seguro);
							
			resumenMte[i][8] = pf.getVolumenPensionHuerfanosMteRT()[i];
							
			pf.obtenerVolumenPensionesDerivadas(pa.getNuevasViudasCadaAnio(), distAscendientes, pa.getAscendientesSobrevivenCadaAnio(),
			pa.getAscendientesSobrevivenFinalAnio(), pa.getNuevosAscendientesFallecenMitadAnio(), pa.getAscendientesFallecenCadaAnio(), 
			pa.getProbActivosMte(), pf.getCuantiaPromHuerfyAsc(), i, 'a', "mte", seguro);
							
			resumenMte[i][9] = pf.getVolumenPensionAscendientesMteRT()[i];
			
			// Same pensioner-balance call as in the IP scenarios, now using the mid-year
			// pensioners of "mte".
			ci.proyectarSaldosCtaIndPensionados(i == 0 ? asegbase : asegvig, pa.getAseguradosCotizan(), pa.getPensionadosMitadAnio(), 
			i == 0 ? saldoRCVL73 : proyRCV, i == 0 ? saldoCSL73 : proyCS, i == 0 ? saldoVivL73 : proyViv, pf.getProySalariosReales()[i], 
			ci.getSalariosCSproy()[i], tasaBimestralRCVyCS[i], tasaBimestralViv[i], capRazonableRCVyCS[i], capRazonableViv[i], comisionSobreSaldo[i]);
							
			resumenMte[i][1] = fm.sumaVector(ci.getSaldoPromRCVPensionados());
			resumenMte[i][2] = fm.sumaVector(ci.getSaldoPromCSPensionados());
			resumenMte[i][3] = fm.sumaVector(ci.getSaldoPromVivPensionados());
																				
			// Temporary variant of "ip100". It takes the whole ERMte73 vector plus ERTemp73[i] and
			// ERTemDef73[i], and fills columns 12 to 32 of the same matrix.
			pa.obtenerTalveRioTemporales(i == 0 ? asegbase : asegvig, probSobrevivenciaAseg, distViudas,
			distHuerfanos, distAscendientes, pa.getProbActivosMte(), pa.getProbHuefanos(), probMteCMGInv, probEntradaPension[0], densidadCotizacion,
			ERMte73, ERTemp73[i], ERTemDef73[i], i, seguro, "ip100");							
							
			// Columns 12–16 hold the temporary counts: mid-year, row 0 at year end, and the year-i
			// values from three pa series. Columns 21–23 hold the derived stocks computed the same
			// way as columns 6–8.
			resumenIP100[i][12] = fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			resumenIP100[i][13] = fm.sumaVector(pa.getPensionadosTempFinalAnio()[0]);
			resumenIP100[i][14] = pa.getPensionadosSobAnioCompIP100Temp()[i];
			resumenIP100[i][15] = pa.getPensionadosTemDefIP100Temp()[i];
			resumenIP100[i][16] = pa.getPensionadosTemDefFinaAnioIP100Temp()[i];
			resumenIP100[i][21] = pa.getTotalPensionesViudezVigentesIP100Temp()[i] + fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenIP100[i][22] = pa.getTotalPensionesOrfandadVigentesIP100Temp()[i] + fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenIP100[i][23] = pa.getTotalPensionesAscendenciaVigentesIP100Temp()[i] + fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
			
			// Repeats the "ip100" amount calculation because the temporary population call has
			// replaced the mid-year pensioners that pa holds.
			pf.obtenerCuantias(art167Lss, pa.getPensionadosMitadAnio(), pf.getSalarioPromedio()[i], pf.getProySalariosReales()[i],
			pf.getSalMinDiarioNominal()[i], pf.getInflacionAnualAcumulada()[i], pf.getSalariosReales()[i], sexo=='H'? Constantes.PORC_VAL_IGUAL_100H : Constantes.PORC_VAL_IGUAL_100M, 
			"ip100", seguro);
							
			// Fills the scalar values read right after it through getVolPenFinAnio and similar
			// getters. They must be read before the next temporary call.
			pf.obtenerVolumenPensionesTitularesTemporales(pa.getPensionadosTempFinalAnio(), pa.getPensionadosTempFallecidos(), pf.getCuantiaPromPensionados(), 
			i, "ip100", seguro);
							
			resumenIP100[i][17] = pf.getVolPenFinAnio();
			// These volumes are written one and two rows ahead, with the row clamped to the last
			// one. With 10 rows and i = 8, column 18 goes to row 9, column 19 would go to row 10
			// and is clamped to 9, and the i + 3 index in the next line is clamped to 9 too. Row 0
			// of column 18 and rows 0–1 of columns 19–20 are never written and keep 0.0.
			resumenIP100[(i + 1) < resumenIP100.length? i + 1 : resumenIP100.length - 1][18] = pf.getVolPenTempSobaniocompleto();
			resumenIP100[(i + 2) < resumenIP100.length? i + 2 : resumenIP100.length - 1][19] = pf.getVolPensTemDefMitadAnio();
			// Adds the scalar year-end value to the series entry three years ahead, clamped the
			// same way. A clamped last row is reassigned each time, so the last write wins.
			resumenIP100[(i + 2) < resumenIP100.length? i + 2 : resumenIP100.length - 1][20] = pf.getVolPensTemDefFinalAnio() + pf.getVolumenPensTemDefFinalAnioIP100()[((i + 3) < resumenIP100.length)?i + 3 : resumenIP100.length - 1];
							
			// The temporary derived volumes use the same arguments as the regular ones, but go
			// through obtenerVolumenPensionesDerivadasTemp and its own getters.
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distViudas, pa.getViudasSobrevivenCadaAnio(),
			pa.getViudasSobrevivenFinalAnio(), pa.getNuevasviudasFallecenMitadAnio(), pa.getViudasFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCtiaPromViudasDecimoCuarto(), i, 'v', "ip100", seguro);
							
			resumenIP100[i][24] = pf.getVolumenPensionViudasTempIP100()[i];
							
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distHuerfanos, pa.getHuerfanosSobrevivenCadaAnio(),
			pa.getHuerfanosSobrevivenFinalAnio(), pa.getNuevosHuerfanosFallecenMitadAnio(), pa.getHuerfanosFallecenCadaAnio(), pa.getProbHuefanos(),
			pf.getCuantiaPromHuerfyAsc(), i, 'h', "ip100", seguro);
			
			resumenIP100[i][25] = pf.getVolumenPensionHuerfanosTempIP100()[i];
			
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distAscendientes, pa.getAscendientesSobrevivenCadaAnio(),
			pa.getAscendientesSobrevivenFinalAnio(), pa.getNuevosAscendientesFallecenMitadAnio(), pa.getAscendientesFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCuantiaPromHuerfyAsc(), i, 'a', "ip100", seguro);
			
			resumenIP100[i][26] = pf.getVolumenPensionAscendientesTempIP100()[i];
			
			// Unlike the regular balance call, this one also takes the year-end temporary
			// pensioners and new widows, orphans and ascendants. It receives the rate and
			// commission vectors whole, together with i and the scenario string.
			ci.proyectarSaldosCtaIndPensionadosTemp(i == 0 ? asegbase : asegvig, pa.getAseguradosCotizan(), pa.getPensionadosMitadAnio(),
			pa.getPensionadosTempFinalAnio(), i == 0 ? saldoRCVL73 : proyRCV, i == 0 ? saldoCSL73 : proyCS, i == 0 ? saldoVivL73 : proyViv, 
			distViudas, distHuerfanos, distAscendientes, pa.getNuevasViudasCadaAnio(), pa.getNuevosHuerfanosCadaAnio(), pa.getNuevosAscendientesCadaAnio(), 
			pf.getProySalariosReales()[i], ci.getSalariosCSproy()[i], tasaBimestralRCVyCS, tasaBimestralViv,
			tasaAnualRCVyCS, tasaAnualViv, comisionSobreSaldo, capRazonableRCVyCS[i], capRazonableViv[i], i, "ip100");
			
			// Columns 27–29 and 30–32 take year i from the scenario's RCV, CS and Viv series. The
			// "ip100" values are stored unscaled.
			resumenIP100[i][27] = ci.getSaldoCITempRCVIP100()[i];
			resumenIP100[i][28] = ci.getSaldoCITempCSIP100()[i];
			resumenIP100[i][29] = ci.getSaldoCITempVivIP100()[i];
			resumenIP100[i][30] = ci.getSaldoCITempDefRCVIP100()[i];
			resumenIP100[i][31] = ci.getSaldoCITempDefCSIP100()[i];
			resumenIP100[i][32] = ci.getSaldoCITempDefVivIP100()[i];
							
			// Temporary variant of "ipMenor100", with probEntradaPension[1].
			pa.obtenerTalveRioTemporales(i == 0 ? asegbase : asegvig, probSobrevivenciaAseg, distViudas,
			distHuerfanos, distAscendientes, pa.getProbActivosMte(), pa.getProbHuefanos(), probMteCMGInv, probEntradaPension[1], densidadCotizacion,
			ERMte73, ERTemp73[i], ERTemDef73[i], i, seguro, "ipMenor100");
							
			resumenIPMenor100[i][12] = fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			resumenIPMenor100[i][13] = fm.sumaVector(pa.getPensionadosTempFinalAnio()[0]);
			resumenIPMenor100[i][14] = pa.getPensionadosSobAnioCompIPMenor100Temp()[i];
			resumenIPMenor100[i][15] = pa.getPensionadosTemDefIPMenor100Temp()[i];
			resumenIPMenor100[i][16] = pa.getPensionadosTemDefFinaAnioIPMenor100Temp()[i];
			resumenIPMenor100[i][21] = pa.getTotalPensionesViudezVigentesIPMenor100Temp()[i] + fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenIPMenor100[i][22] = pa.getTotalPensionesOrfandadVigentesIPMenor100Temp()[i] + fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenIPMenor100[i][23] = pa.getTotalPensionesAscendenciaVigentesIPMenor100Temp()[i] + fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
			
			// Recomputes the amounts with the "menor 100" factor, because the temporary population
			// has just replaced the mid-year pensioners.
			pf.obtenerCuantias(art167Lss, pa.getPensionadosMitadAnio(), pf.getSalarioPromedio()[i], pf.getProySalariosReales()[i],
			pf.getSalMinDiarioNominal()[i], pf.getInflacionAnualAcumulada()[i], pf.getSalariosReales()[i], sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M, 
			"ipMenor100", seguro);
							
			pf.obtenerVolumenPensionesTitularesTemporales(pa.getPensionadosTempFinalAnio(), pa.getPensionadosTempFallecidos(), pf.getCuantiaPromPensionados(), 
			i, "ipMenor100", seguro);
							
			resumenIPMenor100[i][17] = pf.getVolPenFinAnio();
			// Same forward-row placement and clamping as for "ip100", using this scenario's own
			// three-years-ahead series.
			resumenIPMenor100[(i + 1) < resumenIPMenor100.length? i + 1 : resumenIPMenor100.length - 1][18] = pf.getVolPenTempSobaniocompleto();
			resumenIPMenor100[(i + 2) < resumenIPMenor100.length? i + 2 : resumenIPMenor100.length - 1][19] = pf.getVolPensTemDefMitadAnio();
			resumenIPMenor100[(i + 2) < resumenIPMenor100.length? i + 2 : resumenIPMenor100.length - 1][20] = pf.getVolPensTemDefFinalAnio() + pf.getVolumenPensTemDefFinalAnioIPMenor100()[(i + 3) < resumenIPMenor100.length? i + 3 : resumenIPMenor100.length - 1];
							
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distViudas, pa.getViudasSobrevivenCadaAnio(),
			pa.getViudasSobrevivenFinalAnio(), pa.getNuevasviudasFallecenMitadAnio(), pa.getViudasFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCtiaPromViudasDecimoCuarto(), i, 'v', "ipMenor100", seguro);
							
			// Temporary derived volumes get the same factor scaling as the regular ones in this
			// scenario.
			resumenIPMenor100[i][24] = pf.getVolumenPensionViudasTempIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
							
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distHuerfanos, pa.getHuerfanosSobrevivenCadaAnio(),
			pa.getHuerfanosSobrevivenFinalAnio(), pa.getNuevosHuerfanosFallecenMitadAnio(), pa.getHuerfanosFallecenCadaAnio(), pa.getProbHuefanos(),
			pf.getCuantiaPromHuerfyAsc(), i, 'h', "ipMenor100", seguro);
			
			resumenIPMenor100[i][25] = pf.getVolumenPensionHuerfanosTempIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distAscendientes, pa.getAscendientesSobrevivenCadaAnio(),
			pa.getAscendientesSobrevivenFinalAnio(), pa.getNuevosAscendientesFallecenMitadAnio(), pa.getAscendientesFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCuantiaPromHuerfyAsc(), i, 'a', "ipMenor100", seguro);
			
			resumenIPMenor100[i][26] = pf.getVolumenPensionAscendientesTempIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			
			ci.proyectarSaldosCtaIndPensionadosTemp(i == 0 ? asegbase : asegvig, pa.getAseguradosCotizan(), pa.getPensionadosMitadAnio(),
			pa.getPensionadosTempFinalAnio(), i == 0 ? saldoRCVL73 : proyRCV, i == 0 ? saldoCSL73 : proyCS, i == 0 ? saldoVivL73 : proyViv, 
			distViudas, distHuerfanos, distAscendientes, pa.getNuevasViudasCadaAnio(), pa.getNuevosHuerfanosCadaAnio(), pa.getNuevosAscendientesCadaAnio(), 
			pf.getProySalariosReales()[i], ci.getSalariosCSproy()[i], tasaBimestralRCVyCS, tasaBimestralViv,
			tasaAnualRCVyCS, tasaAnualViv, comisionSobreSaldo, capRazonableRCVyCS[i], capRazonableViv[i], i, "ipMenor100");
			
			// All six temporary balance columns are scaled by the "menor 100" factor.
			resumenIPMenor100[i][27] = ci.getSaldoCITempRCVIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			resumenIPMenor100[i][28] = ci.getSaldoCITempCSIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			resumenIPMenor100[i][29] = ci.getSaldoCITempVivIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			resumenIPMenor100[i][30] = ci.getSaldoCITempDefRCVIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			resumenIPMenor100[i][31] = ci.getSaldoCITempDefCSIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
			resumenIPMenor100[i][32] = ci.getSaldoCITempDefVivIPMenor100()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_100H : Constantes.PORC_VAL_MENOR_100M);
									
			// Temporary variant of "ipMenor50", with probEntradaPension[2].
			pa.obtenerTalveRioTemporales(i == 0 ? asegbase : asegvig, probSobrevivenciaAseg, distViudas,
			distHuerfanos, distAscendientes, pa.getProbActivosMte(), pa.getProbHuefanos(), probMteCMGInv, probEntradaPension[2], densidadCotizacion,
			ERMte73, ERTemp73[i], ERTemDef73[i], i, seguro, "ipMenor50");
							
			resumenIPMenor50[i][12] = fm.sumaVector(fm.sumaMatriz(pa.getPensionadosMitadAnio()));
			resumenIPMenor50[i][13] = fm.sumaVector(pa.getPensionadosTempFinalAnio()[0]);
			resumenIPMenor50[i][14] = pa.getPensionadosSobAnioCompIPMenor50Temp()[i];
			resumenIPMenor50[i][15] = pa.getPensionadosTemDefIPMenor50Temp()[i];
			resumenIPMenor50[i][16] = pa.getPensionadosTemDefFinaAnioIPMenor50Temp()[i];
			resumenIPMenor50[i][21] = pa.getTotalPensionesViudezVigentesIPMenor50Temp()[i] + fm.sumaVector(pa.getViudasSobrevivenFinalAnio()[0]);
			resumenIPMenor50[i][22] = pa.getTotalPensionesOrfandadVigentesIPMenor50Temp()[i] + fm.sumaVector(pa.getHuerfanosSobrevivenFinalAnio()[0]);
			resumenIPMenor50[i][23] = pa.getTotalPensionesAscendenciaVigentesIPMenor50Temp()[i] + fm.sumaVector(pa.getAscendientesSobrevivenFinalAnio()[0]);
			
			// Recomputes the amounts with the "menor 50" factor before the temporary titular
			// volumes are read.
			pf.obtenerCuantias(art167Lss, pa.getPensionadosMitadAnio(), pf.getSalarioPromedio()[i], pf.getProySalariosReales()[i],
			pf.getSalMinDiarioNominal()[i], pf.getInflacionAnualAcumulada()[i], pf.getSalariosReales()[i], sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M, 
			"ipMenor50", seguro);
							
			pf.obtenerVolumenPensionesTitularesTemporales(pa.getPensionadosTempFinalAnio(), pa.getPensionadosTempFallecidos(), pf.getCuantiaPromPensionados(), 
			i, "ipMenor50", seguro);
							
			resumenIPMenor50[i][17] = pf.getVolPenFinAnio();
			// Same forward-row placement and clamping as the other temporary scenarios.
			resumenIPMenor50[(i + 1) < resumenIPMenor50.length? i + 1 : resumenIPMenor50.length - 1][18] = pf.getVolPenTempSobaniocompleto();
			resumenIPMenor50[(i + 2) < resumenIPMenor50.length? i + 2 : resumenIPMenor50.length - 1][19] = pf.getVolPensTemDefMitadAnio();
			resumenIPMenor50[(i + 2) < resumenIPMenor50.length? i + 2 : resumenIPMenor50.length - 1][20] = pf.getVolPensTemDefFinalAnio() + pf.getVolumenPensTemDefFinalAnioIPMenor50()[(i + 3) < resumenIPMenor50.length? i + 3 : resumenIPMenor50.length - 1];
							
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distViudas, pa.getViudasSobrevivenCadaAnio(),
			pa.getViudasSobrevivenFinalAnio(), pa.getNuevasviudasFallecenMitadAnio(), pa.getViudasFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCtiaPromViudasDecimoCuarto(), i, 'v', "ipMenor50", seguro);
							
			// Scaled by the "menor 50" factor, as are the other two derived volumes and columns
			// 27–32.
			resumenIPMenor50[i][24] = pf.getVolumenPensionViudasTempIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
							
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distHuerfanos, pa.getHuerfanosSobrevivenCadaAnio(),
			pa.getHuerfanosSobrevivenFinalAnio(), pa.getNuevosHuerfanosFallecenMitadAnio(), pa.getHuerfanosFallecenCadaAnio(), pa.getProbHuefanos(),
			pf.getCuantiaPromHuerfyAsc(), i, 'h', "ipMenor50", seguro);
			
			resumenIPMenor50[i][25] = pf.getVolumenPensionHuerfanosTempIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			
			pf.obtenerVolumenPensionesDerivadasTemp(pa.getPensionadosFallecidos(), distAscendientes, pa.getAscendientesSobrevivenCadaAnio(),
			pa.getAscendientesSobrevivenFinalAnio(), pa.getNuevosAscendientesFallecenMitadAnio(), pa.getAscendientesFallecenCadaAnio(), pa.getProbActivosMte(),
			pf.getCuantiaPromHuerfyAsc(), i, 'a', "ipMenor50", seguro);
			
			resumenIPMenor50[i][26] = pf.getVolumenPensionAscendientesTempIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			
			ci.proyectarSaldosCtaIndPensionadosTemp(i == 0 ? asegbase : asegvig, pa.getAseguradosCotizan(), pa.getPensionadosMitadAnio(),
			pa.getPensionadosTempFinalAnio(), i == 0 ? saldoRCVL73 : proyRCV, i == 0 ? saldoCSL73 : proyCS, i == 0 ? saldoVivL73 : proyViv,
			distViudas, distHuerfanos, distAscendientes, pa.getNuevasViudasCadaAnio(), pa.getNuevosHuerfanosCadaAnio(), pa.getNuevosAscendientesCadaAnio(), 
			pf.getProySalariosReales()[i], ci.getSalariosCSproy()[i], tasaBimestralRCVyCS, tasaBimestralViv,
			tasaAnualRCVyCS, tasaAnualViv, comisionSobreSaldo, capRazonableRCVyCS[i], capRazonableViv[i], i, "ipMenor50");
			
			// Last writes of the year. Columns 27–32 hold the scaled temporary RCV, CS and Viv
			// balances.
			resumenIPMenor50[i][27] = ci.getSaldoCITempRCVIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			resumenIPMenor50[i][28] = ci.getSaldoCITempCSIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			resumenIPMenor50[i][29] = ci.getSaldoCITempVivIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			resumenIPMenor50[i][30] = ci.getSaldoCITempDefRCVIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			resumenIPMenor50[i][31] = ci.getSaldoCITempDefCSIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
			resumenIPMenor50[i][32] = ci.getSaldoCITempDefVivIPMenor50()[i] * (sexo=='H'? Constantes.PORC_VAL_MENOR_50H : Constantes.PORC_VAL_MENOR_50M);
																	
			// Saved only after every scenario has read the previous values. The next iteration's
			// scenario calls then see the population and balances as they stood at the end of this
			// year.
			asegvig = pa.getAseguradosVigentes();
			proyRCV = ci.getRcvProyectada();
			proyCS = ci.getCsProyectada();
			proyViv = ci.getVivProyectada();
		}
		// Only on the first run: the format template is opened and saved under the output name, so
		// the output starts with the template's layout.
		if(!latxt.existeArchivo(directorioSalida, archivoSalida + ".ods")){
			lecEscHojCalc.crearArchivoExcel(directorioFormato, archivoFormato, ".xls");
			lecEscHojCalc.guardarLibroOpenOffice(directorioSalida, archivoSalida);
		}
		
		System.out.println("Guardando los resultados de la proyeccion RT");
		// Reopens the output .ods so that each run adds its sheets to the existing workbook.
		lecEscHojCalc.crearArchivoExcel(directorioSalida, archivoSalida, ".ods");
		
		// Sheet names end in the sex char, so runs for 'H' and 'M' write separate sheets into one
		// workbook. Each matrix is written from position 5, 2 with the "##.#####" pattern.
		lecEscHojCalc.crearHojaExcel("IP=100_" + sexo);
		lecEscHojCalc.escribirHojasExcel(resumenIP100, 5, 2, "##.#####");
		
		lecEscHojCalc.crearHojaExcel("50<IP<100_" + sexo);
		lecEscHojCalc.escribirHojasExcel(resumenIPMenor100, 5, 2, "##.#####");
		
		lecEscHojCalc.crearHojaExcel("IP<50_" + sexo);
		lecEscHojCalc.escribirHojasExcel(resumenIPMenor50, 5, 2, "##.#####");
		
		lecEscHojCalc.crearHojaExcel("Muerte_" + sexo);
		lecEscHojCalc.escribirHojasExcel(resumenMte, 5, 2, "##.#####");
		
		// Nothing reaches the file until this save, so an exception in the writes above leaves the
		// output file as it was.
		lecEscHojCalc.guardarLibroOpenOffice(directorioSalida, archivoSalida);
	}
}
