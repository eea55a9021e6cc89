package Librerias;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 *
 * Libreria para leer archivos txt
 */
public class LecturaArchivoTxt {
    
    /** 
     * Lee un archivo que sigue el formato de: etiqueta # valor
     * Devuelve los valores leidos separado. No almacena de forma matricial.
     * 
     * @param rutaArchivo {String} ruta de acceso
     * @param nombreArchivo {String} nombre de archivo de datos
     * @return {Object} devuelve los valores que lee del archivo en formato Object
     * 
     */
    public Object[] leerArchivoParametros (String rutaArchivo, String nombreArchivo) {
    	FileReader fr = null;
    	File archivoLeer = null;
        ArrayList lineaAlmacenar = new ArrayList<>();
        Object[] vector = null;
    	try {
    		// Apertura del fichero y creacion de BufferedReader para poder
    		// hacer una lectura comoda (disponer del metodo readLine()).
    		archivoLeer = new File (rutaArchivo + nombreArchivo);
    		// The path is plain concatenation, so rutaArchivo must end with a separator.
    		fr = new FileReader (archivoLeer);
    		BufferedReader br = new BufferedReader(fr);
    		
    		String lecturaLinea;
                while((lecturaLinea  = br.readLine()) != null) {
                    // Only empty lines and lines starting with "//" are skipped. A line of spaces
                    // or an indented comment still reaches the split.
                    if (lecturaLinea.equals("") || lecturaLinea.startsWith("//")) {
                        
                    } else {
                        // Only the text between the first and second '#' is kept. A non-empty line
                        // without '#' throws ArrayIndexOutOfBoundsException, which this method
                        // does not catch.
                        String[] parametros = lecturaLinea.split("#");
                        // All branches store the same untrimmed string, so every value comes back
                        // as a String, in file order. trim() only feeds the pattern tests.
                        if(parametros[1].trim().matches("\\d*+\\.+\\d*")) {
                            lineaAlmacenar.add((parametros[1]));
                        }
                        else if(parametros[1].trim().matches("\\d*")) {
                            lineaAlmacenar.add((parametros[1]));
                        }
                        else if(parametros[1].trim().matches("\\w*")) {
                                lineaAlmacenar.add((parametros[1]));
                        }
                        else {
                                lineaAlmacenar.add((parametros[1]));
                        }
                    }
                }
                vector = lineaAlmacenar.toArray();
    	}
    	catch(IOException e){
    		// On a read error vector stays null and the caller gets null, not an empty array.
    		System.out.println(e);
    	}finally{
    		// En el finally cerramos el fichero, para asegurarnos
    		// que se cierra tanto si todo va bien como si salta 
    		// una excepcion.
    		try{                    
    			if( null != fr ){   
    				fr.close();     
    			}                  
    		}catch (IOException e2){ 
    		}
    	}
        return vector;
    }
    
    /** 
     * Metodo que indica si existe o no un archivo. Permite ademas eliminar el archivo
     * 
     * @param ruta {String} ruta archivo a usar
     * @param nombreArchivo {String} nombre del archivo incluyendo la extension
     * @param eliminarArchivo {boolean} si es "true" elimina el archivo.
     * @return {boolean} devuelve "true" si el archivo existia
     */
    public boolean existeArchivo(String ruta, String nombreArchivo, boolean eliminarArchivo) {
    	File archivo = null;
    	try {
    		archivo = new File(ruta+nombreArchivo);
    		if (archivo.exists() == false) {
    			return false;
    		}
    		else if (eliminarArchivo == true) {    			
    			// The result of delete() is not checked, so true means the file existed, not that
    			// it was removed.
    			archivo.delete();
    			return true;
    		}
    		else { 		
    			return true;
    		}
    	} catch(Exception e) { 
    		return false;
    	}    		
    }
    
    /**
     * Comprueba si existe un archivo
     * 
     * @param ruta {String} ruta archivo a usar
     * @param nombreArchivo {String} nombre del archivo incluyendo la extension
     * @return {boolean} devuelve "true" si el archivo existe
     */
    public boolean existeArchivo(String ruta, String nombreArchivo) {
    	File archivo = null;
    	try {
            archivo = new File(ruta+nombreArchivo);
            if (archivo.exists() == false) {
                return false;
            } else {         
                return true;
            }
    	} catch(Exception e) { 
            System.out.println(e);
            return false;
    	}
    }
}
