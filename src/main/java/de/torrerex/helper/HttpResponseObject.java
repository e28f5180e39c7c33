package de.torrerex.helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * HttpResponseObject holds the data for a response
 *
 */
public class HttpResponseObject {
	
	public InputStream Data;
	public int StatusCode;
	public String StatusText;
	public String Header;
	public Exception Ex;
	
	public InputStreamReader getDataReader(){
		// Throws NullPointerException when the response had no entity, since Data is then null.
		return new InputStreamReader(Data);
	}
	
	/**
	 * Will convert the data from the response to a String
	 * @return the data read so far; on a read error the part read before it
	 */
	public String convertDataToString()
	{
		
		BufferedReader reader = new BufferedReader(new InputStreamReader(Data));
	    StringBuilder sb = new StringBuilder();

	    String line = null;
	    try {
	        while ((line = reader.readLine()) != null) {
	            // Line breaks are normalised: "a\r\nb" becomes "a\nb\n".
	            sb.append(line + "\n");
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        try {
	        	// The stream is closed here, so the data can be read only once.
	        	Data.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	    }
	    return sb.toString();
	}
	
	public String getSessionIdFromHeader() {
		// For "JSESSIONID=abc; Path=/" this returns "abc". The first '=' must come before the
		// first ';'.
		return Header.substring(Header.indexOf("=")+1,Header.indexOf(";"));
	}
}
