/*
 * Checks that Constantes, loaded from a text file of "name#value" lines, fills its static fields
 * by position rather than by name. The first seven entries are whole numbers, the next
 * twenty-three are decimals and the last eight are text. Comment lines starting with "//" and
 * blank lines, including ones in the middle of the file, must not shift that order.
 */
package TalveRio;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConstantesTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void cadaEntradaLlegaASuCampoYSeSaltanVaciasYComentarios() throws Exception {
        File archivo = carpeta.newFile("parametros.txt");
        // The comment line holds a '#' and a value, so it would be taken as an entry and shift
        // every field if comments were not skipped.
        StringBuilder texto = new StringBuilder("// comentario#99\n\n");
        // Entry i gets 100+i when i < 7, "0."+(10+i) from 7 to 29 (entrada7 → 0.17) and "texto"+i
        // afterwards; after entry 20 a blank line and a second comment are inserted.
        for (int i = 0; i < 38; i++)
            texto.append("entrada").append(i).append('#').append(i < 7 ? String.valueOf(100 + i) : i < 30 ? "0." + (10 + i) : "texto" + i).append(i == 20 ? "\n\n// otro#1\n" : "\n");
        Files.write(archivo.toPath(), texto.toString().getBytes());

        // The constructor only fills static fields, so the values are read straight off the class
        // afterwards, and they persist for later tests in the same JVM.
        new Constantes(carpeta.getRoot().getAbsolutePath() + File.separator, "parametros.txt");

        assertEquals(Arrays.asList(100, 101, 102, 103, 104, 105, 106),
                Arrays.asList(Constantes.ANIO_BASE, Constantes.DIAS_ANUAL, Constantes.EDAD_MINIMA_ASEGURADO, Constantes.EDAD_MAXIMA_ASEGURADO,
                        Constantes.ANIOS_PROYECCION, Constantes.EDAD_MIN_PROYECTADA, Constantes.EDAD_MAX_PROYECTADA));
        double[] decimales = { Constantes.SALARIO_MINIMO_ANIO_BASE, Constantes.VECES_SMGDF, Constantes.AYUDAS, Constantes.PORC_CUANTIA_VIUDEZ,
                Constantes.DECIMO_CUARTO, Constantes.PORC_CUANTIA_HUERF_ASC, Constantes.APORTACION_RCV, Constantes.APORTACION_VIVIENDA,
                Constantes.ASEG_APORTAN_SIN_CREDITO, Constantes.PORC_CUANTIA_RT, Constantes.PORC_CUANTIA_VIUDEZ_RT, Constantes.NUMERO_CTIA_RT,
                Constantes.PORC_VAL_IGUAL_100H, Constantes.PORC_VAL_MENOR_100H, Constantes.PORC_VAL_MENOR_50H, Constantes.PORC_VAL_IGUAL_100M,
                Constantes.PORC_VAL_MENOR_100M, Constantes.PORC_VAL_MENOR_50M, Constantes.PORC_COSTO_UNITARIO, Constantes.CRECIMIENTO_REAL,
                Constantes.PORC_VIUDEZIV_STOCK, Constantes.PORC_ASIG_FAMILIARES, Constantes.SALARIO_MIN_STOCK };
        // Position i−7 in the array pairs with entry i: entrada7 → SALARIO_MINIMO_ANIO_BASE = 0.17
        // and entrada29 → SALARIO_MIN_STOCK = 0.39.
        for (int i = 7; i < 30; i++)
            assertEquals("entrada" + i, Double.parseDouble("0." + (10 + i)), decimales[i - 7], 0);
        // The eight text entries, 30 to 37, land in the folder fields first and then the file
        // names.
        assertArrayEquals(new String[] { "texto30", "texto31", "texto32", "texto33", "texto34", "texto35", "texto36", "texto37" },
                new String[] { Constantes.DIRECTORIO_DATOS_ENTRADA, Constantes.DIRECTORIO_FORMATO, Constantes.DIRECTORIO_SALIDA,
                        Constantes.NOMBRE_ARCHIVO_ENTRADA, Constantes.NOMBRE_ARCHIVO_SALIDA_IV, Constantes.NOMBRE_ARCHIVO_SALIDA_RT,
                        Constantes.NOMBRE_ARCHIVO_FORMATO_IV, Constantes.NOMBRE_ARCHIVO_FORMATO_RT });
    }
}
