/*
 * Projects, year by year over Constantes.ANIOS_PROYECCION years, the insured population and the
 * people who enter a benefit from it, kept in matrices indexed by projection year and age (and by
 * seniority for the insured). Each of the three entry points runs the same chain: mid-year
 * entrants from the insured base, their yearly survivors and deaths, the three derived groups
 * (viudas, huérfanos, ascendientes) spread from those deaths through distribution matrices, then
 * each group's mid-year deaths, end-of-year survivors, carried-over survivors and yearly deaths.
 * Intermediate matrices sit in fields that every call overwrites, while the total vectors add each
 * call's cohort from index anioProy + 1 onward, so calling once per anioProy builds the totals.
 * String keys such as "IV", "inv", "ip100" and "ipMenor100" pick which total vectors receive the
 * sums. obtenerAseguradosVigentesCadaAnio is separate: it splits the base into contributors and
 * non-contributors and ages both one year.
 */
package TalveRio;

import Librerias.FuncionesMatematicas;

public class ProyeccionDemografica {
	
        // Asegurados
        private double[][] aseguradosCotizan;
        private double[][] aseguradosNoCotizan;
        /**
         * Written only by obtenerAseguradosVigentes; row 0 stays zero because each row is built
         * from the row one age below it.
         */
        private double[][] aseguradosVigentes;
        
        // Probabilidades
        private double[][] probActivosMte;
        /**
         * Built from the non-CeVe activos table; only ages 0..24 are filled and every later column
         * stays zero.
         */
        private double[][] probHuefanos;		
        private double[][] probActivosMteCeVe;
    
        // Pensionados permanentes
        private double[][] pensionadosMitadAnio;
        private double[][] pensionadosFinalAnio;
        private double[][] pensionadosFallecidos;
        
        // Pensionados temporales
        private double[][] pensionadosTempMitadAnio;
        private double[][] pensionadosTempFinalAnio;
        private double[][] pensionadosTempFallecidos;
    
        // Viudas (no Ascendencia o Menores ni Huerfanos)
        private double[][] nuevasViudasCadaAnio;
        private double[][] viudasSobrevivenCadaAnio;
        private double[][] viudasSobrevivenFinalAnio;
        private double[][] nuevasviudasFallecenMitadAnio;
        private double[][] viudasFallecenCadaAnio;

        // Menores (no Viudas o Ascendencia)
        private double[][] nuevosHuerfanosCadaAnio;
        private double[][] huerfanosSobrevivenCadaAnio;
        private double[][] huerfanosSobrevivenFinalAnio;
        private double[][] nuevosHuerfanosFallecenMitadAnio;
        private double[][] huerfanosFallecenCadaAnio;
    
        // Ascendientes (no Menores o Viudas)
        private double[][] nuevosAscendientesCadaAnio;
        private double[][] ascendientesSobrevivenCadaAnio;
        private double[][] ascendientesSobrevivenFinalAnio;
        private double[][] nuevosAscendientesFallecenMitadAnio;
        private double[][] ascendientesFallecenCadaAnio;
        
        // Totales de Invalidez
        private double[] totalPensionadosVigentesInv = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesViudezVigentesInv = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesOrfandadVigentesInv = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesAscendenciaVigentesInv = new double[Constantes.ANIOS_PROYECCION - 1];
        
        // Totales de CeVe
        private double[] totalPensionadosVigentesCeve = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesViudezVigentesCeve = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesOrfandadVigentesCeve = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesAscendenciaVigentesCeve = new double[Constantes.ANIOS_PROYECCION - 1];
        
        // Totales de Mte
        private double[] totalPensionesViudezVigentesMte = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesOrfandadVigentesMte = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesAscendenciaVigentesMte = new double[Constantes.ANIOS_PROYECCION - 1];
        
        // Totales IP100%
        private double[] totalPensionadosVigentesIP100 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesViudezVigentesIP100 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesOrfandadVigentesIP100 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesAscendenciaVigentesIP100 = new double[Constantes.ANIOS_PROYECCION - 1];
        
