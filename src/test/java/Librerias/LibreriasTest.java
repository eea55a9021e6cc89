/*
 * Exercises the spreadsheet helper, the text-file check and the matrix and vector helpers of
 * FuncionesMatematicas, with every file kept in a per-test temporary folder. The spreadsheet case
 * writes a sheet, saves it, then reopens it with a fresh instance, so what is checked is the round
 * trip on disk rather than state held in memory.
 */
package Librerias;

import static org.junit.Assert.*;

import java.io.File;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LibreriasTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    private final FuncionesMatematicas fm = new FuncionesMatematicas();

    @Test
    public void hojasDeCalculo() throws Exception {
        // The trailing separator matters because the helpers take the folder and the bare name
        // separately; saving "nuevo" as ".xlsx" later has to appear as ruta + "nuevo.xlsx".
        String ruta = carpeta.getRoot().getAbsolutePath() + File.separator;
        LecturaEscrituraHojasCalculo libro = new LecturaEscrituraHojasCalculo();
        // The ".xls" extension is expected to give an HSSF workbook with no sheets yet, even
        // though no such file exists.
        assertTrue(libro.crearArchivoExcel(ruta, "noExiste", ".xls"));
        assertTrue(libro.workbook instanceof HSSFWorkbook);
        assertEquals(0, libro.workbook.getNumberOfSheets());

        libro.crearHojaExcel("Datos");
        // Writes the 2×3 block with its first cell at row 5, column 2.
        libro.escribirHojasExcel(new double[][] { { 1, 2, 3 }, { 4, 5, 6 } }, 5, 2, "##.#####");
        // The book saved here as "libro" is reopened below under the ".ods" extension.
        assertTrue(libro.guardarLibroOpenOffice(ruta, "libro"));

        LecturaEscrituraHojasCalculo leido = new LecturaEscrituraHojasCalculo();
        assertTrue(leido.abrirArchivoExcel(ruta, "libro", ".ods"));
        // Read back from the same origin with sizes 2 and 3, the block comes back transposed: row
        // i of the result is column i of what was written.
        assertArrayEquals(new double[][] { { 1, 4 }, { 2, 5 }, { 3, 6 } }, leido.leerHojaExcel("Datos", 5, 2, 2, 3));
        // Reads four cells down column 3 from row 4. Row 4 is empty, rows 5 and 6 hold 2 and 5,
        // and row 7 is empty, so empty cells read as 0.
        assertArrayEquals(new double[] { 0, 2, 5, 0 }, leido.leerVectorHojaExcel("Datos", 4, 3, 4), 0);

        LecturaEscrituraHojasCalculo nuevo = new LecturaEscrituraHojasCalculo();
        // ".xlsx" selects XSSF, and reopening the saved file keeps that model.
        nuevo.crearArchivoExcel(ruta, "nuevo", ".xlsx");
        assertTrue(nuevo.workbook instanceof XSSFWorkbook);
        nuevo.crearHojaExcel("Hoja");
        assertTrue(nuevo.guardarLibroExcel(ruta, "nuevo"));
        assertTrue(new File(ruta + "nuevo.xlsx").exists());
        assertTrue(nuevo.abrirArchivoExcel(ruta, "nuevo", ".xlsx"));
        assertTrue(nuevo.workbook instanceof XSSFWorkbook);
    }

    @Test
    public void existeYEliminaArchivos() throws Exception {
        String ruta = carpeta.getRoot().getAbsolutePath() + File.separator;
        LecturaArchivoTxt txt = new LecturaArchivoTxt();
        carpeta.newFile("a.txt");
        assertTrue(txt.existeArchivo(ruta, "a.txt"));
        assertFalse(txt.existeArchivo(ruta, "b.txt"));
        // With the third argument true, a missing file still gives false. An existing file gives
        // true and is deleted, as the next two lines check.
        assertFalse(txt.existeArchivo(ruta, "b.txt", true));
        assertTrue(txt.existeArchivo(ruta, "a.txt", true));
        assertFalse(new File(ruta + "a.txt").exists());
    }

    @Test
    public void sumasDeProductos() {
        // Three vectors multiply term by term: 1·3·5 + 2·4·6 + 3·5·7 = 15 + 48 + 105 = 168.
        assertEquals(168, fm.sumaProducto(new double[] { 1, 2, 3 }, new double[] { 3, 4, 5 }, new double[] { 5, 6, 7 }), 0);
        assertEquals(14, fm.sumaProducto(new double[] { 1, 2, 3 }, new double[] { 3, 4 }), 0);
        // The limit 3 skips the first three terms, leaving 3·4 + 2·5 = 22.
        assertEquals(22, fm.sumaProductoDelimitado(new double[] { 3, 3, 2, 3, 2 }, new double[] { 1, 2, 3, 4, 5 }, 3), 0);
    }

    @Test
    public void matrices() {
        double[][] m = { { 1, 2, 3, 4 }, { 5, 6, 7, 8 } };
        assertArrayEquals(new double[][] { { 1, 5 }, { 2, 6 }, { 3, 7 }, { 4, 8 } }, fm.transponer(m));
        // The first 2 columns of every row are zeroed and the rest are kept.
        assertArrayEquals(new double[][] { { 0, 0, 3, 4 }, { 0, 0, 7, 8 } }, fm.delimitarMatriz(m, 2));
        // Keeps 2 rows and 3 columns starting at column index 1, which drops the first column.
        assertArrayEquals(new double[][] { { 2, 3, 4 }, { 6, 7, 8 } }, fm.redimensionarMatriz(m, 2, 3, 1));
    }
}
