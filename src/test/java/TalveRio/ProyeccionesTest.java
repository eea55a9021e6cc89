package TalveRio;

import static org.junit.Assert.*;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Librerias.FuncionesMatematicas;
import Librerias.LecturaEscrituraHojasCalculo;
import SIV.ProyeccionSIV;
import SIV.ProyeccionStockSIV;
import SRT.ProyeccionSRT;
import SRT.StockSRT;

public class ProyeccionesTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /** One row per year from row 5 and column B on, all finite, with pensioners in year 0. */
    private static void assertAnual(Sheet hoja, int filas) {
        assertNotNull(hoja);
        assertEquals(4, hoja.getFirstRowNum());
        assertEquals(4 + filas - 1, hoja.getLastRowNum());
        for (Row fila : hoja) {
            assertEquals(1, fila.getFirstCellNum());
            for (Cell celda : fila)
                assertTrue(hoja.getSheetName(), Double.isFinite(celda.getNumericCellValue()));
        }
        assertTrue(hoja.getSheetName(), hoja.getRow(4).getCell(1).getNumericCellValue() > 0);
    }

    /** Year 0 of Stock_ holds the cases read for that sex, and the sheet has its 16 series. */
    private static void assertStockInicial(Workbook libro, char sexo, String hojaCasos, int fila) {
        LecturaEscrituraHojasCalculo entrada = new LecturaEscrituraHojasCalculo();
        assertTrue(entrada.abrirArchivoExcel(Constantes.DIRECTORIO_DATOS_ENTRADA, Constantes.NOMBRE_ARCHIVO_ENTRADA, ".xls"));
        double casos = new FuncionesMatematicas().sumaVector(entrada.leerVectorHojaExcel(hojaCasos, fila, 3, 96));
        Row anio0 = libro.getSheet("Stock_" + sexo).getRow(4);
        assertTrue(casos > 0);
        assertEquals(casos, anio0.getCell(1).getNumericCellValue(), 1e-9 * casos);
        assertEquals(1 + 16, anio0.getLastCellNum());
        assertNotNull(libro.getSheet("Stock_GMP_" + sexo));
    }

    @Test
    public void futurosPensionadosIV() throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        new ProyeccionSIV().obtenerFuturosPensionadosSIV(Constantes.HOMBRE, Constantes.INVALIDEZ);
        Workbook libro = Entorno.abrir(ruta, Constantes.NOMBRE_ARCHIVO_SALIDA_IV);
        for (String hoja : new String[] { "Invalidez_H", "Ceve_H", "Muerte_H" })
            assertAnual(libro.getSheet(hoja), Constantes.ANIOS_PROYECCION);
    }

    @Test
    public void pensionadosEnCursoIV() throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        new ProyeccionStockSIV().obtenerStockSIV(Constantes.MUJER, Constantes.INVALIDEZ);
        assertStockInicial(Entorno.abrir(ruta, Constantes.NOMBRE_ARCHIVO_SALIDA_IV), Constantes.MUJER, "StockDemIV", 105);
    }

    @Test
    public void futurosPensionadosRT() throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        new ProyeccionSRT().obtenerFuturosPensionadosSRT(Constantes.MUJER, Constantes.RIESGO_TRABAJO);
        Workbook libro = Entorno.abrir(ruta, Constantes.NOMBRE_ARCHIVO_SALIDA_RT);
        for (String hoja : new String[] { "IP=100_M", "50<IP<100_M", "IP<50_M", "Muerte_M" })
            assertAnual(libro.getSheet(hoja), Constantes.ANIOS_PROYECCION - 1);
    }

    @Test
    public void pensionadosEnCursoRT() throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        new StockSRT().obtenerStockSRT(Constantes.HOMBRE, Constantes.RIESGO_TRABAJO);
        assertStockInicial(Entorno.abrir(ruta, Constantes.NOMBRE_ARCHIVO_SALIDA_RT), Constantes.HOMBRE, "StockDemRT", 4);
    }
}
