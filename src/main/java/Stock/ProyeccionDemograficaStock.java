/*
 * Projects, year by year and age column by age column, a closed group of pensioners and the
 * derived beneficiaries their deaths create. Each step stores a [year][age column] table in a
 * field that a getter returns. The steps share nothing but those fields, so a caller runs them in
 * order: survivors, deaths, new derived cases, new cases alive at year end, earlier derived cases
 * still alive, carried stock, total. Each call is passed the earlier tables it needs, read from
 * the getters.
 */
package Stock;

import Librerias.FuncionesMatematicas;

import TalveRio.Constantes;

public class ProyeccionDemograficaStock {

    /**
     * Each stays null until its obtener method runs; the getters hand out the stored array itself,
     * so writes into it change what later readers see.
     */
    private double[][] pensionadosSobrevivientes, pensionadosFallecidos, nuevasDerivadas,
            derivadasSobFinAnio, derivadasSobSinNuevas, stockDerivadasSob, casosTotalesDerivadas;

    public void obtenerPensionadosSobrevivientes(double[] casos, double[] probMte) {
        // With the default constants this is 99 rows by 96 columns; a casos array longer than 96
        // makes the seeding loop throw ArrayIndexOutOfBoundsException, while a shorter one leaves
        // the later columns of row 0 at zero.
        double[][] penSob = new double[Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA - Constantes.EDAD_MIN_PROYECTADA + 1];
        for (int edad = 0; edad < casos.length; edad++) {
            penSob[0][edad] = casos[edad];
        }
        // Each year the cohort moves one column older and is thinned by 1 - probMte: 100 cases in
        // column 3 with probMte[3] = 0.02 become 98 in column 4 next year; column 0 is zero after
        // row 0, and the last column's cohort drops out.
        for (int año = 1; año < penSob.length; año++) {
            for (int edad = 1; edad < penSob[0].length; edad++) {
                penSob[año][edad] = penSob[año - 1][edad - 1] * (1 - probMte[edad - 1]);
            }
        }
        this.pensionadosSobrevivientes = penSob;
    }

    public void obtenerPensionadosSobrevivientes(double[][] probSob, double[] casos) {
        double[][] penSob = new double[Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA - Constantes.EDAD_MIN_PROYECTADA + 1];
        for (int edad = 0; edad < casos.length; edad++) {
            penSob[0][edad] = casos[edad];
        }
        for (int año = 1; año < penSob.length; año++) {
            for (int edad = 1; edad < penSob[0].length; edad++) {
                // Past the last row of probSob the last row is reused, so a 10-row table serves
                // year 15 with row 9; here probSob multiplies directly rather than being
                // subtracted from one.
                penSob[año][edad] = penSob[año - 1][edad - 1] * probSob[año - 1 < probSob.length ? año - 1 : probSob.length - 1][edad - 1];
            }
        }
        this.pensionadosSobrevivientes = penSob;
    }

    public void obtenerPensionadosFallecidos(double[][] penSob, double[] probMte) {
        double[][] penFalle = new double[Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA - Constantes.EDAD_MIN_PROYECTADA + 1];
        // Row 0 and column 0 stay zero; year t takes the survivors of year t-1 one column younger,
        // e.g. 98 survivors with probMte 0.03 give 2.94 deaths.
        for (int año = 1; año < penFalle.length; año++) {
            for (int edad = 1; edad < penFalle[0].length; edad++) {
                penFalle[año][edad] = penSob[año - 1][edad - 1] * probMte[edad - 1];
            }
        }
        this.pensionadosFallecidos = penFalle;
    }

    public void obtenerPensionadosFallecidos(double[][] penSob, double[][] probSob) {
        double[][] penFalle = new double[Constantes.ANIOS_PROYECCION - 1][Constantes.EDAD_MAX_PROYECTADA - Constantes.EDAD_MIN_PROYECTADA + 1];
        for (int año = 1; año < penFalle.length; año++) {
            for (int edad = 1; edad < penFalle[0].length; edad++) {
                // Same row clamp as the survival overload, with deaths taken as 1 minus that
                // probability.
                penFalle[año][edad] = penSob[año - 1][edad - 1] * (1 - probSob[año - 1 < probSob.length ? año - 1 : probSob.length - 1][edad - 1]);
            }
        }
        this.pensionadosFallecidos = penFalle;
    }

    public void obtenerNuevasDerivadas(double[][] pensFallecidos, double[][] distDerivadas) {
        double[][] nuevasDer = new double[pensFallecidos.length][pensFallecidos[0].length];
        FuncionesMatematicas fm = new FuncionesMatematicas();
        // Each cell passes the year's whole row of deaths and the distDerivadas row for this
        // derived-beneficiary column to sumaProducto, so distDerivadas needs at least as many rows
        // as there are age columns; row 0 stays zero.
        for (int año = 1; año < nuevasDer.length; año++) {
            for (int edad = 0; edad < nuevasDer[0].length; edad++) {
                nuevasDer[año][edad] = fm.sumaProducto(pensFallecidos[año], distDerivadas[edad]);
            }
        }
        this.nuevasDerivadas = nuevasDer;
    }

