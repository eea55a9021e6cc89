package Librerias;

/**
 *
 * Contiene funciones matematicas básicas principalmente enfocadas a ayudar a procesar matrices y vectores.
 * Las funciones trabajan con las dimensiones de las matrices o vectores recibidos en el punto de entrada del método,
 * que deberán de ser inicializados en la función llamante
 *  
 */
public class FuncionesMatematicas {
    
    /** 
     * Realiza la suma de los productos de cada elemento de los vectores de entrada.
     * Ejmp: V1=[1,2,3], V2=[3,4,5], V3=[5,6,7], el mediodo devuelve 1x3x5 + 2x4x6 + 3x5x7 = 168.
     * Admite como mínimo 1 vector de valores y tantos vectores como se quiera sumar (solo ej mplos de 2, 3 cuatro).
     * Hay que inicializar los valores de los vectores
     * @param vectorA {double} 1º vector que intentara para sacar la dimensión del vector sobre la que se hará la operación
     * @param vectores {double} Otros vectores 
     * @return {double} devuelve la suma del producto de vectores
     */
    public double sumaProducto (double[] vectorA, double[]... vectores) {
       // The result has the length of vectorA, which fixes how many cells take part. With no
       // further vectors the method returns the plain sum of vectorA.
       double[] sumaProductoVec = new double[vectorA.length];;
       double sumaProducto = 0;
       // Recorrer vector asignando la 1º aprte
       int index = 0;
       for (double va : vectorA) {
           sumaProductoVec[index] = va;
           index++;
       }
       // Recorrer el resto de vectores
       index = 0;
       // vectores se carga en una matriz y se recorre 
       for (double[] vector : vectores) {
           // Each further vector multiplies cell by cell. Entries past vectorA's length are
           // ignored. A shorter vector leaves the trailing cells unmultiplied: vectorA=[1,2,3]
           // with [3,4] gives [3,8,3], sum 14.
           for (double v : vector) {
               if (index == vectorA.length) {  // No multiplica más alla de lo que indica la dimension del 1º vector
                   break;
               }
               sumaProductoVec[index] = sumaProductoVec[index] * v;
               index++;
           }
           // Restart at cell 0 so the next vector lines up with vectorA from its first cell.
           index = 0;
       }
       // Recorrer el vector con los productos y sumar los productos
       for (double sp : sumaProductoVec) {
           sumaProducto = sumaProducto + sp;
       }
       return sumaProducto;
    }
    
    /**
     * Resuelve un producto de vectores que parte del vector A y el vector recibe un valor a partir del cual realizar el producto.
     * Ejmp: V1=[3,3,2,3,2], V2=[1,2,3,4,5], delimit = 3, multiplica desde la posición 3: 3 * 4 + 2 * 5 = 22
     * @param vectorA {double} 
     * @param vectorB {double}
     * @param delimit {int} posición inicial para comenzar el producto
     * @return {double} devuelve la suma
     */
    public double sumaProductoDelimitado (double[] vectorA, double[] vectorB, int delimit) {
        // Cells before delimit stay 0 and add nothing. delimit is a 0-based index: with
        // [3,3,2,3,2], [1,2,3,4,5] and delimit 3, only 3*4 + 2*5 = 22 counts. vectorB must be at
        // least as long as vectorA, and a negative delimit throws ArrayIndexOutOfBoundsException.
        double[] sumaProductoVec = new double[vectorA.length];
        double sumaProducto = 0;
        // multiplica desde la casilla que se le diga
        for (int celda=delimit; celda<sumaProductoVec.length; celda++) {
            sumaProductoVec[celda] = vectorA[celda] * vectorB[celda];
       }
       // Recorrer el vector con los productos y sumar los productos
       for (double sp : sumaProductoVec) {
           sumaProducto = sumaProducto + sp;
       }
       return sumaProducto;
    }
    
    /**
     * Suma de los valores de una matriz y los devuelve como un vector
     * @param matriz {double}
     * @return {double} devuelve un vector con la suma de las columnas de cada fila
     */
    public double[] sumaMatriz (double[][] matriz) {
        // One sum per row. Each row is walked to its own length, so ragged rows work and an empty
        // row sums to 0.
        double[] vector = new double[matriz.length];
        int index = 0;
        for (double[] v : matriz) {
            for (double celda : v) {
                vector[index] = vector[index] + celda;
            }
            index++;
        }
        return vector;
    }
    
