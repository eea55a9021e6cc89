/*
 * Creates a spreadsheet helper and a 2x2 zero-filled matrix, then returns.
 */
package Librerias;

public class Main {
    
    public static void main(String args[]) {

        LecturaEscrituraHojasCalculo excelObj = new LecturaEscrituraHojasCalculo();

        double[][] vec = new double[2][2];    
    }
}