        // Total IP <100%
        private double[] totalPensionadosVigentesIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesViudezVigentesIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesOrfandadVigentesIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesAscendenciaVigentesIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1];
        
        // Total IP <50%
        private double[] totalPensionadosVigentesIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesViudezVigentesIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesOrfandadVigentesIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1];
        private double[] totalPensionesAscendenciaVigentesIPMenor50 = new double[Constantes.ANIOS_PROYECCION - 1];
	
        // Totales Invalidez Temporal
		private double[] totalPensionadosVigentesInvTemp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesViudezVigentesInvTemp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesOrfandadVigentesInvTemp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesAscendenciaVigentesInvTemp = new double[Constantes.ANIOS_PROYECCION - 1];
		/**
		 * The SobAnioComp and TemDef slots are assigned with =, so a later call that hits the same
		 * index replaces the value; the TemDefFinaAnio slots below are added to.
		 */
		private double[] pensionadosSobAnioCompInvTemp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosTemDefInvTemp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosTemDefFinaAnioInvTemp = new double[Constantes.ANIOS_PROYECCION - 1];
		
		// Totales IP100 Temporal
		private double[] totalPensionadosVigentesIP100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesViudezVigentesIP100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesOrfandadVigentesIP100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesAscendenciaVigentesIP100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosSobAnioCompIP100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosTemDefIP100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosTemDefFinaAnioIP100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		
		// Totales IP <100% Temporal
		private double[] totalPensionadosVigentesIPMenor100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesViudezVigentesIPMenor100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesOrfandadVigentesIPMenor100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesAscendenciaVigentesIPMenor100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosSobAnioCompIPMenor100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosTemDefIPMenor100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosTemDefFinaAnioIPMenor100Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		
		// Totales IP <50% Temporal
		private double[] totalPensionadosVigentesIPMenor50Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesViudezVigentesIPMenor50Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesOrfandadVigentesIPMenor50Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] totalPensionesAscendenciaVigentesIPMenor50Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosSobAnioCompIPMenor50Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosTemDefIPMenor50Temp = new double[Constantes.ANIOS_PROYECCION - 1];
		private double[] pensionadosTemDefFinaAnioIPMenor50Temp = new double[Constantes.ANIOS_PROYECCION - 1];
 		
        /**
         * Leaves every matrix field null; the total vectors already exist as zero-filled arrays
         * from their initializers.
         */
        public ProyeccionDemografica() {
                
        }
        
    	/**
    	 * The two split matrices must come from the same base and density vector, because
    	 * obtenerAseguradosVigentes adds them cell by cell; the result is left in the
    	 * aseguradosVigentes field, not returned.
    	 */
    	public void obtenerAseguradosVigentesCadaAnio(double[][] aseguradosBase, double[][] probSobrevivencia, double[] densidadCotizacion) {
    		double[][] asegCotizan = obtenerAseguradosCotizan(aseguradosBase, densidadCotizacion);
    		double[][] asegNoCotizan = obtenerAseguradosNoCotizan(aseguradosBase, densidadCotizacion);
    		obtenerAseguradosVigentes(asegCotizan, asegNoCotizan, probSobrevivencia);
    	}    
        
        /**
         * Runs the permanent-pension chain for the cohort entering in anioProy. Each step feeds
         * the next, so the order of the calls matters: deaths need end-of-year survivors, the
         * groups need deaths, and carried-over survivors and yearly deaths need the end-of-year
         * survivors.
         */
        public void obtenerTalveRio(double[][] aseguradosBase, double[][] probSobrevivencia,
                                                 double[][] distViudas, double[][] distHuerf, double[][] distAsc,
                                                 double[][] probMteAct, double[][] probSobHuerf,
                                                 double[][] probMtePensionados, double[] probEntradaPension,
                                                 double[] densidadCotizacion, double ERDefL73, int anioProy, String seguro, String pension) {
                FuncionesMatematicas fm = new FuncionesMatematicas();
                // Only the string "muerte" makes the group steps below start at year 0; for "inv",
                // "ceve" or the IP keys row 0 of the mid-year deaths stays zero and row 0 of
                // end-of-year survivors keeps the raw new count.
                boolean esMuerte = pension.equals("muerte");
                
                // ERDefL73 enters as the EleccionReg multiplier, scaling every mid-year entrant by
                // the same factor.
                double[][] penMitadAnio = obtenerPensionadosMitadAnio(aseguradosBase, probSobrevivencia, densidadCotizacion, probEntradaPension, ERDefL73, pension);
                
                // The vector from fm.sumaMatriz is read at edad - 1 and written at edad, so its
                // length must be smaller than the projection age width (EDAD_MAX_PROYECTADA -
                // EDAD_MIN_PROYECTADA + 1).
                double[][] penFinAnio = obtenerPensionadosFinalAnio(probMtePensionados, fm.sumaMatriz(penMitadAnio), pension);
                
                double[][] penFallecidos = obtenerPensionadosFallecidos(penFinAnio, probMtePensionados, fm.sumaMatriz(penMitadAnio), pension);
                
                // The same deaths matrix feeds all three groups; only the distribution matrix
                // differs, and each needs at least as many rows as the deaths matrix has age
                // columns.
                double[][] nuevasViudas = obtenerNvasViuHuerAscCdaAñoProyeccion(penFallecidos,distViudas);
                nuevasViudasCadaAnio = nuevasViudas;
                
                double[][] nuevosHuerfanos = obtenerNvasViuHuerAscCdaAñoProyeccion(penFallecidos,distHuerf);
                nuevosHuerfanosCadaAnio = nuevosHuerfanos;
                
                double[][] nuevosAscendientes = obtenerNvasViuHuerAscCdaAñoProyeccion(penFallecidos, distAsc);
                nuevosAscendientesCadaAnio = nuevosAscendientes;

                // Viudas and ascendientes use the activos death table (esProbAct true, columns
                // shifted by 15), while huérfanos use probSobHuerf read directly as a survival
                // value (esProbAct false).
                double[][] viudasFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevasViudas, probMteAct, true, esMuerte);
                nuevasviudasFallecenMitadAnio = viudasFallecenSegMitadAnio;

                double[][] huerfanosFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevosHuerfanos, probSobHuerf, false, esMuerte);
                nuevosHuerfanosFallecenMitadAnio = huerfanosFallecenSegMitadAnio;
                
                double[][] ascendientesFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevosAscendientes, probMteAct, true, esMuerte);
                nuevosAscendientesFallecenMitadAnio = ascendientesFallecenSegMitadAnio;

                double[][] viudasSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevasViudas, probMteAct, true, esMuerte);
                this.viudasSobrevivenFinalAnio = viudasSobrevivenFinalAnio;

                double[][] huerfanosSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevosHuerfanos, probSobHuerf, false, esMuerte);
                this.huerfanosSobrevivenFinalAnio = huerfanosSobrevivenFinalAnio;

                double[][] ascendientesSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevosAscendientes, probMteAct, true, esMuerte);
                this.ascendientesSobrevivenFinalAnio = ascendientesSobrevivenFinalAnio;
                
                // Carried-over survivors need the end-of-year survivors computed just above, and
                // the yearly deaths below need both.
                double[][] viudasSobCadaAnio = obtenerViuHuerAscSobCadaAnio(viudasSobrevivenFinalAnio,probMteAct, true);
                viudasSobrevivenCadaAnio = viudasSobCadaAnio;

                double[][] huerfanosSobCadaAnio = obtenerViuHuerAscSobCadaAnio(huerfanosSobrevivenFinalAnio,probSobHuerf, false);
                huerfanosSobrevivenCadaAnio = huerfanosSobCadaAnio;

                
                double[][] ascendientesSobCadaAnio = obtenerViuHuerAscSobCadaAnio(ascendientesSobrevivenFinalAnio,probMteAct, true);
                ascendientesSobrevivenCadaAnio = ascendientesSobCadaAnio;

                double[][] viudasFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(viudasSobrevivenFinalAnio,viudasSobCadaAnio,probMteAct,true);
                this.viudasFallecenCadaAnio = viudasFallecenCadaAnio;

                double[][] huerfanosFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(huerfanosSobrevivenFinalAnio,huerfanosSobCadaAnio,probSobHuerf, false);
                this.huerfanosFallecenCadaAnio = huerfanosFallecenCadaAnio;

                double[][] ascendientesFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(ascendientesSobrevivenFinalAnio,ascendientesSobCadaAnio,probMteAct, true);
                this.ascendientesFallecenCadaAnio = ascendientesFallecenCadaAnio;
                
                // Seguro de Invalidez
                if(seguro.equals("IV")) {
	                // The loop starts at i = 1 and skips row 0, and ends so that i + anioProy
	                // reaches ANIOS_PROYECCION - 2, the last slot; e.g. with ANIOS_PROYECCION of
	                // 10 and anioProy 3, i runs 1..5 and writes slots 4..8.
	                for(int i = 1; i < Constantes.ANIOS_PROYECCION - 1 - anioProy; i++) {
	                		(pension.equals("inv") ? totalPensionadosVigentesInv : totalPensionadosVigentesCeve)[i+anioProy] += fm.sumaVector(penFinAnio[i]);
	                		(pension.equals("inv") ? totalPensionesViudezVigentesInv : totalPensionesViudezVigentesCeve)[i+anioProy] += fm.sumaVector(viudasSobrevivenFinalAnio[i]) + fm.sumaVector(viudasSobCadaAnio[i]);
	                        (pension.equals("inv") ? totalPensionesOrfandadVigentesInv : totalPensionesOrfandadVigentesCeve)[i+anioProy] += fm.sumaVector(huerfanosSobrevivenFinalAnio[i]) + fm.sumaVector(huerfanosSobCadaAnio[i]);
	                        (pension.equals("inv") ? totalPensionesAscendenciaVigentesInv : totalPensionesAscendenciaVigentesCeve)[i+anioProy] += fm.sumaVector(ascendientesSobrevivenFinalAnio[i]) + fm.sumaVector(ascendientesSobCadaAnio[i]);
	                }
                // Pensiones de incapacidad permanente (ip100, ipMenor100, ipMenor50)
                }else {
	                // Same year range as the "IV" branch; only the choice of target vectors
	                // differs.
	                for(int i = 1; i < Constantes.ANIOS_PROYECCION - 1 - anioProy; i++) {
                		(pension.equals("ip100") ? totalPensionadosVigentesIP100: (pension.equals("ipMenor100")) ? totalPensionadosVigentesIPMenor100 : totalPensionadosVigentesIPMenor50)[i+anioProy] += fm.sumaVector(penFinAnio[i]);
                		(pension.equals("ip100") ? totalPensionesViudezVigentesIP100: (pension.equals("ipMenor100")) ? totalPensionesViudezVigentesIPMenor100 : totalPensionesViudezVigentesIPMenor50)[i+anioProy] += fm.sumaVector(viudasSobrevivenFinalAnio[i]) + fm.sumaVector(viudasSobCadaAnio[i]);
                        (pension.equals("ip100") ? totalPensionesOrfandadVigentesIP100: (pension.equals("ipMenor100")) ? totalPensionesOrfandadVigentesIPMenor100 : totalPensionesOrfandadVigentesIPMenor50)[i+anioProy] += fm.sumaVector(huerfanosSobrevivenFinalAnio[i]) + fm.sumaVector(huerfanosSobCadaAnio[i]);
                        (pension.equals("ip100") ? totalPensionesAscendenciaVigentesIP100: (pension.equals("ipMenor100")) ? totalPensionesAscendenciaVigentesIPMenor100 : totalPensionesAscendenciaVigentesIPMenor50)[i+anioProy] += fm.sumaVector(ascendientesSobrevivenFinalAnio[i]) + fm.sumaVector(ascendientesSobCadaAnio[i]);
	                }
                }
            }
    	
    	/**
    	 * Runs the same group chain for temporary pensions, whose survivor table has one extra row
    	 * for the two-row TempDef step; the groups fold that step back into one row so the later
    	 * steps and totals keep ANIOS_PROYECCION - 1 rows.
    	 */
    	public void obtenerTalveRioTemporales(double[][] aseguradosBase, double[][] probSobrevivencia,
                double[][] distViudas, double[][] distHuerf, double[][] distAsc,
                double[][] probMteAct, double[][] probSobHuerf,
                double[][] probMtePensionados, double[] probEntradaPension,
                double[] densidadCotizacion, double[] eleccionMteL73Temp,
                double eleccReg, double eleccRegTempDef, int anioProy
                , String seguro, String pension) {
    		
    			FuncionesMatematicas fm = new FuncionesMatematicas();
    			boolean esMuerte = pension.equals("muerte");
            
    			// eleccReg scales the mid-year entrants, while eleccRegTempDef and
    			// eleccionMteL73Temp are applied later, in the survivor and death tables.
    			double[][] penMitadAnio = obtenerPensionadosMitadAnio(aseguradosBase, probSobrevivencia, densidadCotizacion, probEntradaPension, eleccReg, pension);
    			// The temporary flow keeps its own copy of the reference because
    			// obtenerPensionadosMitadAnio also writes pensionadosMitadAnio, which the other
    			// flows overwrite.
    			pensionadosTempMitadAnio = penMitadAnio;
    			// Only row 0 of probMtePensionados is used, so the same age-indexed death rates
    			// apply in every projection year.
    			double[][] penFinAnio = obtenerPensionadosTempFinalAnio(fm.sumaMatriz(penMitadAnio), probMtePensionados[0], eleccRegTempDef);
    			// anioProy picks which entries of eleccionMteL73Temp multiply each year's deaths.
    			double[][] penFallecidos = obtenerPensTempFallecidos(penFinAnio, fm.sumaMatriz(penMitadAnio), probMtePensionados[0], eleccionMteL73Temp, anioProy);
            
    			// The temporary version merges death rows 2 and 3 into one row, so nuevasViudas
    			// has one row fewer than penFallecidos.
    			double[][] nuevasViudas = obtenerNvasViuHuerAscTempCdaAñoProyeccion(penFallecidos,distViudas);
    			nuevasViudasCadaAnio = nuevasViudas;
            
    			double[][] nuevosHuerfanos = obtenerNvasViuHuerAscTempCdaAñoProyeccion(penFallecidos,distHuerf);
    			nuevosHuerfanosCadaAnio = nuevosHuerfanos;
            
    			double[][] nuevosAscendientes = obtenerNvasViuHuerAscTempCdaAñoProyeccion(penFallecidos, distAsc);
    			nuevosAscendientesCadaAnio = nuevosAscendientes;

    			double[][] viudasFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevasViudas, probMteAct, true, esMuerte);
    			nuevasviudasFallecenMitadAnio = viudasFallecenSegMitadAnio;
            
    			double[][] huerfanosFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevosHuerfanos, probSobHuerf, false, esMuerte);
    			nuevosHuerfanosFallecenMitadAnio = huerfanosFallecenSegMitadAnio;
           
    			double[][] ascendientesFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevosAscendientes, probMteAct, true, esMuerte);
    			nuevosAscendientesFallecenMitadAnio = ascendientesFallecenSegMitadAnio;

    			double[][] viudasSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevasViudas, probMteAct, true, esMuerte);
    			this.viudasSobrevivenFinalAnio = viudasSobrevivenFinalAnio;
            
    			double[][] huerfanosSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevosHuerfanos, probSobHuerf, false, esMuerte);
    			this.huerfanosSobrevivenFinalAnio = huerfanosSobrevivenFinalAnio;
            
    			double[][] ascendientesSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevosAscendientes, probMteAct, true, esMuerte);
    			this.ascendientesSobrevivenFinalAnio = ascendientesSobrevivenFinalAnio;
            
                double[][] viudasSobCadaAnio = obtenerViuHuerAscSobCadaAnio(viudasSobrevivenFinalAnio,probMteAct, true);
                viudasSobrevivenCadaAnio = viudasSobCadaAnio;
                
                double[][] huerfanosSobCadaAnio = obtenerViuHuerAscSobCadaAnio(huerfanosSobrevivenFinalAnio,probSobHuerf, false);
        		huerfanosSobrevivenCadaAnio = huerfanosSobCadaAnio;
                
                double[][] ascendientesSobCadaAnio = obtenerViuHuerAscSobCadaAnio(ascendientesSobrevivenFinalAnio,probMteAct, true);
                ascendientesSobrevivenCadaAnio = ascendientesSobCadaAnio;
                
                double[][] viudasFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(viudasSobrevivenFinalAnio,viudasSobCadaAnio,probMteAct,true);
                this.viudasFallecenCadaAnio = viudasFallecenCadaAnio;
                
                double[][] huerfanosFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(huerfanosSobrevivenFinalAnio,huerfanosSobCadaAnio,probSobHuerf, false);
                this.huerfanosFallecenCadaAnio = huerfanosFallecenCadaAnio;
               
                double[][] ascendientesFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(ascendientesSobrevivenFinalAnio,ascendientesSobCadaAnio,probMteAct, true);
                this.ascendientesFallecenCadaAnio = ascendientesFallecenCadaAnio;
                
                if(seguro.equals("IV")) {
                	// Stores survivors of the first full year at slot anioProy + 1, clamped to the
                	// last slot; e.g. with 9 slots and anioProy 8 it writes slot 8 instead of 9.
                	pensionadosSobAnioCompInvTemp[ (anioProy + 1 < pensionadosSobAnioCompInvTemp.length ) ? anioProy + 1 : pensionadosSobAnioCompInvTemp.length - 1] = fm.sumaVector(penFinAnio[1]);
                	// Survivors of the first TempDef row go to slot anioProy + 2 with the same
                	// clamp.
                	pensionadosTemDefInvTemp[ (anioProy + 2 < pensionadosTemDefInvTemp.length ) ? anioProy + 2 : pensionadosTemDefInvTemp.length - 1] = fm.sumaVector(penFinAnio[2]);
                	// Rows 3 onward are added to slots anioProy + 2 and up; the bound keeps
                	// anioProy + año - 1 at most length - 1, e.g. 9 slots and anioProy 4 gives año
                	// 3..5 and slots 6..8.
                	for(int año = 3; año <= pensionadosTemDefFinaAnioInvTemp.length - anioProy; año++) {
                		pensionadosTemDefFinaAnioInvTemp[(anioProy + (año-1)) < pensionadosTemDefFinaAnioInvTemp.length ?  anioProy + (año- 1) : pensionadosTemDefFinaAnioInvTemp.length - 1] += fm.sumaVector(penFinAnio[año]);
                	}
                	// Same year range and group sums as the permanent flow, written only to the
                	// InvTemp vectors.
                	for(int i = 1; i < Constantes.ANIOS_PROYECCION - 1 - anioProy; i++) {
	                		totalPensionadosVigentesInvTemp[i+anioProy] += fm.sumaVector(penFinAnio[i]);
	                		totalPensionesViudezVigentesInvTemp[i+anioProy] += fm.sumaVector(viudasSobrevivenFinalAnio[i]) + fm.sumaVector(viudasSobCadaAnio[i]);
	                        totalPensionesOrfandadVigentesInvTemp[i+anioProy] += fm.sumaVector(huerfanosSobrevivenFinalAnio[i]) + fm.sumaVector(huerfanosSobCadaAnio[i]);
	                        totalPensionesAscendenciaVigentesInvTemp[i+anioProy] += fm.sumaVector(ascendientesSobrevivenFinalAnio[i]) + fm.sumaVector(ascendientesSobCadaAnio[i]);
	                }
           	}else {
           		(pension.equals("ip100") ? pensionadosSobAnioCompIP100Temp: (pension.equals("ipMenor100")) ? pensionadosSobAnioCompIPMenor100Temp : pensionadosSobAnioCompIPMenor50Temp)[ (anioProy + 1 < pensionadosSobAnioCompIP100Temp.length ) ? anioProy + 1 : pensionadosSobAnioCompIP100Temp.length - 1] = fm.sumaVector(penFinAnio[1]);
           		(pension.equals("ip100") ? pensionadosTemDefIP100Temp: (pension.equals("ipMenor100")) ? pensionadosTemDefIPMenor100Temp : pensionadosTemDefIPMenor50Temp)[ (anioProy + 2 < pensionadosTemDefIP100Temp.length ) ? anioProy + 2 : pensionadosTemDefIP100Temp.length - 1] = fm.sumaVector(penFinAnio[2]);
           		// Same loop as the "IV" branch, with the target vector chosen by pension key on
           		// each pass.
           		for(int año = 3; año <= pensionadosTemDefFinaAnioIP100Temp.length - anioProy; año++) {
            		(pension.equals("ip100") ? pensionadosTemDefFinaAnioIP100Temp: (pension.equals("ipMenor100")) ? pensionadosTemDefFinaAnioIPMenor100Temp : pensionadosTemDefFinaAnioIPMenor50Temp)[ (anioProy + (año-1)) < pensionadosTemDefFinaAnioIP100Temp.length ? anioProy + (año-1): pensionadosTemDefFinaAnioIP100Temp.length - 1] += fm.sumaVector(penFinAnio[año]);
            	}
           		// Same year range as the other total loops; only the nested ternary picks the IP
           		// family.
           		for(int i = 1; i < Constantes.ANIOS_PROYECCION - 1 - anioProy; i++) {
             		(pension.equals("ip100") ? totalPensionadosVigentesIP100Temp: (pension.equals("ipMenor100")) ? totalPensionadosVigentesIPMenor100Temp : totalPensionadosVigentesIPMenor50Temp)[i+anioProy] += fm.sumaVector(penFinAnio[i]);
             		(pension.equals("ip100") ? totalPensionesViudezVigentesIP100Temp: (pension.equals("ipMenor100")) ? totalPensionesViudezVigentesIPMenor100Temp : totalPensionesViudezVigentesIPMenor50Temp)[i+anioProy] += fm.sumaVector(viudasSobrevivenFinalAnio[i]) + fm.sumaVector(viudasSobCadaAnio[i]);
                     (pension.equals("ip100") ? totalPensionesOrfandadVigentesIP100Temp: (pension.equals("ipMenor100")) ? totalPensionesOrfandadVigentesIPMenor100Temp : totalPensionesOrfandadVigentesIPMenor50Temp)[i+anioProy] += fm.sumaVector(huerfanosSobrevivenFinalAnio[i]) + fm.sumaVector(huerfanosSobCadaAnio[i]);
                     (pension.equals("ip100") ? totalPensionesAscendenciaVigentesIP100Temp: (pension.equals("ipMenor100")) ? totalPensionesAscendenciaVigentesIPMenor100Temp : totalPensionesAscendenciaVigentesIPMenor50Temp)[i+anioProy] += fm.sumaVector(ascendientesSobrevivenFinalAnio[i]) + fm.sumaVector(ascendientesSobCadaAnio[i]);
           		}
           	}
    	}
    	
    	/**
    	 * Runs the group chain for deaths of insured people: everyone entering at mid-year is
    	 * counted as a death in year 0, and the three groups are projected from that single row.
    	 */
    	public void obtenerTalveRioMte(double[][] aseguradosBase, double[][] probSobrevivencia,
                double[][] distViudas, double[][] distHuerf, double[][] distAsc,
                double[][] probMteAct, double[][] probSobHuerf
                , double[] probEntradaPension,double[] densidadCotizacion, double ERMte73, int anioProy, String pension) {
    		
			// Only row 0 is filled below; the remaining rows stay zero, so new group members
			// appear only in year 0.
			double[][] penFallecidos = new double[Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA - Constantes.EDAD_MIN_PROYECTADA + 1];
    		FuncionesMatematicas fm = new FuncionesMatematicas();
    		// Here the death key is "mte", so the group steps start at year 0 when pension equals
    		// that string.
    		boolean esMuerte = pension.equals("mte");
            
    		double[][] penMitadAnio = obtenerPensionadosMitadAnio(aseguradosBase, probSobrevivencia, densidadCotizacion, probEntradaPension, ERMte73, pension);
    		double[] vecAux = fm.sumaMatriz(penMitadAnio);
            // Copies each age to the same column, with no one-column shift as in the other flows,
            // so vecAux must not be longer than the projection age width.
            for(int edad = 0; edad < vecAux.length; edad++) {
            	penFallecidos[0][edad] = vecAux[edad];
            }
            
            double[][] nuevasViudas = obtenerNvasViuHuerAscCdaAñoProyeccion(penFallecidos,distViudas);
            nuevasViudasCadaAnio = nuevasViudas;
            
            double[][] nuevosHuerfanos = obtenerNvasViuHuerAscCdaAñoProyeccion(penFallecidos,distHuerf);
            nuevosHuerfanosCadaAnio = nuevosHuerfanos;
            
            double[][] nuevosAscendientes = obtenerNvasViuHuerAscCdaAñoProyeccion(penFallecidos, distAsc);
            nuevosAscendientesCadaAnio = nuevosAscendientes;

            double[][] viudasFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevasViudas, probMteAct, true, esMuerte);
            nuevasviudasFallecenMitadAnio = viudasFallecenSegMitadAnio;
           
            
            double[][] huerfanosFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevosHuerfanos, probSobHuerf, false, esMuerte);
            nuevosHuerfanosFallecenMitadAnio = huerfanosFallecenSegMitadAnio;
            
            double[][] ascendientesFallecenSegMitadAnio = obtenerViuHuerAscFallecenSegundaMitadAnio(nuevosAscendientes, probMteAct, true, esMuerte);
            nuevosAscendientesFallecenMitadAnio = ascendientesFallecenSegMitadAnio;

            double[][] viudasSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevasViudas, probMteAct, true, esMuerte);
            this.viudasSobrevivenFinalAnio = viudasSobrevivenFinalAnio;
            
            double[][] huerfanosSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevosHuerfanos, probSobHuerf, false, esMuerte);
            this.huerfanosSobrevivenFinalAnio = huerfanosSobrevivenFinalAnio;

            double[][] ascendientesSobrevivenFinalAnio = obtenerViuHuerAscSobFinalAño(nuevosAscendientes, probMteAct, true, esMuerte);
            this.ascendientesSobrevivenFinalAnio = ascendientesSobrevivenFinalAnio;
            
            double[][] viudasSobCadaAnio = obtenerViuHuerAscSobCadaAnio(viudasSobrevivenFinalAnio,probMteAct, true);
            viudasSobrevivenCadaAnio = viudasSobCadaAnio;

            double[][] huerfanosSobCadaAnio = obtenerViuHuerAscSobCadaAnio(huerfanosSobrevivenFinalAnio,probSobHuerf, false);
            huerfanosSobrevivenCadaAnio = huerfanosSobCadaAnio;

            double[][] ascendientesSobCadaAnio = obtenerViuHuerAscSobCadaAnio(ascendientesSobrevivenFinalAnio,probMteAct, true);
            ascendientesSobrevivenCadaAnio = ascendientesSobCadaAnio;

            double[][] viudasFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(viudasSobrevivenFinalAnio,viudasSobCadaAnio,probMteAct,true);
            this.viudasFallecenCadaAnio = viudasFallecenCadaAnio;
           
            double[][] huerfanosFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(huerfanosSobrevivenFinalAnio,huerfanosSobCadaAnio,probSobHuerf, false);
            this.huerfanosFallecenCadaAnio = huerfanosFallecenCadaAnio;
           
            double[][] ascendientesFallecenCadaAnio = obtenerViuHuerAscFallecenCadaAnio(ascendientesSobrevivenFinalAnio,ascendientesSobCadaAnio,probMteAct, true);
            this.ascendientesFallecenCadaAnio = ascendientesFallecenCadaAnio;
            
            // Adds the three group totals for slots anioProy + 1 up to ANIOS_PROYECCION - 2, the
            // same range as the other flows.
            for(int i = 1; i < Constantes.ANIOS_PROYECCION - 1 - anioProy; i++) {
        			totalPensionesViudezVigentesMte[i+anioProy] += fm.sumaVector(viudasSobrevivenFinalAnio[i]) + fm.sumaVector(viudasSobCadaAnio[i]);
                    totalPensionesOrfandadVigentesMte[i+anioProy] += fm.sumaVector(huerfanosSobrevivenFinalAnio[i]) + fm.sumaVector(huerfanosSobCadaAnio[i]);
                    totalPensionesAscendenciaVigentesMte[i+anioProy] += fm.sumaVector(ascendientesSobrevivenFinalAnio[i]) + fm.sumaVector(ascendientesSobCadaAnio[i]);
            }
           
    	}
        
    //********************************************************************************************************************************
	// METODOS AUXILIARES
    
    public double[][] obtenerAseguradosCotizan(double[][] asegBase, double[] denCotizacion){
    	// Output has one more seniority column than the base, and column 0 is never written; each
    	// contributor moves one column up, e.g. base[edad][3] = 200 with density 0.75 gives 150 in
    	// column 4.
    	double[][] asegCotizaron = new double[asegBase.length][asegBase[0].length + 1];
    	
    	for(int edad = 0; edad < asegBase.length; edad++) {
    		// Reads base column antiguedad - 1, so every base column is read once.
    		for(int antiguedad = 1; antiguedad <= asegBase[0].length ; antiguedad++) {
    			asegCotizaron[edad][antiguedad] = asegBase[edad][antiguedad - 1]*denCotizacion[edad];
    		}
    	}
    	aseguradosCotizan = asegCotizaron;
    	
    	return asegCotizaron;
    }

    public double[][] obtenerAseguradosNoCotizan(double[][] asegBase, double[] denCotizacion){
    	// Same shape as the contributor matrix so obtenerAseguradosVigentes can add them cell by
    	// cell.
    	double[][] asegNoCotizaron = new double[asegBase.length][asegBase[0].length + 1];
    	for(int edad = 0; edad< asegBase.length; edad++) {
    		// The loop stops when antiguedad reaches 51 or passes the base width, whichever comes
    		// first; with a 51-column base this fills columns 0..50 and leaves column 51 zero.
    		// Non-contributors keep their seniority, e.g. base[edad][3] = 200 with density 0.75
    		// gives 50 in column 3.
    		for(int antiguedad = 0; antiguedad <= asegBase[0].length && antiguedad != 51; antiguedad++) {
    			asegNoCotizaron[edad][antiguedad] = asegBase[edad][antiguedad]*(1 - denCotizacion[edad]);
    		}
    	}
    	aseguradosNoCotizan = asegNoCotizaron;
    	
    	return asegNoCotizaron;
    }
    
    public void obtenerAseguradosVigentes(double[][] asegCotizan, double[][] asegNoCotizan, double[][] probSobrevivencia){
    	// Width goes back to the base width, so the top seniority column of the split matrices is
    	// not carried forward.
    	double[][] aseguradosVigentes = new double[asegCotizan.length][asegCotizan[0].length - 1];
    	
    	// Starting at 1 leaves row 0 zero; the last age row of the inputs is not carried because
    	// edad - 1 never reaches it.
    	for(int edad = 1; edad < asegCotizan.length; edad++) {
    		for(int antiguedad = 0; antiguedad < asegCotizan[0].length - 1; antiguedad++) {
    			aseguradosVigentes[edad][antiguedad] = asegCotizan[edad - 1][antiguedad] + asegNoCotizan[edad-1][antiguedad];
    			// The survival row depends on seniority band: antiguedad 0..2 uses row 0, 3..9 row
    			// 1 and 10 or more row 2; e.g. antiguedad 5 reads probSobrevivencia[1][edad - 1].
    			aseguradosVigentes[edad][antiguedad] *= probSobrevivencia[(antiguedad <= 2	) ? 0 : 
    																		((antiguedad <= 9) ? 1 :
    																		2)] [edad-1];
    		}
    	}
      this.aseguradosVigentes = aseguradosVigentes;
    }
    
    /**
     * Multiplies each base cell by the entry probability for its age and by EleccionReg, adding a
     * survival-times-density term in some cases. Example outside the age range with seniority 10,
     * base 100, proSob[2] 0.99, density 0.6, entry 0.01 and EleccionReg 0.5: 100 × 1.594 × 0.01 ×
     * 0.5 = 0.797.
     */
    public double[][] obtenerPensionadosMitadAnio(double[][] asegBase, double[][] proSob, double[] densCot, double[] probEntPension, double EleccionReg, String pension){
    	double[][] nvosPenMitadAnio = new double[asegBase.length][asegBase[0].length];
    	
    	FuncionesMatematicas fm = new FuncionesMatematicas();
    	
    	for(int edad = 0; edad < asegBase.length; edad++) {
    		for(int ant = 0 ; ant < asegBase[0].length; ant++) {
    			
    			// Age indexes below EDAD_MAXIMA_ASEGURADO - EDAD_MINIMA_ASEGURADO use no survival
    			// term unless seniority is 50 or more.
    			if(edad < (Constantes.EDAD_MAXIMA_ASEGURADO - Constantes.EDAD_MINIMA_ASEGURADO)) { // Edad dentro del rango de asegurados
    				if(ant < 50) {
    					nvosPenMitadAnio[edad][ant] = asegBase[edad][ant]*probEntPension[edad]*EleccionReg;
    				}else{
    					// At seniority 50 and above, even within the age range, the band-2
    					// survival row adds the factor 1 + proSob[2][edad] × densCot[edad].
    					nvosPenMitadAnio[edad][ant] = asegBase[edad][ant]*(1 + (proSob[2][edad]*densCot[edad])) * probEntPension[edad] * EleccionReg;
    				}
    			}else { // Edad fuera del rango: la probabilidad depende del tramo de antigüedad
	    			// The bands match obtenerAseguradosVigentes: 0..2, 3..9, and 10 or more pick
	    			// rows 0, 1 and 2 of proSob.
	    			if(ant <= 2) {
	    				nvosPenMitadAnio[edad][ant] = asegBase[edad][ant]*(1 + (proSob[0][edad] * densCot[edad])) * probEntPension[edad] * EleccionReg;
	    			}else if(ant <= 9) {
	    				nvosPenMitadAnio[edad][ant] = asegBase[edad][ant] * (1 + (proSob[1][edad] * densCot[edad])) * probEntPension[edad] * EleccionReg;
	    			}else{
	    				nvosPenMitadAnio[edad][ant] = asegBase[edad][ant] * (1 + (proSob[2][edad] * densCot[edad])) * probEntPension[edad] * EleccionReg;
	    			}
    			}
    		}
    	}
    	
    	
    	// For "ceve" delimitarMatriz is called once for the field and again for the return value,
    	// so each gets its own result; other keys store and return the same matrix.
    	pensionadosMitadAnio = ((pension.equals("ceve")) ? fm.delimitarMatriz(nvosPenMitadAnio, 10) : nvosPenMitadAnio);
    	return (pension.equals("ceve")) ? fm.delimitarMatriz(nvosPenMitadAnio, 10) : nvosPenMitadAnio;
    }
    
    /**
     * Turns the mid-year entrant vector into survivors at the end of each projection year,
     * shifting one age column per year, with no new entrants after year 0. Rows are
     * ANIOS_PROYECCION - 1 and columns the projection age width.
     */
    public double[][] obtenerPensionadosFinalAnio (double[][] probMte, double[] penMitadAnio, String pension){
    	double[][] penFinAnio = new double[Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA - Constantes.EDAD_MIN_PROYECTADA + 1];
    	
    	// Non-"ceve" keys use row 0 of probMte for every year at column edad - 1; "ceve" uses the
    	// row for the year and a column 15 further on, so its table must have a row per year and
    	// at least 15 extra columns.
    	boolean bandera = !(pension.equals("ceve"));
    	// Llenar el primer año (índice 0)
    	for(int edad = 1; edad <= penMitadAnio.length; edad++) {
    		// Mid-year entrants survive half a year with factor 2p / (1 + p), where p = 1 - q;
    		// e.g. q = 0.02 gives 1.96 / 1.98 ≈ 0.9899. They also move up one age column.
    		penFinAnio[0][edad] = penMitadAnio[edad - 1]*(2 * (1 - probMte[0][bandera ? edad - 1: edad + 14])/(1 + (1 - probMte[0][bandera ? edad - 1: edad + 14])));
    	}
    	
    	// Llenar los años siguientes con los sobrevivientes del año anterior, sin nuevas entradas
    	for(int año = 1; año < penFinAnio.length; año++) {
    		// Column 0 is never written after year 0, so it stays zero in every row.
    		for(int edad = 1; edad < penFinAnio[0].length; edad++) {
    			// Each later row is the previous row shifted one age column and multiplied by one
    			// full-year survival 1 - q.
    			penFinAnio[año][edad] = penFinAnio[año-1][edad-1] * (1 - probMte[bandera ? 0 : año][bandera ? edad - 1 : edad + 14]);
    		}
    	}
    	
    	pensionadosFinalAnio = penFinAnio;
    	return penFinAnio;
    }
    
    /**
     * Builds temporary survivors with one more row than the permanent table, because rows 2 and 3
     * split one year into two steps. A single age-indexed death vector is used in every year.
     */
    public double[][] obtenerPensionadosTempFinalAnio(double[] penTempMitadAnio, double[] probMteInv, double ERtempDef73){
    	double[][] penTempFinAnio = new double[Constantes.ANIOS_PROYECCION][Constantes.EDAD_MAX_PROYECTADA - Constantes.EDAD_MIN_PROYECTADA + 1];
    	
    	// Llenar el año 0
    	for(int edad = 1; edad <= penTempMitadAnio.length; edad++) {
    		// Same half-year entry factor as the permanent table: 2p / (1 + p), about 0.9899 when
    		// q = 0.02.
    		penTempFinAnio[0][edad] = penTempMitadAnio[edad - 1]*(2 * (1 - probMteInv[edad - 1])/(1 + (1 - probMteInv[edad - 1])));
    	}
    	
    	// Llenar el primer año completo
    	for(int edad = 1; edad < penTempFinAnio[0].length; edad++) {
    		// One full year: the year-0 survivors move up one age column and are multiplied by 1 -
    		// q.
    		penTempFinAnio[1][edad] = penTempFinAnio[0][edad - 1] * (1 - probMteInv[edad - 1]);
    	}
    	
    	// Llenado de tempDef
    	for(int edad = 1; edad < penTempFinAnio[0].length; edad++) {
    		// Keeps the same age column and applies (1 + p) / 2, e.g. 0.99 for q = 0.02, then
    		// scales by ERtempDef73.
    		penTempFinAnio[2][edad] = penTempFinAnio[1][edad] * ((1 + (1 - probMteInv[edad]))/ 2) * ERtempDef73;
    	}
    	
    	// Llenado de tempDef año final
    	for(int edad = 1; edad < penTempFinAnio[0].length; edad++) {
    		// Moves up one age column and applies the half-year factor 2p / (1 + p) to the row-2
    		// survivors.
    		penTempFinAnio[3][edad] = penTempFinAnio[2][edad - 1]* (2 * (1 - probMteInv[edad - 1])/(1 + (1 - probMteInv[edad - 1])));
    	}
    	
    	// Llenado de los demás años
    	for(int año = 4; año < penTempFinAnio.length; año++) {
    		for(int edad = 1; edad < penTempFinAnio[0].length; edad++) {
    			// From row 4 on, each row is the prior row shifted one age column times 1 - q, as
    			// in the permanent table.
    			penTempFinAnio[año][edad] = penTempFinAnio[año - 1][edad - 1] * (1 - probMteInv[edad - 1]);
    			
    		}
    	}
    	pensionadosTempFinalAnio = penTempFinAnio;
    	return penTempFinAnio;
    }
    
    /**
     * Produces deaths matching obtenerPensionadosFinalAnio so that, in each year, survivors plus
     * deaths equal the prior stock shifted one age column. It must receive the same probMte and
     * pension key used for the survivors.
     */
    public double[][] obtenerPensionadosFallecidos(double[][] penSobFinalAnio, double[][] probMte, double[] penMitadAnio, String pension){
    	double[][] pensFallecidos = new double[penSobFinalAnio.length][penSobFinalAnio[0].length];
    	boolean bandera = !(pension.equals("ceve"));
    	//Año 0 (primer año)
    	for(int edad = 1; edad <= penMitadAnio.length; edad++) {
    		// Year-0 deaths are the complement of the survivor factor, q / (1 + p); for q = 0.02
    		// that is 0.02 / 1.98 ≈ 0.0101, so 0.9899 + 0.0101 = 1 of the mid-year count.
    		pensFallecidos[0][edad] = penMitadAnio[edad - 1]*(1 - ( 2*(1 - probMte[0][bandera ? edad - 1 : edad + 14])/(1 + (1 - probMte[0][bandera ? edad - 1 : edad + 14]))));
    	}
    	
    	// Llenado de los demás años
    	for(int año = 1; año < pensFallecidos.length; año++) {
    		for(int edad = 1; edad < pensFallecidos[0].length; edad++) {
    			// Deaths in year año come from the previous year's end-of-year survivors at one
    			// age column below, times q, using the same row and column choice as the survivor
    			// table.
    			pensFallecidos[año][edad] = penSobFinalAnio[año - 1][edad - 1] * (probMte[bandera ? 0 : año][bandera ? edad - 1 : edad + 14]);
    		}
    	}
    	pensionadosFallecidos = pensFallecidos;
    	return pensFallecidos;
    }

    
    /**
     * Builds the temporary death table row by row from the survivor table, multiplying each row by
     * an entry of ERMteL73 chosen from anioProy; any index past the end of ERMteL73 uses its last
     * entry.
     */
    public double[][] obtenerPensTempFallecidos(double[][] penTempSobFinalAnio, double[] penTempMitadAnio, double[] probMteInv, double[] ERMteL73, int anioProy){
    	double[][] pensFallecidosTemp = new double[penTempSobFinalAnio.length][penTempSobFinalAnio[0].length];
    	// Año 0 (primer año)
    	for(int edad = 1; edad <= penTempMitadAnio.length; edad++) {
    		// Half-year deaths q / (1 + p) times the ERMteL73 entry for anioProy; e.g. ERMteL73 of
    		// length 3 and anioProy 1 uses entry 1.
    		pensFallecidosTemp[0][edad] = penTempMitadAnio[edad - 1]*(1 - ( 2*(1 - probMteInv[edad - 1])/(1 + (1 - probMteInv[edad - 1])))) * ERMteL73[(anioProy < ERMteL73.length ? anioProy : ERMteL73.length - 1)];
    	}
    	// Año 1 (segundo año)
    	for(int edad = 1; edad < penTempSobFinalAnio[0].length; edad++) {
    		// 1 - (1 - q) equals q, so these are one-year deaths of the year-0 survivors, using
    		// the entry for anioProy + 1.
    		pensFallecidosTemp[1][edad] = penTempSobFinalAnio[0][edad - 1]*(1 - (1 - probMteInv[edad - 1])) * ERMteL73[(anioProy + 1 < ERMteL73.length ? anioProy + 1 : ERMteL73.length - 1)];
    	}
    	
    	// Año 2 (tercer año)
    	for(int edad = 1; edad < penTempSobFinalAnio[0].length; edad++) {
    		// 1 - (1 + p) / 2 equals q / 2, a half-year death rate on row-1 survivors at the same
    		// age column, using the entry for anioProy + 2.
    		pensFallecidosTemp[2][edad] = penTempSobFinalAnio[1][edad]*(1 - ((1 + (1 - probMteInv[edad]))/2)) * ERMteL73[(anioProy + 2 < ERMteL73.length ? anioProy + 2 : ERMteL73.length - 1)] ;
    	}
    	// Año 3 (Cuarto año)
    	for(int edad = 1; edad < penTempSobFinalAnio[0].length; edad++) {
    		// Row 3 uses the same ERMteL73 entry as row 2, anioProy + 2; with length 3 and
    		// anioProy 1 both clamp to entry 2.
    		pensFallecidosTemp[3][edad] = penTempSobFinalAnio[2][edad - 1]*(1 - ( 2*(1 - probMteInv[edad - 1])/(1 + (1 - probMteInv[edad - 1])))) * ERMteL73[(anioProy + 2 < ERMteL73.length ? anioProy + 2 : ERMteL73.length - 1)];
    	}
    	// Llenado de los demás años
    	for(int año = 4; año < penTempSobFinalAnio.length; año++) {
    		for(int edad = 1; edad < penTempSobFinalAnio[0].length; edad++) {
    			// From row 4 on the entry is año - 1 + anioProy, one behind the row index, e.g.
    			// row 4 with anioProy 1 uses entry 4, clamped to the last.
    			pensFallecidosTemp[año][edad] = penTempSobFinalAnio[año - 1][edad - 1] * probMteInv[edad - 1] * ERMteL73[(año - 1 + anioProy < ERMteL73.length ? año - 1 + anioProy : ERMteL73.length - 1)];
    		}
    	}
    	pensionadosTempFallecidos = pensFallecidosTemp;
    	
    	return pensFallecidosTemp;
    }
    
    /**
     * Spreads each year's deaths over the ages of the derived group; the result has the same shape
     * as the deaths matrix.
     */
    public double[][] obtenerNvasViuHuerAscCdaAñoProyeccion(double[][] pensFalle, double[][] distDerivadas) {
    	double[][] nuevasDerivadas = new double[pensFalle.length][pensFalle[0].length]; 
    	
    	FuncionesMatematicas fm = new FuncionesMatematicas();
    	
    	for(int año = 0; año < pensFalle.length; año++) { // Años
    		for(int edad = 0; edad < pensFalle[0].length; edad++) { // edades
    			// Cell [año][edad] combines the year's deaths row with the distribution row for
    			// edad via fm.sumaProducto, so distDerivadas needs at least pensFalle[0].length
    			// rows.
    			nuevasDerivadas[año][edad] = fm.sumaProducto(pensFalle[año],distDerivadas[edad]);
    		}
    	}
		return nuevasDerivadas;
	}
    
    /**
     * Folds the two TempDef death rows into one, so the output has the same number of rows as the
     * permanent group matrices and the later methods can treat both alike.
     */
    public double[][] obtenerNvasViuHuerAscTempCdaAñoProyeccion(double[][] pensTempFalle, double[][] distDerivadas){
    	// With the ANIOS_PROYECCION rows of the temporary death table this gives ANIOS_PROYECCION
    	// - 1 rows.
    	double[][] nuevasDerivadas = new double[pensTempFalle.length - 1][pensTempFalle[0].length];
    	
    	FuncionesMatematicas fm = new FuncionesMatematicas();

    	// Dos primeros años sin TempDef
    	for(int año = 0; año <= 1; año++) { // Años
    		for(int edad = 0; edad < pensTempFalle[0].length; edad++) { // edades
    			// Rows 0 and 1 map one-to-one to death rows 0 and 1.
    			nuevasDerivadas[año][edad] = fm.sumaProducto(pensTempFalle[año],distDerivadas[edad]);
    		}
    	}
    	
    	//Llenado de TempDef primer año
    	for(int edad = 0; edad < pensTempFalle[0].length; edad++) {
    		// Output row 2 is the sum of the contributions from death rows 2 and 3.
    		nuevasDerivadas[2][edad] = fm.sumaProducto(pensTempFalle[2],distDerivadas[edad]) + fm.sumaProducto(pensTempFalle[3],distDerivadas[edad]);
    	}
    	
    	// Llenado de TempDef segundo año y demás despúes del TempDef
    	for(int año = 3; año < pensTempFalle.length - 1; año++) { // Años
    		for(int edad = 0; edad < pensTempFalle[0].length; edad++) { // edades
    			// After the merge each output row reads the death row one ahead, e.g. output row 3
    			// reads row 4 and the last output row reads the last death row.
    			nuevasDerivadas[año][edad] = fm.sumaProducto(pensTempFalle[año+1],distDerivadas[edad]);
    		}
    	}
    	return nuevasDerivadas;
    }
    
   /**
    * Counts new group members who die before year end, applied only to the new entries of each
    * year.
    */
   public double[][] obtenerViuHuerAscFallecenSegundaMitadAnio(double[][] nuevasViuHuerAsc, double[][] probActivosyHuerf,
           boolean esProbAct, boolean esMuerte) {
       double[][] viuHuerAscFallecenSegMtadAnio = new double[nuevasViuHuerAsc.length][nuevasViuHuerAsc[0].length];
       
       // Row 0 is computed only when esMuerte is true; otherwise it stays zero and the loop starts
       // at year 1.
       for(int año = (esMuerte) ? 0 : 1 ; año < viuHuerAscFallecenSegMtadAnio.length; año++) { // Años
    	   for(int edad = 0; edad < viuHuerAscFallecenSegMtadAnio[0].length; edad++) { // edades
    		   // For activos the factor is q / (1 + p) with q read at column edad + 15; for
    		   // huérfanos the table value s is a survival value and the factor is (1 - s) / (1 +
    		   // s), e.g. s = 0.9 gives 0.1 / 1.9 ≈ 0.0526.
    		   viuHuerAscFallecenSegMtadAnio[año][edad] = (nuevasViuHuerAsc[año][edad] * 
    				   (esProbAct ? 1 - ((2 * (1 - probActivosyHuerf[año][edad + 15]))/(1 + (1 - probActivosyHuerf[año][edad + 15]))) :
    							   		1 - ((2 * probActivosyHuerf[año][edad])/(1 + probActivosyHuerf[año][edad]))));
    	   }
       }
       return viuHuerAscFallecenSegMtadAnio;
   }
   
   /**
    * Gives the new group members still alive at year end; per cell it is the complement of
    * obtenerViuHuerAscFallecenSegundaMitadAnio, so both together return the new count.
    */
   public double[][] obtenerViuHuerAscSobFinalAño(double[][] nvasViuHuerfAsc, double[][] probMteActySobHuerf, boolean esProbAct, boolean esMuerte) {
	   double[][] viudasHuerfAscSobFinalAnio = new double[nvasViuHuerfAsc.length][nvasViuHuerfAsc[0].length];
	   // Row 0 starts as a copy of nvasViuHuerfAsc[0]. When esMuerte is true the loop below
	   // replaces it with the end-of-year survivors.
	   viudasHuerfAscSobFinalAnio[0] = nvasViuHuerfAsc[0].clone();
	   
	   // Same start rule as the mid-year death method, so for row 0 the survivors plus deaths
	   // equal the new count in both cases.
	   for(int año = (esMuerte) ? 0 : 1; año < viudasHuerfAscSobFinalAnio.length; año++) {
		   for(int edad = 0; edad < viudasHuerfAscSobFinalAnio[0].length; edad++) {
			   // Survival factor 2p / (1 + p) for activos or 2s / (1 + s) for huérfanos; e.g. s =
			   // 0.9 gives 1.8 / 1.9 ≈ 0.947, and with the 0.0526 above this sums to 1.
			   viudasHuerfAscSobFinalAnio[año][edad] = nvasViuHuerfAsc[año][edad] * 
					   (esProbAct ?
							   	(( 2 * ( 1 - probMteActySobHuerf[año][edad + 15] ) ) / ( 1 + (1 - probMteActySobHuerf[año][edad + 15])))
							   : 2 * (probMteActySobHuerf[año][edad])/(1 + (probMteActySobHuerf[año][edad])));
			   
		   }
	   }
	   
	   return viudasHuerfAscSobFinalAnio;
   }
   
   /**
    * Carries group members forward: each year's stock is last year's carried stock plus last
    * year's end-of-year new survivors, moved up one age column and multiplied by one-year
    * survival.
    */
   public double[][] obtenerViuHuerAscSobCadaAnio(double[][] viuHuerAscSobFinalAnio, double[][] probMteActySobHuerf, boolean esProbAct){
	   double[][] viudasHuerAscSobCadaAnio = new double[viuHuerAscSobFinalAnio.length][viuHuerAscSobFinalAnio[0].length];
	   // This row is the same array object as row 0 of the input, so a write to either shows in
	   // both; the totals loops start at 1 and never add the two together.
	   viudasHuerAscSobCadaAnio[0] = viuHuerAscSobFinalAnio[0];
	   // Año 1 (segundo año) se  empieza en 1 pues para calcular las viudas del Primer año es necesario calcular primero las viudas del cero año
	   for(int edad = 1; edad < viudasHuerAscSobCadaAnio[0].length; edad++) {
		   // Row 1 uses only the end-of-year row 0, since row 0 here equals it and adding both
		   // would count year 0 twice. Activos read column edad + 14, i.e. the source column plus
		   // 15, as 1 - q; huérfanos read the source column as survival directly.
		   viudasHuerAscSobCadaAnio[1][edad] = viuHuerAscSobFinalAnio[0][edad - 1]*
				   (esProbAct ? (1 - probMteActySobHuerf[1][edad + 14]) : (probMteActySobHuerf[1][edad - 1]));	   
	   }
	   
	   for(int año = 2; año < viudasHuerAscSobCadaAnio.length; año++) {
		   for(int edad = 1; edad < viudasHuerAscSobCadaAnio[0].length; edad++) {
			   // Example: carried 80 plus new survivors 20 with q = 0.01 gives 100 × 0.99 = 99 in
			   // the next year, one age column up.
			   viudasHuerAscSobCadaAnio[año][edad] = (viudasHuerAscSobCadaAnio[año - 1][edad - 1] + viuHuerAscSobFinalAnio[año-1][edad -1])*
					   (esProbAct ? (1 - probMteActySobHuerf[año][edad + 14]) : (probMteActySobHuerf[año][edad - 1]));
		   }
	   }
	   
	   return viudasHuerAscSobCadaAnio;
   }
   
   /**
    * Deaths among group members already in force: the same base as obtenerViuHuerAscSobCadaAnio
    * times the death fraction, so in each year from 1 on carried survivors plus these deaths equal
    * last year's stock shifted one age column.
    */
   public double[][] obtenerViuHuerAscFallecenCadaAnio(double[][] viuHuerAscSobFinalAnio, double[][] viuHuerAscSobCadaAnio, double[][] probMteActySobHuerf, boolean esProbAct){
	   double[][] viudasHuerAscFallecenCadaAnio = new double[viuHuerAscSobCadaAnio.length][viuHuerAscSobCadaAnio[0].length];
	   
	   // Row 0 stays zero; year-0 deaths are counted by the mid-year death method.
	   for(int edad = 1; edad < viudasHuerAscFallecenCadaAnio[0].length; edad++) {
		   // Activos use the table value q directly; for huérfanos the value is survival, so
		   // deaths are 1 - s.
		   viudasHuerAscFallecenCadaAnio[1][edad] = viuHuerAscSobFinalAnio[0][edad - 1]*
				   (esProbAct ? (probMteActySobHuerf[1][edad + 14]) : (1 - probMteActySobHuerf[1][edad - 1]));	   
	   }
	   
	   for(int año = 2; año < viudasHuerAscFallecenCadaAnio.length; año++) {
		   for(int edad = 1; edad < viudasHuerAscFallecenCadaAnio[0].length; edad++) {
			  
			   // With the numbers from the carried-survivor example, (20 + 80) × 0.01 = 1 death,
			   // and 99 + 1 = 100 matches the stock before the year.
			   viudasHuerAscFallecenCadaAnio[año][edad] = (viuHuerAscSobFinalAnio[año-1][edad -1] + viuHuerAscSobCadaAnio[año-1][edad -1])*
					   (esProbAct ? (probMteActySobHuerf[año][edad + 14]) : (1 - probMteActySobHuerf[año][edad - 1]));
		   }
	   }
	   
	   return viudasHuerAscFallecenCadaAnio;
   }
   
   /**
    * Builds year-by-year death rates for activos by applying an improvement rate once more per
    * year, and for the non-CeVe case derives the huérfanos table from them. Input vectors must
    * cover ages 0..EDAD_MAX_PROYECTADA, and tasaDesercion ages 0..24.
    */
   public void obtenerProbActivosyHuerfanos(double[] probMteAct, double[] tasaMejora, double[] tasaDesercion, boolean esCeVe) {
       double[][] probActMte = new double [Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA + 1];
       double[][] probHuerf = new double [Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA + 1];

       for(int edad = 0; edad < probActMte[0].length; edad++){
           // Row 0 uses exponent 1, the same as the general formula with años = 0.
           probActMte[0][edad] = probMteAct[edad]*(Math.pow((1 - tasaMejora[edad]),1));
       }

       // Genera todos los demás años
       for(int años = 1; años < probActMte.length; años++){
           for(int edad = 0; edad < probActMte[0].length; edad++){
               // Row años has exponent años + 1; e.g. q = 0.005 and rate 0.02 give 0.005 × 0.98³ ≈
               // 0.004706 in row 2.
               probActMte[años][edad] = probMteAct[edad]*(Math.pow((1 - tasaMejora[edad]),años + 1));
           }
       }
       
       // The CeVe call does not touch probActivosMte or probHuefanos, so the two calls can run in
       // either order.
       if(esCeVe)
    	   probActivosMteCeVe = probActMte;
       else
    	   probActivosMte = probActMte;
 
       if(!esCeVe) {
	       // Genera las probabilidades de huérfanos
	       for(int años =0; años < probHuerf.length; años++){
	           for(int edad = 0; edad <= 24; edad++){  // El valor máximo de edad de huérfanos es 24 años
	               // Huérfanos value is 1 - q × (1 - d / 2); e.g. q = 0.01 and d = 0.2 give 0.991.
	               // Ages above 24 stay zero, and a zero used as s in the huérfanos formulas of
	               // this class gives zero survivors.
	               probHuerf[años][edad] = 1 - (probActMte[años][edad]*(1-(tasaDesercion[edad]/2)));
	           }
	       }
	         probHuefanos = probHuerf;
       }
   }
   

	/**
	 * Getters return the field arrays themselves, not copies, so a caller writing into them
	 * changes state that later calls read or add to; matrix getters return null until the method
	 * that fills them has run.
	 */
	public double[][] getAseguradosVigentes() {
		return aseguradosVigentes;
	}

	public double[][] getAseguradosCotizan() {
    	return aseguradosCotizan;
    }
    
    public double[][] getAseguradosNoCotizan() {
    	return aseguradosNoCotizan;
    }
    
    public double[][] getProbActivosMte() {
		return probActivosMte;
	}
	
	public double[][] getProbHuefanos() {
		return probHuefanos;
	}
	
    public double[][] getPensionadosMitadAnio() {
    	return pensionadosMitadAnio;
    }
	
	public double[][] getPensionadosFallecidos() {
		return pensionadosFallecidos;
	}
	
	public double[][] getPensionadosFinalAnio(){
		return pensionadosFinalAnio;
	}
	
	public double[][] getNuevasViudasCadaAnio() {
		return nuevasViudasCadaAnio;
	}
	
	public double[][] getViudasSobrevivenCadaAnio() {
		return viudasSobrevivenCadaAnio;
	}
	
	
	public double[][] getViudasSobrevivenFinalAnio() {
		return viudasSobrevivenFinalAnio;
	}
	
	public double[][] getNuevasviudasFallecenMitadAnio() {
		return nuevasviudasFallecenMitadAnio;
	}
	
	public double[][] getViudasFallecenCadaAnio() {
		return viudasFallecenCadaAnio;
	}
	
	public double[][] getAscendientesFallecenCadaAnio() {
		return ascendientesFallecenCadaAnio;
	}
	
	public double[][] getAscendientesSobrevivenCadaAnio() {
		return ascendientesSobrevivenCadaAnio;
	}
	
	public double[][] getAscendientesSobrevivenFinalAnio() {
		return ascendientesSobrevivenFinalAnio;
	}
	
	public double[][] getHuerfanosFallecenCadaAnio() {
		return huerfanosFallecenCadaAnio;
	}
	
	public double[][] getHuerfanosSobrevivenCadaAnio() {
		return huerfanosSobrevivenCadaAnio;
	}
	
	public double[][] getHuerfanosSobrevivenFinalAnio() {
		return huerfanosSobrevivenFinalAnio;
	}
	
	public double[][] getNuevosAscendientesCadaAnio(){
		return nuevosAscendientesCadaAnio;
	}
	
	public double[][] getNuevosAscendientesFallecenMitadAnio(){
		return nuevosAscendientesFallecenMitadAnio;
	}
	
	public double[][] getNuevosHuerfanosCadaAnio(){
		return nuevosHuerfanosCadaAnio;
	}
	
	public double[][] getNuevosHuerfanosFallecenMitadAnio() {
		return nuevosHuerfanosFallecenMitadAnio;
	}
	
	/**
	 * These return the running sums that every projection call has added so far, not the figures
	 * of a single cohort.
	 */
	public double[] getTotalPensionadosVigentesCeve() {
		return totalPensionadosVigentesCeve;
	}
	
	public double[] getTotalPensionadosVigentesInv() {
		return totalPensionadosVigentesInv;
	}
	
	public double[] getTotalPensionesAscendenciaVigentesCeve() {
		return totalPensionesAscendenciaVigentesCeve;
	}
	
	public double[] getTotalPensionesAscendenciaVigentesInv() {
		return totalPensionesAscendenciaVigentesInv;
	}
	
	public double[] getTotalPensionesOrfandadVigentesCeve() {
		return totalPensionesOrfandadVigentesCeve;
	}
	
	public double[] getTotalPensionesOrfandadVigentesInv() {
		return totalPensionesOrfandadVigentesInv;
	}
	
	public double[] getTotalPensionesViudezVigentesCeve() {
		return totalPensionesViudezVigentesCeve;
	}
	
	public double[] getTotalPensionesViudezVigentesInv() {
		return totalPensionesViudezVigentesInv;
	}
	
	public double[][] getProbActivosMteCeVe() {
		return probActivosMteCeVe;
	}

	public double[] getTotalPensionesAscendenciaVigentesMte() {
		return totalPensionesAscendenciaVigentesMte;
	}

	public double[] getTotalPensionesOrfandadVigentesMte() {
		return totalPensionesOrfandadVigentesMte;
	}

	public double[] getTotalPensionesViudezVigentesMte() {
		return totalPensionesViudezVigentesMte;
	}

	public double[] getTotalPensionadosVigentesIP100() {
		return totalPensionadosVigentesIP100;
	}

	public double[] getTotalPensionesAscendenciaVigentesIP100() {
		return totalPensionesAscendenciaVigentesIP100;
	}

	public double[] getTotalPensionesOrfandadVigentesIP100() {
		return totalPensionesOrfandadVigentesIP100;
	}

	public double[] getTotalPensionesViudezVigentesIP100() {
		return totalPensionesViudezVigentesIP100;
	}

	public double[] getTotalPensionadosVigentesIPMenor100() {
		return totalPensionadosVigentesIPMenor100;
	}

	public double[] getTotalPensionesAscendenciaVigentesIPMenor100() {
		return totalPensionesAscendenciaVigentesIPMenor100;
	}

	public double[] getTotalPensionesOrfandadVigentesIPMenor100() {
		return totalPensionesOrfandadVigentesIPMenor100;
	}

	public double[] getTotalPensionesViudezVigentesIPMenor100() {
		return totalPensionesViudezVigentesIPMenor100;
	}

	public double[] getTotalPensionadosVigentesIPMenor50() {
		return totalPensionadosVigentesIPMenor50;
	}

	public double[] getTotalPensionesAscendenciaVigentesIPMenor50() {
		return totalPensionesAscendenciaVigentesIPMenor50;
	}

	public double[] getTotalPensionesOrfandadVigentesIPMenor50() {
		return totalPensionesOrfandadVigentesIPMenor50;
	}

	public double[] getTotalPensionesViudezVigentesIPMenor50() {
		return totalPensionesViudezVigentesIPMenor50;
	}

	public double[] getTotalPensionadosVigentesInvTemp() {
		return totalPensionadosVigentesInvTemp;
	}

	public double[] getTotalPensionesAscendenciaVigentesInvTemp() {
		return totalPensionesAscendenciaVigentesInvTemp;
	}

	public double[] getTotalPensionesOrfandadVigentesInvTemp() {
		return totalPensionesOrfandadVigentesInvTemp;
	}

	public double[] getTotalPensionesViudezVigentesInvTemp() {
		return totalPensionesViudezVigentesInvTemp;
	}

	public double[][] getPensionadosTempFallecidos() {
		return pensionadosTempFallecidos;
	}

	public double[][] getPensionadosTempFinalAnio() {
		return pensionadosTempFinalAnio;
	}

	/**
	 * Holds the last value assigned per slot rather than a sum, so only the latest call that
	 * reached each slot is reflected.
	 */
	public double[] getPensionadosSobAnioCompInvTemp() {
		return pensionadosSobAnioCompInvTemp;
	}

	public double[] getPensionadosTemDefFinaAnioInvTemp() {
		return pensionadosTemDefFinaAnioInvTemp;
	}

	public double[] getPensionadosTemDefInvTemp() {
		return pensionadosTemDefInvTemp;
	}

	public double[] getPensionadosSobAnioCompIP100Temp() {
		return pensionadosSobAnioCompIP100Temp;
	}

	public double[] getPensionadosSobAnioCompIPMenor100Temp() {
		return pensionadosSobAnioCompIPMenor100Temp;
	}

	public double[] getPensionadosSobAnioCompIPMenor50Temp() {
		return pensionadosSobAnioCompIPMenor50Temp;
	}

	public double[] getPensionadosTemDefFinaAnioIP100Temp() {
		return pensionadosTemDefFinaAnioIP100Temp;
	}

	public double[] getPensionadosTemDefFinaAnioIPMenor100Temp() {
		return pensionadosTemDefFinaAnioIPMenor100Temp;
	}

	public double[] getPensionadosTemDefFinaAnioIPMenor50Temp() {
		return pensionadosTemDefFinaAnioIPMenor50Temp;
	}

	public double[] getPensionadosTemDefIP100Temp() {
		return pensionadosTemDefIP100Temp;
	}

	public double[] getPensionadosTemDefIPMenor100Temp() {
		return pensionadosTemDefIPMenor100Temp;
	}

	public double[] getPensionadosTemDefIPMenor50Temp() {
		return pensionadosTemDefIPMenor50Temp;
	}

	public double[][] getPensionadosTempMitadAnio() {
		return pensionadosTempMitadAnio;
	}

	public double[] getTotalPensionadosVigentesIP100Temp() {
		return totalPensionadosVigentesIP100Temp;
	}

	public double[] getTotalPensionadosVigentesIPMenor100Temp() {
		return totalPensionadosVigentesIPMenor100Temp;
	}

	public double[] getTotalPensionadosVigentesIPMenor50Temp() {
		return totalPensionadosVigentesIPMenor50Temp;
	}

	public double[] getTotalPensionesAscendenciaVigentesIP100Temp() {
		return totalPensionesAscendenciaVigentesIP100Temp;
	}

	public double[] getTotalPensionesAscendenciaVigentesIPMenor100Temp() {
		return totalPensionesAscendenciaVigentesIPMenor100Temp;
	}

	public double[] getTotalPensionesAscendenciaVigentesIPMenor50Temp() {
		return totalPensionesAscendenciaVigentesIPMenor50Temp;
	}

	public double[] getTotalPensionesOrfandadVigentesIP100Temp() {
		return totalPensionesOrfandadVigentesIP100Temp;
	}

	public double[] getTotalPensionesOrfandadVigentesIPMenor100Temp() {
		return totalPensionesOrfandadVigentesIPMenor100Temp;
	}

	public double[] getTotalPensionesOrfandadVigentesIPMenor50Temp() {
		return totalPensionesOrfandadVigentesIPMenor50Temp;
	}

	public double[] getTotalPensionesViudezVigentesIP100Temp() {
		return totalPensionesViudezVigentesIP100Temp;
	}

	public double[] getTotalPensionesViudezVigentesIPMenor100Temp() {
		return totalPensionesViudezVigentesIPMenor100Temp;
	}

	public double[] getTotalPensionesViudezVigentesIPMenor50Temp() {
		return totalPensionesViudezVigentesIPMenor50Temp;
	}
}
