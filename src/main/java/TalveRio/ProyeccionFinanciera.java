/*
 * Projects the salaries, average annual pension amounts and yearly pension spending of a pension
 * scheme, with spending in millions. obtenerSalarios fills the salary, minimum-wage and inflation
 * series. obtenerCuantias turns average salaries into average amounts by age for pensioners,
 * widows, and orphans and ascendants. The four volume methods carry an amount vector forward year
 * by year, multiply it by head counts, and add the result into per-category arrays at an offset of
 * anioProy. Those arrays only ever grow through +=. Nothing inside the class links the amount
 * methods to the volume methods, which take their amounts as arguments.
 */
package TalveRio;

import Librerias.FuncionesMatematicas;

public class ProyeccionFinanciera
{
    /**
     * Set only by obtenerSalarios and null until it runs. salarioNominal has the historical rows
     * first and then one row per projection year. salarioPromedio and proySalariosReales have one
     * row per projection year.
     */
    private double[][] salarioNominal, salarioPromedio, proySalariosReales;
    /**
     * The first seven vectors are null until obtenerSalarios or obtenerCuantias assigns them.
     * Every volume array has ANIOS_PROYECCION - 1 slots, one per projection year, and starts at
     * zero. The volume methods only add into them and never reset them, so running the same cohort
     * twice counts it twice.
     */
    private double[] salMinDiarioNominal, inflacionAnualAcumulada, cuantiaPromPensionados,
    cuantiaPromViudas, ctiaPromViudasDecimoCuarto, salariosReales, cuantiaPromHuerfyAsc, 
    volumenPensionTitularesInv = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionViudasInv = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionHuerfanosInv = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionAscendientesInv = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionTitularesCeve = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionViudasCeve = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionHuerfanosCeve = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionAscendientesCeve = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionViudasMte = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionHuerfanosMte = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionAscendientesMte = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionTitularesIP100 = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionViudasIP100 = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionHuerfanosIP100 = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionAscendientesIP100 = new double[Constantes.ANIOS_PROYECCION - 1],    
    volumenPensionTitularesIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionViudasIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionHuerfanosIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionAscendientesIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1],    
    volumenPensionTitularesIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionViudasIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionHuerfanosIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionAscendientesIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionViudasMteRT = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionHuerfanosMteRT = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionAscendientesMteRT = new double[Constantes.ANIOS_PROYECCION - 1],
    
    VolumenPensTemDefFinalAnio = new double[Constantes.ANIOS_PROYECCION - 1], volumenPensionViudasInvTemp = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionHuerfanosInvTemp = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionAscendientesInvTemp = new double[Constantes.ANIOS_PROYECCION - 1],
    VolumenPensTemDefFinalAnioIP100 = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionViudasTempIP100 = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionHuerfanosTempIP100 = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionAscendientesTempIP100 = new double[Constantes.ANIOS_PROYECCION - 1],
    VolumenPensTemDefFinalAnioIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionViudasTempIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionHuerfanosTempIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionAscendientesTempIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1],
    VolumenPensTemDefFinalAnioIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionViudasTempIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1],
    volumenPensionHuerfanosTempIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1],volumenPensionAscendientesTempIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1];
    
    /**
     * Overwritten, not summed, by each call to obtenerVolumenPensionesTitularesTemporales, so they
     * hold only the last call's first four years.
     */
    private double volPenFinAnio,volPenTempSobaniocompleto,volPensTemDefMitadAnio,VolPensTemDefFinalAnio;
    
    /**
     * Builds a year-by-age matrix of average amounts for one cohort of holders and dots each
     * year's row with head counts of those alive at year end and those who died. Each result is
     * added into the accumulator chosen by seguro and pension, at slot anioProy plus the cohort
     * year. The count matrices must have the same shape, and their rows must be longer than
     * ctiaPromPenMitadAnio.
     */
    public void obtenerVolumenPensionesTitulares(double[][] penFinalAnio, double[][] penFallecidos, double[] ctiaPromPenMitadAnio, int anioProy, String pension, String seguro)
    {
        // Column 0 of every row, and column 1 of every row after the first, are never written and
        // stay zero.
        double[][] proyCtiaPromTitularesFinalAnio = new double[penFinalAnio.length][penFinalAnio[0].length];
        FuncionesMatematicas fm = new FuncionesMatematicas();
        
        // Column edad takes the amount of age edad - 1, one column to the right. Under "IV" every
        // age of 45 or more gets the DECIMO_CUARTO factor in the first year. Any other seguro
        // applies it to column 45 alone.
        if(seguro.equals("IV"))
        {
            for(int edad = 1; edad <= ctiaPromPenMitadAnio.length; edad++)
                proyCtiaPromTitularesFinalAnio[0][edad] = edad < 45 ? ctiaPromPenMitadAnio[edad - 1] : 
                        (ctiaPromPenMitadAnio[edad - 1] * Constantes.DECIMO_CUARTO);
        }
        else
            for(int edad = 1; edad <= ctiaPromPenMitadAnio.length; edad++)
                proyCtiaPromTitularesFinalAnio[0][edad] = edad == 45 
                        ? (ctiaPromPenMitadAnio[edad - 1] * Constantes.DECIMO_CUARTO) : ctiaPromPenMitadAnio[edad - 1];
        
        // Each year the cohort moves one column right and keeps its amount, picking up the factor
        // once more only on entering column 45. For example, 100 at column 44 in year 0 becomes
        // 100 × DECIMO_CUARTO at column 45 in year 1 and is copied unchanged to column 46 in year
        // 2.
        for(int año = 1; año < penFinalAnio.length; año++)
            for(int edad = 2; edad < penFinalAnio[0].length; edad++)
                proyCtiaPromTitularesFinalAnio[año][edad] = edad == 45 ? 
                        (proyCtiaPromTitularesFinalAnio[año - 1][edad - 1] * Constantes.DECIMO_CUARTO) :
                        proyCtiaPromTitularesFinalAnio[año - 1][edad - 1];
        
        // The first year counts survivors at half weight and deaths at a quarter; later years use
        // full and half. Dividing by 1E06 puts the total in millions. With seguro "IV", pension
        // "ceve" selects the Ceve arrays and every other value selects Inv.
        if(seguro.equals("IV"))
        {
            (pension.equals("ceve") ? volumenPensionTitularesCeve : volumenPensionTitularesInv)[anioProy] += fm.sumaProducto
                    (proyCtiaPromTitularesFinalAnio[0], penFinalAnio[0]) / 1E06 / 2 + 
                    fm.sumaProducto(proyCtiaPromTitularesFinalAnio[0], penFallecidos[0]) / 1E06 / 4;           

            // The bound keeps año + anioProy below the matrix row count, and rows beyond it are
            // dropped. With 5 rows and anioProy 2, only rows 1 and 2 are used, landing in slots 3
            // and 4.
            for(int año = 1; año < proyCtiaPromTitularesFinalAnio.length - anioProy; año++)
                (pension.equals("ceve") ? volumenPensionTitularesCeve : volumenPensionTitularesInv)[año + anioProy] += fm.sumaProducto
                    (proyCtiaPromTitularesFinalAnio[año], penFinalAnio[año]) / 1E06 + 
                    fm.sumaProducto(proyCtiaPromTitularesFinalAnio[año], penFallecidos[año]) / 1E06 / 2;         
        }
        else
        {
            (pension.equals("ip100") ? volumenPensionTitularesIP100 : (pension.equals("ipMenor100") ?
                volumenPensionTitularesIPMenor100 : volumenPensionTitularesIPMenor50))[anioProy] += fm.sumaProducto(proyCtiaPromTitularesFinalAnio[0], penFinalAnio[0]) / 1E06 / 2 + 
                    fm.sumaProducto(proyCtiaPromTitularesFinalAnio[0], penFallecidos[0]) / 1E06 / 4;           

            // Outside "IV", "ip100" and "ipMenor100" pick their own arrays and any other pension
            // string falls through to the IPMenor50 arrays.
            for(int año = 1; año < proyCtiaPromTitularesFinalAnio.length - anioProy; año++)
                (pension.equals("ip100") ? volumenPensionTitularesIP100 : (pension.equals("ipMenor100") ?
                volumenPensionTitularesIPMenor100 : volumenPensionTitularesIPMenor50))[año + anioProy] += fm.sumaProducto(proyCtiaPromTitularesFinalAnio[año], penFinalAnio[año]) / 1E06 + 
                    fm.sumaProducto(proyCtiaPromTitularesFinalAnio[año], penFallecidos[año]) / 1E06 / 2;           
        }
    }
    /**
     * Projects amounts as obtenerVolumenPensionesTitulares does, except that year 2 repeats year 1
     * without aging. The first four years are reported as scalar fields rather than added into
     * arrays. Only years from 4 onward accumulate, at slot anioProy plus the year. The count
     * matrices need at least four rows.
     */
    public void obtenerVolumenPensionesTitularesTemporales(double[][] penFinalAnio, double[][] penFallecidos, double[] ctiaPromPenMitadAnio, int anioProy, String pension, String seguro)
    {
        double[][] proyCtiaPromTitularesFinalAnio = new double[penFinalAnio.length][penFinalAnio[0].length];
        FuncionesMatematicas fm = new FuncionesMatematicas();
        
        if(seguro.equals("IV"))
        {
            for(int edad = 1; edad <= ctiaPromPenMitadAnio.length; edad++)
                proyCtiaPromTitularesFinalAnio[0][edad] = edad < 45 ? ctiaPromPenMitadAnio[edad - 1] : 
                        (ctiaPromPenMitadAnio[edad - 1] * Constantes.DECIMO_CUARTO);
        
            // Year 1 is one column-shift of year 0, adding the factor only on reaching column 45.
            for(int edad = 2; edad < proyCtiaPromTitularesFinalAnio[0].length; edad++)
                proyCtiaPromTitularesFinalAnio[1][edad] = edad == 45 ? 
                        (proyCtiaPromTitularesFinalAnio[0][edad - 1] * Constantes.DECIMO_CUARTO) :
                        proyCtiaPromTitularesFinalAnio[0][edad - 1];
            
            // Row 2 becomes the same array object as row 1, not a copy. Amounts therefore stand
            // still for that year, and row 3 continues the shift from that shared row.
            proyCtiaPromTitularesFinalAnio[2] = proyCtiaPromTitularesFinalAnio[1];
            
            // From year 3 the ordinary one-column-per-year shift resumes.
            for(int año = 3; año < proyCtiaPromTitularesFinalAnio.length; año++)
                for(int edad = 2; edad < proyCtiaPromTitularesFinalAnio[0].length; edad++)
                    proyCtiaPromTitularesFinalAnio[año][edad] = edad == 45 ? 
                            (proyCtiaPromTitularesFinalAnio[año - 1][edad - 1] * Constantes.DECIMO_CUARTO) :
                            proyCtiaPromTitularesFinalAnio[año - 1][edad - 1];
        }
        else
        {
            // Differs from the "IV" branch only in the first year, where just column 45 receives
            // the factor.
            for(int edad = 1; edad <= ctiaPromPenMitadAnio.length; edad++)
                proyCtiaPromTitularesFinalAnio[0][edad] = edad == 45 
                        ? (ctiaPromPenMitadAnio[edad - 1] * Constantes.DECIMO_CUARTO) : ctiaPromPenMitadAnio[edad - 1];

            for(int edad = 2; edad < proyCtiaPromTitularesFinalAnio[0].length; edad++)
                proyCtiaPromTitularesFinalAnio[1][edad] = edad == 45 ? 
                        (proyCtiaPromTitularesFinalAnio[0][edad - 1] * Constantes.DECIMO_CUARTO) :
                        proyCtiaPromTitularesFinalAnio[0][edad - 1];
            
            proyCtiaPromTitularesFinalAnio[2] = proyCtiaPromTitularesFinalAnio[1];
            
            for(int año = 3; año < proyCtiaPromTitularesFinalAnio.length; año++)
                for(int edad = 2; edad < proyCtiaPromTitularesFinalAnio[0].length; edad++)
                    proyCtiaPromTitularesFinalAnio[año][edad] = edad == 45 ? 
                            (proyCtiaPromTitularesFinalAnio[año - 1][edad - 1] * Constantes.DECIMO_CUARTO) :
                            proyCtiaPromTitularesFinalAnio[año - 1][edad - 1];
        }
        
        // The four scalars come from rows 0 to 3. Rows 0, 2 and 3 use the half and quarter
        // weights, and row 1 uses the full and half weights. In this branch the pension argument
        // plays no part.
        if(seguro.equals("IV"))
        {
            volPenFinAnio = fm.sumaProducto(proyCtiaPromTitularesFinalAnio[0], penFinalAnio[0]) / 1E06 / 2 + fm.sumaProducto(proyCtiaPromTitularesFinalAnio[0], penFallecidos[0]) / 1E06 / 4;
            volPenTempSobaniocompleto = fm.sumaProducto(proyCtiaPromTitularesFinalAnio[1], penFinalAnio[1]) / 1E06 + fm.sumaProducto(proyCtiaPromTitularesFinalAnio[1], penFallecidos[1]) / 1E06 / 2; 
            volPensTemDefMitadAnio = fm.sumaProducto(proyCtiaPromTitularesFinalAnio[2], penFinalAnio[2]) / 1E06 / 2 + fm.sumaProducto(proyCtiaPromTitularesFinalAnio[2], penFallecidos[2]) / 1E06 / 4; 
            VolPensTemDefFinalAnio = fm.sumaProducto(proyCtiaPromTitularesFinalAnio[3], penFinalAnio[3]) / 1E06 / 2 + fm.sumaProducto(proyCtiaPromTitularesFinalAnio[3], penFallecidos[3]) / 1E06 / 4; 

            
             // The bound uses the accumulator length, so the matrices need at least
             // ANIOS_PROYECCION - 1 - anioProy rows. Row 4 lands in slot anioProy + 4.
             for(int año = 4; año < VolumenPensTemDefFinalAnio.length - anioProy; año++)
                VolumenPensTemDefFinalAnio[año + anioProy] += fm.sumaProducto
                    (proyCtiaPromTitularesFinalAnio[año], penFinalAnio[año]) / 1E06 + 
                    fm.sumaProducto(proyCtiaPromTitularesFinalAnio[año], penFallecidos[año]) / 1E06 / 2;           
        }
        else
        {          
            // Same four scalars as in the "IV" branch, computed from the non-IV projection.
            volPenFinAnio = fm.sumaProducto(proyCtiaPromTitularesFinalAnio[0], penFinalAnio[0]) / 1E06 / 2 + fm.sumaProducto(proyCtiaPromTitularesFinalAnio[0], penFallecidos[0]) / 1E06 / 4;
            volPenTempSobaniocompleto = fm.sumaProducto(proyCtiaPromTitularesFinalAnio[1], penFinalAnio[1]) / 1E06 + fm.sumaProducto(proyCtiaPromTitularesFinalAnio[1], penFallecidos[1]) / 1E06 / 2; 
            volPensTemDefMitadAnio = fm.sumaProducto(proyCtiaPromTitularesFinalAnio[2], penFinalAnio[2]) / 1E06 / 2 + fm.sumaProducto(proyCtiaPromTitularesFinalAnio[2], penFallecidos[2]) / 1E06 / 4; 
            VolPensTemDefFinalAnio = fm.sumaProducto(proyCtiaPromTitularesFinalAnio[3], penFinalAnio[3]) / 1E06 / 2 + fm.sumaProducto(proyCtiaPromTitularesFinalAnio[3], penFallecidos[3]) / 1E06 / 4; 

            // All three IP arrays have the same length, so taking the bound from the IP100 array
            // also fits the other two. As elsewhere, any pension other than "ip100" or
            // "ipMenor100" goes to IPMenor50.
            for(int año = 4; año < VolumenPensTemDefFinalAnioIP100.length - anioProy; año++)
                (pension.equals("ip100") ? VolumenPensTemDefFinalAnioIP100 : (pension.equals("ipMenor100") ?
                VolumenPensTemDefFinalAnioIPMenor100 : VolumenPensTemDefFinalAnioIPMenor50))[año + anioProy] += fm.sumaProducto(proyCtiaPromTitularesFinalAnio[año], penFinalAnio[año]) / 1E06 + 
                    fm.sumaProducto(proyCtiaPromTitularesFinalAnio[año], penFallecidos[año]) / 1E06 / 2;           
        }
    }
    /**
     * Derives average amounts for beneficiaries of one type from holder amounts, then weighs them
     * by beneficiary counts into the accumulator chosen by seguro, pension and derivada. The
     * character 'v' selects the Viudas arrays, 'h' the Huerfanos arrays, and any other character
     * the Ascendientes arrays. Every matrix argument is indexed by year and age over the shape of
     * penFallecidos.
     */
    public void obtenerVolumenPensionesDerivadas(double[][] penFallecidos, double[][] distDerivadas, double[][] derivadasSobCadaAnio, double[][] derivadasSobFinalAnio, double[][] nuevasDerivadasFallecen, double[][] derivadasFallecenCadaAnio, double[][] probAct, double[] ctiaPromDerivadas, int anioProy, char derivada, String pension, String seguro)
    {
        FuncionesMatematicas fm = new FuncionesMatematicas();
        double[][] proyCtiaPromDerivadas = new double[penFallecidos.length][penFallecidos[0].length], proyCtiaPromNvasDerivadas = new double[penFallecidos.length][penFallecidos[0].length], proyCtiaPromDerivadasSobCadaAnio = new double[penFallecidos.length][penFallecidos[0].length];
        // Under "IV" the widow case 'v' is taken unscaled and every other derivada is multiplied
        // by DECIMO_CUARTO. Other seguros take the amounts unscaled. Unlike the holder methods,
        // column edad takes element edad with no shift.
        if(seguro.equals("IV"))
            { 
                for(int edad = 0; edad < ctiaPromDerivadas.length; edad++)
                proyCtiaPromDerivadas[0][edad] = ctiaPromDerivadas[edad] * (derivada == 'v' ? 1 : Constantes.DECIMO_CUARTO);
            }
        else
            for(int edad = 0; edad < ctiaPromDerivadas.length; edad++)
                proyCtiaPromDerivadas[0][edad] = ctiaPromDerivadas[edad];
        
        // Each year moves the holder amounts one column right with no factor, leaving column 0 of
        // later rows at zero.
        for(int año = 1; año < penFallecidos.length; año++)
            for(int edad = 1; edad < penFallecidos[0].length; edad++)
                proyCtiaPromDerivadas[año] [edad] = proyCtiaPromDerivadas[año - 1][edad - 1];
        
        // The amount of a new beneficiary aged edad is the dot product of that year's holder
        // amounts with row edad of distDerivadas. That row therefore weights the holder ages
        // behind a beneficiary of that age, and distDerivadas needs a row for every column.
        for(int año = 0; año < penFallecidos.length; año++)
            for(int edad = 0; edad < penFallecidos[0].length; edad++)
                proyCtiaPromNvasDerivadas[año][edad] = fm.sumaProducto(proyCtiaPromDerivadas[año], distDerivadas[edad]);
        
        // Row 0 is shared with the new-beneficiary matrix, so year 0 has no earlier survivors to
        // blend in.
        proyCtiaPromDerivadasSobCadaAnio[0] = proyCtiaPromNvasDerivadas[0];
        
        // Column 0 has no earlier age to come from, so every year it takes the new-beneficiary
        // amount.
        for(int año = 0; año < proyCtiaPromDerivadasSobCadaAnio.length; año++)
            proyCtiaPromDerivadasSobCadaAnio[año][0] = proyCtiaPromNvasDerivadas[año][0];
        
        // Each cell is a head-count-weighted average of last year's survivors at their old amount
        // and this year's new beneficiaries at the new amount. For 'v' and 'a' the survivors are
        // scaled by 1 minus probAct at column edad + 14; for other types by probAct at column edad
        // - 1. A zero total weight gives 0 instead of dividing. For example, 10 × 0.9 = 9
        // survivors at 100 plus 1 newcomer at 200 gives (900 + 200) / 10 = 110.
        for(int año = 1; año < proyCtiaPromDerivadasSobCadaAnio.length; año++)
            for(int edad = 1; edad < proyCtiaPromDerivadasSobCadaAnio[0].length; edad++)
                proyCtiaPromDerivadasSobCadaAnio[año][edad] = ((derivadasSobCadaAnio[año - 1][edad - 1] * 
                        (derivada == 'v' || derivada == 'a' ? 1 - probAct[año][edad + 14] : probAct[año][edad - 1]) +
                        derivadasSobFinalAnio[año][edad]) == 0 ? 0 : (derivadasSobCadaAnio[año - 1][edad - 1] * 
                        (derivada == 'v' || derivada == 'a' ? 1 - probAct[año][edad + 14] : probAct[año][edad - 1]) * proyCtiaPromDerivadasSobCadaAnio[año - 1][edad - 1] +
                        derivadasSobFinalAnio[año][edad] * proyCtiaPromNvasDerivadas[año][edad]) / (derivadasSobCadaAnio[año - 1][edad - 1] * 
                        (derivada == 'v' || derivada == 'a' ? 1 - probAct[año][edad + 14] : probAct[año][edad - 1]) + 
                        derivadasSobFinalAnio[año][edad]));
        
        // First-year weights are a quarter for survivors and an eighth for new beneficiaries who
        // die, except the Mte and MteRT cases, which use a half and a quarter.
        if(seguro.equals("IV"))
            if(pension.equals("inv"))
            {
                (derivada == 'v' ? volumenPensionViudasInv : (derivada == 'h' ? volumenPensionHuerfanosInv : volumenPensionAscendientesInv))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);

                // Later years add survivors at year end at half weight, continuing beneficiaries
                // in full, new beneficiaries who died at a quarter and continuing ones who died at
                // a half. The bound stops at the count-matrix row count minus anioProy.
                for(int año = 1; año < penFallecidos.length - anioProy; año++)
                    (derivada == 'v' ? volumenPensionViudasInv : (derivada == 'h' ? volumenPensionHuerfanosInv : volumenPensionAscendientesInv))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
            }
            else
                if(pension.equals("ceve"))
                {
                   (derivada == 'v' ? volumenPensionViudasCeve : (derivada == 'h' ? volumenPensionHuerfanosCeve : volumenPensionAscendientesCeve))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);

                    // Same weights as the "inv" branch, routed to the Ceve arrays.
                    for(int año = 1; año < penFallecidos.length - anioProy; año++)
                        (derivada == 'v' ? volumenPensionViudasCeve : (derivada == 'h' ? volumenPensionHuerfanosCeve : volumenPensionAscendientesCeve))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
                }
                else
                {
                    (derivada == 'v' ? volumenPensionViudasMte : (derivada == 'h' ? volumenPensionHuerfanosMte : volumenPensionAscendientesMte))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 2 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 4) / 1000000);

                    // Under "IV", any pension other than "inv" or "ceve" lands here in the Mte
                    // arrays.
                    for(int año = 1; año < penFallecidos.length - anioProy; año++)
                        (derivada == 'v' ? volumenPensionViudasMte : (derivada == 'h' ? volumenPensionHuerfanosMte : volumenPensionAscendientesMte))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
                }
        else
            if(pension.equals("ip100"))
            {
                (derivada == 'v' ? volumenPensionViudasIP100 : (derivada == 'h' ? volumenPensionHuerfanosIP100 : volumenPensionAscendientesIP100))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);

                // Outside "IV" the pension string picks among three IP groups, each with the same
                // quarter and eighth first-year weights.
                for(int año = 1; año < penFallecidos.length - anioProy; año++)
                    (derivada == 'v' ? volumenPensionViudasIP100 : (derivada == 'h' ? volumenPensionHuerfanosIP100 : volumenPensionAscendientesIP100))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
            }
            else
               if(pension.equals("ipMenor100"))
            {
                (derivada == 'v' ? volumenPensionViudasIPMenor100 : (derivada == 'h' ? volumenPensionHuerfanosIPMenor100 : volumenPensionAscendientesIPMenor100))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + 
                  fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);

                // Same sum as the IP100 case, added into the IPMenor100 arrays.
                for(int año = 1; año < penFallecidos.length - anioProy; año++)
                    (derivada == 'v' ? volumenPensionViudasIPMenor100 : (derivada == 'h' ? volumenPensionHuerfanosIPMenor100 : volumenPensionAscendientesIPMenor100))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
            }
              else
                  if(pension.equals("ipMenor50"))
            {
                (derivada == 'v' ? volumenPensionViudasIPMenor50 : (derivada == 'h' ? volumenPensionHuerfanosIPMenor50 : volumenPensionAscendientesIPMenor50))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + 
                 fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);

                // Same sum again, added into the IPMenor50 arrays.
                for(int año = 1; año < penFallecidos.length - anioProy; año++)
                    (derivada == 'v' ? volumenPensionViudasIPMenor50 : (derivada == 'h' ? volumenPensionHuerfanosIPMenor50 : volumenPensionAscendientesIPMenor50))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
            }
            else
              {
                  (derivada == 'v' ? volumenPensionViudasMteRT : (derivada == 'h' ? volumenPensionHuerfanosMteRT : volumenPensionAscendientesMteRT))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 2 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 4) / 1000000);

                // Any non-IV pension string outside the three IP names ends up in the MteRT
                // arrays.
                for(int año = 1; año < penFallecidos.length - anioProy; año++)
                    (derivada == 'v' ? volumenPensionViudasMteRT : (derivada == 'h' ? volumenPensionHuerfanosMteRT : volumenPensionAscendientesMteRT))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
            }
    }
    /**
     * Shares the amount projection of obtenerVolumenPensionesDerivadas but writes to the temporary
     * accumulators. Under "IV" it ignores pension. Outside "IV" only "ip100", "ipMenor100" and
     * "ipMenor50" add anything; any other string leaves the arrays unchanged.
     */
    public void obtenerVolumenPensionesDerivadasTemp(double[][] penFallecidos, double[][] distDerivadas, double[][] derivadasSobCadaAnio, double[][] derivadasSobFinalAnio, double[][] nuevasDerivadasFallecen, double[][] derivadasFallecenCadaAnio, double[][] probAct, double[] ctiaPromDerivadas, int anioProy, char derivada, String pension, String seguro)
    {
        FuncionesMatematicas fm = new FuncionesMatematicas();
        double[][] proyCtiaPromDerivadas = new double[penFallecidos.length][penFallecidos[0].length], proyCtiaPromNvasDerivadas = new double[penFallecidos.length][penFallecidos[0].length], proyCtiaPromDerivadasSobCadaAnio = new double[penFallecidos.length][penFallecidos[0].length];
         // Under "IV", widows keep their amounts and other beneficiaries take the DECIMO_CUARTO
         // factor; other seguros keep all amounts as given.
         if(seguro.equals("IV"))
            for(int edad = 0; edad < ctiaPromDerivadas.length; edad++)
                proyCtiaPromDerivadas[0][edad] = ctiaPromDerivadas[edad] * (derivada == 'v' ? 1 : Constantes.DECIMO_CUARTO);
        else
            for(int edad = 0; edad < ctiaPromDerivadas.length; edad++)
                proyCtiaPromDerivadas[0][edad] = ctiaPromDerivadas[edad];
        
        // Holder amounts shift one column right each year with no factor.
        for(int año = 1; año < penFallecidos.length; año++)
            for(int edad = 1; edad < penFallecidos[0].length; edad++)
                proyCtiaPromDerivadas[año] [edad] = proyCtiaPromDerivadas[año - 1][edad - 1];
        
        // Distribution rows by beneficiary age weight the projected holder amounts.
        for(int año = 0; año < penFallecidos.length; año++)
            for(int edad = 0; edad < penFallecidos[0].length; edad++)
                proyCtiaPromNvasDerivadas[año][edad] = fm.sumaProducto(proyCtiaPromDerivadas[año], distDerivadas[edad]);
        
        // Year 0 of the survivor average is the same array as the new-beneficiary row.
        proyCtiaPromDerivadasSobCadaAnio[0] = proyCtiaPromNvasDerivadas[0];
        
        // Column 0 of every year comes straight from the new-beneficiary amounts.
        for(int año = 0; año < proyCtiaPromDerivadasSobCadaAnio.length; año++)
            proyCtiaPromDerivadasSobCadaAnio[año][0] = proyCtiaPromNvasDerivadas[año][0];
        
        // Same head-count-weighted average as in obtenerVolumenPensionesDerivadas.
        for(int año = 1; año < proyCtiaPromDerivadasSobCadaAnio.length; año++)
            for(int edad = 1; edad < proyCtiaPromDerivadasSobCadaAnio[0].length; edad++)
                proyCtiaPromDerivadasSobCadaAnio[año][edad] = ((derivadasSobCadaAnio[año - 1][edad - 1] * 
                        (derivada == 'v' || derivada == 'a' ? 1 - probAct[año][edad + 14] : probAct[año][edad - 1]) +
                        derivadasSobFinalAnio[año][edad]) == 0 ? 0 : (derivadasSobCadaAnio[año - 1][edad - 1] * 
                        (derivada == 'v' || derivada == 'a' ? 1 - probAct[año][edad + 14] : probAct[año][edad - 1]) * proyCtiaPromDerivadasSobCadaAnio[año - 1][edad - 1] +
                        derivadasSobFinalAnio[año][edad] * proyCtiaPromNvasDerivadas[año][edad]) / (derivadasSobCadaAnio[año - 1][edad - 1] * 
                        (derivada == 'v' || derivada == 'a' ? 1 - probAct[año][edad + 14] : probAct[año][edad - 1]) + 
                        derivadasSobFinalAnio[año][edad]));
        
        // Every "IV" call goes to the InvTemp arrays, with first-year weights of a quarter and an
        // eighth.
        if(seguro.equals("IV"))
        {
            (derivada == 'v' ? volumenPensionViudasInvTemp : (derivada == 'h' ? volumenPensionHuerfanosInvTemp : volumenPensionAscendientesInvTemp))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);

            // Same four-term weighting of later years as the non-temporary method.
            for(int año = 1; año < penFallecidos.length - anioProy; año++)
                (derivada == 'v' ? volumenPensionViudasInvTemp : (derivada == 'h' ? volumenPensionHuerfanosInvTemp : volumenPensionAscendientesInvTemp))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                        fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                        fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                        fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
        }
        else
            if(pension.equals("ip100"))
            {
                (derivada == 'v' ? volumenPensionViudasTempIP100 : (derivada == 'h' ? volumenPensionHuerfanosTempIP100 : volumenPensionAscendientesTempIP100))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);            

                // Non-IV temporary amounts for "ip100" use the same weights.
                for(int año = 1; año < penFallecidos.length - anioProy; año++)
                    (derivada == 'v' ? volumenPensionViudasTempIP100 : (derivada == 'h' ? volumenPensionHuerfanosTempIP100 : volumenPensionAscendientesTempIP100))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                            fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
            }
            else
                if(pension.equals("ipMenor100"))
                {
                    (derivada == 'v' ? volumenPensionViudasTempIPMenor100 : (derivada == 'h' ? volumenPensionHuerfanosTempIPMenor100 : volumenPensionAscendientesTempIPMenor100))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);            

                    // Same sum, added into the IPMenor100 temporary arrays.
                    for(int año = 1; año < penFallecidos.length - anioProy; año++)
                        (derivada == 'v' ? volumenPensionViudasTempIPMenor100 : (derivada == 'h' ? volumenPensionHuerfanosTempIPMenor100 : volumenPensionAscendientesTempIPMenor100))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                                fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
                }
                else
                    if(pension.equals("ipMenor50"))
                    {
                        (derivada == 'v' ? volumenPensionViudasTempIPMenor50 : (derivada == 'h' ? volumenPensionHuerfanosTempIPMenor50 : volumenPensionAscendientesTempIPMenor50))[anioProy] += ((fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], derivadasSobFinalAnio[0]) / 4 + fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[0], nuevasDerivadasFallecen[0]) / 8) / 1000000);            

                        // Same sum, added into the IPMenor50 temporary arrays.
                        for(int año = 1; año < penFallecidos.length - anioProy; año++)
                            (derivada == 'v' ? volumenPensionViudasTempIPMenor50 : (derivada == 'h' ? volumenPensionHuerfanosTempIPMenor50 : volumenPensionAscendientesTempIPMenor50))[año + anioProy] += (fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobFinalAnio[año]) / 2 +
                                    fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasSobCadaAnio[año]) +
                                    fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], nuevasDerivadasFallecen[año]) / 4 +
                                    fm.sumaProducto(proyCtiaPromDerivadasSobCadaAnio[año], derivadasFallecenCadaAnio[año]) / 2) / 1000000;
                    }
    }
    /**
     * Derives four vectors of average annual amounts by age: for pensioners, widows, widows with
     * the DECIMO_CUARTO treatment, and orphans and ascendants. The three that have getters are
     * kept in fields. Each comes from a salary-band table, a years-of-service grid and a weighted
     * average over penMitadAnio. For "RT", the pensioner vector, the DECIMO_CUARTO widow vector
     * and the orphan and ascendant vector are raised to a minimum based on the last salary. The
     * salarioPromedio parameter here is one vector by age and hides the matrix field of the same
     * name.
     */
    public void obtenerCuantias(double[][] art167LSS, double[][] penMitadAnio, double[] salarioPromedio, double[] ultimoSalario,
    double salarioMinimo, double inflacionAnual, double salMinGDF, double porValoracion, String pension, String seguro)
    {   
        FuncionesMatematicas fm = new FuncionesMatematicas();
        // Rows index years of service from 0 to 50 and columns index age. Rows 0 to 2 are never
        // filled and stay zero.
        double[][] cuantiaPensionados = new double[51][salarioPromedio.length],
        cuantiaViudas = new double[51][salarioPromedio.length], //esto para calcular cuantiaPromViudas
       cuantiaHuerfyAsc = new double[51][salarioPromedio.length],    //esto para calcular cuantiaHuerfantesyascendientes
        cuantiaViudasDecimoCuarto = new double[51][salarioPromedio.length];
        // Every vector is sized by salarioPromedio, so penMitadAnio needs that many rows, each as
        // long as the years-of-service grid.
        double[] SMGDF = new double[salarioPromedio.length], cuantiaBasica = new double[salarioPromedio.length], incremento = new double[salarioPromedio.length], ctiaPromPensionados = new double[salarioPromedio.length], ctiaPromRT = new double[salarioPromedio.length], ctiaPromViudas = new double[salarioPromedio.length],        
        ctiaPromViudasDecimoCuarto = new double[salarioPromedio.length],
        ctiaPromHuerfyAsc = new double[salarioPromedio.length];
        // porcentaje starts the five-step reduction for ages 45 to 49 and is restored to .75
        // before every later averaging loop.
        double bloque1 = 0, bloque2 = 0, bloque3 = 0, porcentaje = .75;
        // la reducción por edad de 45 a 49 años solo aplica a cesantía y vejez
        boolean aplicaRedAct = pension.equals("ceve");
        // The salary is expressed in multiples of the minimum, cut to two decimals. For example,
        // 2.4567 becomes 2.45.
        for(int edad = 0; edad < SMGDF.length; edad++)
            SMGDF[edad] = Math.floor(salarioPromedio[edad] / salarioMinimo * 100) / 100;
        
        // Starts at column 1, so column 0 of both vectors stays zero.
        for(int edad = 1; edad < cuantiaBasica.length; edad++)
        {
            int rango = 0;
            // Stops at the first bound in row 0 that is at least the ratio. With bounds 1, 1.25
            // and 1.5, a ratio of 1.3 gives rango 2. A ratio above the last bound runs off the end
            // of the row.
            while(SMGDF[edad] > art167LSS[0][rango])
                rango++;
            
            // Both factors of the band are turned into yearly amounts of the average daily salary.
            cuantiaBasica[edad] = art167LSS[1][rango] * salarioPromedio[edad] * 365.0;
            incremento[edad] = art167LSS[2][rango] * salarioPromedio[edad] * 365.0;
        }
        
        for(int antiguedad = 3; antiguedad < cuantiaPensionados.length; antiguedad++)
            for(int edad = 1; edad < cuantiaPensionados[0].length; edad++)
            {
                // Each year of service beyond ten adds one increment. Fifteen years gives basic
                // plus five increments, and ten or fewer give the basic amount alone.
                bloque1 = cuantiaBasica[edad] + incremento[edad] * (antiguedad <= 10 ? 0 : antiguedad - 10);
                bloque2 = salarioPromedio[edad] * 365.0;
                // bloque1 is raised by 20% but capped at the annual salary, unless bloque1 already
                // exceeds it. With salary 100: bloque1 90 gives 100, bloque1 80 gives 96, and
                // bloque1 110 stays 110.
                bloque3 = (bloque1 * 1.2 > bloque2) ? (bloque1 < bloque2 ? bloque2 : bloque1) : bloque1 * 1.2;
                // Each part is floored at the minimum wage: the yearly amount, and one extra month
                // worth a twelfth of bloque1. The sum is divided by the inflacionAnual factor.
                cuantiaPensionados[antiguedad][edad] = (Math.max(bloque3, salarioMinimo * 365.0) + Math.max(bloque1 * (1.0 / 12), salarioMinimo * (365.0 / 12))) / inflacionAnual;
            }

        // Each age averages the grid over years of service weighted by penMitadAnio, and gives 0
        // when no one is counted. For "ceve", ages 45 to 49 are scaled by 0.75, 0.80, 0.85, 0.90
        // and 0.95.
        for(int edad = 0; edad < cuantiaPensionados[0].length; edad++)
        {
            ctiaPromPensionados[edad] = (fm.sumaVector(penMitadAnio[edad]) == 0 ? 0 : fm.sumaProducto(penMitadAnio[edad], fm.transponer(cuantiaPensionados)[edad]) / fm.sumaVector(penMitadAnio[edad])) * (aplicaRedAct ? (edad >= 45 && edad <= 49 ? porcentaje : 1) : 1);
            // porcentaje grows only after an age in 45 to 49 is used, so it ends at 1.0 after this
            // loop.
            porcentaje = edad >= 45 && edad <= 49 ? porcentaje += 0.05 : porcentaje;
        }
           
        // ultimoSalario must be no longer than salarioPromedio, because both vectors are indexed
        // together.
        if(seguro.equals("RT"))
            for(int edad = 0; edad < ultimoSalario.length; edad++)
            {
                ctiaPromRT[edad] = (ultimoSalario[edad] * Constantes.DIAS_ANUAL * Constantes.PORC_CUANTIA_RT);
                // The averaged amount is replaced when the last-salary amount, plus fifteen days,
                // is larger. The result is then scaled by porValoracion, and by DECIMO_CUARTO from
                // age 45.
                ctiaPromPensionados[edad] = edad < 45 ? Math.max(ctiaPromRT[edad] * (1 + 15.0 / Constantes.DIAS_ANUAL), ctiaPromPensionados[edad]) * porValoracion : Math.max(ctiaPromRT[edad] * (1 + 15.0 / Constantes.DIAS_ANUAL), ctiaPromPensionados[edad]) * porValoracion * Constantes.DECIMO_CUARTO;
            }
    
        // Stored after the "RT" adjustment, so the getter returns the adjusted vector.
        cuantiaPromPensionados = ctiaPromPensionados;
         
        // Same grid as the pensioners, but with a 10% uplift in place of 20%.
        for(int antiguedad = 3; antiguedad < cuantiaViudas.length; antiguedad++)
                for(int edad = 1; edad < cuantiaViudas[0].length; edad++)
                {
                    bloque1 = cuantiaBasica[edad] + incremento[edad] * (antiguedad <= 10 ? 0 : antiguedad - 10);
                    bloque2 = salarioPromedio[edad] * 365.0;
                    bloque3 = (bloque1 * 1.1 > bloque2) ? (bloque1 < bloque2 ? bloque2 : bloque1) : bloque1 * 1.1; 
                    cuantiaViudas[antiguedad][edad] = (Math.max(bloque3, salarioMinimo * 365.0) + Math.max(bloque1 * (1.0 / 12), salarioMinimo * (365.0 / 12))) / inflacionAnual;
                }
        // Without this reset the widow averages would start from the 1.0 left by the pensioner
        // loop.
        porcentaje = .75;
        
        // Averaged by the same pensioner counts and the same age reduction. No "RT" minimum is
        // applied to this vector.
        for(int edad = 0; edad < cuantiaPensionados[0].length; edad++)
            {
                ctiaPromViudas[edad] = (fm.sumaVector(penMitadAnio[edad]) == 0 ? 0 : fm.sumaProducto(penMitadAnio[edad], fm.transponer(cuantiaViudas)[edad]) / fm.sumaVector(penMitadAnio[edad])) * (aplicaRedAct ? (edad >= 45 && edad <= 49 ? porcentaje : 1) : 1);
                porcentaje = edad >= 45 && edad <= 49 ? porcentaje += 0.05 : porcentaje;
            }
        cuantiaPromViudas = ctiaPromViudas;
        
        // Ceiling for the widow amount, in multiples of salMinGDF over a year including AYUDAS.
        double vecesSalMinGDF = salMinGDF * Constantes.VECES_SMGDF * (Constantes.DIAS_ANUAL + Constantes.AYUDAS);
        
        // Widow amounts scaled by PORC_CUANTIA_VIUDEZ get the extra DECIMO_CUARTO factor only at
        // or below the ceiling.
        for(int antiguedad = 3; antiguedad < cuantiaViudasDecimoCuarto.length; antiguedad++)
            for(int edad = 1; edad < cuantiaViudasDecimoCuarto[0].length; edad++)
                cuantiaViudasDecimoCuarto[antiguedad][edad] = cuantiaViudas[antiguedad][edad] * Constantes.PORC_CUANTIA_VIUDEZ <= vecesSalMinGDF ? 
                        cuantiaViudas[antiguedad][edad] * Constantes.PORC_CUANTIA_VIUDEZ * Constantes.DECIMO_CUARTO : 
                        cuantiaViudas[antiguedad][edad] * Constantes.PORC_CUANTIA_VIUDEZ;
        
        // Reset again so that the same reduction sequence applies.
        porcentaje = .75;
        
        // Averaged the same way from the DECIMO_CUARTO widow grid.
        for(int edad = 0; edad < cuantiaPensionados[0].length; edad++)
            {
                ctiaPromViudasDecimoCuarto[edad] = (fm.sumaVector(penMitadAnio[edad]) == 0 ? 0 : fm.sumaProducto(penMitadAnio[edad], fm.transponer(cuantiaViudasDecimoCuarto)[edad]) / fm.sumaVector(penMitadAnio[edad])) * (aplicaRedAct ? (edad >= 45 && edad <= 49 ? porcentaje : 1) : 1);
                porcentaje = edad >= 45 && edad <= 49 ? porcentaje += 0.05 : porcentaje;
            }  
        
        double bloqueRT = 0;
        if(seguro.equals("RT"))
        {
            // For "RT" the ceiling is recomputed with fifteen extra days in place of AYUDAS.
            vecesSalMinGDF = salMinGDF * Constantes.VECES_SMGDF * (Constantes.DIAS_ANUAL + 15.0);
            
            for(int edad = 0; edad < ultimoSalario.length; edad++)
            {
                // As above, the factor is DECIMO_CUARTO at or under the ceiling and 1 above it. The
                // RT amount replaces the averaged one only when it is larger.
                bloqueRT = (ctiaPromRT[edad] * Constantes.PORC_CUANTIA_VIUDEZ_RT <= vecesSalMinGDF ? Constantes.DECIMO_CUARTO : 1) * ctiaPromRT[edad] * (1 + Constantes.NUMERO_CTIA_RT) * (Constantes.PORC_CUANTIA_VIUDEZ_RT);
                ctiaPromViudasDecimoCuarto[edad] = Math.max(bloqueRT, ctiaPromViudasDecimoCuarto[edad]);
            }
        }
        // Assigned after the "RT" comparison, so the stored vector includes it.
        this.ctiaPromViudasDecimoCuarto = ctiaPromViudasDecimoCuarto;
        
        // Orphans and ascendants use the same grid, finally scaled by PORC_CUANTIA_HUERF_ASC.
        for(int antiguedad = 3; antiguedad < cuantiaHuerfyAsc.length; antiguedad++)
            for(int edad = 1; edad < cuantiaHuerfyAsc[0].length; edad++)
            {
                bloque1 = cuantiaBasica[edad] + incremento[edad] * (antiguedad <= 10 ? 0 : antiguedad - 10); 
               bloque2 = salarioPromedio[edad] * Constantes.DIAS_ANUAL;
               // Both branches of the inner test return bloque1, so bloque3 equals bloque1 in
               // every case.
               bloque3 = (bloque1 > bloque2 ? (bloque1 < bloque2 ? bloque2 : bloque1) : bloque1); //los huerfanos y ascendientes no se les aplica el 10% minimo
                // Uses DIAS_ANUAL where the earlier grids use 365.0.
                cuantiaHuerfyAsc[antiguedad][edad] = (Math.max(bloque3, salarioMinimo * Constantes.DIAS_ANUAL) + Math.max(bloque1 * (1.0 / 12), salarioMinimo * (Constantes.DIAS_ANUAL / 12.0))) / inflacionAnual * Constantes.PORC_CUANTIA_HUERF_ASC;
            }
        // Reset once more for the last averaging pass.
        porcentaje = 0.75;
        
        for(int edad = 0; edad < cuantiaPensionados[0].length; edad++)
            {
                // Same weighted average and reduction as the other groups.
                ctiaPromHuerfyAsc[edad] = (fm.sumaVector(penMitadAnio[edad]) == 0 ? 0 : fm.sumaProducto(penMitadAnio[edad], fm.transponer(cuantiaHuerfyAsc)[edad]) / fm.sumaVector(penMitadAnio[edad])) * (aplicaRedAct ? (edad >= 45 && edad <= 49 ? porcentaje : 1) : 1);
                porcentaje = edad >= 45 && edad <= 49 ? porcentaje += 0.05 : porcentaje;
            }
        // For "RT" both candidates are multiplied by DECIMO_CUARTO, so every age ends with the
        // factor, whichever is larger.
        if(seguro.equals("RT"))
            for(int edad = 0; edad < ultimoSalario.length; edad++)
                ctiaPromHuerfyAsc[edad] = Math.max(ctiaPromRT[edad] * Constantes.PORC_CUANTIA_HUERF_ASC * Constantes.DECIMO_CUARTO, ctiaPromHuerfyAsc[edad] * Constantes.DECIMO_CUARTO);
        
        // Stored after any "RT" replacement.
        cuantiaPromHuerfyAsc = ctiaPromHuerfyAsc;
    }
    /**
     * Fills six fields: the nominal salary table, a smoothed average salary, real salaries, the
     * nominal and real minimum wage, and cumulative inflation. salHistoricos must hold ten base
     * years before the projection starts. incRealSalarios, incRealSalMinimo and inflacionAnual
     * must cover every year the loops index.
     */
    public void obtenerSalarios(double[][] salHistoricos, double[] incRealSalarios, double[] incRealSalMinimo, 
    double[] inflacionAnual, double[] salarioReal)
    {
        // Nominal rows are the historical rows followed by ANIOS_PROYECCION - 1 projected rows.
        double[][] salarioNominal = new double[salHistoricos.length + (Constantes.ANIOS_PROYECCION - 1)][salHistoricos[0].length],
        salarioPromedio = new double[Constantes.ANIOS_PROYECCION - 1][salHistoricos[0].length],
        proySalReales = new double[Constantes.ANIOS_PROYECCION - 1][salarioReal.length];
        double[] salarioMinDiarioNominal = new double[incRealSalarios.length],
        inflacionAnualAcumulada = new double[inflacionAnual.length],
        salariosReales = new double[inflacionAnual.length];
        
        // Row references are copied, not their values, so those rows are shared with
        // salHistoricos.
        for(int i = 0; i < salHistoricos.length; i++)
            salarioNominal[i] = salHistoricos[i];
        
        // Projection starts at row 10, which takes the first rate. If the rates of year 0 are 2%
        // real and 4% inflation, row 10 is row 9 × 1.02 × 1.04.
        for(int año = 10; año < salarioNominal.length; año++)
            for(int edad = 0; edad < salarioNominal[0].length; edad++)
                salarioNominal[año][edad] = salarioNominal[año - 1][edad] * (1 + incRealSalarios[año - 10]) * (1 + inflacionAnual[año - 10]);
       this.salarioNominal = salarioNominal;
        
        // Each cell averages nominal salaries back along the diagonal, one year and one age
        // earlier at each step, with both ends at half weight. Column 0 is skipped and stays zero.
        for(int año = 0; año < Constantes.ANIOS_PROYECCION - 1; año++)
            for(int edad = 1; edad < salHistoricos[0].length; edad++)
                if(edad <= 5)
                {
                    // For age 1 to 5 the walk reaches age 0 and divides by edad. Age 2 gives
                    // (0.5·S[a+10][2] + S[a+9][1] + 0.5·S[a+8][0]) / 2.
                    int añoHist = año + 10;
                    for(int edadHist = edad; edadHist >= 0; edadHist--)
                    {
                        salarioPromedio[año] [edad] += salarioNominal[añoHist][edadHist] *
                        (edadHist != edad && edadHist != 0 ? 1 : 0.5);
                        // The division runs after the last term is added, so it covers the whole
                        // sum.
                        if(edadHist == 0)
                        salarioPromedio[año] [edad] /= edad;
                        añoHist--;
                    }
                }
                else
                {
                    // Above age 5 the walk covers six points, from edad down to edad - 5, so the
                    // half-weighted ends leave five full weights to divide by.
                    int añoHist = año + 10;
                    for(int edadHist = edad; edadHist >= edad - 5; edadHist--)
                    {
                        salarioPromedio[año] [edad] += salarioNominal[añoHist][edadHist] * 
                        (edadHist != edad && (edadHist + 5 != edad) ? 1 : 0.5);
                        // Age 10 gives (0.5·S[a+10][10] + S[a+9][9] + … + S[a+6][6] +
                        // 0.5·S[a+5][5]) / 5.
                        if((edadHist + 5) == edad)
                        salarioPromedio[año] [edad] /= 5;
                        añoHist--;
                    }
                }
        this.salarioPromedio = salarioPromedio;
        
        // The daily minimum wage compounds from SALARIO_MINIMO_ANIO_BASE by both the real increase
        // and inflation of each year.
        salarioMinDiarioNominal[0] = Constantes.SALARIO_MINIMO_ANIO_BASE * (1 + incRealSalMinimo[0]) * 
        (1 + inflacionAnual[0]);
        for(int año = 1; año < salarioMinDiarioNominal.length; año++)
            salarioMinDiarioNominal[año] = salarioMinDiarioNominal[año - 1] * (1 + incRealSalMinimo[año]) * 
            (1 + inflacionAnual[año]);
        
        salMinDiarioNominal = salarioMinDiarioNominal;
        
        // Real salaries grow by the real increase alone, starting from salarioReal.
        for(int i = 0; i < proySalReales[0].length; i++)
            proySalReales[0][i] = salarioReal[i] *
            (1 + incRealSalarios[0]);
        
        for(int año = 1; año < proySalReales.length; año++)
            for(int edad = 0; edad < proySalReales[0].length; edad++)
                proySalReales[año][edad] = proySalReales[año - 1][edad] * 
                (1 + incRealSalarios[año]);
        
        proySalariosReales = proySalReales;
        // Cumulative product of inflation factors. Rates of 4% and 3% give 1.04 and 1.0712.
        inflacionAnualAcumulada[0] = 1 + inflacionAnual[0];

        for(int año = 1; año < inflacionAnualAcumulada.length; año++)
            inflacionAnualAcumulada[año] = inflacionAnualAcumulada[año - 1] * 
            (1 + inflacionAnual[año]);
        
        this.inflacionAnualAcumulada = inflacionAnualAcumulada;
        // The minimum wage in real terms, compounded by the real increase only.
        salariosReales[0] = Constantes.SALARIO_MINIMO_ANIO_BASE * (1 + incRealSalMinimo[0]);
        
        for(int año = 1; año < salariosReales.length; año++)
            salariosReales[año] = salariosReales[año - 1] * (1 + incRealSalMinimo[año]);
        
        this.salariosReales = salariosReales;
    }
    
    /**
     * This getter and the others return the internal arrays themselves, so changes made by callers
     * alter this object's state. Each salary getter returns null until obtenerSalarios has run.
     */
    public double[] getSalMinDiarioNominal()
    {
        return salMinDiarioNominal;
    }
    
    public double[][] getSalarioPromedio()
    {
        return salarioPromedio;
    } 
    
    public double[] getInflacionAnualAcumulada()
    {
        return inflacionAnualAcumulada;
    }
    
    public double[] getSalariosReales()
    {
        return salariosReales;
    }    
    
    /**
     * Null until obtenerCuantias has run. For "RT" it already includes the last-salary minimum.
     */
    public double[] getCtiaPromViudasDecimoCuarto()
    {
        return ctiaPromViudasDecimoCuarto;
    }

    /**
     * Includes the "RT" minimum and the ceve reduction for ages 45 to 49.
     */
    public double[] getCuantiaPromPensionados() {
        return cuantiaPromPensionados;
    }

    /**
     * Holds only the averaged widow amounts; no "RT" minimum is applied to this vector.
     */
    public double[] getCuantiaPromViudas() {
        return cuantiaPromViudas;
    }

    /**
     * For "RT" every age carries the DECIMO_CUARTO factor.
     */
    public double[] getCuantiaPromHuerfyAsc() {
        return cuantiaPromHuerfyAsc;
    }

    /**
     * The volume getters return the live accumulators, whose values grow with every volume call
     * and are zero for slots no call reached.
     */
    public double[] getVolumenPensionAscendientesCeve() {
        return volumenPensionAscendientesCeve;
    }

    public double[] getVolumenPensionAscendientesInv() {
        return volumenPensionAscendientesInv;
    }

    public double[] getVolumenPensionHuerfanosCeve() {
        return volumenPensionHuerfanosCeve;
    }

    public double[] getVolumenPensionHuerfanosInv() {
        return volumenPensionHuerfanosInv;
    }

    public double[] getVolumenPensionTitularesCeve() {
        return volumenPensionTitularesCeve;
    }

    public double[] getVolumenPensionTitularesInv() {
        return volumenPensionTitularesInv;
    }

    public double[] getVolumenPensionViudasCeve() {
        return volumenPensionViudasCeve;
    }

    public double[] getVolumenPensionViudasInv() {
        return volumenPensionViudasInv;
    }

    /**
     * Real salary projection by year and age, null until obtenerSalarios.
     */
    public double[][] getProySalariosReales() {
        return proySalariosReales;
    }

    /**
     * Filled only by "IV" derivative calls whose pension is neither "inv" nor "ceve".
     */
    public double[] getVolumenPensionAscendientesMte() {
        return volumenPensionAscendientesMte;
    }

    public double[] getVolumenPensionHuerfanosMte() {
        return volumenPensionHuerfanosMte;
    }

    public double[] getVolumenPensionViudasMte() {
        return volumenPensionViudasMte;
    }

    public double[] getVolumenPensionAscendientesIP100() {
        return volumenPensionAscendientesIP100;
    }

    public double[] getVolumenPensionHuerfanosIP100() {
        return volumenPensionHuerfanosIP100;
    }

    public double[] getVolumenPensionTitularesIP100() {
        return volumenPensionTitularesIP100;
    }

    public double[] getVolumenPensionViudasIP100() {
        return volumenPensionViudasIP100;
    }
    
    
    public double[] getVolumenPensionAscendientesIPMenor100() {
        return volumenPensionAscendientesIPMenor100;
    }

    public double[] getVolumenPensionHuerfanosIPMenor100() {
        return volumenPensionHuerfanosIPMenor100;
    }

    public double[] getVolumenPensionTitularesIPMenor100() {
        return volumenPensionTitularesIPMenor100;
    }

    public double[] getVolumenPensionViudasIPMenor100() {
        return volumenPensionViudasIPMenor100;
    }


    public double[] getVolumenPensionAscendientesIPMenor50() {
        return volumenPensionAscendientesIPMenor50;
    }

    public double[] getVolumenPensionHuerfanosIPMenor50() {
        return volumenPensionHuerfanosIPMenor50;
    }

    public double[] getVolumenPensionTitularesIPMenor50() {
        return volumenPensionTitularesIPMenor50;
    }

    public double[] getVolumenPensionViudasIPMenor50() {
        return volumenPensionViudasIPMenor50;
    }
    
    /**
     * Filled only by non-IV derivative calls whose pension matches none of the three IP names.
     */
    public double[] getVolumenPensionAscendientesMteRT() {
        return volumenPensionAscendientesMteRT;
    }

    public double[] getVolumenPensionHuerfanosMteRT() {
        return volumenPensionHuerfanosMteRT;
    }

    public double[] getVolumenPensionViudasMteRT() {
        return volumenPensionViudasMteRT;
    }
    
     /**
      * Filled by every "IV" call of obtenerVolumenPensionesDerivadasTemp, whatever its pension.
      */
     public double[] getVolumenPensionAscendientesInvTemp() {
        return volumenPensionAscendientesInvTemp;
    }

    public double[] getVolumenPensionHuerfanosInvTemp() {
        return volumenPensionHuerfanosInvTemp;
    }

    public double[] getVolumenPensionViudasInvTemp() {
        return volumenPensionViudasInvTemp;
    }
    /**
     * Year 0 of the last temporary holder call, in millions and at half and quarter weights.
     */
    public double getVolPenFinAnio(){
    return volPenFinAnio;
    }

    /**
     * Year 1 of the last temporary holder call, at full and half weights.
     */
    public double getVolPenTempSobaniocompleto() {
        return volPenTempSobaniocompleto;
    }

    /**
     * Year 2 of the last temporary holder call, which repeats year 1's amounts.
     */
    public double getVolPensTemDefMitadAnio() {
        return volPensTemDefMitadAnio;
    }

    /**
     * Year 3 of the last temporary holder call.
     */
    public double getVolPensTemDefFinalAnio() {
        return VolPensTemDefFinalAnio;
    }

    /**
     * Slots before anioProy + 4 get nothing from a given call, because earlier years go to the
     * scalars.
     */
    public double[] getVolumenPensTemDefFinalAnio() {
        return VolumenPensTemDefFinalAnio;
    }


    /**
     * Non-IV counterpart for "ip100", with the same slot rule.
     */
    public double[] getVolumenPensTemDefFinalAnioIP100() {
        return VolumenPensTemDefFinalAnioIP100;
    }

    public double[] getVolumenPensTemDefFinalAnioIPMenor100() {
        return VolumenPensTemDefFinalAnioIPMenor100;
    }

    public double[] getVolumenPensTemDefFinalAnioIPMenor50() {
        return VolumenPensTemDefFinalAnioIPMenor50;
    }

    /**
     * Temporary derivative totals for non-IV calls; each slot sums every call that reached it.
     */
    public double[] getVolumenPensionAscendientesTempIP100() {
        return volumenPensionAscendientesTempIP100;
    }

    public double[] getVolumenPensionAscendientesTempIPMenor100() {
        return volumenPensionAscendientesTempIPMenor100;
    }

    public double[] getVolumenPensionAscendientesTempIPMenor50() {
        return volumenPensionAscendientesTempIPMenor50;
    }

    public double[] getVolumenPensionHuerfanosTempIP100() {
        return volumenPensionHuerfanosTempIP100;
    }

    public double[] getVolumenPensionHuerfanosTempIPMenor100() {
        return volumenPensionHuerfanosTempIPMenor100;
    }

    public double[] getVolumenPensionHuerfanosTempIPMenor50() {
        return volumenPensionHuerfanosTempIPMenor50;
    }

    public double[] getVolumenPensionViudasTempIP100() {
        return volumenPensionViudasTempIP100;
    }

    public double[] getVolumenPensionViudasTempIPMenor100() {
        return volumenPensionViudasTempIPMenor100;
    }

    /**
     * Like the other temporary arrays, it stays all zeros until a matching call adds to it.
     */
    public double[] getVolumenPensionViudasTempIPMenor50() {
        return volumenPensionViudasTempIPMenor50;
    }
}
