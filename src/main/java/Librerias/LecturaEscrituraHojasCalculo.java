package Librerias;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Keeps one workbook and one current sheet as state. A workbook must be opened or created, and a
 * sheet selected, before reading or writing; otherwise those calls throw NullPointerException.
 */
public class LecturaEscrituraHojasCalculo {
 
    Workbook workbook;
    Sheet sheet;
    
    /**
     * Abrir libro excel y obtiene el objeto workbook
     * 
     * @param rutaArchivo {String} ruta del archivo a abrir
     * @param nombreArchivo {String} nombre del archivo a abrir
     * @param extension {String} formato (extension) del libro a abrir, en este caso se espera "xls" o "xlsx" 
     * @return {boolean} devuelve "true" en caso de haberse abierto correctamente el libro
     */
    public boolean abrirArchivoExcel(String rutaArchivo, String nombreArchivo, String extension) {
        try {
            // extension is appended to the name as given, so it must include the dot. Only an
            // extension containing ".xlsx" selects XSSFWorkbook; anything else gets HSSFWorkbook.
            // On failure the previous workbook is kept.
            workbook = extension.contains(".xlsx") ? new XSSFWorkbook(new FileInputStream(rutaArchivo+nombreArchivo+extension)) : new HSSFWorkbook(new FileInputStream(rutaArchivo+nombreArchivo+extension));
            return true;
        } catch (IOException ex) {
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Comprueba que el archivo se puede abrir
     * 
     * @param rutaArchivo {String} ruta del archivo a abrir
     * @param nombreArchivo {String} nombre del archivo a abrir
     * @param extension {String} formato (extension) del libro a abrir
     * @return {boolean} devuelve "true" en caso de poder abrir el archivo
     */
    public boolean abrirArchivoOpenOffice(String rutaArchivo, String nombreArchivo, String extension) {
        try {
            // Only checks that the file can be opened for reading; the workbook field is left as
            // it was.
            FileInputStream fichero = new FileInputStream(rutaArchivo+nombreArchivo+extension);
            fichero.close();
            return true;
        } catch (IOException ex) {
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Abre el libro excel y, si no se puede abrir, crea un libro nuevo en el objeto workbook
     * 
     * @param rutaArchivo {String} ruta del archivo a abrir
     * @param nombreArchivo {String} nombre del archivo a abrir
     * @param extension {String} formato (extension) del libro a abrir, en este caso se espera "xls" o "xlsx" 
     * @return {boolean} devuelve "true" si se ha abierto o creado el libro
     */
    public boolean crearArchivoExcel(String rutaArchivo, String nombreArchivo, String extension) {
        try {
            if (!abrirArchivoExcel(rutaArchivo,nombreArchivo, extension)) {
                // Any failure to open, including a file that cannot be parsed, yields a new empty
                // workbook held only in memory. Saving it later replaces that file.
                workbook = extension.contains("xlsx") ? new XSSFWorkbook() : new HSSFWorkbook();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Abre el libro excel y, si no se puede abrir, intenta abrir el archivo directamente
     * 
     * @param rutaArchivo {String} ruta del archivo a abrir
     * @param nombreArchivo {String} nombre del archivo a abrir
     * @param extension {String} formato (extension) del libro a abrir 
     * @return {boolean} devuelve "true" en caso de abrir el archivo
     */
    public boolean crearArchivoOpenOffice(String rutaArchivo, String nombreArchivo, String extension) {
        try {
            if (!abrirArchivoExcel(rutaArchivo,nombreArchivo, extension)) {
                // If the plain stream opens, true is returned even though this call set no
                // workbook. A missing file throws, and the method returns false.
                FileInputStream fichero = new FileInputStream(rutaArchivo+nombreArchivo+extension);
                fichero.close();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Obtiene la hoja excel indicada, creandola si no existe, y la guarda en el objeto sheet 
     * 
     * @param nombreHoja {String} nombre de la hoja
     * @return {boolean} devuelve "true" si se ha obtenido la hoja
     */
    public boolean crearHojaExcel(String nombreHoja) {
        try {
            // An existing sheet with this name is reused, not cleared.
            sheet = workbook.getSheet(nombreHoja);
            if (sheet == null) {
                sheet = workbook.createSheet(nombreHoja);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        
    }
    
    /**
     * Escribe una matriz en la hoja excel actual 
     * 
     * @param matriz {double} matriz a escribir en el archivo
     * @param lineaIni {int} linea donde empezar a escribir
     * @param colIni {int} columna donde empezar a escribir
     * @param formato {String} formato de la información a escribir en el archivo
     */
    public void escribirHojasExcel(double[][] matriz, int lineaIni, int colIni, String formato) {
        CellStyle cellStyle = workbook.createCellStyle();
        DataFormat format = workbook.createDataFormat();
        Row row;
        Cell cell;
        // lineaIni and colIni are 1-based: lineaIni 1 and colIni 2 put the first value in cell B1,
        // which is row 0, column 1.
        int fila = lineaIni-1, columna = 0;
        for (double[] linea : matriz) {
            // verificar que row no es null si no lo es crear fila
            if (fila<=sheet.getLastRowNum()) {
                row = sheet.getRow(fila);
                 if (row == null) {
                    row = sheet.createRow(fila);
                }
            } else {
                row = sheet.createRow(fila);
            }
            columna = colIni-1;
            for (double celda : linea) {
                cell = row.createCell(columna);
                cell.setCellValue(celda);
                if (formato != null) {
                    // One style is shared by every cell written in this call. With formato null
                    // the new cells keep the default style.
                    cellStyle.setDataFormat(format.getFormat(formato));
                    cell.setCellStyle(cellStyle);
                }
                sheet.autoSizeColumn(columna);
                columna++;
            }
            fila++;
        }
    }
    
    /**
     * lee una matriz de la hoja de excel
     * 
     * @param hoja {String} nombre de la hoja
     * @param lineas {int} nº de fila donde comenzar a leer
     * @param columnas {int} nº columna donde comenzar a leer
     * @param totalLineas {int} nº de filas a leer
     * @param totalColumnas {int} nº de columnas a leer
     * @return {double} devuelve la matriz leida, indexada por [columna][fila]
     */
    public double[][] leerHojaExcel(String hoja, int lineas, int columnas, int totalLineas, int totalColumnas) {
        // Replaces the current sheet, so later writes go to this one. An unknown name leaves sheet
        // null and the first getRow throws.
        sheet = workbook.getSheet(hoja);
        Row row = null;
        Cell cell = null;
        // The result is transposed against the sheet and indexed [column][row]. With lineas 2,
        // columnas 3, totalLineas 4 and totalColumnas 2 it reads C2:D5, and D3 lands in
        // matriz[1][1].
        double[][] matriz = new double[totalColumnas][totalLineas];
        // z is the last 0-based row read, inclusive.
        int z = lineas-1 + (totalLineas-1), zz;
        for (int i=lineas-1; i<=z; i++) {
            row = sheet.getRow(i);
            if(row != null) {
                zz = columnas-1 + totalColumnas;
                for(int ii=columnas-1; ii<zz; ii++) {
                    cell=row.getCell(ii);
                    // Missing rows or cells and non-numeric cells leave 0.
                    if(cell!=null && Cell.CELL_TYPE_NUMERIC == (Cell.CELL_TYPE_FORMULA == cell.getCellType() ? cell.getCachedFormulaResultType() : cell.getCellType())) {
                        matriz[ii-(columnas-1)][i-(lineas-1)]= cell.getNumericCellValue();
                    }
                }
            }
        }
        return matriz;
    }
    
    /**
     * lee un vector de la hoja de excel
     * 
     * @param hoja {String} nombre de la hoja
     * @param lineas {int} celda donde comenzar a leer
     * @param columnas {int} columna donde comenzar a leer
     * @param totalLineas {int} nº de celdas a leer
     * @return {double} devuelve el vector leido
     */
    public double[] leerVectorHojaExcel(String hoja, int lineas, int columnas, int totalLineas) {
        // Reads a single column downwards from a 1-based start. Like leerHojaExcel, it replaces
        // the current sheet and leaves 0 for missing or non-numeric cells.
        sheet = workbook.getSheet(hoja);
        Row row = null;
        Cell cell = null;
        double[] vector = new double[totalLineas];
        int ii = lineas-1 + (totalLineas-1);
        for (int i=lineas-1; i<=ii; i++) {
            row = sheet.getRow(i);
            if(row != null) {
                cell=row.getCell(columnas-1);
                if(cell!=null && Cell.CELL_TYPE_NUMERIC == (Cell.CELL_TYPE_FORMULA == cell.getCellType() ? cell.getCachedFormulaResultType() : cell.getCellType())) {
                    vector[i-(lineas-1)]= cell.getNumericCellValue();
                }
                
            }
        }
        return vector;
    }
    
    /**
     * Guarda libro excel
     * 
     * @param rutaArchivoSalida {String} ruta hoja de excel
     * @param nombreArchivoSalida {String} nombre libro excel
     * @return {boolean} devuelve true si se ha guardado correctamente
     */
    public boolean guardarLibroExcel(String rutaArchivoSalida, String nombreArchivoSalida) {
        FileOutputStream elFichero;
        try {
            // darle al nombre la extension adecuada para el formato del libro
            nombreArchivoSalida = workbook instanceof XSSFWorkbook ? nombreArchivoSalida + ".xlsx" : nombreArchivoSalida + ".xls";
            elFichero = new FileOutputStream(rutaArchivoSalida + nombreArchivoSalida);
            try {
                workbook.write(elFichero);
            } finally {
                elFichero.close();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
    
    /**
     * Guarda libro openOffice
     * 
     * @param rutaArchivoSalida {String} ruta hoja de excel
     * @param nombreArchivoSalida {String} nombre libro excel
     * @return {boolean} devuelve true si se ha guardado correctamente
     */
    public boolean guardarLibroOpenOffice(String rutaArchivoSalida, String nombreArchivoSalida) {
        FileOutputStream elFichero;
        try {
            // darle al nombre la extension ".ods"
            nombreArchivoSalida = nombreArchivoSalida + ".ods";
            elFichero = new FileOutputStream(rutaArchivoSalida + nombreArchivoSalida);
            try {
                workbook.write(elFichero);
            } finally {
                elFichero.close();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
