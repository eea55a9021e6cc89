package TalveRio;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import Stock.ProyeccionDemograficaStock;

/** The rules the projections rest on, each on small arrays of its own. */
public class ReglasTest {

    private static final double DELTA = 1e-9;

    @Test
    public void cohorteEnvejeceYSeReducePorMortalidad() {
        Constantes.ANIOS_PROYECCION = 4;
        Constantes.EDAD_MIN_PROYECTADA = 15;
        Constantes.EDAD_MAX_PROYECTADA = 17;
        ProyeccionDemograficaStock stock = new ProyeccionDemograficaStock();
        double[] probMte = { 0.1, 0.2, 0.3 };
        stock.obtenerPensionadosSobrevivientes(new double[] { 100, 50, 0 }, probMte);
        assertArrayEquals(new double[][] { { 100, 50, 0 }, { 0, 90, 40 }, { 0, 0, 72 } }, stock.getPensionadosSobrevivientes());
        stock.obtenerPensionadosFallecidos(stock.getPensionadosSobrevivientes(), probMte);
        assertArrayEquals(new double[][] { { 0, 0, 0 }, { 0, 10, 10 }, { 0, 0, 18 } }, stock.getPensionadosFallecidos());
    }

    @Test
    public void aseguradosVigentesConservanALosQueNoCotizan() {
        double[][] base = new double[2][51];
        base[0][0] = 100;
        base[0][1] = 50;
        double[][] probSob = { { 0.9, 0.9 }, { 0.8, 0.8 }, { 0.7, 0.7 } };
        ProyeccionDemografica pd = new ProyeccionDemografica();
        pd.obtenerAseguradosVigentesCadaAnio(base, probSob, new double[] { 0.6, 0.6 });
        assertEquals(60, pd.getAseguradosCotizan()[0][1], DELTA);
        assertEquals(40, pd.getAseguradosNoCotizan()[0][0], DELTA);
        assertEquals(20, pd.getAseguradosNoCotizan()[0][1], DELTA);
        // Non-contributors keep their antigüedad; contributors move one column up.
        assertEquals(40 * 0.9, pd.getAseguradosVigentes()[1][0], DELTA);
        assertEquals((60 + 20) * 0.9, pd.getAseguradosVigentes()[1][1], DELTA);
        assertEquals(30 * 0.9, pd.getAseguradosVigentes()[1][2], DELTA);
    }

    @Test
    public void salariosProyectados() {
        Constantes.ANIOS_PROYECCION = 2;
        Constantes.SALARIO_MINIMO_ANIO_BASE = 100;
        double[][] historicos = new double[10][3];
        for (double[] anio : historicos)
            Arrays.fill(anio, 100);
        ProyeccionFinanciera pf = new ProyeccionFinanciera();
        pf.obtenerSalarios(historicos, new double[] { 0.01 }, new double[] { 0.01 }, new double[] { 0.04 }, new double[] { 200 });
        assertEquals(105.04, pf.getSalMinDiarioNominal()[0], DELTA);
        // Age 1 averages the projected 105.04 and last year's 100 at half weight each.
        assertEquals((105.04 + 100) / 2, pf.getSalarioPromedio()[0][1], DELTA);
        assertEquals(202, pf.getProySalariosReales()[0][0], DELTA);
        assertEquals(1.04, pf.getInflacionAnualAcumulada()[0], DELTA);
        assertEquals(101, pf.getSalariosReales()[0], DELTA);
    }

    @Test
    public void saldosDeAntiguedadCeroEnTodasLasEdades() {
        // Three ages and two antigüedad columns: more ages than columns, as in the input blocks.
        double[][] vigentes = { { 20, 20 }, { 20, 20 }, { 20, 20 } }, noCotizan = { { 10, 10 }, { 10, 10 }, { 10, 10 } };
        double[][] saldos = { { 100, 100 }, { 100, 100 }, { 100, 100 } }, probSob = { { 0.9, 0.9, 0.9 }, { 0.9, 0.9, 0.9 }, { 0.9, 0.9, 0.9 } };
        CuentaIndividual ci = new CuentaIndividual();
        double[][] rcv = ci.obtenerSaldosRCVyCuotaSocial(vigentes, vigentes, noCotizan, saldos, probSob, new double[3], 0.01, 0, true);
        double[][] vivienda = ci.obtenerSaldoVivienda(vigentes, vigentes, noCotizan, saldos, probSob, new double[3], 0.01);
        // Non-contributors' balances, discounted for survival and per insured, grown six bimesters.
        double esperado = 10 * 100 * 0.9 / 20 * Math.pow(1.01, 6);
        assertEquals(esperado, rcv[2][0], DELTA);
        assertEquals(esperado, vivienda[2][0], DELTA);
    }

    @Test
    public void cuotaSocialPorRangoDeSalario() {
        CuentaIndividual ci = new CuentaIndividual();
        double[] rangos = { 10, 20, 30, 40, 50, 60 };
        ci.obtenerSalariosProyeccionCuotaSocial(new double[][] { { 5, 10, 40, 55, 70, 100, 150, 151 } }, rangos, new double[] { 10 });
        assertArrayEquals(new double[] { 10, 10, 20, 30, 30, 40, 50, 60 }, ci.getSalariosCSproy()[0], 0);
    }

    @Test
    public void cuantiaSegunRangoDelArt167() {
        double[][] art167 = { { 1, 2, 1e9 }, { 1.0, 0.9, 0.5 }, { 0, 0, 0 } };
        double[][] penMitadAnio = new double[4][51];
        for (int edad = 1; edad < 4; edad++)
            penMitadAnio[edad][3] = 1;
        ProyeccionFinanciera pf = new ProyeccionFinanciera();
        pf.obtenerCuantias(art167, penMitadAnio, new double[] { 0, 1, 1.5, 3 }, new double[4], 1, 1, 1, 0, "inv", "IV");
        // Exactly one minimum wage stays in the first band; 1.5 takes the second, 3 the last.
        // Each amount is the lifted annual amount plus a twelfth of the basic amount.
        assertEquals(365 + 365 / 12.0, pf.getCuantiaPromPensionados()[1], DELTA);
        assertEquals(1.5 * 365 + 0.9 * 1.5 * 365 / 12, pf.getCuantiaPromPensionados()[2], DELTA);
        assertEquals(0.5 * 3 * 365 * 1.2 + 0.5 * 3 * 365 / 12, pf.getCuantiaPromPensionados()[3], DELTA);
    }

    @Test
    public void viudasRTConDecimoCuartoHastaElTope() {
        double[][] art167 = { { 1e9 }, { 1 }, { 0 } };
        ProyeccionFinanciera pf = new ProyeccionFinanciera();
        // No pensioners, so the RT amount from the last salary is the widows' amount. The ceiling
        // is 1 × VECES_SMGDF × (DIAS_ANUAL + 15): one wage of 1 stays under it, one of 10 goes over.
        pf.obtenerCuantias(art167, new double[3][51], new double[] { 0, 1, 1 }, new double[] { 0, 1, 10 }, 1, 1, 1, 0, "inv", "RT");
        double ctiaRT = Constantes.DIAS_ANUAL * Constantes.PORC_CUANTIA_RT * (1 + Constantes.NUMERO_CTIA_RT) * Constantes.PORC_CUANTIA_VIUDEZ_RT;
        assertEquals(ctiaRT * Constantes.DECIMO_CUARTO, pf.getCtiaPromViudasDecimoCuarto()[1], DELTA);
        assertEquals(10 * ctiaRT, pf.getCtiaPromViudasDecimoCuarto()[2], DELTA);
    }
}
