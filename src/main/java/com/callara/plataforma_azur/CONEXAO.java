/*
 * Runs HTTP GET requests through one shared Apache HttpClient and returns the response body as
 * text. getHttpClient builds a DefaultHttpClient on its first call, sets its timeouts and returns
 * the same instance on later calls. executaHttpGet uses that client, reads the body line by line
 * and closes the reader in a finally block. Exceptions from the request or the read propagate to
 * the caller.
 */
package com.callara.plataforma_azur;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CONEXAO {
	
	private static HttpClient httpClient = null; 
	
	
	/**
	 * Value in milliseconds: 30 * 1000 = 30000, that is 30 seconds, used for all three timeouts
	 * below.
	 */
	public static final int HTTP_TIMEOUT = 30*1000;
	
	private static HttpClient getHttpClient() { 
			Log.i("entrou","getHttpClient1");
			
			// Only the first call builds and configures the client; later calls skip straight to
			// returning it.
			if(httpClient == null){
				Log.i("entrou","getHttpClient2");
				httpClient = new DefaultHttpClient();
				Log.i("entrou","getHttpClient3"); 
				final HttpParams httpParams = httpClient.getParams();
				Log.i("entrou","getHttpClient4"); 
				// The connection timeout bounds opening a connection, the socket timeout bounds
				// each wait for data, and the manager timeout bounds waiting for a pooled
				// connection.
				HttpConnectionParams.setConnectionTimeout(httpParams, HTTP_TIMEOUT);
	               Log.i("entrou","getHttpClient5");
	               HttpConnectionParams.setSoTimeout(httpParams, HTTP_TIMEOUT);
	               Log.i("entrou","getHttpClient6");
	               ConnManagerParams.setTimeout(httpParams, HTTP_TIMEOUT);
			} 
			Log.i("entrou","getHttpClient7"); 
			return httpClient; 
	} 
	
	public static String executaHttpGet(String url) throws Exception {                
		
			
			BufferedReader bufferedReader = null;  
			try { 
				HttpClient client = getHttpClient();             
				Log.i("entrou","executaHttpGet 1"); 
				HttpGet httpGet = new HttpGet(url); 
				Log.i("entrou","executaHttpGet 2"); 
				httpGet.setURI(new URI(url)); 
				Log.i("entrou","executaHttpGet 3"); 
				HttpResponse httpResponse = client.execute(httpGet); 
				Log.i("entrou","executaHttpGet 4"); 
				
				
				// An InputStreamReader with no charset decodes with the platform default. The
				// response status is not examined, so whatever body the server sends is read and
				// returned.
				bufferedReader = new BufferedReader(new InputStreamReader(httpResponse .getEntity().getContent())); 
				Log.i("entrou","executaHttpGet 5");   
				
				
                StringBuffer stringBuffer = new StringBuffer(""); 
                Log.i("entrou","executaHttpGet 6");
                String line = ""; 
                Log.i("entrou","executaHttpGet 7");
                String LS = System.getProperty("line.separator"); 
                
                
                // readLine drops each line terminator and one line.separator is appended back, so
                // the returned text always ends with a separator when the body has any line.
                while ((line = bufferedReader .readLine()) != null) {                          
                	stringBuffer.append(line + LS); 
                
                	
                } 
                
                
                bufferedReader.close();                 
                String resultado = stringBuffer.toString();                
                return resultado; 
			} finally 
			{  
				if (bufferedReader != null)
					{                                
						try
						{   
							bufferedReader.close(); 
						} catch (IOException e)
						{                         
							// A failing close is only logged, so it neither replaces the returned
							// text nor hides an exception already thrown.
							e.printStackTrace(); 
						} 
					} 
				}
			} 
	
	}
