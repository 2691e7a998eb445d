/*
 * Looks up municipalities by exact code or by part of the name in a local SQLite file, and
 * reinstalls that file from a raw resource when it is missing or lacks the expected marker row.
 * onCreate sets the file paths and calls validabanco, which searches the vb table for the text
 * shown in municipio_vb. On no match, or on any exception, validabanco calls instalarbanco, which
 * copies the resource on a worker thread and posts 1 or 0 to the handler; 1 runs the check again
 * and 0 shows an error toast. The search button runs buscar, which queries the MUNICIPIO table and
 * writes "CODIGO-DESCRICAO" lines into the result view.
 */
package com.callara.plataforma_azur;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MUNICIPIO extends Activity {
	EditText municipio_valor;
	Cursor minhaquery;
	TextView municipio_vb;
	SQLiteDatabase banco;
	String sqltestebanco;
	int contador;
	String caminhobancocompleto;
	String caminhodiretoriobanco;
	String nomebanco;
	Button municipio_buscar;
	RadioButton municipio_codigo;
	RadioButton municipio_nome;
	TextView municipio_retorno;
	int contador2;
	String resultado;
	
	
	private ProgressDialog mprogressDialog; // Objeto da classe ProgressDialog
			/**
			 * The handler is created while the activity is being built on the main thread, so the
			 * worker thread in instalarbanco reports back through it instead of touching views. A
			 * value of 1 means the copy finished and the database is checked again; 0 means
			 * copiabanco threw an IOException.
			 */
			private Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				
				if (msg.what == 1) {
					validabanco();
			}
				if (msg.what == 0) {
					Toast.makeText(getApplicationContext(), "ERRO AO INSTALAR O BANCO", Toast.LENGTH_SHORT).show();
				}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_municipio);
		
		// For the copy and the open to hit the same file, caminhobancocompleto must equal
		// caminhodiretoriobanco plus "/" plus nomebanco.
		caminhobancocompleto = "/data/data/com.callara.plataforma_azur/databases/dados";
		caminhodiretoriobanco = "/data/data/com.callara.plataforma_azur/databases";
		nomebanco = "dados";

		municipio_vb = (TextView) findViewById(R.id.MUNICIPIO_VB);
		municipio_valor = (EditText) findViewById(R.id.MUNICIPIO_VALOR);
		municipio_codigo = (RadioButton) findViewById(R.id.MUNICIPIO_CODIGO);
		municipio_nome = (RadioButton) findViewById(R.id.MUNICIPIO_NOME);
		municipio_buscar = (Button) findViewById(R.id.MUNICIPIO_BUSCAR);
		municipio_retorno = (TextView) findViewById(R.id.MUNICIPIO_RETORNO);
		
		
		
		// The check runs before the button gets its listener, so a missing or outdated database
		// starts installing as soon as the screen opens.
		validabanco();		
		
		municipio_buscar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				buscar();
			}
		});

		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        

        
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
        	
        	// The settings menu item opens an external web page in a browser; no settings screen
        	// is shown.
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.servicos-app.example/app/s/m_pesq_mun.php"));
    		startActivity(intent);
    		
        }

        return super.onOptionsItemSelected(item);
    }


	/**
	 * Copying returns nothing to the caller; the outcome arrives later as a handler message. The
	 * database must therefore not be used right after this method returns. mkdirs leaves an
	 * existing directory unchanged.
	 */
	public void instalarbanco() {
		mprogressDialog = ProgressDialog.show(this, "Aguarde", "Instalando Banco...");
	
	    new Thread() {
			@Override
			public void run() {
				File f2 = new File(caminhodiretoriobanco);
				f2.mkdirs();
				try {
				copiabanco();	
				handler.sendEmptyMessage(1);
				} catch (IOException e) {
					e.printStackTrace();
					
					handler.sendEmptyMessage(0);
				}
				mprogressDialog.dismiss();
			}		
	    }.start();
	}
		
		
	/**
	 * Streams the raw resource into the database path in 600-byte chunks and overwrites any file
	 * already there. For example, a 1,500-byte resource is written as 600, 600 and 300 bytes, then
	 * read returns -1 and the loop ends. The finally block closes both streams even when a read or
	 * write throws, and the IOException still reaches instalarbanco.
	 */
	public void copiabanco() throws IOException {
		    		
    		int tamBlocos = (600), len = 0;
    		InputStream fis = getResources().openRawResource(R.raw.dados);
    		OutputStream os = new FileOutputStream(caminhobancocompleto);
    		byte[] b = new byte[tamBlocos];
    		try {
    			while(true) {
    				len = fis.read(b);
    				if(len <= 0)
    					break;
    				os.write(b, 0, len);
    			}
    		} finally {
    			fis.close();
    			os.close();
    		}
    
	}

	
    /**
     * A row in vb equal to the text of municipio_vb marks the installed file as current. A missing
     * file, a missing table or no matching row all end in instalarbanco.
     */
    public void validabanco() {
    	
    	SQLiteDatabase banco = null;
    	try {

    		
			banco = SQLiteDatabase.openDatabase(caminhobancocompleto, null, SQLiteDatabase.OPEN_READWRITE);
			sqltestebanco = "select vb from vb where vb=?";
    		minhaquery = banco.rawQuery(sqltestebanco, new String[] { municipio_vb.getText().toString() });
			contador = 0;
			contador = minhaquery.getCount();
			
			if (contador > 0) {
				// The row is never read; only the count decides whether the file is kept.
				minhaquery.moveToFirst();
				

				minhaquery.close();
				banco.close();
				
	
			 } else {
					minhaquery.close();
					banco.close();
					
					instalarbanco();
			
			}
				
		}catch (Exception e) {
			
			
				// banco stays null when openDatabase itself threw, for example because the file
				// does not exist yet, so the guard lets the reinstall still happen.
				if (banco != null) banco.close();
				instalarbanco();
			
		}
    	

    	
    }

    public void buscar() {
		if (municipio_valor.getText().toString().isEmpty()) {
			Toast.makeText(getApplicationContext(), "ERRO CAMPO VAZIO", Toast.LENGTH_SHORT).show();
			municipio_retorno.setText("");
			
		} else {
    	
			try {  
			
			
				SQLiteDatabase banco = SQLiteDatabase.openDatabase(caminhobancocompleto, null, SQLiteDatabase.OPEN_READWRITE);
				
				String[] argumentos = null;
			
				// Code search upper-cases the input and needs an exact match. Name search wraps
				// the input as "%rio%" for "rio", matches anywhere in DESCRICAO and returns at
				// most 30 rows.
				if (municipio_codigo.isChecked()) {
				sqltestebanco = "select * from MUNICIPIO where CODIGO= ?";
				argumentos = new String[] { municipio_valor.getText().toString().toUpperCase() };
				}
				if (municipio_nome.isChecked()) {
				sqltestebanco = "select * from MUNICIPIO where DESCRICAO like ? limit 30";
				argumentos = new String[] { "%"+municipio_valor.getText().toString()+"%" };
				}
			
				minhaquery = banco.rawQuery(sqltestebanco, argumentos);
				
				contador = 0;
				contador2 = 0;
				resultado = "";
				contador = minhaquery.getCount();
				
				if (contador > 0) {
					minhaquery.moveToFirst();
					// The loop visits each of the contador rows once and appends one line per row.
					// For example, two rows give "1-A\n2-B\n". The view is refreshed after every
					// row, so it ends up holding the full text.
					while (contador2 < contador) {

					    		 resultado =resultado+minhaquery.getString((minhaquery.getColumnIndex("CODIGO")))+"-"+minhaquery.getString((minhaquery.getColumnIndex("DESCRICAO")))+"\n";

					    	minhaquery.moveToNext();
					    	contador2=contador2+1;	
					    		
					    		 municipio_retorno.setText(resultado);
					}
						
			
					 } 
					else {
							Toast.makeText(getApplicationContext(), "SEM RESULTADO PARA SUA PESQUISA", Toast.LENGTH_SHORT).show();

							municipio_retorno.setText("");
					
					}
				minhaquery.close();
				banco.close();
			}catch (Exception e) {
				// An error while opening or querying only shows a toast and leaves the previous
				// result text on screen.
				Toast.makeText(getApplicationContext(), "ERRO NA PESQUISA", Toast.LENGTH_SHORT).show();
			}
					
			}
	}
}
