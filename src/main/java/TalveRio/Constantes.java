/*
 * Holds the run's parameters as public static fields with built-in defaults that every other class
 * reads directly; table sizes come from the age range and the number of projection years. The
 * two-argument constructor overwrites every non-final field from a parameter file by fixed
 * position. It therefore has to run before any projection builds its tables. The object holds
 * nothing itself and is created only for that effect.
 */
package TalveRio;

import Librerias.LecturaArchivoTxt;

public class Constantes {

    public static int DIAS_ANUAL = 365;
    /**
     * The default range 15 to 110 makes tables 96 columns wide.
     */
    public static int EDAD_MAX_PROYECTADA = 110, EDAD_MIN_PROYECTADA = 15, EDAD_MAXIMA_ASEGURADO = 89, EDAD_MINIMA_ASEGURADO = 15;
    /**
     * The projection tables hold ANIOS_PROYECCION - 1 rows, 99 with the default.
     */
    public static int ANIO_BASE = 2009, ANIOS_PROYECCION = 100;
    /**
     * There is no default, so this is 0.0 until the parameter file is read.
     */
    public static double SALARIO_MINIMO_ANIO_BASE;
    public static double VECES_SMGDF = 1.5;
    public static double AYUDAS = 30.4166666666667;
    /**
     * The stock classes use DECIMO_CUARTO as a multiplier on amounts, 1.11 by default.
     */
    public static double PORC_CUANTIA_VIUDEZ = .8, PORC_CUANTIA_VIUDEZ_RT = .4, DECIMO_CUARTO = 1.11, PORC_CUANTIA_HUERF_ASC = .2, PORC_CUANTIA_RT = .7, NUMERO_CTIA_RT = 0.0410958904109589;
    public static double PORC_VAL_IGUAL_100H = 1, PORC_VAL_MENOR_100H = .667, PORC_VAL_MENOR_50H = .2437;
    public static double PORC_VAL_IGUAL_100M = 1, PORC_VAL_MENOR_100M = .6794, PORC_VAL_MENOR_50M = .2775;
    public static double APORTACION_RCV = .045, APORTACION_VIVIENDA = .05, ASEG_APORTAN_SIN_CREDITO = .75;
    public static double PORC_COSTO_UNITARIO = .025, CRECIMIENTO_REAL = 0;
    public static double PORC_VIUDEZIV_STOCK = .9, PORC_ASIG_FAMILIARES = .1, SALARIO_MIN_STOCK = 54.8;

    public static String DIRECTORIO_DATOS_ENTRADA = "../", DIRECTORIO_FORMATO = "../", DIRECTORIO_SALIDA = "../";
    public static String NOMBRE_ARCHIVO_ENTRADA = "", NOMBRE_ARCHIVO_SALIDA_IV = "", NOMBRE_ARCHIVO_SALIDA_RT = "";
    public static String NOMBRE_ARCHIVO_FORMATO_IV = "", NOMBRE_ARCHIVO_FORMATO_RT = "";

    /**
     * Main compares its text arguments with these through String.valueOf.
     */
    public static final char HOMBRE = 'H', MUJER = 'M';
    public static final String INVALIDEZ = "IV", RIESGO_TRABAJO = "RT";

    /**
     * Leaves every field at its built-in default.
     */
    public Constantes() {
    }

    public Constantes(String ruta, String archivo) {
        LecturaArchivoTxt latxt = new LecturaArchivoTxt();
        // The reader's result must hold at least 38 entries in this order. Each numeric entry is
        // cast to String, so a non-String throws ClassCastException and unparsable text throws
        // NumberFormatException. Fields assigned before the failure keep their new values.
        Object[] obj = latxt.leerArchivoParametros(ruta, archivo);
        ANIO_BASE = Integer.valueOf((String) obj[0]);
        DIAS_ANUAL = Integer.valueOf((String) obj[1]);
        EDAD_MINIMA_ASEGURADO = Integer.valueOf((String) obj[2]);
        EDAD_MAXIMA_ASEGURADO = Integer.valueOf((String) obj[3]);
        ANIOS_PROYECCION = Integer.valueOf((String) obj[4]);

        EDAD_MIN_PROYECTADA = Integer.valueOf((String) obj[5]);
        EDAD_MAX_PROYECTADA = Integer.valueOf((String) obj[6]);

        SALARIO_MINIMO_ANIO_BASE = Double.valueOf((String) obj[7]);
        VECES_SMGDF = Double.valueOf((String) obj[8]);
        AYUDAS = Double.valueOf((String) obj[9]);
        PORC_CUANTIA_VIUDEZ = Double.valueOf((String) obj[10]);
        DECIMO_CUARTO = Double.valueOf((String) obj[11]);
        PORC_CUANTIA_HUERF_ASC = Double.valueOf((String) obj[12]);
        APORTACION_RCV = Double.valueOf((String) obj[13]);
        APORTACION_VIVIENDA = Double.valueOf((String) obj[14]);
        ASEG_APORTAN_SIN_CREDITO = Double.valueOf((String) obj[15]);

        PORC_CUANTIA_RT = Double.valueOf((String) obj[16]);
        PORC_CUANTIA_VIUDEZ_RT = Double.valueOf((String) obj[17]);
        NUMERO_CTIA_RT = Double.valueOf((String) obj[18]);

        PORC_VAL_IGUAL_100H = Double.valueOf((String) obj[19]);
        PORC_VAL_MENOR_100H = Double.valueOf((String) obj[20]);
        PORC_VAL_MENOR_50H = Double.valueOf((String) obj[21]);

        PORC_VAL_IGUAL_100M = Double.valueOf((String) obj[22]);
        PORC_VAL_MENOR_100M = Double.valueOf((String) obj[23]);
        PORC_VAL_MENOR_50M = Double.valueOf((String) obj[24]);

        PORC_COSTO_UNITARIO = Double.valueOf((String) obj[25]);
        CRECIMIENTO_REAL = Double.valueOf((String) obj[26]);
        PORC_VIUDEZIV_STOCK = Double.valueOf((String) obj[27]);
        PORC_ASIG_FAMILIARES = Double.valueOf((String) obj[28]);
        SALARIO_MIN_STOCK = Double.valueOf((String) obj[29]);

        // String.valueOf turns a null entry into the text "null" instead of failing.
        DIRECTORIO_DATOS_ENTRADA = String.valueOf(obj[30]);
        DIRECTORIO_FORMATO = String.valueOf(obj[31]);
        DIRECTORIO_SALIDA = String.valueOf(obj[32]);
        NOMBRE_ARCHIVO_ENTRADA = String.valueOf(obj[33]);
        NOMBRE_ARCHIVO_SALIDA_IV = String.valueOf(obj[34]);
        NOMBRE_ARCHIVO_SALIDA_RT = String.valueOf(obj[35]);
        NOMBRE_ARCHIVO_FORMATO_IV = String.valueOf(obj[36]);
        NOMBRE_ARCHIVO_FORMATO_RT = String.valueOf(obj[37]);
    }
}
