/*
 * Projects subaccount balances (RCV, cuota social and vivienda) on grids indexed by age and
 * seniority, growing them at bimonthly or annual rates, adding salary-based contributions and
 * taking out a commission on balance. proyectarSaldosCuentaIndividual rolls whole grids forward
 * one year, moving each cell from age edad-1 and weighting it by probSobAseg rows, then stores the
 * results in fields. The other two public projections first build a half-year accumulated grid per
 * subaccount, then weight it by pensMitadAnio. proyectarSaldosCtaIndPensionados stores per-age
 * totals, while proyectarSaldosCtaIndPensionadosTemp averages by age, rolls those averages across
 * three consecutive projection years and spreads them to other age grids through distViudas,
 * distHuerfanos and distAscendientes. The Temp method writes into per-year field arrays chosen by
 * its pension string, adding with += so repeated calls for successive years overlap and
 * accumulate.
 */
package TalveRio;

import static TalveRio.Constantes.*;

import Librerias.FuncionesMatematicas;

/**
 * State lives in instance fields between calls: the projection methods write them and the getters
 * return the same array references, so a caller holding a returned array sees later += updates
 * made by proyectarSaldosCtaIndPensionadosTemp.
 */
public class CuentaIndividual {
    /**
     * Age-by-seniority balance grids set by proyectarSaldosCuentaIndividual; null until it runs,
     * and replaced rather than merged on each call.
     */
    double[][] rcvProyectada;
    double[][] csProyectada;
    double[][] vivProyectada;
    /**
     * Year-by-age bracket values filled by obtenerSalariosProyeccionCuotaSocial; null until that
     * method runs.
     */
    double[][] salariosCSproy;
    
    /**
     * Per-age totals, divided by one million, set at the end of proyectarSaldosCtaIndPensionados;
     * null until then.
     */
    double[] saldoPromRCVPensionados;
    double[] saldoPromCSPensionados;
    double[] saldoPromVivPensionados;
    
    /**
     * Running totals per projection year for the pension "inv" case, indices 0 to
     * ANIOS_PROYECCION-2; each Temp call adds into three consecutive indices, writes past the end
     * fold into the last index, and nothing here resets them.
     */
    double[] saldoCITempRCV = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempCS = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempViv = new double[ANIOS_PROYECCION-1];
    
    /**
     * Per-year values for pension "inv", assigned with = at index anioProy+2, so a later call
     * hitting the same index replaces the earlier value instead of adding to it.
     */
    double[] saldoCITempDefRCV = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempDefCS = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempDefViv = new double[ANIOS_PROYECCION-1];
    
    /**
     * Assigned values for the "ip100" case, written the same way as the "inv" arrays.
     */
    double[] saldoCITempDefRCVIP100 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempDefCSIP100 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempDefVivIP100 = new double[ANIOS_PROYECCION-1];

    /**
     * Assigned values for the "ipMenor100" case.
     */
    double[] saldoCITempDefRCVIPMenor100 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempDefCSIPMenor100 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempDefVivIPMenor100 = new double[ANIOS_PROYECCION-1];

    /**
     * Assigned values for any pension string other than "inv", "ip100" and "ipMenor100".
     */
    double[] saldoCITempDefRCVIPMenor50 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempDefCSIPMenor50 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempDefVivIPMenor50 = new double[ANIOS_PROYECCION-1];

    /**
     * Running totals for the "ip100" case, accumulated with += like the "inv" arrays.
     */
    double[] saldoCITempRCVIP100 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempCSIP100 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempVivIP100 = new double[ANIOS_PROYECCION-1];

    /**
     * Running totals for the "ipMenor100" case.
     */
    double[] saldoCITempRCVIPMenor100 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempCSIPMenor100 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempVivIPMenor100 = new double[ANIOS_PROYECCION-1];

    /**
     * Running totals for every pension string that matches none of the three named cases.
     */
    double[] saldoCITempRCVIPMenor50 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempCSIPMenor50 = new double[ANIOS_PROYECCION-1];
    double[] saldoCITempVivIPMenor50 = new double[ANIOS_PROYECCION-1];

    
    //PROYECTAR SALDOS DE LAS CUENTAS INDIVIDUALES
    public void proyectarSaldosCuentaIndividual(double[][] asegVigentes,
            double[][] asegCotizan,double[][]asegNoCotizan,
            double[][] saldoRCV_L73,double[][] saldoCS_L73,
            double[][] saldoViv_L73,double[][]probSobAseg,double[]proySalReales,
            double[]proySalCuotaSocial,double tasaBimestraRCVyCS,double tasaBimestralVivienda,
            double comisionSobSaldo){
        
        //Proyectar saldos RCV
        double[][]saldoRCV=obtenerSaldosRCVyCuotaSocial(asegVigentes, 
                asegCotizan, asegNoCotizan, saldoRCV_L73, probSobAseg,
                proySalReales, tasaBimestraRCVyCS, comisionSobSaldo,
                true);
        // RCV passes true so contributions are scaled by APORTACION_RCV on proySalReales.
        rcvProyectada = saldoRCV; 
        
        //Proyectar saldos cuota social
        double[][]saldoCuotaSocial=obtenerSaldosRCVyCuotaSocial(asegVigentes, 
                asegCotizan, asegNoCotizan, saldoCS_L73, probSobAseg,
                proySalCuotaSocial, tasaBimestraRCVyCS, comisionSobSaldo,
                false);
        // Cuota social reuses the RCV routine with false, so proySalCuotaSocial enters with factor
        // 1 instead of APORTACION_RCV, under the same rate and commission.
        csProyectada = saldoCuotaSocial;
        
        //Proyectar saldos subcuenta de vivienda
        double[][]saldoVivienda=obtenerSaldoVivienda(asegVigentes,
                asegCotizan, asegNoCotizan, saldoViv_L73, probSobAseg,
                proySalReales, tasaBimestralVivienda);
        // Vivienda uses its own rate and proySalReales, and its routine applies no commission.
        vivProyectada = saldoVivienda;
    }
    