    public void obtenerNuevasDerivadasSobFinAnio(double[][] nuevasDerivadas, double[][] probSobDerivadas) {
        double[][] derSobFinAnio = new double[nuevasDerivadas.length][nuevasDerivadas[0].length];
        for (int año = 1; año < derSobFinAnio.length; año++) {
            // The factor is 1 when the probability is 1 and 0 when it is 0; for 0.9 it is 1.8 /
            // 1.9, about 0.947, so 100 new cases leave about 94.7.
            for (int edad = 0; edad < derSobFinAnio[0].length; edad++) {
                //NUEVA DERIVADA * (2*PROBSOBERV/(1+PROBSOBER))
                derSobFinAnio[año][edad] = nuevasDerivadas[año][edad] * (2 * probSobDerivadas[año][edad] / (1 + probSobDerivadas[año][edad]));
            }
        }
        this.derivadasSobFinAnio = derSobFinAnio;
    }

    public void obtenerDerivadasSobSinNuevas(double[][] derivadasSobFinAnio, double[][] probSobDerivadas) {
        double[][] derivadasSobSinNuevas = new double[derivadasSobFinAnio.length][derivadasSobFinAnio[0].length];
        // Starts at year 2 because row 0 of derivadasSobFinAnio is zero, so year 1 would only get
        // zeros; rows 0 and 1 and column 0 stay zero.
        for (int año = 2; año < derivadasSobSinNuevas.length; año++) {
            for (int edad = 1; edad < derivadasSobSinNuevas[0].length; edad++) {
                //SOBREVIVIENTES AÑO anterior en la edad anterior = SOBREV AÑO ANTERIOR EDAD ANTERIOR * PROB.SOBREVIVIR
                derivadasSobSinNuevas[año][edad] = derivadasSobFinAnio[año - 1][edad - 1] * probSobDerivadas[año][edad - 1];
            }
        }
        this.derivadasSobSinNuevas = derivadasSobSinNuevas;
    }

    public void obtenerStockDerivadasSob(double[][] derivadasSobSinNuevas, double[][] probSobDerivadas, double[] stockDerivada, boolean esCeVe) {
        double[][] stockDerSob = new double[derivadasSobSinNuevas.length][derivadasSobSinNuevas[0].length];
        // When esCeVe is true row 0 stays empty and the stock only fills from year 3, once
        // derivadasSobSinNuevas has nonzero rows feeding it.
        if (!esCeVe) {
            for (int edad = 0; edad < stockDerivada.length; edad++) {
                stockDerSob[0][edad] = stockDerivada[edad];
            }
        }

        for (int año = 1; año < stockDerSob.length; año++) {
            for (int edad = 1; edad < stockDerSob[0].length; edad++) {
                // Last year's stock plus last year's carried cases, one column younger, survive
                // with this year's probability: (40 + 10) * 0.95 = 47.5.
                stockDerSob[año][edad] = (stockDerSob[año - 1][edad - 1] + derivadasSobSinNuevas[año - 1][edad - 1]) * probSobDerivadas[año][edad - 1];
            }
        }
        this.stockDerivadasSob = stockDerSob;
    }

    public void obtenerTotalDerivadas(double[][] stockSobreviviente, double[][] derivadasSobSinNuevas, double[][] derivadasSobFinAnio) {
        double[][] totalCasos = new double[stockSobreviviente.length][stockSobreviviente[0].length];
        // All three tables must have this table's dimensions; unlike the other steps, this loop
        // also covers row 0 and column 0.
        for (int año = 0; año < totalCasos.length; año++) {
            for (int edad = 0; edad < totalCasos[0].length; edad++) {
                totalCasos[año][edad] = stockSobreviviente[año][edad] + derivadasSobSinNuevas[año][edad] + derivadasSobFinAnio[año][edad];
            }
        }
        this.casosTotalesDerivadas = totalCasos;
    }

    public double[][] getPensionadosFallecidos() {
        return pensionadosFallecidos;
    }

    public double[][] getPensionadosSobrevivientes() {
        return pensionadosSobrevivientes;
    }

    public double[][] getNuevasDerivadas() {
        return nuevasDerivadas;
    }

    public double[][] getDerivadasSobFinAnio() {
        return derivadasSobFinAnio;
    }

    public double[][] getDerivadasSobSinNuevas() {
        return derivadasSobSinNuevas;
    }

    public double[][] getStockDerivadasSob() {
        return stockDerivadasSob;
    }

    public double[][] getCasosTotalesDerivadas() {
        return casosTotalesDerivadas;
    }

}
