package SRT;

import Librerias.FuncionesMatematicas;
import Librerias.LecturaArchivoTxt;
import Librerias.LecturaEscrituraHojasCalculo;

import TalveRio.Constantes;

import Stock.ProyeccionDemograficaStock;
import Stock.ProyeccionFinancieraStock;

/**
 * Projects the SRT stock of titulares with IP<100% and IP=100%, and of their widows, orphans and
 * ascendants, year by year. It writes counts, pension volumes, cuantías and GMP in millions to the
 * output workbook.
 */
public class StockSRT {

    /**
     * Runs the whole projection for one sexo. The IP<100% block and then the IP=100% block each
     * follow the same order: titulares, widows, orphans, ascendants.
     */
    public void obtenerStockSRT(char sexo, String seguro) {
        // Every yearly array has ANIOS_PROYECCION - 1 entries. With ANIOS_PROYECCION = 41, the
        // loops below run over years 0 to 39.
        double[] gmpPensionados = new double[Constantes.ANIOS_PROYECCION - 1];
        // These volume arrays become rows 4 and 12 of resumenRTDemFin by reference, not by copy.
        // Any write to them after that assignment would also change the summary.
        double[] volumenPensionTitularesIP100 = new double[Constantes.ANIOS_PROYECCION - 1];
        double[] volumenPensionTitularesIPMenor100 = new double[Constantes.ANIOS_PROYECCION - 1];
        // One row per projected year. Columns 0 to 3 hold titulares, widows, orphans and
        // ascendants with IP<100%, and columns 4 to 7 the same for IP=100%. All values are in
        // millions.
        double[][] resumenRTGMP = new double[Constantes.ANIOS_PROYECCION - 1][8];
        // Sixteen series, one per row, transposed into columns on output. Rows 0 to 3 are counts
        // of titulares, widows, orphans and ascendants with IP<100%, row 4 is their pension
        // volume, and rows 5 to 7 are the cuantías of widows, orphans and ascendants. Rows 8 to 15
        // repeat this order for IP=100%. Rows are replaced by the arrays assigned below, not
        // filled in place.
        double[][] resumenRTDemFin = new double[16][Constantes.ANIOS_PROYECCION - 1];
        // One helper serves the input workbook, the template and the output file. All input reads
        // therefore happen before it is pointed at the template or the output.
        LecturaEscrituraHojasCalculo lecEscHojCalc = new LecturaEscrituraHojasCalculo();
        FuncionesMatematicas fm = new FuncionesMatematicas();
        // proyDem and proyFin keep the result of each obtener call, and their getters return only
        // the latest one, so every step below reads what the step before it left. A group's totals
        // and cuantías must be taken before the next group calls obtenerNuevasDerivadas or
        // obtenerPensionadosSobrevivientes. Otherwise they would be computed from the next group's
        // figures.
        ProyeccionDemograficaStock proyDem = new ProyeccionDemograficaStock();
        // The cuantía steps read the last obtenerCuantiaPensionados result, so the IP=100% block
        // loads cuantiaIP100 before its own cuantías. Only widows pass true as the first flag to
        // obtenerCuantiaDerivadasPenFallecidos; orphans and ascendants pass false.
        ProyeccionFinancieraStock proyFin = new ProyeccionFinancieraStock();
        LecturaArchivoTxt latxt = new LecturaArchivoTxt();

        String directorioArchivoEntradas = Constantes.DIRECTORIO_DATOS_ENTRADA;
        String directorioFormato = Constantes.DIRECTORIO_FORMATO;
        String directorioSalida = Constantes.DIRECTORIO_SALIDA;
        String archivoEntradas = Constantes.NOMBRE_ARCHIVO_ENTRADA;
        String archivoSalida = Constantes.NOMBRE_ARCHIVO_SALIDA_RT;
        String archivoFormato = Constantes.NOMBRE_ARCHIVO_FORMATO_RT;

        // All reads below use the workbook opened here. The extension is passed apart from the
        // name.
        lecEscHojCalc.abrirArchivoExcel(directorioArchivoEntradas, archivoEntradas, ".xls");

        /*
         * Declarar variables
         */
        double[] casosIPMenor100, casosIP100, casosViudezIPMenor100, casosOrfandadIPMenor100, casosAscendientesIPMenor100,
                probMteInvalidos, costosUnitariosTit, costosUnitariosEsp, costosUnitariosDer;
        // Declared without values. Each branch of the if below assigns every one of them, which
        // Java requires before they can be read.
        double[][] distViudas, distHuerfanos, distAscendientes, probSobViudas, probSobHuerfanos, probSobAscendientes;
        double[] cuantiaIPMenor100, cuantiaIP100, cuantiaViudezIPMenor100, cuantiaOrfandadIPMenor100,
                cuantiaAscendenciaIPMenor100;
        /*
         * Leer variables
         */
        if (sexo == 'H') {
            // Each cast fails with ClassCastException if the reader returns a different array
            // shape. The survival tables read here are transposed at each use, not once.
            casosIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 4, 3, 96);
            casosIP100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 4, 7, 96);
            casosViudezIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 105, 4, 96);
            casosOrfandadIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 105, 5, 96);
            casosAscendientesIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 105, 6, 96);
            probMteInvalidos = lecEscHojCalc.leerVectorHojaExcel("StockBiometricas", 4, 3, 96);
            costosUnitariosTit = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 3, 111);
            costosUnitariosEsp = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 4, 111);
            costosUnitariosDer = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 5, 111);
            distViudas = lecEscHojCalc.leerHojaExcel("StockDisViu", 4, 2, 96, 96);
            distHuerfanos = lecEscHojCalc.leerHojaExcel("StockDisHuerf", 4, 2, 96, 96);
            distAscendientes = lecEscHojCalc.leerHojaExcel("StockDisAsc", 4, 2, 96, 96);
            probSobViudas = lecEscHojCalc.leerHojaExcel("StockDisViu", 106, 101, 100, 96);
            probSobHuerfanos = lecEscHojCalc.leerHojaExcel("StockDisHuerf", 106, 101, 100, 96);
            probSobAscendientes = lecEscHojCalc.leerHojaExcel("StockDisAsc", 106, 101, 100, 96);
            cuantiaIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 8, 96);
            cuantiaIP100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 12, 96);
            cuantiaViudezIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 106, 9, 96);
            cuantiaOrfandadIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 106, 10,
                    96);
            cuantiaAscendenciaIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 106, 11,
                    96);
        } else {
            // These are the same sheets and cells as in the branch above, so a change to a range
            // must be made in both branches.
            casosIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 4, 3, 96);
            casosIP100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 4, 7, 96);
            casosViudezIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 105, 4, 96);
            casosOrfandadIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 105, 5, 96);
            casosAscendientesIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockDemRT", 105, 6, 96);
            probMteInvalidos = lecEscHojCalc.leerVectorHojaExcel("StockBiometricas", 4, 3, 96);
            costosUnitariosTit = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 3, 111);
            costosUnitariosEsp = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 4, 111);
            costosUnitariosDer = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 5, 111);
            distViudas = lecEscHojCalc.leerHojaExcel("StockDisViu", 4, 2, 96, 96);
            distHuerfanos = lecEscHojCalc.leerHojaExcel("StockDisHuerf", 4, 2, 96, 96);
            distAscendientes = lecEscHojCalc.leerHojaExcel("StockDisAsc", 4, 2, 96, 96);
            probSobViudas = lecEscHojCalc.leerHojaExcel("StockDisViu", 106, 101, 100, 96);
            probSobHuerfanos = lecEscHojCalc.leerHojaExcel("StockDisHuerf", 106, 101, 100, 96);
            probSobAscendientes = lecEscHojCalc.leerHojaExcel("StockDisAsc", 106, 101, 100, 96);
            cuantiaIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 8, 96);
            cuantiaIP100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 4, 12, 96);
            cuantiaViudezIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 106, 9, 96);
            cuantiaOrfandadIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 106, 10,
                    96);
            cuantiaAscendenciaIPMenor100 = lecEscHojCalc.leerVectorHojaExcel("StockFinancierasRT", 106, 11,
                    96);
        }
        // Nothing below reads from the input workbook again; the projection works only on the
        // values already loaded.
        System.out.println("Inicia proyeccion del Stock del SRT");
        /*----------------------------GMP por jubilado frente a la expectativa de nacimiento--------------------------*/
        /*
         * Proyección demográfica sobrevivientes
         */
        proyDem.obtenerPensionadosSobrevivientes(casosIPMenor100, probMteInvalidos);

        /*
         * Resumen de sobrevivientes con IP<100%
         */
        resumenRTDemFin[0] = fm.sumaMatriz(proyDem.getPensionadosSobrevivientes());

        /*
         * Proyección demográfica fallecidos
         */
        proyDem.obtenerPensionadosFallecidos(proyDem.getPensionadosSobrevivientes(), probMteInvalidos);

        /*
         * Obtener costos unitarios de los pensionados
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosTit, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de los pensionados
         */
        double[][] costosUnitRedimTit = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15);

        /*
         * GMP frente a la esperanza de vida de pensionados discapacitados menor al 100%
         */
        for (int año = 0; año < resumenRTGMP.length; año++) {
            // GMP of titulares with IP<100% for one year, in millions. The costs were reshaped to
            // the survivors' dimensions so each year row pairs cell by cell. Survivors count a
            // full year and those who die during it half a year. With a cost of 2,000, 100
            // survivors and 10 deceased give (200,000 + 20,000/2) / 1,000,000 = 0.21.
            resumenRTGMP[año][0] = (fm.sumaProducto(costosUnitRedimTit[año],
                    proyDem.getPensionadosSobrevivientes()[año]) + fm
                    .sumaProducto(costosUnitRedimTit[año], proyDem.getPensionadosFallecidos()[año])
                    / 2.0) / 1000000.0;
        }// for

        /*----------------------------GMP por esposas de los jubilados frente a la expectativa del titular--------------------------*/
        /*
         * Obtener costos unitarios de las esposas
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosEsp, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de las esposas
         */
        double[][] costosUnitRedimEsp = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15);
        /*
         * Proyección demográfica nuevas viudas
         */
        proyDem.obtenerNuevasDerivadas(proyDem.getPensionadosFallecidos(), distViudas);

        /*
         * Proyección demográfica de nuevas viudas por sobrevivencia a final de cada año
         */
        proyDem.obtenerNuevasDerivadasSobFinAnio(proyDem.getNuevasDerivadas(), fm.transponer(probSobViudas));

        /*
         * Proyección demográfica de viudas antiguas por sobrevivencia a final de cada año
         */
        proyDem.obtenerDerivadasSobSinNuevas(proyDem.getDerivadasSobFinAnio(), fm.transponer(probSobViudas));

        /*
         * Proyección demográfica de viudas antiguas por sobrevivencia a la edad actual
         */
        proyDem.obtenerStockDerivadasSob(proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobViudas),
                casosViudezIPMenor100, false);

        /*
         * GMP por esposas de los jubilados frente a la esperanza de vida del titular
         */
        for (int año = 0; año < resumenRTGMP.length; año++) {
            // Widows' spending for titulares with IP<100%, in millions. The surviving stock and
            // the survivors without new widows count in full, and only the end-of-year new widows
            // count at half weight. With a cost of 1,000 on 300 stock, 40 and 20, that gives
            // (300,000 + 40,000 + 20,000/2) / 1,000,000 = 0.35.
            resumenRTGMP[año][1] = (fm.sumaProducto(proyDem.getStockDerivadasSob()[año],
                    costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobSinNuevas()[año],
                            costosUnitRedimEsp[año]) + fm.sumaProducto(
                    proyDem.getDerivadasSobFinAnio()[año], costosUnitRedimEsp[año]) / 2.0) / 1000000.0;
        }// for

        /*
         * Obtener el total de viudas
         */
        proyDem.obtenerTotalDerivadas(proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getDerivadasSobFinAnio());

        /*
         * Resumen del total de viudas de jubilados con IP<100%
         */
        resumenRTDemFin[1] = fm.sumaMatriz(proyDem.getCasosTotalesDerivadas());
        /*----------------------------Volumen de pensiones a los jubilados--------------------------*/
        /*
         * Obtener cuantia pensionados con discapacidad < 100%
         */
        proyFin.obtenerCuantiaPensionados(cuantiaIPMenor100);
        /*
         * Volumen de las pensiones a los jubilados con discapacidad < 100% en millones
         */
        volumenPensionTitularesIPMenor100[0] = (fm.sumaProducto(proyDem.getPensionadosSobrevivientes()[0],
                proyFin.getCuantiaPensionados()[0]) * 12.0) / 1000000.0;

        /*
         * Volumen de las pensiones en millones a los jubilados < 100%; los fallecidos cuentan medio año
         */
        for (int año = 1; año < volumenPensionTitularesIPMenor100.length; año++) {
            // From the second year on, survivors draw 12 monthly payments and deaths of the year
            // draw 6, in millions. The first year, set just above, counts only survivors. With a
            // cuantía of 500, 100 survivors and 10 deceased give 600,000/1,000,000 +
            // 30,000/1,000,000 = 0.63.
            volumenPensionTitularesIPMenor100[año] = (fm.sumaProducto(proyDem.getPensionadosSobrevivientes()[año],
                    proyFin.getCuantiaPensionados()[año]) * 12.0) / 1000000.0
                    + (fm.sumaProducto(proyDem.getPensionadosFallecidos()[año],
                            proyFin.getCuantiaPensionados()[año]) * 6.0) / 1000000.0;
        }

        /*
         * Resumen del Volumen de las pensiones en millones a los jubilados < 100%
         */
        resumenRTDemFin[4] = volumenPensionTitularesIPMenor100;
        /*---------Cuantías de las viudas---------------------------------------------------*/
        /*
         * Obtener cuantias de la pensiones basicas de los pensionados
         */
        proyFin.obtenerCuantiaBasicaPensionados(proyFin.getCuantiaPensionados());

        /*
         * Calcular la cuantía de las viudas de jubilados con IP<100%
         */
        proyFin.obtenerCuantiaDerivadasPenFallecidos(proyFin.getCuantiaBasicaPensionados(), true, true);

        /*
         * Calcular la cuantía promedio de nuevas viudas
         */
        proyFin.obtenerCuantiaPromedioNuevasDerivadas(proyFin.getCuantiaDerivadasPenFalle(),
                proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distViudas);

        /*
         * Calcular la cuantía final promedio de las derivadas
         */
        proyFin.obtenerCuantiPromFinalDerivadas(proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(),
                proyFin.getCuantiaPromNuevasDerivadas(), cuantiaViudezIPMenor100);

        /*
         * Calcular las cuantías finales de las viudas en cada año
         */
        proyFin.obtenerCuantiasFinalesDerivadas(proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(),
                proyFin.getCuantiaPromFinalDerivadas());

        /*
         * Resumen de cuantias pension esposas con IP<100%
         */
        resumenRTDemFin[5] = fm.sumaMatriz(proyFin.getCuantiaFinalDerivadas());

        /*----------------------------GMP por huérfanos de los jubilados frente a la expectativa del titular--------------------------*/
        /*
         * Obtener costos unitarios de los huérfanos
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosDer, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de los huérfanos
         */
        costosUnitRedimEsp = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 0);
        /*
         * Proyección demográfica nuevos huérfanos
         */
        proyDem.obtenerNuevasDerivadas(proyDem.getPensionadosFallecidos(), distHuerfanos);

        /*
         * Proyección demográfica de nuevos huérfanos por sobrevivencia a final de cada año
         */
        proyDem.obtenerNuevasDerivadasSobFinAnio(proyDem.getNuevasDerivadas(), fm.transponer(probSobHuerfanos));

        /*
         * Proyección demográfica de huérfanos antiguos por sobrevivencia a final de cada año
         */
        proyDem.obtenerDerivadasSobSinNuevas(proyDem.getDerivadasSobFinAnio(), fm.transponer(probSobHuerfanos));

        /*
         * Proyección demográfica de huérfanos antiguos por sobrevivencia a la edad actual
         */
        proyDem.obtenerStockDerivadasSob(proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobHuerfanos),
                casosOrfandadIPMenor100, false);

        /*
         * GMP por huérfanos de los jubilados frente a la esperanza de vida del titular
         */
        for (int año = 0; año < resumenRTGMP.length; año++) {
            // Orphans' spending for titulares with IP<100%, in millions. Stock and survivors
            // without new orphans count in full, and only the end-of-year new orphans count at
            // half weight, as in column 1. With a cost of 1,000 on 300, 40 and 20, that gives
            // (300,000 + 40,000 + 20,000/2) / 1,000,000 = 0.35.
            resumenRTGMP[año][2] = (fm.sumaProducto(proyDem.getStockDerivadasSob()[año],
                    costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobSinNuevas()[año], costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobFinAnio()[año], costosUnitRedimEsp[año]) / 2.0) / 1000000.0;
        }// for

        /*
         * Obtener el total de huérfanos
         */
        proyDem.obtenerTotalDerivadas(proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getDerivadasSobFinAnio());

        /*
         * Resumen del total de huérfanos de jubilados con IP<100%
         */
        resumenRTDemFin[2] = fm.sumaMatriz(proyDem.getCasosTotalesDerivadas());

        /*---------Cuantías de los huérfanos---------------------------------------------------*/
        /*
         * Obtener cuantias de la pensiones basicas de los pensionados
         */
        proyFin.obtenerCuantiaBasicaPensionados(proyFin.getCuantiaPensionados());

        /*
         * Calcular la cuantía de los huérfanos de jubilados con IP<100%
         */
        proyFin.obtenerCuantiaDerivadasPenFallecidos(proyFin.getCuantiaBasicaPensionados(), false, true);

        /*
         * Calcular la cuantía promedio de nuevos huérfanos
         */
        proyFin.obtenerCuantiaPromedioNuevasDerivadas(proyFin.getCuantiaDerivadasPenFalle(),
                proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distHuerfanos);

        /*
         * Calcular la cuantía final promedio de las derivadas
         */
        proyFin.obtenerCuantiPromFinalDerivadas(proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(),
                proyFin.getCuantiaPromNuevasDerivadas(), cuantiaOrfandadIPMenor100);

        /*
         * Calcular las cuantías finales de los huérfanos en cada año
         */
        proyFin.obtenerCuantiasFinalesDerivadas(proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(),
                proyFin.getCuantiaPromFinalDerivadas());

        /*
         * Resumen de cuantias pension huérfanos con IP<100%
         */
        resumenRTDemFin[6] = fm.sumaMatriz(proyFin.getCuantiaFinalDerivadas());

        /*----------------------------GMP por ascendientes de los jubilados frente a la expectativa del titular--------------------------*/
        /*
         * Obtener costos unitarios de los ascendientes (se usan los de los titulares)
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosTit, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de los ascendientes
         */
        costosUnitRedimEsp = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15);

        /*
         * Proyección demográfica nuevos ascendientes
         */
        proyDem.obtenerNuevasDerivadas(proyDem.getPensionadosFallecidos(), distAscendientes);

        /*
         * Proyección demográfica de nuevos ascendientes por sobrevivencia a final de cada año
         */
        proyDem.obtenerNuevasDerivadasSobFinAnio(proyDem.getNuevasDerivadas(), fm.transponer(probSobAscendientes));

        /*
         * Proyección demográfica de ascendientes antiguos por sobrevivencia a final de cada año
         */
        proyDem.obtenerDerivadasSobSinNuevas(proyDem.getDerivadasSobFinAnio(), fm.transponer(probSobAscendientes));

        /*
         * Proyección demográfica de ascendientes antiguos por sobrevivencia a la edad actual
         */
        proyDem.obtenerStockDerivadasSob(proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobAscendientes),
                casosAscendientesIPMenor100, false);

        /*
         * GMP por ascendientes de los jubilados frente a la esperanza de vida del titular
         */
        for (int año = 0; año < resumenRTGMP.length; año++) {
            // Same weighting as column 2, with the titulares' unit costs reshaped just before.
            resumenRTGMP[año][3] = (fm.sumaProducto(proyDem.getStockDerivadasSob()[año],
                    costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobSinNuevas()[año], costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobFinAnio()[año], costosUnitRedimEsp[año]) / 2.0) / 1000000.0;
        }// for
        /*
         * Obtener el total de ascendientes
         */
        proyDem.obtenerTotalDerivadas(proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getDerivadasSobFinAnio());

        /*
         * Resumen del total de ascendientes de jubilados con IP<100%
         */
        resumenRTDemFin[3] = fm.sumaMatriz(proyDem.getCasosTotalesDerivadas());

        /*----------------------------Cuantías de los ascendientes--------------------------*/
        /*
         * Obtener cuantias de la pensiones basicas de los pensionados
         */
        proyFin.obtenerCuantiaBasicaPensionados(proyFin.getCuantiaPensionados());

        /*
         * Calcular la cuantía de los ascendientes de jubilados con IP<100%
         */
        proyFin.obtenerCuantiaDerivadasPenFallecidos(proyFin.getCuantiaBasicaPensionados(), false, true);

        /*
         * Calcular la cuantía promedio de nuevos ascendientes
         */
        proyFin.obtenerCuantiaPromedioNuevasDerivadas(proyFin.getCuantiaDerivadasPenFalle(),
                proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distAscendientes);

        /*
         * Calcular la cuantía final promedio de las derivadas
         */
        proyFin.obtenerCuantiPromFinalDerivadas(proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(),
                proyFin.getCuantiaPromNuevasDerivadas(), cuantiaAscendenciaIPMenor100);

        /*
         * Calcular las cuantías finales de los ascendientes en cada año
         */
        proyFin.obtenerCuantiasFinalesDerivadas(proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(),
                proyFin.getCuantiaPromFinalDerivadas());

        /*
         * Resumen de cuantias pension ascendientes con IP<100%
         */
        resumenRTDemFin[7] = fm.sumaMatriz(proyFin.getCuantiaFinalDerivadas());

        /*----------------------------GMP por pensionados frente a la expectativa de nacimiento--------------------------*/
        /*
         * Proyección demográfica sobrevivientes
         */
        proyDem.obtenerPensionadosSobrevivientes(casosIP100, probMteInvalidos);
        /*
         * Resumen titulares con discapacidad 100%
         */
        resumenRTDemFin[8] = fm.sumaMatriz(proyDem.getPensionadosSobrevivientes());

        /*
         * Proyección demográfica fallecidos
         */
        proyDem.obtenerPensionadosFallecidos(proyDem.getPensionadosSobrevivientes(), probMteInvalidos);
        /*
         * Obtener costos unitarios de los pensionados
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosTit, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de los pensionados
         */
        costosUnitRedimTit = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15);

        // GMP por jubilados con discapacidad total frente a la expectativa de nacimiento
        for (int año = 0; año < resumenRTGMP.length; año++) {
            // Same weighting as column 0, applied to titulares with IP=100% after their survivors
            // and deaths are recomputed from casosIP100.
            resumenRTGMP[año][4] = (fm.sumaProducto(costosUnitRedimTit[año],
                    proyDem.getPensionadosSobrevivientes()[año]) + fm
                    .sumaProducto(costosUnitRedimTit[año], proyDem.getPensionadosFallecidos()[año])
                    / 2.0) / 1000000.0;
        }// for

        /*----------------------------GMP por esposas de los jubilados frente a la expectativa del titular--------------------------*/
        /*
         * Obtener costos unitarios de las esposas
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosEsp, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de las esposas
         */
        costosUnitRedimEsp = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15);
        /*
         * Proyección demográfica nuevas viudas
         */
        proyDem.obtenerNuevasDerivadas(proyDem.getPensionadosFallecidos(), distViudas);

        /*
         * Proyección demográfica de nuevas viudas por sobrevivencia a final de cada año
         */
        proyDem.obtenerNuevasDerivadasSobFinAnio(proyDem.getNuevasDerivadas(), fm.transponer(probSobViudas));

        /*
         * Proyección demográfica de viudas antiguas por sobrevivencia a final de cada año
         */
        proyDem.obtenerDerivadasSobSinNuevas(proyDem.getDerivadasSobFinAnio(), fm.transponer(probSobViudas));

        /*
         * Proyección demográfica de viudas antiguas por sobrevivencia a la edad actual
         */
        proyDem.obtenerStockDerivadasSob(proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobViudas),
                casosViudezIPMenor100, true);

        /*
         * GMP por esposas de los jubilados frente a la esperanza de vida del titular
         */

        for (int año = 0; año < resumenRTGMP.length; año++) {
            // The IP=100% groups pass true as the last argument of obtenerStockDerivadasSob, where
            // the IP<100% groups pass false. The weighting is as for orphans: stock and survivors
            // without new ones in full, new ones at half weight, in millions.
            resumenRTGMP[año][5] = (fm.sumaProducto(proyDem.getStockDerivadasSob()[año],
                    costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobSinNuevas()[año], costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobFinAnio()[año], costosUnitRedimEsp[año]) / 2.0) / 1000000.0;
        }// for

        /*
         * Obtener el total de viudas
         */
        proyDem.obtenerTotalDerivadas(proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getDerivadasSobFinAnio());

        /*
         * Resumen del total de viudas de jubilados con IP=100%
         */
        resumenRTDemFin[9] = fm.sumaMatriz(proyDem.getCasosTotalesDerivadas());
        /*----------------------------Volumen de pensiones a los jubilados con IP=100%--------------------------*/
        /*
         * Obtener cuantia pensionados con discapacidad = 100%
         */
        proyFin.obtenerCuantiaPensionados(cuantiaIP100);
        /*
         * Volumen de las pensiones a los jubilados con discapacidad = 100%
         */
        volumenPensionTitularesIP100[0] = (fm.sumaProducto(proyDem.getPensionadosSobrevivientes()[0],
                proyFin.getCuantiaPensionados()[0]) * 12.0) / 1000000.0;

        /*
         * Volumen de las pensiones jubilados = 100%; los fallecidos cuentan medio año
         */
        for (int año = 1; año < volumenPensionTitularesIP100.length; año++) {
            // Same volume rule as for IP<100%, using cuantiaIP100 loaded just before. Year 0 again
            // counts only survivors.
            volumenPensionTitularesIP100[año] = (fm.sumaProducto(proyDem.getPensionadosSobrevivientes()[año],
                    proyFin.getCuantiaPensionados()[año]) * 12.0) / 1000000.0
                    + (fm.sumaProducto(proyDem.getPensionadosFallecidos()[año],
                            proyFin.getCuantiaPensionados()[año]) * 6.0) / 1000000.0;
        }// for

        /*
         * Resumen del Volumen de las pensiones en millones a los jubilados con IP=100%
         */
        resumenRTDemFin[12] = volumenPensionTitularesIP100;
        /*---------Cuantías de las viudas---------------------------------------------------*/
        /*
         * Obtener cuantias de la pensiones basicas de los pensionados
         */
        proyFin.obtenerCuantiaBasicaPensionados(proyFin.getCuantiaPensionados());

        /*
         * Calcular la cuantía de las viudas de jubilados con IP=100%
         */
        proyFin.obtenerCuantiaDerivadasPenFallecidos(proyFin.getCuantiaBasicaPensionados(), true, true);

        /*
         * Calcular la cuantía promedio de nuevas viudas
         */
        proyFin.obtenerCuantiaPromedioNuevasDerivadas(proyFin.getCuantiaDerivadasPenFalle(),
                proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distViudas);

        /*
         * Calcular la cuantía final promedio de las derivadas
         */
        proyFin.obtenerCuantiPromFinalDerivadas(proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(),
                proyFin.getCuantiaPromNuevasDerivadas(), cuantiaViudezIPMenor100);

        /*
         * Calcular las cuantías finales de las viudas en cada año
         */
        proyFin.obtenerCuantiasFinalesDerivadas(proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(),
                proyFin.getCuantiaPromFinalDerivadas());

        /*
         * Resumen de cuantias pension esposas con IP=100%
         */
        resumenRTDemFin[13] = fm.sumaMatriz(proyFin.getCuantiaFinalDerivadas());

        /*----------------------------GMP por jubilados con IP=100%--------------------------*/
        /*
         * Obtener costos unitarios de los pensionados
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosTit, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de los pensionados
         */
        costosUnitRedimTit = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15);

        /*
         * GMP de los pensionados sobrevivientes y fallecidos
         */
        for (int año = 0; año < gmpPensionados.length; año++) {
            // Same weighting as column 4, but left in units rather than divided by 1,000,000.
            gmpPensionados[año] = fm.sumaProducto(costosUnitRedimTit[año],
                    proyDem.getPensionadosSobrevivientes()[año])
                    + fm.sumaProducto(costosUnitRedimTit[año], proyDem.getPensionadosFallecidos()[año])
                    / 2.0;
        }// for

        /*----------------------------GMP por huérfanos de los jubilados frente a la expectativa del titular--------------------------*/
        /*
         * Obtener costos unitarios de los huérfanos (se usan los de las esposas)
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosEsp, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de los huérfanos
         */
        costosUnitRedimEsp = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15);
        /*
         * Proyección demográfica nuevos huérfanos
         */
        proyDem.obtenerNuevasDerivadas(proyDem.getPensionadosFallecidos(), distHuerfanos);

        /*
         * Proyección demográfica de nuevos huérfanos por sobrevivencia a final de cada año
         */
        proyDem.obtenerNuevasDerivadasSobFinAnio(proyDem.getNuevasDerivadas(), fm.transponer(probSobHuerfanos));

        /*
         * Proyección demográfica de huérfanos antiguos por sobrevivencia a final de cada año
         */
        proyDem.obtenerDerivadasSobSinNuevas(proyDem.getDerivadasSobFinAnio(), fm.transponer(probSobHuerfanos));

        /*
         * Proyección demográfica de huérfanos antiguos por sobrevivencia a la edad actual
         */
        proyDem.obtenerStockDerivadasSob(proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobHuerfanos),
                casosOrfandadIPMenor100, true);

        /*
         * GMP por huérfanos de los jubilados frente a la esperanza de vida del titular
         */

        for (int año = 0; año < resumenRTGMP.length; año++) {
            // Same weighting as column 2, with costs taken from costosUnitariosEsp.
            resumenRTGMP[año][6] = (fm.sumaProducto(proyDem.getStockDerivadasSob()[año],
                    costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobSinNuevas()[año], costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobFinAnio()[año], costosUnitRedimEsp[año]) / 2.0) / 1000000.0;
        }// for

        /*
         * Obtener el total de huérfanos
         */
        proyDem.obtenerTotalDerivadas(proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getDerivadasSobFinAnio());

        /*
         * Resumen del total de huérfanos de jubilados con IP=100%
         */
        resumenRTDemFin[10] = fm.sumaMatriz(proyDem.getCasosTotalesDerivadas());

        /*---------Cuantías de los huérfanos---------------------------------------------------*/
        /*
         * Obtener cuantias de la pensiones basicas de los pensionados
         */
        proyFin.obtenerCuantiaBasicaPensionados(proyFin.getCuantiaPensionados());

        /*
         * Calcular la cuantía de los huérfanos de jubilados con IP=100%
         */
        proyFin.obtenerCuantiaDerivadasPenFallecidos(proyFin.getCuantiaBasicaPensionados(), false, true);

        /*
         * Calcular la cuantía promedio de nuevos huérfanos
         */
        proyFin.obtenerCuantiaPromedioNuevasDerivadas(proyFin.getCuantiaDerivadasPenFalle(),
                proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distHuerfanos);

        /*
         * Calcular la cuantía final promedio de las derivadas
         */
        proyFin.obtenerCuantiPromFinalDerivadas(proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(),
                proyFin.getCuantiaPromNuevasDerivadas(), cuantiaOrfandadIPMenor100);

        /*
         * Calcular las cuantías finales de los huérfanos en cada año
         */
        proyFin.obtenerCuantiasFinalesDerivadas(proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(),
                proyFin.getCuantiaPromFinalDerivadas());

        /*
         * Resumen de cuantias pension huérfanos con IP=100%
         */
        resumenRTDemFin[14] = fm.sumaMatriz(proyFin.getCuantiaFinalDerivadas());

        /*----------------------------GMP por ascendientes de los jubilados frente a la expectativa del titular--------------------------*/
        /*
         * Obtener costos unitarios de los ascendientes (se usan los de los titulares)
         */
        proyFin.obtenerCostosUnitarios(costosUnitariosTit, Constantes.PORC_COSTO_UNITARIO);

        /*
         * Redimensionar los costos unitarios de los ascendientes
         */
        costosUnitRedimEsp = fm.redimensionarMatriz(proyFin.getCostosUnitarios(),
                proyDem.getPensionadosSobrevivientes().length, proyDem.getPensionadosSobrevivientes()[0].length, 15);

        /*
         * Proyección demográfica nuevos ascendientes
         */
        proyDem.obtenerNuevasDerivadas(proyDem.getPensionadosFallecidos(), distAscendientes);

        /*
         * Proyección demográfica de nuevos ascendientes por sobrevivencia a final de cada año
         */
        proyDem.obtenerNuevasDerivadasSobFinAnio(proyDem.getNuevasDerivadas(), fm.transponer(probSobAscendientes));

        /*
         * Proyección demográfica de ascendientes antiguos por sobrevivencia a final de cada año
         */
        proyDem.obtenerDerivadasSobSinNuevas(proyDem.getDerivadasSobFinAnio(), fm.transponer(probSobAscendientes));

        /*
         * Proyección demográfica de ascendientes antiguos por sobrevivencia a la edad actual
         */
        proyDem.obtenerStockDerivadasSob(proyDem.getDerivadasSobSinNuevas(), fm.transponer(probSobAscendientes),
                casosAscendientesIPMenor100, true);

        /*
         * GMP por ascendientes de los jubilados frente a la esperanza de vida del titular
         */
        for (int año = 0; año < resumenRTGMP.length; año++) {
            // Same weighting as column 2, with the titulares' unit costs reshaped just before.
            resumenRTGMP[año][7] = (fm.sumaProducto(proyDem.getStockDerivadasSob()[año],
                    costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobSinNuevas()[año], costosUnitRedimEsp[año])
                    + fm.sumaProducto(proyDem.getDerivadasSobFinAnio()[año], costosUnitRedimEsp[año]) / 2.0) / 1000000.0;
        }// for
        /*
         * Obtener el total de ascendientes
         */
        proyDem.obtenerTotalDerivadas(proyDem.getStockDerivadasSob(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getDerivadasSobFinAnio());

        /*
         * Resumen del total de ascendientes de jubilados con IP=100%
         */
        resumenRTDemFin[11] = fm.sumaMatriz(proyDem.getCasosTotalesDerivadas());

        /*---------Cuantías de los ascendientes---------------------------------------------------*/
        /*
         * Obtener cuantias de la pensiones basicas de los pensionados
         */
        proyFin.obtenerCuantiaBasicaPensionados(proyFin.getCuantiaPensionados());

        /*
         * Calcular la cuantía de los ascendientes de jubilados con IP=100%
         */
        proyFin.obtenerCuantiaDerivadasPenFallecidos(proyFin.getCuantiaBasicaPensionados(), false, true);

        /*
         * Calcular la cuantía promedio de nuevos ascendientes
         */
        proyFin.obtenerCuantiaPromedioNuevasDerivadas(proyFin.getCuantiaDerivadasPenFalle(),
                proyDem.getPensionadosFallecidos(), proyDem.getNuevasDerivadas(), distAscendientes);

        /*
         * Calcular la cuantía final promedio de las derivadas
         */
        proyFin.obtenerCuantiPromFinalDerivadas(proyDem.getDerivadasSobSinNuevas(), proyDem.getStockDerivadasSob(),
                proyFin.getCuantiaPromNuevasDerivadas(), cuantiaAscendenciaIPMenor100);

        /*
         * Calcular las cuantías finales de los ascendientes en cada año
         */
        proyFin.obtenerCuantiasFinalesDerivadas(proyDem.getDerivadasSobFinAnio(), proyDem.getDerivadasSobSinNuevas(),
                proyDem.getStockDerivadasSob(), proyFin.getCuantiaPromNuevasDerivadas(),
                proyFin.getCuantiaPromFinalDerivadas());

        /*
         * Resumen de cuantias pension ascendientes con IP=100%
         */
        resumenRTDemFin[15] = fm.sumaMatriz(proyFin.getCuantiaFinalDerivadas());
        /*-----------------------------------------------------------------------------------------*/

        /*
         * Si no existe el archivo de salida, se crea a partir del formato
         */
        if (!latxt.existeArchivo(directorioSalida, archivoSalida + ".ods")) {
            // Only when no .ods output exists yet, the template is opened and saved under the
            // output name. Later runs, including those for another sexo, then add sheets to that
            // same workbook.
            lecEscHojCalc.crearArchivoExcel(directorioFormato, archivoFormato, ".xls");
            lecEscHojCalc.guardarLibroOpenOffice(directorioSalida, archivoSalida);
        }

        /*
         * Guardar resultados en excel
         */
        System.out.println("Guardando los resultados de la proyeccion RT");
        // Reopens the output workbook, whether just created or already there, so the sheets below
        // are added to it.
        lecEscHojCalc.crearArchivoExcel(directorioSalida, archivoSalida, ".ods");
        // The sheet name carries the sexo character, e.g. "Stock_H", so each sexo gets its own
        // pair of sheets.
        lecEscHojCalc.crearHojaExcel("Stock_" + sexo);
        // Transposed so each of the 16 series becomes a column and each year a row, written from
        // (5, 2) like the GMP sheet.
        lecEscHojCalc.escribirHojasExcel(fm.transponer(resumenRTDemFin), 5, 2, "##.#####");
        lecEscHojCalc.crearHojaExcel("Stock_GMP_" + sexo);
        // Written as is, with one row per year and the eight GMP columns in the order of
        // resumenRTGMP.
        lecEscHojCalc.escribirHojasExcel(resumenRTGMP, 5, 2, "##.#####");
        lecEscHojCalc.guardarLibroOpenOffice(directorioSalida, archivoSalida);
    }
}