    //PROYECTAR SALDOS PROMEDIO EN LAS SUBCUENTAS DE LOS INV. Y SOBREV.
    public void proyectarSaldosCtaIndPensionados(double[][]asegBase,
            double[][]asegCotizan,double[][]pensMitadAnio,double[][]saldoRCV_L73,double[][] saldoCS_L73,
            double[][] saldoViv_L73,double[] proySalReales,double[]proySalCuotaSocial,
            double tasaBimestraRCVyCS,double tasaBimestralVivienda,
            double capAporBimRCVyCS,double capAporBimViv,
            double comisionSobSaldo){
                       
        // These locals share the fields' names and shadow them; the fields change only through the
        // this. assignments after each loop. Each array has one entry per row (age) of
        // saldoRCV_L73.
        double[] saldoPromRCVPensionados = new double[saldoRCV_L73.length];
        double[] saldoPromCSPensionados = new double[saldoRCV_L73.length];
        double[] saldoPromVivPensionados = new double[saldoRCV_L73.length];
        FuncionesMatematicas fm = new FuncionesMatematicas();
        
        //Proyectar saldos RCV promedio
        double[][] saldoAcumRCVPensionados=obtenerSaldoAcumuladoRCVyCSPensionados(asegBase, 
                asegCotizan, saldoRCV_L73, proySalReales, tasaBimestraRCVyCS, 
                comisionSobSaldo, capAporBimRCVyCS, true);
        // For each age, fm.sumaProducto combines the accumulated balances across seniority with
        // the pensMitadAnio row of the same age, and the result is divided by one million;
        // pensMitadAnio needs a row for every age row.
        for (int edad=0;edad<saldoAcumRCVPensionados.length;edad++){
           saldoPromRCVPensionados[edad]=fm.sumaProducto(saldoAcumRCVPensionados[edad],
                   pensMitadAnio[edad])/(1000000);
        }
        this.saldoPromRCVPensionados=saldoPromRCVPensionados;
        
        //Proyectar saldos cuota social promedio
        double[][] saldoAcumCSPensionados = obtenerSaldoAcumuladoRCVyCSPensionados(asegBase,
                asegCotizan,saldoCS_L73, proySalCuotaSocial, tasaBimestraRCVyCS, 
                comisionSobSaldo, capAporBimRCVyCS, false);
        // Same per-age weighting for cuota social, whose accumulated grid was built from
        // proySalCuotaSocial with no APORTACION_RCV factor.
        for (int edad=0;edad<saldoAcumCSPensionados.length;edad++){
           saldoPromCSPensionados[edad]= fm.sumaProducto(saldoAcumCSPensionados[edad],
                   pensMitadAnio[edad])/(1000000);
        }
        this.saldoPromCSPensionados=saldoPromCSPensionados;
        
        //Proyectar saldos vivienda promedio
        double[][] saldoAcumVivPensionados = obtenerSaldoAcumuladoVivPensionados(asegBase,
                asegCotizan,saldoViv_L73, proySalReales, tasaBimestralVivienda,
                capAporBimViv);
        for (int edad=0;edad<saldoAcumCSPensionados.length;edad++){
           // Vivienda totals use the grid from obtenerSaldoAcumuladoVivPensionados, which has no
           // commission term.
           saldoPromVivPensionados[edad]= fm.sumaProducto(saldoAcumVivPensionados[edad],
                   pensMitadAnio[edad])/(1000000);
        }        
        this.saldoPromVivPensionados = saldoPromVivPensionados;
    }
    
