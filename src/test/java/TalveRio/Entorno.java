package TalveRio;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Writes the test parameter file into a temporary folder, with SALIDA standing for that folder,
 * and loads it into Constantes before any projection class is created, as Main does.
 */
public class Entorno {

    public static final String PARAMETROS = "ContantesPrueba.txt";

    public static String preparar(File carpeta) throws Exception {
        String ruta = carpeta.getAbsolutePath() + File.separator;
        String texto = new String(Files.readAllBytes(Paths.get("src/test/resources/" + PARAMETROS)), StandardCharsets.UTF_8);
        Files.write(Paths.get(ruta + PARAMETROS), texto.replace("#SALIDA", "#" + ruta).getBytes(StandardCharsets.UTF_8));
        new Constantes(ruta, PARAMETROS);
        return ruta;
    }

    public static Workbook abrir(String ruta, String nombre) throws Exception {
        try (FileInputStream entrada = new FileInputStream(ruta + nombre + ".ods")) {
            return new HSSFWorkbook(entrada);
        }
    }
}
