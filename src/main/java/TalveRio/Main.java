/*
 * Loads the parameters, then runs future-pensioner and stock projections for the IV and RT
 * branches, for men, women or both. The arguments are path, parameter file, insurance and sex.
 * "AM" as insurance or sex selects both. With no arguments everything runs with the default
 * parameter file in the parent directory.
 */
package TalveRio;

import SIV.ProyeccionSIV;
import SIV.ProyeccionStockSIV;

import SRT.ProyeccionSRT;
import SRT.StockSRT;

public class Main {

    public static void main(String[] args) {
        String seguro = "AM", sexo = "AM", ruta = "../", fileNameParam = "ContantesCostoFiscal.txt";
        // Any argument at all means four are needed; with fewer, the indexing throws
        // ArrayIndexOutOfBoundsException.
        if (args.length > 0) {
            ruta = args[0];
            fileNameParam = args[1];
            seguro = args[2];
            sexo = args[3];
        }
        ProyeccionSIV psiv = new ProyeccionSIV();
        // Run only for its effect on the static fields in Constantes; every obtener call below
        // sees the loaded values.
        new Constantes(ruta, fileNameParam);
        ProyeccionSRT psrt = new ProyeccionSRT();
        ProyeccionStockSIV stockIV = new ProyeccionStockSIV();
        StockSRT stockRT = new StockSRT();

        if (seguro.equals(Constantes.INVALIDEZ) || seguro.equals("AM")) {
            if (sexo.equals(String.valueOf(Constantes.HOMBRE)) || sexo.equals("AM")) {
                System.out.println("Proyectando Costo Fiscal SIV Hombres");
                psiv.obtenerFuturosPensionadosSIV(Constantes.HOMBRE, Constantes.INVALIDEZ);
                // The stock step gets the raw seguro argument, which may be "AM", while the
                // future-pensioner step always gets the fixed IV code.
                stockIV.obtenerStockSIV(Constantes.HOMBRE, seguro);
            }
            if (sexo.equals(String.valueOf(Constantes.MUJER)) || sexo.equals("AM")) {
                System.out.println("Proyectando Costo fiscal SIV Mujeres");
                psiv.obtenerFuturosPensionadosSIV(Constantes.MUJER, Constantes.INVALIDEZ);
                stockIV.obtenerStockSIV(Constantes.MUJER, seguro);
            }
        }
        if (seguro.equals(Constantes.RIESGO_TRABAJO) || seguro.equals("AM")) {
            if (sexo.equals(String.valueOf(Constantes.HOMBRE)) || sexo.equals("AM")) {
                System.out.println("Proyectando Costo Fiscal SRT Hombres");
                psrt.obtenerFuturosPensionadosSRT(Constantes.HOMBRE, Constantes.RIESGO_TRABAJO);
                stockRT.obtenerStockSRT(Constantes.HOMBRE, seguro);
            }
            if (sexo.equals(String.valueOf(Constantes.MUJER)) || sexo.equals("AM")) {
                System.out.println("Proyectando Costo Fiscal SRT Mujeres");
                psrt.obtenerFuturosPensionadosSRT(Constantes.MUJER, Constantes.RIESGO_TRABAJO);
                stockRT.obtenerStockSRT(Constantes.MUJER, seguro);
            }
        }
        System.out.println("Han terminado las proyecciones del Costo Fiscal derivado de las pensiones");

    }

}
