/*
 * Turns the demographic tables into money amounts. It compounds unit costs, ages pension amounts,
 * and derives what each beneficiary of a deceased pensioner receives. It then averages those
 * amounts over new and carried cases and multiplies counts by amounts into yearly totals divided
 * by one million. Each obtener method stores its table in a field read through a getter. The later
 * methods take earlier outputs plus ProyeccionDemograficaStock tables as arguments, so the caller
 * fixes the order.
 */
package Stock;

import Librerias.FuncionesMatematicas;

import TalveRio.Constantes;

public class ProyeccionFinancieraStock {

    private double[][] costosUnitarios, cuantiaPensionados, cuantiaBasicaPensionados;
    private double[][] cuantiaDerivadasPenFalle, cuantiaPromNuevasDerivadas, cuantiaPromFinalDerivadas;
    private double[][] cuantiaFinalDerivadas;

    public void obtenerCostosUnitarios(double[] costosUnitarios, double porCostoUnit) {
        double[][] costosUnit = new double[Constantes.ANIOS_PROYECCION - 1][costosUnitarios.length];
        // Row 0 is the caller's own array, not a copy; later rows compound by (1 + porCostoUnit),
        // so 100 at 0.025 gives 102.5 and then about 105.06.
        costosUnit[0] = costosUnitarios;
        for (int año = 1; año < costosUnit.length; año++) {
            for (int edad = 0; edad < costosUnit[0].length; edad++) {
                costosUnit[año][edad] = costosUnit[año - 1][edad] * (1 + porCostoUnit);
            }
        }
        this.costosUnitarios = costosUnit;
    }

    public void obtenerCuantiaPensionados(double[] cuantiaPensionados) {
        double[][] ctiaPens = new double[Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA - Constantes.EDAD_MIN_PROYECTADA + 1];
        for (int edad = 0; edad < cuantiaPensionados.length; edad++) {
            ctiaPens[0][edad] = cuantiaPensionados[edad];
        }
        for (int año = 1; año < ctiaPens.length; año++) {
            for (int edad = 1; edad < ctiaPens[0].length; edad++) {
                // Cohorts move one column older each year and grow by CRECIMIENTO_REAL (0 by
                // default, so amounts only shift); the cohort entering column 45, age 60 with the
                // default minimum age 15, is also multiplied once by DECIMO_CUARTO.
                ctiaPens[año][edad] = edad == 45 ? ctiaPens[año - 1][edad - 1] * (1 + Constantes.CRECIMIENTO_REAL) * Constantes.DECIMO_CUARTO : ctiaPens[año - 1][edad - 1] * (1 + Constantes.CRECIMIENTO_REAL);
            }
        }
        this.cuantiaPensionados = ctiaPens;
    }

    public void obtenerCuantiaBasicaPensionados(double[][] cuantiaPensionados) {
        double[][] ctiaBasica = new double[cuantiaPensionados.length][cuantiaPensionados[0].length];
        for (int año = 1; año < ctiaBasica.length; año++) {
            for (int edad = 0; edad < ctiaBasica[0].length; edad++) {
                // Reverses the DECIMO_CUARTO step for columns 45 and above, then divides every
                // cell by the same fixed divisor; row 0 stays zero.
                ctiaBasica[año][edad] = edad >= 45 ? cuantiaPensionados[año][edad] / Constantes.DECIMO_CUARTO / 1.2833333333333332 : cuantiaPensionados[año][edad] / 1.2833333333333332;
            }
        }
        this.cuantiaBasicaPensionados = ctiaBasica;
    }

    public void obtenerCuantiaDerivadasPenFallecidos(double[][] ctiaBasica, boolean esViuda, boolean esIV) {
        double[][] ctiaDerivadas = new double[ctiaBasica.length][ctiaBasica[0].length];
        // With the defaults 54.8 * 365 / 12 is about 1666.83, so the threshold below, 1.5 times
        // that, is about 2500.25.
        double SMGDF = (Constantes.SALARIO_MIN_STOCK * Constantes.DIAS_ANUAL) / 12;
        // Widows under IV get PORC_VIUDEZIV_STOCK, other widows PORC_CUANTIA_VIUDEZ_RT, and every
        // non-widow case PORC_CUANTIA_HUERF_ASC whatever esIV is.
        double porcentajeCtiaDer = (esViuda & esIV) ? Constantes.PORC_VIUDEZIV_STOCK : (esViuda & !esIV) ? Constantes.PORC_CUANTIA_VIUDEZ_RT : Constantes.PORC_CUANTIA_HUERF_ASC;

        if (esViuda) {
            for (int año = 1; año < ctiaDerivadas.length; año++) {
                for (int edad = 0; edad < ctiaDerivadas[0].length; edad++) {
                    // A base of 1000 at 0.9 with the 10% family allowance gives 990, under the
                    // threshold, so (990 + 1000/12) * 1.11 is about 1191.4; above the threshold
                    // the twelfth is still added but DECIMO_CUARTO is not applied.
                    ctiaDerivadas[año][edad] = (ctiaBasica[año][edad] * porcentajeCtiaDer * (1 + Constantes.PORC_ASIG_FAMILIARES)) <= SMGDF * Constantes.VECES_SMGDF
                            ? ((ctiaBasica[año][edad] * porcentajeCtiaDer * (1 + Constantes.PORC_ASIG_FAMILIARES)) + (ctiaBasica[año][edad] / 12.0)) * Constantes.DECIMO_CUARTO
                            : (ctiaBasica[año][edad] * porcentajeCtiaDer * (1 + Constantes.PORC_ASIG_FAMILIARES)) + (ctiaBasica[año][edad] / 12.0);
                }
            }
        } else {
            for (int año = 1; año < ctiaDerivadas.length; año++) {
                for (int edad = 0; edad < ctiaDerivadas[0].length; edad++) {
                    // Non-widow cases get no family allowance, no twelfth and no threshold test,
                    // but DECIMO_CUARTO always applies.
                    ctiaDerivadas[año][edad] = (ctiaBasica[año][edad] * porcentajeCtiaDer) * Constantes.DECIMO_CUARTO;
                }
            }
        }
        this.cuantiaDerivadasPenFalle = ctiaDerivadas;
    }

