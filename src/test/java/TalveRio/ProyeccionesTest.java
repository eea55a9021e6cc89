/*
 * Runs each projection class directly on the test parameters, then reopens the workbook it wrote
 * and checks the layout and selected values. Future-pensioner runs are checked for shape: one
 * finite row per year with pensioners in year 0. Stock runs are checked against totals rebuilt
 * here step by step from the same input workbook with the stock classes, so a sheet value must
 * equal that rebuild within a relative 1e-9. Entorno.preparar comes first in every test because
 * the projections and the input reader take their paths and sizes from Constantes.
 */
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
import Stock.ProyeccionDemograficaStock;
import Stock.ProyeccionFinancieraStock;

public class ProyeccionesTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /** One row per year from row 5 and column B on, all finite, with pensioners in year 0. */
    private static void assertAnual(Sheet hoja, int filas) {
        assertNotNull(hoja);
        // Indices are zero-based: row index 4 is spreadsheet row 5 and cell index 1 is column B.
        assertEquals(4, hoja.getFirstRowNum());
        // With filas years the last row index is 4 + filas − 1; for example, 10 years end at row
        // index 13.
        assertEquals(4 + filas - 1, hoja.getLastRowNum());
        for (Row fila : hoja) {
            assertEquals(1, fila.getFirstCellNum());
            for (Cell celda : fila)
                assertTrue(hoja.getSheetName(), Double.isFinite(celda.getNumericCellValue()));
        }
        assertTrue(hoja.getSheetName(), hoja.getRow(4).getCell(1).getNumericCellValue() > 0);
    }

    /** The input workbook that the projections read, opened once for a test's checks. */
    private static LecturaEscrituraHojasCalculo entrada() {
        LecturaEscrituraHojasCalculo entrada = new LecturaEscrituraHojasCalculo();
        // The folder and file name come from Constantes, so this works only after Entorno.preparar
        // has loaded them.
        assertTrue(entrada.abrirArchivoExcel(Constantes.DIRECTORIO_DATOS_ENTRADA, Constantes.NOMBRE_ARCHIVO_ENTRADA, ".xls"));
        return entrada;
    }

    /** Year 0 of Stock_ holds the cases read for that sex, and the sheet has its 16 series. */
    private static void assertStockInicial(Workbook libro, LecturaEscrituraHojasCalculo entrada, char sexo, String hojaCasos, int fila) {
        // Sums the 96 age cells that start at column 3 of the given row of the cases sheet.
        double casos = new FuncionesMatematicas().sumaVector(entrada.leerVectorHojaExcel(hojaCasos, fila, 3, 96));
        Row anio0 = libro.getSheet("Stock_" + sexo).getRow(4);
        assertTrue(casos > 0);
        assertEquals(casos, anio0.getCell(1).getNumericCellValue(), 1e-9 * casos);
        // getLastCellNum is one past the last index, so 17 means cells 1 to 16, one for each
        // series starting at column B.
        assertEquals(1 + 16, anio0.getLastCellNum());
        assertNotNull(libro.getSheet("Stock_GMP_" + sexo));
    }

    /**
     * Widows' GMP, column 1 of Stock_GMP_, recomputed from the input blocks read for that sex:
     * the stock and the widows carried from earlier years count a whole year, new widows half.
     */
    private static void assertGmpViudas(Workbook libro, LecturaEscrituraHojasCalculo entrada, char sexo, String seguro, int filaTitulares, int filaViudas, int filaDist, int colMte, int colSob) {
        FuncionesMatematicas fm = new FuncionesMatematicas();
        double[] probMte = entrada.leerVectorHojaExcel("StockBiometricas", 4, colMte, 96);
        // leerHojaExcel returns the block with rows and columns swapped, as the round trip in
        // LibreriasTest shows, so transponer puts it back in sheet order.
        double[][] probSob = fm.transponer(entrada.leerHojaExcel("StockDisViu", 106, colSob, 100, 96));
        ProyeccionDemograficaStock dem = new ProyeccionDemograficaStock();
        // Each step below uses the array left by the one before through its getter, so the calls
        // must stay in this order.
        dem.obtenerPensionadosSobrevivientes(entrada.leerVectorHojaExcel("StockDem" + seguro, filaTitulares, 3, 96), probMte);
        dem.obtenerPensionadosFallecidos(dem.getPensionadosSobrevivientes(), probMte);
        dem.obtenerNuevasDerivadas(dem.getPensionadosFallecidos(), entrada.leerHojaExcel("StockDisViu", filaDist, 2, 96, 96));
        dem.obtenerNuevasDerivadasSobFinAnio(dem.getNuevasDerivadas(), probSob);
        dem.obtenerDerivadasSobSinNuevas(dem.getDerivadasSobFinAnio(), probSob);
        // Widows already in the stock are read from column 4 of the widows row and carried forward
        // with the same survival table.
        dem.obtenerStockDerivadasSob(dem.getDerivadasSobSinNuevas(), probSob, entrada.leerVectorHojaExcel("StockDem" + seguro, filaViudas, 4, 96), false);
        ProyeccionFinancieraStock fin = new ProyeccionFinancieraStock();
        fin.obtenerCostosUnitarios(entrada.leerVectorHojaExcel("StockFinancieras" + seguro, filaDist, 4, 111), Constantes.PORC_COSTO_UNITARIO);
        // Keeps ANIOS_PROYECCION − 1 rows and 96 columns of the unit costs, starting at column
        // index 15, to line up with the 96 ages.
        double[][] costos = fm.redimensionarMatriz(fin.getCostosUnitarios(), Constantes.ANIOS_PROYECCION - 1, 96, 15);
        Sheet gmp = libro.getSheet("Stock_GMP_" + sexo);
        for (int anio = 2; anio < Constantes.ANIOS_PROYECCION - 1; anio++) {
            double[] costo = costos[anio];
            double sinNuevas = fm.sumaProducto(dem.getDerivadasSobSinNuevas()[anio], costo);
            // Whole-year groups count at full cost and new widows at half; dividing by 1e6 gives
            // the figure in millions that the sheet holds.
            double esperado = (fm.sumaProducto(dem.getStockDerivadasSob()[anio], costo) + sinNuevas + fm.sumaProducto(dem.getDerivadasSobFinAnio()[anio], costo) / 2) / 1e6;
            // Requiring a positive term keeps zero arrays from passing, since a zero expected
            // value would also make the tolerance zero.
            assertTrue(sinNuevas > 0);
            // Year anio is on row 4 + anio, read at cell index 2.
            assertEquals(esperado, gmp.getRow(4 + anio).getCell(2).getNumericCellValue(), 1e-9 * esperado);
        }
    }

    /** Column 16, the temporary pensioners at the end of their final year, reaches the last year. */
    private static void assertTemporalesUltimoAnio(Sheet hoja) {
        // Checks the row of year ANIOS_PROYECCION − 2 at cell index 17, which must hold a positive
        // count.
        assertTrue(hoja.getSheetName(), hoja.getRow(4 + Constantes.ANIOS_PROYECCION - 2).getCell(17).getNumericCellValue() > 0);
    }

    @Test
    public void futurosPensionadosIV() throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        new ProyeccionSIV().obtenerFuturosPensionadosSIV(Constantes.HOMBRE, Constantes.INVALIDEZ);
        Workbook libro = Entorno.abrir(ruta, Constantes.NOMBRE_ARCHIVO_SALIDA_IV);
        // IV sheets hold ANIOS_PROYECCION rows, while the RT sheets below hold one fewer.
        for (String hoja : new String[] { "Invalidez_H", "Ceve_H", "Muerte_H" })
            assertAnual(libro.getSheet(hoja), Constantes.ANIOS_PROYECCION);
        assertTemporalesUltimoAnio(libro.getSheet("Invalidez_H"));
    }

    @Test
    public void pensionadosEnCursoIV() throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        new ProyeccionStockSIV().obtenerStockSIV(Constantes.MUJER, Constantes.INVALIDEZ);
        Workbook libro = Entorno.abrir(ruta, Constantes.NOMBRE_ARCHIVO_SALIDA_IV);
        LecturaEscrituraHojasCalculo entrada = entrada();
        assertStockInicial(libro, entrada, Constantes.MUJER, "StockDemIV", 105);
        // Women's IV blocks: holders at row 105, widows at row 4, distribution at row 106,
        // mortality in column 4, survival starting at column 2.
        assertGmpViudas(libro, entrada, Constantes.MUJER, "IV", 105, 4, 106, 4, 2);
    }

    @Test
    public void futurosPensionadosRT() throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        new ProyeccionSRT().obtenerFuturosPensionadosSRT(Constantes.MUJER, Constantes.RIESGO_TRABAJO);
        Workbook libro = Entorno.abrir(ruta, Constantes.NOMBRE_ARCHIVO_SALIDA_RT);
        for (String hoja : new String[] { "IP=100_M", "50<IP<100_M", "IP<50_M", "Muerte_M" })
            assertAnual(libro.getSheet(hoja), Constantes.ANIOS_PROYECCION - 1);
        assertTemporalesUltimoAnio(libro.getSheet("IP=100_M"));
    }

    @Test
    public void pensionadosEnCursoRT() throws Exception {
        String ruta = Entorno.preparar(carpeta.getRoot());
        new StockSRT().obtenerStockSRT(Constantes.HOMBRE, Constantes.RIESGO_TRABAJO);
        Workbook libro = Entorno.abrir(ruta, Constantes.NOMBRE_ARCHIVO_SALIDA_RT);
        LecturaEscrituraHojasCalculo entrada = entrada();
        assertStockInicial(libro, entrada, Constantes.HOMBRE, "StockDemRT", 4);
        // Men's RT blocks use other rows and columns (4, 105, 4; columns 3 and 101), so these
        // arguments select each sex's block in the shared input sheets.
        assertGmpViudas(libro, entrada, Constantes.HOMBRE, "RT", 4, 105, 4, 3, 101);
    }
}