    //PROYECCION DE SALDOS
    public void proyectarSaldosCtaIndPensionadosTemp(double[][]asegBase,
            double[][]asegCotizan,double[][]pensMitadAnio,
            double[][]pensTempFinalAnio,double[][] saldoRCV_L73, 
            double[][] saldoCS_L73,double[][] saldoViv_L73,
            double[][]distViudas,double[][]distHuerfanos,
            double[][]distAscendientes,double[][]nvasViudas,
            double[][] nvosHuerf,double[][]nvasAsc,
            double[]proySalReales,double[]proySalCuotaSocial,
            double[]tasaBimestraRCVyCS,double[]tasaBimestralVivienda,
            double[]tasaAnualRCVyCS,double[]tasaAnualViv,
            double[]comisionSobSaldo,double capAporBimRCVyCS,
            double capAporBimViv,int anioProy,String pension){
        
        // Rows 0, 1 and 2 hold projection years anioProy, anioProy+1 and anioProy+2; columns span
        // every age from EDAD_MIN_PROYECTADA to EDAD_MAX_PROYECTADA.
        double[][]invalidosTemporalesRCV = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]invalidosTemporalesCS = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]invalidosTemporalesViv = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        
        // Same three years, but rows 0 and 2 grow only three months at the monthly rate from the
        // annual rate, with a quarter of the commission, and row 1 one half-year step; these rows
        // feed the dist matrices.
        double[][]derivadasInvalidosTemporalesRCV = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]derivadasInvalidosTemporalesCS = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]derivadasInvalidosTemporalesViv = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        
        // Results of mapping each derivadas row through distViudas, distHuerfanos or
        // distAscendientes, one set of three matrices per subaccount.
        double[][]viudasTemporalesRCV = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]huerfanosTemporalesRCV = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]ascendientesTemporalesRCV = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        
        double[][]viudasTemporalesCS = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]huerfanosTemporalesCS = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]ascendientesTemporalesCS = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        
        double[][]viudasTemporalesViv = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]huerfanosTemporalesViv = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        double[][]ascendientesTemporalesViv = new double[3][EDAD_MAX_PROYECTADA-EDAD_MIN_PROYECTADA+1];
        
        // Weighted average balance per age, one entry per row of saldoRCV_L73; the row-0 loops
        // below write column edad up to this length, so the target rows need at least one more
        // column than these arrays have entries.
        double[]invalidosTempPromRCV = new double[saldoRCV_L73.length];
        double[]invalidosTempPromCS = new double[saldoRCV_L73.length];
        double[]invalidosTempPromViv = new double[saldoRCV_L73.length];
        // Only the exact string "inv" selects PORC_CUANTIA_VIUDEZ; "ip100", "ipMenor100" and any
        // other value use PORC_CUANTIA_VIUDEZ_RT, and a null pension throws NullPointerException
        // here.
        double porcViuda = (pension.equals("inv")) 
                ? PORC_CUANTIA_VIUDEZ 
                : PORC_CUANTIA_VIUDEZ_RT;
        
        FuncionesMatematicas fm = new FuncionesMatematicas();
        
        //SALDOS DE LOS INVALIDOS TEMPORALES
        //PROYECTAR SALDOS RCV PROMEDIO
        double[][] saldoAcumRCVPensionados=obtenerSaldoAcumuladoRCVyCSPensionados(asegBase, 
                asegCotizan, saldoRCV_L73, proySalReales, tasaBimestraRCVyCS[anioProy], 
                comisionSobSaldo[anioProy], capAporBimRCVyCS, true);
        // The call above indexes tasaBimestraRCVyCS and comisionSobSaldo with anioProy directly,
        // so anioProy must be a valid index there. Each age gets the pensMitadAnio-weighted mean
        // of its accumulated balances, and a weight row summing to zero gives 0 instead of
        // dividing by zero. Example: weights {2,0,3} and balances {10,50,20} give (20+0+60)/5 =
        // 16.
        for (int edad=0;edad<saldoAcumRCVPensionados.length;edad++){
           invalidosTempPromRCV[edad]=(fm.sumaVector(pensMitadAnio[edad]) == 0) ? 0 
                   : fm.sumaProducto(pensMitadAnio[edad],
                   saldoAcumRCVPensionados[edad])/fm.sumaVector(pensMitadAnio[edad]);
        }
        
        //Proyectar saldos RCV invalidos temporales
        for (int edad=1;edad<=invalidosTempPromRCV.length;edad++){
            // Year anioProy moves the average at age edad-1 to age edad, grown three bimonthly
            // periods with half the commission. Any rate or commission index past an array's end
            // falls back to its last entry, so late years reuse the final value. Example: rate
            // 0.01 and commission 0.002 give 1.030301 × 0.999 ≈ 1.02927.
            invalidosTemporalesRCV[0][edad]=invalidosTempPromRCV[edad-1]*
                    Math.pow((1+tasaBimestraRCVyCS[(anioProy<tasaBimestraRCVyCS.length)
                    ? anioProy
                    : tasaBimestraRCVyCS.length-1]),3)*
                    (1-(comisionSobSaldo[(anioProy<comisionSobSaldo.length)
                    ? anioProy
                    : comisionSobSaldo.length-1])/2);
        }
        
        for (int edad=1;edad<invalidosTemporalesRCV[0].length;edad++){
            // Year anioProy+1 shifts age by one more, applying a full annual rate and the full
            // commission; column 0 stays 0 because the loop starts at 1.
            invalidosTemporalesRCV[1][edad]=invalidosTemporalesRCV[0][edad-1]*
                    (1+tasaAnualRCVyCS[(anioProy+1<tasaAnualRCVyCS.length)
                    ? anioProy+1
                    : tasaAnualRCVyCS.length-1])*
                    (1-comisionSobSaldo[(anioProy+1<comisionSobSaldo.length)
                    ? anioProy+1
                    : comisionSobSaldo.length-1]);
        }
        
        for (int edad=1;edad<invalidosTemporalesRCV[0].length;edad++){
            // Year anioProy+2 keeps row 1's age and adds three more bimonthly periods with half
            // the commission. The following statement weights this row by pensTempFinalAnio[3],
            // divides by one million and assigns it to the Def array chosen by pension at index
            // anioProy+2, clamped to the last index.
            invalidosTemporalesRCV[2][edad]=invalidosTemporalesRCV[1][edad]*
                    Math.pow((1+tasaBimestraRCVyCS[(anioProy+2<tasaBimestraRCVyCS.length)
                    ? anioProy+2
                    : tasaBimestraRCVyCS.length-1]),3)*
                    (1-(comisionSobSaldo[(anioProy+2<comisionSobSaldo.length)
                    ? anioProy+2
                    : comisionSobSaldo.length-1])/2);
        }
        
        //SALDOS DE LAS VIUDAS TEMPORALES EN RCV
        (pension.equals("inv")?saldoCITempDefRCV:pension.equals("ip100")?saldoCITempDefRCVIP100:(pension.equals("ipMenor100")?saldoCITempDefRCVIPMenor100:saldoCITempDefRCVIPMenor50))
                [((anioProy+2)<saldoCITempDefRCV.length)?anioProy+2:saldoCITempDefRCV.length-1] = 
                fm.sumaProducto(invalidosTemporalesRCV[2], pensTempFinalAnio[3])/1000000;
        
        // Grows the unshifted averages three months: (1+((1+a)^(1/12)-1))^3 equals (1+a)^(1/4),
        // about 1.00985 for a = 0.04, and takes a quarter of the commission.
        for (int edad=0;edad<invalidosTempPromRCV.length;edad++){
            derivadasInvalidosTemporalesRCV[0][edad]=invalidosTempPromRCV[edad]*
                    Math.pow((1+(Math.pow((1+tasaAnualRCVyCS[(anioProy<tasaAnualRCVyCS.length)
                    ? anioProy
                    : tasaAnualRCVyCS.length-1]),(double)1/12)-1)),3)*
                    (1-(comisionSobSaldo[(anioProy<comisionSobSaldo.length)
                    ? anioProy
                    : comisionSobSaldo.length-1])/4);
        }
        
        for (int edad=0;edad<invalidosTemporalesRCV[0].length;edad++){
            // Starts from row 0 of invalidosTemporalesRCV rather than from the averages, at the
            // same age, grown one half-year step with half the commission at the anioProy+1 rate.
            derivadasInvalidosTemporalesRCV[1][edad]=invalidosTemporalesRCV[0][edad]*
                    Math.pow((1+tasaBimestraRCVyCS[(anioProy+1<tasaBimestraRCVyCS.length)
                    ? anioProy+1
                    : tasaBimestraRCVyCS.length-1]),3)*
                    (1-(comisionSobSaldo[(anioProy+1<comisionSobSaldo.length)
                    ? anioProy+1
                    : comisionSobSaldo.length-1])/2);
        }
        
        for (int edad=0;edad<invalidosTemporalesRCV[0].length;edad++){
            // Starts from row 1 and grows three months at the monthly rate derived from
            // tasaAnualRCVyCS for anioProy+2, with a quarter of the commission.
            derivadasInvalidosTemporalesRCV[2][edad]=invalidosTemporalesRCV[1][edad]*
                    Math.pow((1+(Math.pow((1+tasaAnualRCVyCS[(anioProy+2<tasaAnualRCVyCS.length)
                    ? anioProy+2
                    : tasaAnualRCVyCS.length-1]),(double)1/12)-1)),3)*
                    (1-(comisionSobSaldo[(anioProy+2<comisionSobSaldo.length)
                    ? anioProy+2
                    : comisionSobSaldo.length-1])/4);
        }
        
        // Each target age edad takes fm.sumaProducto of that year's derivadas row with
        // distViudas[edad], so distViudas needs a row for every column of viudasTemporalesRCV.
        for (int año=0; año<viudasTemporalesRCV.length;año++){
            for (int edad=0;edad<viudasTemporalesRCV[0].length;edad++){
                viudasTemporalesRCV[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesRCV[año], 
                        distViudas[edad]);
            }
        }
        
        // Same mapping through distHuerfanos.
        for (int año=0; año<huerfanosTemporalesRCV.length;año++){
            for (int edad=0;edad<huerfanosTemporalesRCV[0].length;edad++){
                huerfanosTemporalesRCV[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesRCV[año], 
                        distHuerfanos[edad]);
            }
        }
        
        // Same mapping through distAscendientes.
        for (int año=0; año<ascendientesTemporalesRCV.length;año++){
            for (int edad=0;edad<ascendientesTemporalesRCV[0].length;edad++){
                ascendientesTemporalesRCV[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesRCV[año], 
                        distAscendientes[edad]);
            }
        }
        
        // indexVec runs 0 to 2 alongside año, pairing row indexVec of each mapped matrix with row
        // indexVec of nvasViudas, nvosHuerf and nvasAsc.
        int indexVec=0;
        // Adds into three consecutive years with +=. Example: anioProy 4 adds to indices 4, 5 and
        // 6, and a later call with anioProy 5 adds to 5, 6 and 7, so totals overlap. The viudas
        // term is weighted by porcViuda, the other two by 0.2, and the sum is divided by one
        // million; indices past the end fold into the last slot.
        for (int año=anioProy;año<=anioProy+2;año++){
            (pension.equals("inv") ? saldoCITempRCV : pension.equals("ip100") ? 
                    saldoCITempRCVIP100 : pension.equals("ipMenor100") ? 
                    saldoCITempRCVIPMenor100 : saldoCITempRCVIPMenor50)
                    [año<saldoCITempRCV.length
                    ?año
                    :saldoCITempRCV.length-1]+=(fm.sumaProducto(viudasTemporalesRCV[indexVec], 
                    nvasViudas[indexVec])*porcViuda+
                    fm.sumaProducto(huerfanosTemporalesRCV[indexVec], 
                    nvosHuerf[indexVec])*0.2 +
                    fm.sumaProducto(ascendientesTemporalesRCV[indexVec], 
                    nvasAsc[indexVec])*0.2)/1000000;
            indexVec++;
        }
        
        //PROYECCION SALDOS CUOTA SOCIAL PARA INVALIDOS TEMPORALES
        double[][] saldoAcumCSPensionados=obtenerSaldoAcumuladoRCVyCSPensionados(asegBase, 
                asegCotizan, saldoCS_L73, proySalCuotaSocial, tasaBimestraRCVyCS[anioProy], 
                comisionSobSaldo[anioProy], capAporBimRCVyCS, false);
        // Cuota social averages use the same zero-weight guard, over balances built from
        // proySalCuotaSocial with no APORTACION_RCV factor.
        for (int edad=0;edad<saldoAcumCSPensionados.length;edad++){
           invalidosTempPromCS[edad]=(fm.sumaVector(pensMitadAnio[edad]) == 0) ? 0 
                   : fm.sumaProducto(pensMitadAnio[edad],
                   saldoAcumCSPensionados[edad])/fm.sumaVector(pensMitadAnio[edad]);
        }
        
        //PROYECCION SALDOS CUOTA SOCIAL PARA INVALIDEZ TEMPORAL
        for (int edad=1;edad<=invalidosTempPromCS.length;edad++){
            // The cuota social roll mirrors RCV step by step, with the same age shift, rate
            // indices, clamping and commission fractions.
            invalidosTemporalesCS[0][edad]=invalidosTempPromCS[edad-1]*
                    Math.pow((1+tasaBimestraRCVyCS[(anioProy<tasaBimestraRCVyCS.length)
                    ? anioProy
                    : tasaBimestraRCVyCS.length-1]),3)*
                    (1-(comisionSobSaldo[(anioProy<comisionSobSaldo.length)
                    ? anioProy
                    : comisionSobSaldo.length-1])/2);
        }
        
        // Year anioProy+1 shifts age again with the full annual rate and the full commission.
        for (int edad=1;edad<invalidosTemporalesCS[0].length;edad++){
            invalidosTemporalesCS[1][edad]=invalidosTemporalesCS[0][edad-1]*
                    (1+tasaAnualRCVyCS[(anioProy+1<tasaAnualRCVyCS.length)
                    ? anioProy+1
                    : tasaAnualRCVyCS.length-1])*
                    (1-comisionSobSaldo[(anioProy+1<comisionSobSaldo.length)
                    ? anioProy+1
                    : comisionSobSaldo.length-1]);
        }
        
        // Year anioProy+2 keeps the age and adds three bimonthly periods; the statement after this
        // loop assigns the cuota social Def value from this row.
        for (int edad=1;edad<invalidosTemporalesCS[0].length;edad++){
            invalidosTemporalesCS[2][edad]=invalidosTemporalesCS[1][edad]*
                    Math.pow((1+tasaBimestraRCVyCS[(anioProy+2<tasaBimestraRCVyCS.length)
                    ? anioProy+2
                    : tasaBimestraRCVyCS.length-1]),3)*
                    (1-(comisionSobSaldo[(anioProy+2<comisionSobSaldo.length)
                    ? anioProy+2
                    : comisionSobSaldo.length-1])/2);
        }
        
        //SALDOS DE LA VIUDA TEMPORAL DE CUOTA SOCIAL 
        (pension.equals("inv")?saldoCITempDefCS:pension.equals("ip100")?saldoCITempDefCSIP100:(pension.equals("ipMenor100")?saldoCITempDefCSIPMenor100:saldoCITempDefCSIPMenor50))
                [((anioProy+2)<saldoCITempDefCS.length)?anioProy+2:saldoCITempDefCS.length-1] = 
                fm.sumaProducto(invalidosTemporalesCS[2], pensTempFinalAnio[3])/1000000;
        
        // Three months of growth on the unshifted averages, with a quarter of the commission.
        for (int edad=0;edad<invalidosTempPromCS.length;edad++){
            derivadasInvalidosTemporalesCS[0][edad]=invalidosTempPromCS[edad]*
                    Math.pow((1+(Math.pow((1+tasaAnualRCVyCS[(anioProy<tasaAnualRCVyCS.length)
                    ? anioProy
                    : tasaAnualRCVyCS.length-1]),(double)1/12)-1)),3)*
                    (1-(comisionSobSaldo[(anioProy<comisionSobSaldo.length)
                    ? anioProy
                    : comisionSobSaldo.length-1])/4);
        }
        
        // Half-year step from row 0 at the same age.
        for (int edad=0;edad<invalidosTemporalesCS[0].length;edad++){
            derivadasInvalidosTemporalesCS[1][edad]=invalidosTemporalesCS[0][edad]*
                    Math.pow((1+tasaBimestraRCVyCS[(anioProy+1<tasaBimestraRCVyCS.length)
                    ? anioProy+1
                    : tasaBimestraRCVyCS.length-1]),3)*
                    (1-(comisionSobSaldo[(anioProy+1<comisionSobSaldo.length)
                    ? anioProy+1
                    : comisionSobSaldo.length-1])/2);
        }
        
        // Three months from row 1 at the anioProy+2 monthly rate.
        for (int edad=0;edad<invalidosTemporalesCS[0].length;edad++){
            derivadasInvalidosTemporalesCS[2][edad]=invalidosTemporalesCS[1][edad]*
                    Math.pow((1+(Math.pow((1+tasaAnualRCVyCS[(anioProy+2<tasaAnualRCVyCS.length)
                    ? anioProy+2
                    : tasaAnualRCVyCS.length-1]),(double)1/12)-1)),3)*
                    (1-(comisionSobSaldo[(anioProy+2<comisionSobSaldo.length)
                    ? anioProy+2
                    : comisionSobSaldo.length-1])/4);
        }
        
        // Maps cuota social rows through distViudas as in the RCV pass.
        for (int año=0; año<viudasTemporalesCS.length;año++){
            for (int edad=0;edad<viudasTemporalesCS[0].length;edad++){
                viudasTemporalesCS[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesCS[año], 
                        distViudas[edad]);
            }
        }
        
        // Through distHuerfanos.
        for (int año=0; año<huerfanosTemporalesCS.length;año++){
            for (int edad=0;edad<huerfanosTemporalesCS[0].length;edad++){
                huerfanosTemporalesCS[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesCS[año], 
                        distHuerfanos[edad]);
            }
        }
        
        // Through distAscendientes.
        for (int año=0; año<ascendientesTemporalesCS.length;año++){
            for (int edad=0;edad<ascendientesTemporalesCS[0].length;edad++){
                ascendientesTemporalesCS[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesCS[año], 
                        distAscendientes[edad]);
            }
        }
        
        // Reset so the cuota social pass pairs rows 0 to 2 again with the nvas and nvos matrices.
        indexVec=0;
        // Same overlapping += accumulation and weights as the RCV pass, into the cuota social
        // arrays chosen by pension.
        for (int año=anioProy;año<=anioProy+2;año++){
            (pension.equals("inv") ? saldoCITempCS : pension.equals("ip100") ? 
                    saldoCITempCSIP100 : pension.equals("ipMenor100") ? 
                    saldoCITempCSIPMenor100 : saldoCITempCSIPMenor50)
                    [año<saldoCITempCS.length
                    ?año
                    :saldoCITempCS.length-1]+=(fm.sumaProducto(viudasTemporalesCS[indexVec], 
                    nvasViudas[indexVec])*porcViuda+
                    fm.sumaProducto(huerfanosTemporalesCS[indexVec], 
                    nvosHuerf[indexVec])*0.2 +
                    fm.sumaProducto(ascendientesTemporalesCS[indexVec], 
                    nvasAsc[indexVec])*0.2)/1000000;
            indexVec++;      
        }
        
        //PROYECCION SALDOS VIVIENDA PARA INVALIDEZ TEMPORAL
        double[][] saldoAcumVivPensionados = obtenerSaldoAcumuladoVivPensionados(asegBase,
                asegCotizan,saldoViv_L73, proySalReales, tasaBimestralVivienda[anioProy],
                capAporBimViv);
        // Vivienda averages come from a grid built with no commission; the call indexes
        // tasaBimestralVivienda with anioProy directly.
        for (int edad=0;edad<saldoAcumVivPensionados.length;edad++){
           invalidosTempPromViv[edad]=(fm.sumaVector(pensMitadAnio[edad]) == 0) ? 0 
                   : fm.sumaProducto(pensMitadAnio[edad],
                   saldoAcumVivPensionados[edad])/fm.sumaVector(pensMitadAnio[edad]);
        }

        // The vivienda roll mirrors RCV but applies no commission at any step, using
        // tasaBimestralVivienda and tasaAnualViv.
        for (int edad=1;edad<=invalidosTempPromViv.length;edad++){
            invalidosTemporalesViv[0][edad]=invalidosTempPromViv[edad-1]*
                    Math.pow((1+tasaBimestralVivienda[(anioProy<tasaBimestralVivienda.length)
                    ? anioProy
                    : tasaBimestralVivienda.length-1]),3);
        }
        
        // Year anioProy+1 shifts age by one and applies a full annual vivienda rate.
        for (int edad=1;edad<invalidosTemporalesViv[0].length;edad++){
            invalidosTemporalesViv[1][edad]=invalidosTemporalesViv[0][edad-1]*
                    (1+tasaAnualViv[(anioProy+1<tasaAnualViv.length)
                    ? anioProy+1
                    : tasaAnualViv.length-1]);
        }
        
        // Year anioProy+2 keeps the age and grows three bimonthly periods; the following statement
        // assigns the vivienda Def value from this row.
        for (int edad=1;edad<invalidosTemporalesViv[0].length;edad++){
            invalidosTemporalesViv[2][edad]=invalidosTemporalesViv[1][edad]*
                    Math.pow((1+tasaBimestralVivienda[(anioProy+2<tasaBimestralVivienda.length)
                    ? anioProy+2
                    : tasaBimestralVivienda.length-1]),3);
        }
        
        //SALDOS DE LA VIUDA TEMPORAL PROMEDIO EN VIVIENDA 
        (pension.equals("inv")?saldoCITempDefViv:pension.equals("ip100")?saldoCITempDefVivIP100:(pension.equals("ipMenor100")?saldoCITempDefVivIPMenor100:saldoCITempDefVivIPMenor50))
                [((anioProy+2)<saldoCITempDefViv.length)?anioProy+2:saldoCITempDefViv.length-1] = 
                fm.sumaProducto(invalidosTemporalesViv[2], pensTempFinalAnio[3])/1000000;
        
        // Three months at the monthly rate from tasaAnualViv, no commission.
        for (int edad=0;edad<invalidosTempPromViv.length;edad++){
            derivadasInvalidosTemporalesViv[0][edad]=invalidosTempPromViv[edad]*
                    Math.pow((1+(Math.pow((1+tasaAnualViv[(anioProy<tasaAnualViv.length)
                    ? anioProy
                    : tasaAnualViv.length-1]),(double)1/12)-1)),3);
        }
        
        // Half-year step from row 0 at the same age.
        for (int edad=0;edad<invalidosTemporalesViv[0].length;edad++){
            derivadasInvalidosTemporalesViv[1][edad]=invalidosTemporalesViv[0][edad]*
                    Math.pow((1+tasaBimestralVivienda[(anioProy+1<tasaBimestralVivienda.length)
                    ? anioProy+1
                    : tasaBimestralVivienda.length-1]),3);
        }
        
        // Three months from row 1 at the anioProy+2 monthly rate.
        for (int edad=0;edad<invalidosTemporalesViv[0].length;edad++){
            derivadasInvalidosTemporalesViv[2][edad]=invalidosTemporalesViv[1][edad]*
                    Math.pow((1+(Math.pow((1+tasaAnualViv[(anioProy+2<tasaAnualViv.length)
                    ? anioProy+2
                    : tasaAnualViv.length-1]),(double)1/12)-1)),3);
        }
        
        // Maps vivienda rows through distViudas.
        for (int año=0; año<viudasTemporalesViv.length;año++){
            for (int edad=0;edad<viudasTemporalesViv[0].length;edad++){
                viudasTemporalesViv[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesViv[año], 
                        distViudas[edad]);
            }
        }
        
        // Through distHuerfanos.
        for (int año=0; año<huerfanosTemporalesViv.length;año++){
            for (int edad=0;edad<huerfanosTemporalesViv[0].length;edad++){
                huerfanosTemporalesViv[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesViv[año], 
                        distHuerfanos[edad]);
            }
        }
        
        // Through distAscendientes.
        for (int año=0; año<ascendientesTemporalesViv.length;año++){
            for (int edad=0;edad<ascendientesTemporalesViv[0].length;edad++){
                ascendientesTemporalesViv[año][edad]=fm.sumaProducto(derivadasInvalidosTemporalesViv[año], 
                        distAscendientes[edad]);
            }
        }
        
        // Reset for the vivienda pairing of rows 0 to 2.
        indexVec=0;
        // Same overlapping += accumulation into the vivienda arrays chosen by pension.
        for (int año=anioProy;año<=anioProy+2;año++){
            (pension.equals("inv") ? saldoCITempViv : pension.equals("ip100") ? 
                    saldoCITempVivIP100 : pension.equals("ipMenor100") ? 
                    saldoCITempVivIPMenor100 : saldoCITempVivIPMenor50)
                    [año<saldoCITempViv.length
                    ?año
                    :saldoCITempViv.length-1]+=(fm.sumaProducto(viudasTemporalesViv[indexVec], 
                    nvasViudas[indexVec])*porcViuda+
                    fm.sumaProducto(huerfanosTemporalesViv[indexVec], 
                    nvosHuerf[indexVec])*0.2 +
                    fm.sumaProducto(ascendientesTemporalesViv[indexVec], 
                    nvasAsc[indexVec])*0.2)/1000000;
            indexVec++;     
        }
    }
    
    //OBTENER SALDOS PROMEDIO EN VIVIENDA PENSIONADOS
    public double[][] obtenerSaldoAcumuladoVivPensionados(double[][]asegBase,
            double[][]asegCotizan,double[][]saldoSubcta,double[]salarioReales,
            double tasaBimViv,double capitAportBim){
        // Result takes saldoSubcta's shape; asegCotizan is read at column ant+1, so it needs one
        // more column than saldoSubcta.
        double[][] saldoAcum = new double[saldoSubcta.length][saldoSubcta[0].length];
        
        for (int edad=0;edad<saldoAcum.length;edad++){
            for (int ant=0;ant<saldoAcum[0].length;ant++){
                // A cell with no base count is 0, which avoids dividing by zero. Otherwise the
                // balance grows three bimonthly periods and gains one contribution: salary times
                // the ratio of asegCotizan at ant+1 to asegBase, times APORTACION_VIVIENDA and
                // ASEG_APORTAN_SIN_CREDITO, times DIAS_ANUAL/6.0 days, times capitAportBim; the
                // 6.0 keeps the division in floating point.
                saldoAcum[edad][ant]=(asegBase[edad][ant] ==  0)? 0 
                        : (saldoSubcta[edad][ant]*Math.pow((1+tasaBimViv),3))
                        + (salarioReales[edad]*
                        asegCotizan[edad][ant+1]/asegBase[edad][ant]*
                        APORTACION_VIVIENDA*
                        ASEG_APORTAN_SIN_CREDITO*
                        (DIAS_ANUAL/6.0)*
                        capitAportBim);
            }
        }
        return saldoAcum;
    }
            
    //OBTENER SALDOS PROMEDIO RCV Y CUOTA SOCIAL PENSIONADOS
    public double[][] obtenerSaldoAcumuladoRCVyCSPensionados(double[][]asegBase,
            double[][]asegCotizan,double[][]saldoSubcta,double[]salarioReales,
            double tasaBimRCVyCS,double comisionSobSaldo,double capitAportBim,boolean esRCV){
        // Same shape rules as the vivienda version, including the ant+1 column of asegCotizan.
        double[][] saldoAcum = new double[saldoSubcta.length][saldoSubcta[0].length];
        
        for (int edad=0;edad<saldoAcum.length;edad++){
            for (int ant=0;ant<saldoAcum[0].length;ant++){
                // Both the grown balance and the contribution lose half of comisionSobSaldo; esRCV
                // selects APORTACION_RCV, and false leaves the salary at factor 1. Example:
                // balance 1000, rate 0.01 and commission 0.002 give 1000 × 1.030301 × 0.999 ≈
                // 1029.27 before the contribution term.
                saldoAcum[edad][ant]=(asegBase[edad][ant] ==  0) ? 0 
                        : (saldoSubcta[edad][ant]*Math.pow((1+tasaBimRCVyCS),3)*
                        (1-comisionSobSaldo/2))
                        +(salarioReales[edad]*
                        asegCotizan[edad][ant+1]/asegBase[edad][ant]*
                        (esRCV ? APORTACION_RCV : 1)*
                        (DIAS_ANUAL/6.0)*
                        capitAportBim*
                        (1-comisionSobSaldo/2));
            }
        }
        return saldoAcum;
    }
    
    //OBTENER SALARIOS PROYECTADOS EN CUOTA SOCIAL
    public void obtenerSalariosProyeccionCuotaSocial(double[][]proySalReales,double[]rangoSalCS,
            double[]salMinReal){
        // Copies the shape of proySalReales, with years as rows and ages as columns; salMinReal is
        // indexed by year.
        double[][]proyCuotaSocial=new double[proySalReales.length][proySalReales[0].length];

        for (int año=0;año<proyCuotaSocial.length;año++){
            for (int edad=0;edad<proyCuotaSocial[0].length;edad++){
                // Brackets the salary-to-minimum ratio with inclusive upper bounds 1, 4, 7, 10 and
                // 15 into rangoSalCS[0] to rangoSalCS[4], and anything above 15 into
                // rangoSalCS[5]. Example: 4.0 gives rangoSalCS[1], 4.5 gives rangoSalCS[2]. A zero
                // minimum with a positive or zero salary yields Infinity or NaN, which fails every
                // test and picks rangoSalCS[5].
                proyCuotaSocial[año][edad]=(((proySalReales[año][edad]/salMinReal[año])<=1) ? rangoSalCS[0] : 
                        ((proySalReales[año][edad]/salMinReal[año])<=4) ? rangoSalCS[1] : 
                        ((proySalReales[año][edad]/salMinReal[año])<=7) ? rangoSalCS[2] : 
                        ((proySalReales[año][edad]/salMinReal[año])<=10) ? rangoSalCS[3] : 
                        ((proySalReales[año][edad]/salMinReal[año])<=15) ? rangoSalCS[4] : rangoSalCS[5]);
            }
        }
        // Stored in the field rather than returned; read it through getSalariosCSproy.
        salariosCSproy = proyCuotaSocial;
    }
    
    //OBTENER LOS SALDOS EN RCV Y CUOTA SOCIAL PROYECTADOS
    public double[][] obtenerSaldosRCVyCuotaSocial(double[][]asegVigentes,
            double[][]asegCotizan, double[][]asegNoCotizan,
            double[][]saldoSubCtaL73,double[][]probSobAseg,double[]proySalarios,
            double tasaBimestraRCVyCS,double comisionSobSaldo,boolean subCtaInd){ //VERIFICAR SI SE QUEDA LA TASA ANUAL O HAY QUE TRANSFORMARLA
        
        // Row 0 is never written and stays 0, because every loop starts at edad 1 and reads age
        // edad-1.
        double[][]proyRCVyCS=new double[saldoSubCtaL73.length][saldoSubCtaL73[0].length];
        
        for (int edad=1;edad<proyRCVyCS.length;edad++){
           // Seniority 0 takes only the non-contributing group of the same age, scaled by
           // probSobAseg row 0 at column edad-1 and divided by the vigentes count, then grows six
           // bimonthly periods less the full commission; a zero vigentes count gives 0.
           proyRCVyCS[edad][0]=(asegVigentes[edad][0] == 0) ? 0 :
                   ((asegNoCotizan[edad][0]*saldoSubCtaL73[edad][0]*probSobAseg[0][edad-1]/asegVigentes[edad][0])*
                   Math.pow((1+tasaBimestraRCVyCS),6))*(1-comisionSobSaldo);
        }
         
        for (int edad=1;edad<proyRCVyCS.length;edad++){
            for (int ant=1;ant<proyRCVyCS[0].length;ant++){
                // Other cells gather from age edad-1: contributors bring the balance at seniority
                // ant-1 and non-contributors the balance at ant, both weighted by a probSobAseg
                // row chosen by seniority (0 for ant up to 2, 1 for 3 to 9, 2 from 10) and divided
                // by the new cell's vigentes count, then grown six periods. The contribution, one
                // bimonthly amount per vigente, is scaled by ((1+t)^5-1)/t × (1+t)^0.5 + 1, about
                // 6.1265 for t = 0.01; a zero rate makes that 0/0, NaN.
                proyRCVyCS[edad][ant]=(asegVigentes[edad][ant] ==  0) ? 0 
                        : ((((asegCotizan[edad-1][ant]*saldoSubCtaL73[edad-1][ant-1])+
                        (asegNoCotizan[edad-1][ant]*saldoSubCtaL73[edad-1][ant]))*
                        probSobAseg[(ant<=2) ? 0 : (ant<=9) ? 1 : 2][edad-1])/
                        (asegVigentes[edad][ant]))*
                        Math.pow((1+tasaBimestraRCVyCS),6)+
                        ((proySalarios[edad]*((subCtaInd) ? APORTACION_RCV : 1)*
                        DIAS_ANUAL)*asegCotizan[edad-1][ant]*
                        probSobAseg[(ant<=2) ? 0 : (ant<=9) ? 1 : 2][edad-1]/
                        (6*asegVigentes[edad][ant]))*
                        (((Math.pow((1+tasaBimestraRCVyCS),5)-1)/
                        tasaBimestraRCVyCS)*
                        Math.pow((1+tasaBimestraRCVyCS),1.0/2)+1);
                
                // The commission is applied after the contribution is added, so it reduces both
                // the carried balance and the new contributions.
                proyRCVyCS[edad][ant]*=(1-comisionSobSaldo);
            }
        }
 
        return proyRCVyCS;
    }
    
    //OBTENER LOS SALDOS PROYECTADOS EN VIVIENDA
    public double[][] obtenerSaldoVivienda(double[][]asegVigentes,
            double[][]asegCotizan, double[][]asegNoCotizan,
            double[][]saldoSubCtaVivL73,double[][]probSobAseg,
            double[]proySalarios,double tasaBimestralVivienda){ //VERIFICAR SI SE QUEDA LA TASA ANUAL O HAY QUE TRANSFORMARLA
        
        // Same grid and rules as obtenerSaldosRCVyCuotaSocial but with the vivienda rate and no
        // commission; row 0 stays 0.
        double[][]proyVivienda=new double[saldoSubCtaVivL73.length][saldoSubCtaVivL73[0].length];
        
        for (int edad=1;edad<proyVivienda.length;edad++){
           // Seniority 0 keeps only the non-contributing group of the same age, grown six
           // bimonthly periods; a zero vigentes count gives 0.
           proyVivienda[edad][0]=(asegVigentes[edad][0] == 0) ? 0 
                   : (asegNoCotizan[edad][0]*saldoSubCtaVivL73[edad][0]*probSobAseg[0][edad-1]/
                   asegVigentes[edad][0])*Math.pow((1+tasaBimestralVivienda),6);
        }
         
        for (int edad=1;edad<proyVivienda.length;edad++){
            for (int ant=1;ant<proyVivienda[0].length;ant++){
                // Contribution per bimester is salary times APORTACION_VIVIENDA times
                // ASEG_APORTAN_SIN_CREDITO times DIAS_ANUAL/6 per vigente, accumulated with the
                // same six-payment factor as RCV; a zero rate makes that factor NaN.
                proyVivienda[edad][ant]=(asegVigentes[edad][ant] == 0) 
                        ? 0 : (((asegCotizan[edad-1][ant]*saldoSubCtaVivL73[edad-1][ant-1])+
                        (asegNoCotizan[edad-1][ant]*saldoSubCtaVivL73[edad-1][ant]))*
                        probSobAseg[(ant<=2) ? 0 : (ant<=9) ? 1 : 2][edad-1]/ 
                        (asegVigentes[edad][ant]))*Math.pow((1+tasaBimestralVivienda),6)+
                        ((proySalarios[edad]*APORTACION_VIVIENDA*ASEG_APORTAN_SIN_CREDITO*DIAS_ANUAL)*
                        asegCotizan[edad-1][ant]*probSobAseg[(ant<=2) ? 0 : (ant<=9) ? 1 : 2][edad-1]/
                        (6*asegVigentes[edad][ant]))*(((Math.pow((1+tasaBimestralVivienda),5)-1)/
                        tasaBimestralVivienda)*Math.pow((1+tasaBimestralVivienda),1.0/2)+1);
            }
        }
        return proyVivienda;
    }
    
    //Getters
    public double[][] getRcvProyectada() {
        // Null until proyectarSaldosCuentaIndividual runs; returns the field itself, so the caller
        // shares the array.
        return rcvProyectada;
    }

    public double[][] getCsProyectada() {
        return csProyectada;
    }

    public double[][] getSalariosCSproy() {
        // Null until obtenerSalariosProyeccionCuotaSocial runs.
        return salariosCSproy;
    }

    public double[][] getVivProyectada() {
        return vivProyectada;
    }

    public double[] getSaldoPromRCVPensionados() {
        // Null until proyectarSaldosCtaIndPensionados runs.
        return saldoPromRCVPensionados;
    }

    public double[] getSaldoPromCSPensionados() {
        return saldoPromCSPensionados;
    }

    public double[] getSaldoPromVivPensionados() {
        return saldoPromVivPensionados;
    }

    public double[] getSaldoCITempRCV() {
        // Allocated at construction, so entries are zero until Temp calls with pension "inv" add
        // into them; the returned array keeps changing with later calls.
        return saldoCITempRCV;
    }

    public double[] getSaldoCITempCS() {
        return saldoCITempCS;
    }

    public double[] getSaldoCITempDefCS() {
        // Entries never written by a Temp call with pension "inv" stay zero.
        return saldoCITempDefCS;
    }

    public double[] getSaldoCITempDefRCV() {
        return saldoCITempDefRCV;
    }

    public double[] getSaldoCITempDefViv() {
        return saldoCITempDefViv;
    }

    public double[] getSaldoCITempViv() {
        return saldoCITempViv;
    }

    public double[] getSaldoCITempCSIP100() {
        // Changed only by Temp calls with pension "ip100".
        return saldoCITempCSIP100;
    }
    
    public double[] getSaldoCITempCSIPMenor100() {
        return saldoCITempCSIPMenor100;
    }
    
    public double[] getSaldoCITempCSIPMenor50() {
        // Changed by Temp calls whose pension matches none of "inv", "ip100" and "ipMenor100".
        return saldoCITempCSIPMenor50;
    }
    
    public double[] getSaldoCITempRCVIP100() {
        return saldoCITempRCVIP100;
    }
        
    public double[] getSaldoCITempRCVIPMenor100() {
        return saldoCITempRCVIPMenor100;
    }
    
    public double[] getSaldoCITempRCVIPMenor50() {
        return saldoCITempRCVIPMenor50;
    }
      
    public double[] getSaldoCITempVivIP100() {
        return saldoCITempVivIP100;
    }
    
    public double[] getSaldoCITempVivIPMenor100() {
        return saldoCITempVivIPMenor100;
    }
    
    public double[] getSaldoCITempVivIPMenor50() {
        return saldoCITempVivIPMenor50;
    }
        
    public double[] getSaldoCITempDefCSIP100() {
        // Holds the last value assigned per index by Temp calls with pension "ip100".
        return saldoCITempDefCSIP100;
    }
    
    public double[] getSaldoCITempDefCSIPMenor100() {
        return saldoCITempDefCSIPMenor100;
    }
    
    public double[] getSaldoCITempDefCSIPMenor50() {
        return saldoCITempDefCSIPMenor50;
    }
        
    public double[] getSaldoCITempDefRCVIP100() {
        return saldoCITempDefRCVIP100;
    }
    
    public double[] getSaldoCITempDefRCVIPMenor100() {
        return saldoCITempDefRCVIPMenor100;
    }
    
    public double[] getSaldoCITempDefRCVIPMenor50() {
        return saldoCITempDefRCVIPMenor50;
    }

    public double[] getSaldoCITempDefVivIP100() {
        return saldoCITempDefVivIP100;
    }
    
    public double[] getSaldoCITempDefVivIPMenor100() {
        return saldoCITempDefVivIPMenor100;
    }
    
    public double[] getSaldoCITempDefVivIPMenor50() {
        // Holds the last value assigned per index for the fallback pension case.
        return saldoCITempDefVivIPMenor50;
    }

}