    public void obtenerCuantiaPromedioNuevasDerivadas(double[][] ctiaDerivadasFalle, double[][] pensFallecidos, double[][] nuevasDerivadas, double[][] distDerivadas) {
        double[][] ctiaPromNuevasDer = new double[ctiaDerivadasFalle.length][ctiaDerivadasFalle[0].length];
        FuncionesMatematicas fm = new FuncionesMatematicas();
        for (int año = 1; año < ctiaPromNuevasDer.length; año++) {
            for (int edad = 0; edad < ctiaPromNuevasDer[0].length; edad++) {
                // The zero test keeps empty cells at 0 instead of dividing by zero; otherwise the
                // sumaProducto of the year's amounts, deaths and this column's distribution row is
                // divided by the new case count.
                ctiaPromNuevasDer[año][edad] = nuevasDerivadas[año][edad] == 0 ? 0 : fm.sumaProducto(ctiaDerivadasFalle[año], pensFallecidos[año], distDerivadas[edad]) / nuevasDerivadas[año][edad];
            }
        }
        this.cuantiaPromNuevasDerivadas = ctiaPromNuevasDer;
    }

    public void obtenerCuantiPromFinalDerivadas(double[][] derivadasSobSinNuevas, double[][] stockSob, double[][] ctiaPromNuevasDer, double[] ctiaEsp) {
        double[][] ctiaPromFinal = new double[ctiaPromNuevasDer.length][ctiaPromNuevasDer[0].length];
        // Row 0 comes from ctiaEsp and row 1 is that row shifted one column older with no
        // weighting, since the general rule below reaches two years back.
        for (int edad = 0; edad < ctiaEsp.length; edad++) {
            ctiaPromFinal[0][edad] = ctiaEsp[edad];
        }
        for (int edad = 1; edad < ctiaPromFinal[0].length; edad++) {
            ctiaPromFinal[1][edad] = ctiaPromFinal[0][edad - 1];
        }
        for (int año = 2; año < ctiaPromFinal.length; año++) {
            for (int edad = 2; edad < ctiaPromFinal[0].length; edad++) {
                // Count-weighted mix of last year's stock amount and the new-case amount from two
                // years and two columns back: stock 10 at 500 and 5 carried cases at 800 give
                // (5000 + 4000) / 15 = 600; columns 0 and 1 stay zero from year 2.
                ctiaPromFinal[año][edad] = (stockSob[año - 1][edad - 1] + derivadasSobSinNuevas[año - 1][edad - 1]) == 0 ? 0 : ((stockSob[año - 1][edad - 1] * ctiaPromFinal[año - 1][edad - 1]) + (derivadasSobSinNuevas[año - 1][edad - 1] * ctiaPromNuevasDer[año - 2][edad - 2])) / (stockSob[año - 1][edad - 1] + derivadasSobSinNuevas[año - 1][edad - 1]);
            }
        }
        this.cuantiaPromFinalDerivadas = ctiaPromFinal;
    }

    public void obtenerCuantiasFinalesDerivadas(double[][] nuevasDerSobFinAnio, double[][] derivadasSobSinNuevas, double[][] stockSob, double[][] ctiaPromNvasDer, double[][] ctiaPromFinal) {
        double[][] ctiasFinDer = new double[ctiaPromFinal.length][ctiaPromFinal[0].length];
        for (int año = 1; año < ctiaPromFinal.length; año++) {
            for (int edad = 1; edad < ctiaPromFinal[0].length; edad++) {
                // Carried and stock cases count 12 amounts and this year's new cases 6; carried
                // cases use the new-case amount from one year and one column earlier, and the
                // division by 1e6 puts totals in millions.
                ctiasFinDer[año][edad] = (derivadasSobSinNuevas[año][edad] * ctiaPromNvasDer[año - 1][edad - 1] * 12) + (nuevasDerSobFinAnio[año][edad] * ctiaPromNvasDer[año][edad] * 6) + (stockSob[año][edad] * ctiaPromFinal[año][edad] * 12);
                ctiasFinDer[año][edad] /= 1e6;
            }
        }
        cuantiaFinalDerivadas = ctiasFinDer;
    }

    public double[][] getCostosUnitarios() {
        return costosUnitarios;
    }

    public double[][] getCuantiaPensionados() {
        return cuantiaPensionados;
    }

    public double[][] getCuantiaBasicaPensionados() {
        return cuantiaBasicaPensionados;
    }

    public double[][] getCuantiaDerivadasPenFalle() {
        return cuantiaDerivadasPenFalle;
    }

    public double[][] getCuantiaPromNuevasDerivadas() {
        return cuantiaPromNuevasDerivadas;
    }

    public double[][] getCuantiaPromFinalDerivadas() {
        return cuantiaPromFinalDerivadas;
    }

    public double[][] getCuantiaFinalDerivadas() {
        return cuantiaFinalDerivadas;
    }

}