    /**
     * Realiza la suma de las celdas de cada fila a partir de la columna indicada.
     * @param matriz {double}
     * @param delimit {int} número x a partir del cual comienza a realizar las sumas de las celdas de cada fila.
     * @return {double} devuelve un vector con la suma de las columnas de cada fila empezando a contar en la delimit
     */
    public double[] sumaMatrizDelimitada (double[][] matriz, int delimit) {
        // Every row is read up to the first row's length, so shorter rows throw and longer rows
        // lose their extra cells. An empty matriz returns an empty vector without touching
        // matriz[0].
        double[] vector = new double[matriz.length];
        for (int edad = 0; edad < matriz.length; edad++) {
            for (int ant = delimit; ant < matriz[0].length; ant++) {
                vector[edad] = vector[edad] + matriz[edad][ant];
            }
        }
        return vector;
    }
    
    /**
     * Realiza la suma de las celdas de un vector
     * @param vector {double}
     * @return {double} devuele el resultado de las sumas
     */
    public double sumaVector (double[] vector) {
       double resultado = 0;
       for (double suma: vector) {
           resultado = resultado + suma;
       }
       return resultado;
    }
    
    /**
     * Realiza la suma de las celdas de un vector a partir de la celda indicada por el parametro del delimit
     * @param vector {double}
     * @param delimit {int} nº a partir del cual comenzar a sumar los elementos
     * @return {double} devuelve el resultado de las sumas
     */
    public double sumaVectorDelimitado (double[] vector, int delimit) {
       // delimit is a 0-based index. A value at or past the length returns 0, and a negative one
       // throws.
       double resultado = 0;
       for (int i = delimit; i < vector.length; i++) {
           resultado = resultado + vector[i];
       }
       return resultado;
    }
  
    /**
     * Transpone la matriz de entrada
     * @param matriz {double}
     * @return {double} devuelve la matriz de entrada transpuesta
     */
    public double[][] transponer (double[][] matriz) {
        // Dimensions come from the first row, so all rows must have the same length and matriz
        // must not be empty. A 2x3 input gives a 3x2 result, with [0][2] moved to [2][0].
        double[][] matrizTranspuesta = new double[matriz[0].length][matriz.length];
        int columna = 0, linea = 0;
        for (double[] vec : matriz) {
            for(double celda : vec) {
                matrizTranspuesta[linea][columna] = celda;
                linea++;
            }
            columna++;
            linea=0;
        }
        return matrizTranspuesta;
    }
    
    /**
     * Funcion que permite coger de una determinada matriz los datos para almacenarlos en una nueva matriz, que es como recortar columnas del lado izquierdo
     * @param matriz {double}
     * @param delimit {int} columna a repartir a partir del cual se inicia el corte
     * @return {double} devuelve la matriz del corte de la matriz inicial
     */
    public double[][] delimitarMatriz (double[][] matriz, int delimit) {
        // The result keeps the input's size. Columns before delimit are left at 0 rather than
        // removed, so a row [1,2,3,4] with delimit 2 becomes [0,0,3,4].
        double[][] matrizdelimitada = new double[matriz.length][matriz[0].length];
        for (int y=0; y<matrizdelimitada.length; y++) {
            for (int x=delimit; x<matrizdelimitada[0].length; x++) {
                matrizdelimitada[y][x] = matriz[y][x];
            }
        }
        return matrizdelimitada;
    }
    
    /**
     * Igual que delimitarMatriz pero además crea la nueva matriz con las dimensiones dim1 x dim2, copiando desde la columna limiteInf
     * @param matriz {double}
     * @param dim1 {int} nº de filas de la nueva matriz
     * @param dim2 {int} nº de columnas de la nueva matriz
     * @param limiteInf {int} columna de la matriz de entrada desde la que se copia
     * @return {double} devuelve la matriz delimitada
     */
    public double[][] redimensionarMatriz (double[][] matriz, int dim1, int dim2, int limiteInf) {
        // Column x of the result is column limiteInf+x of the input, so limiteInf 2 and dim2 3
        // take columns 2 to 4. The input needs at least dim1 rows, each with limiteInf+dim2
        // columns.
        double[][] matrizRedim = new double[dim1][dim2];
        for (int y=0; y<matrizRedim.length; y++) {
            for (int x=0; x<matrizRedim[0].length; x++) {
                matrizRedim[y][x] = matriz[y][(limiteInf+x)];
            }
        }
        return matrizRedim;
    }
}
