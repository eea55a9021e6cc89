/*
 * Runs Main.main end to end on the test parameters with an insurance code and a sex, then checks
 * which result workbooks exist and which sheets they hold. Each case prepares its own temporary
 * folder, so no case can be satisfied by another case's output.
 */
package TalveRio;

import static org.junit.Assert.*;

import java.io.File;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private String ejecutar(String seguro, String sexo) throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        // Arguments in order: data folder, parameter file name, insurance code and sex.
        Main.main(new String[] { ruta, Entorno.PARAMETROS, seguro, sexo });
        return ruta;
    }

    private static void assertHojas(Workbook libro, String... nombres) {
        // Comparing the sheet count means extra sheets fail the check too, not only missing ones.
        assertEquals(nombres.length, libro.getNumberOfSheets());
        for (String nombre : nombres)
            assertNotNull(nombre, libro.getSheet(nombre));
    }

    @Test
    public void seleccionaSeguroYSexo() throws Exception {
        String ruta = ejecutar("IV", "M");
        // An IV run must write no RT workbook and only the sheets for the requested sex.
        assertFalse(new File(ruta + "ResultadosRT.ods").exists());
        Workbook iv = Entorno.abrir(ruta, "ResultadosIV");
        assertHojas(iv, "Invalidez_M", "Ceve_M", "Muerte_M", "Stock_M", "Stock_GMP_M");
        for (Sheet hoja : iv)
            assertFalse(hoja.getSheetName().endsWith("_H"));
    }

    @Test
    public void riesgosDeTrabajoHombres() throws Exception {
        String ruta = ejecutar("RT", "H");
        assertFalse(new File(ruta + "ResultadosIV.ods").exists());
        assertHojas(Entorno.abrir(ruta, "ResultadosRT"), "IP=100_H", "50<IP<100_H", "IP<50_H", "Muerte_H", "Stock_H", "Stock_GMP_H");
    }

    @Test
    public void seguroDesconocidoNoEscribe() throws Exception {
        // An unrecognised code must write neither workbook and still return without throwing.
        String ruta = ejecutar("XX", "H");
        assertFalse(new File(ruta + "ResultadosIV.ods").exists());
        assertFalse(new File(ruta + "ResultadosRT.ods").exists());
    }
}
