/*
 * Looks up CFOP codes and descriptions in a local SQLite file named dados, which is copied from a
 * bundled raw resource. On creation the views are bound, and validabanco opens the file read-only
 * and looks in table vb for a row equal to the text of the CFOP_VB view. A missing file, a failed
 * query or no matching row starts instalarbanco, which copies the resource on a worker thread
 * behind a progress dialog. The search button calls buscar, which queries table CFOP by exact code
 * or by description substring, depending on the checked radio button, and lists every match. The
 * cursor, counters and query text live in fields that both methods reuse.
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

public class CFOP extends Activity {
	
	SQLiteDatabase banco;
	String caminhobancocompleto;
	String caminhodiretoriobanco;
	String sqltestebanco;
	String nomebanco;
	String resultado;
	/**
	 * Shared by validabanco and buscar; each method opens it, reads it and closes it within the
	 * same call.
	 */
	Cursor minhaquery;
	/**
	 * contador holds the row count of the latest query, and contador2 is the row index while
	 * buscar builds its text.
	 */
	int contador;
	int contador2;
	private ProgressDialog mprogressDialog;
	RadioButton cfop_codigo;
	RadioButton cfop_nome;
	EditText cfop_valor;
	TextView cfop_vb;
	Button cfop_buscar;
	TextView cfop_retorno;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_cfop);
		// Full path of the database file in the app's private databases directory;
		// caminhodiretoriobanco is its parent, which instalarbanco creates before copying.
		caminhobancocompleto = "/data/data/com.callara.plataforma_azur/databases/dados";
		caminhodiretoriobanco = "/data/data/com.callara.plataforma_azur/databases";
		nomebanco = "dados";
		cfop_vb = (TextView) findViewById(R.id.CFOP_VB);
		cfop_valor = (EditText) findViewById(R.id.CFOP_VALOR);
		cfop_codigo = (RadioButton) findViewById(R.id.CFOP_CODIGO);
		cfop_nome = (RadioButton) findViewById(R.id.CFOP_NOME);
		cfop_buscar = (Button) findViewById(R.id.CFOP_BUSCAR);
		cfop_retorno = (TextView) findViewById(R.id.CFOP_RETORNO);

		// Runs on every creation, so a missing file or a file without the marker row starts the
		// background copy as soon as the screen opens.
		validabanco();
		cfop_buscar.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View arg0) {
				buscar();
			}
		});

		
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	        	if (item.getItemId() == R.id.action_settings) {			    		
			    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tributos.example/app/s/m_pesq_cfop.php"));
			    	    startActivity(intent);
			        
	           
	        }    
	        return super.onOptionsItemSelected(item);
	}
	
	
	public void instalarbanco(){
		// The dialog is shown on the calling UI thread before the worker starts, and the worker
		// dismisses it whether the copy succeeded or failed.
		mprogressDialog = ProgressDialog.show(CFOP.this,"Aguarde","Instalando Banco...");
		new Thread() {
			public void run() {
				File dbDir = new File(caminhodiretoriobanco);
				// mkdirs does nothing when the directory already exists, so a repeat install goes
				// straight to the copy.
				dbDir.mkdirs();
				try {  
					copiabanco();
				}
				catch (IOException e) {
					e.printStackTrace();
					// Sends what 0 here, and the handler tells the user that the install failed.
					handler.sendEmptyMessage(0);
				}
				mprogressDialog.dismiss();
			}
		}.start();
	}
	
	/**
	 * Overwrites the file at caminhobancocompleto with the raw resource byte for byte. The loop
	 * stops when read returns -1 at end of stream.
	 */
	public void copiabanco() throws IOException {
		InputStream fis = getResources().openRawResource(R.raw.dados);
		OutputStream out = new FileOutputStream(caminhobancocompleto);

		//copia em blocos de 600 bytes de um para o outro
		byte[] buf = new byte[600];
		int len;
		try {
			while ((len = fis.read(buf)) > 0) {
				out.write(buf, 0, len);	
			}
		} finally {
			// Both streams are closed even when a read or write throws, and the IOException still
			// reaches instalarbanco.
			fis.close();
			out.close();
		}
	}
	
	/**
	 * Created on the UI thread, so its messages are handled there: what 1 runs validabanco again,
	 * and what 0 shows the install error toast.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == 1){			
				validabanco();
			}
			if (msg.what == 0){
				Toast.makeText(getApplicationContext(), "ERRO AO INSTALAR O BANCO", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Example: on first launch the file does not exist, so openDatabase throws and the catch block
	 * calls instalarbanco. Once the file's vb table holds the CFOP_VB text, getCount is above 0
	 * and nothing is installed.
	 */
	public void validabanco() {
		SQLiteDatabase banco = null;
		try {
			banco = SQLiteDatabase.openDatabase(caminhobancocompleto, null, SQLiteDatabase.OPEN_READONLY);		
			sqltestebanco = "select vb from vb where vb=?";
			minhaquery = banco.rawQuery(sqltestebanco,new String[] { cfop_vb.getText().toString() });
			contador = 0;
			contador = minhaquery.getCount();
			if (contador > 0) {
				minhaquery.moveToFirst();
				minhaquery.close();
				banco.close();
			} else {	
				minhaquery.close();
				banco.close();
				instalarbanco();
			}
		} catch (Exception erro) {
			// banco is still null when openDatabase itself threw, so it is closed only if it was
			// opened.
			if (banco != null) banco.close();
			instalarbanco();
		}
	}
	
	/**
	 * Empty input only shows a toast and clears the result area; otherwise the checked radio
	 * button picks the query and its single argument.
	 */
	public void buscar(){
		if((cfop_valor.getText().toString().isEmpty())){						
			Toast.makeText(getApplicationContext(), "ERRO CAMPO VAZIO", Toast.LENGTH_SHORT).show();				
			cfop_retorno.setText("");			
		}else {
			try {
				SQLiteDatabase banco = SQLiteDatabase.openDatabase(caminhobancocompleto, null, SQLiteDatabase.OPEN_READONLY);
				String[] argumentos = null;
				if(cfop_codigo.isChecked()){
					sqltestebanco = "select * from CFOP where CODIGO= ?";
					// Matches CODIGO exactly, and the input is uppercased first.
					argumentos = new String[] { cfop_valor.getText().toString().toUpperCase() };
				}
				if(cfop_nome.isChecked()){
					sqltestebanco = "select * from CFOP where DESCRICAO like ? ";
					// Wraps the input in wildcards, so venda becomes %venda% and matches any
					// description that contains it; SQLite LIKE ignores case for ASCII letters.
					argumentos = new String[] { "%"+cfop_valor.getText().toString()+"%" };
				}
				minhaquery = banco.rawQuery(sqltestebanco,argumentos);
				contador = 0;
				contador2 = 0;
				resultado = "";
				contador = minhaquery.getCount();
				if (contador > 0) {
					minhaquery.moveToFirst();
					// Walks exactly contador rows. Two rows 5101 and 5102 give one line per row,
					// "5101-" and "5102-" each followed by its description and a newline. The view
					// text is reset on each pass, so it ends up holding every row.
					while (contador2 < contador) {
						resultado += minhaquery.getString(minhaquery.getColumnIndex("CODIGO"))+"-"+minhaquery.getString(minhaquery.getColumnIndex("DESCRICAO"))+"\n";
						minhaquery.moveToNext();
						contador2 +=  1;	
						cfop_retorno.setText(resultado);
					}
				} else {
					Toast.makeText(getApplicationContext(), "SEM RESULTADO PARA SUA PESQUISA", Toast.LENGTH_SHORT).show();	
					cfop_retorno.setText("");
				}
				minhaquery.close();
				banco.close();
			} catch (Exception erro) {
				// Any failure while opening, querying or reading shows one generic toast and
				// leaves the previous result text in place.
				Toast.makeText(getApplicationContext(), "ERRO NA PESQUISA", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
