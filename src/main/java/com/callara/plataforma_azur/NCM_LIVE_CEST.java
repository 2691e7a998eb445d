/*
 * Looks up tax codes through two web requests and shows the results in a list and then a picker.
 * The search button sends the typed code to the first endpoint on a worker thread. The reply is
 * split on '|' into lsmenu, and the handler fills the list on the main thread. Tapping a row
 * stores its text in SELECAO and asks for confirmation; accepting sends that text to the second
 * endpoint, whose reply becomes lscest and is shown in a single-choice dialog. Both requests share
 * urlGet, mprogressDialog and the handler, and a failed request sends message 0 instead.
 */
package com.callara.plataforma_azur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NCM_LIVE_CEST extends Activity {
	
	/**
	 * Full text of the last tapped row. It is the dialog message in CONFIRMACAODOCM and the query
	 * value in BUSCACEST, so it must be set before either runs.
	 */
	String SELECAO;
	Button principal_pesquisa;
	EditText principal_ncm;
	private ListView LISTANCM;
	String piscofinsdetalhada;
	/**
	 * Rows of the first lookup, written by the worker thread in VALIDARNCM and read by CARGANCMEEX
	 * only after message 1 arrives.
	 */
	private String[] lsmenu;
	
	/**
	 * Replaced on each lookup and dismissed at the end of that lookup's worker thread, on success
	 * and failure alike.
	 */
	private ProgressDialog mprogressDialog;
	/**
	 * Holds the dialog shown last, either the confirmation or the CEST picker; the picker's item
	 * click closes whatever this points to.
	 */
	private AlertDialog alerta;
	
	String selecaoconfaz;
	String selecaopiscofins;
	private String[] lsconfaz;
	
	/**
	 * The picked row's text before the first '-', with whitespace and non-ASCII characters
	 * removed.
	 */
	String selecaocest;
	private String[] lscest;	
	String urlGet;
	String urlconfaz;
	
	/**
	 * Created on the main thread, so handleMessage runs there and the worker threads can reach the
	 * views through it. Message 1 loads the NCM list, 2 opens the CEST picker and 5 opens
	 * urlconfaz in a browser; 0, sent when a request fails, shows an error toast.
	 */
	private Handler handler = new Handler () {
			 
	        @Override
	        public void handleMessage (Message msg) {
	 
	            // Age de acordo com o que o processo definir para o atributo what.
	            // Ex: 1 - O processo terminou com sucesso.
	            //     0 - Erro.
	             
	            if ( msg.what == 1 ) {
	            	
	            	CARGANCMEEX();
	            	 
	               
	               
	            }
	            if ( msg.what == 2 ) {
	            	MOSTRACEST();
	                
	            }
	            if ( msg.what == 0 ) {
	            	Toast.makeText(getApplicationContext(),"ERRO NA CONSULTA, TENTE NOVAMENTE", Toast.LENGTH_SHORT).show();
	            }
	 
	             
	            if ( msg.what == 5 ) {
	                 
	                Intent web = new Intent(Intent.ACTION_VIEW);
	                web.setData(Uri.parse(urlconfaz));
	                Log.i("entrou", urlconfaz.toString());
	                startActivity(web);
	            }
	        }
	    };

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_ncm_live_cest);

		// Lifts all StrictMode thread checks, including network and disk access, for the main
		// thread on API levels above 9.
		if (Build.VERSION.SDK_INT > 9) {
	        StrictMode.ThreadPolicy policy = new
	        		StrictMode.ThreadPolicy.Builder().permitAll().build();
	                StrictMode.setThreadPolicy(policy);
	      }

		
		
		principal_pesquisa = (Button) findViewById(R.id.NCM_LIVE_CEST_PESQUISA);
		principal_ncm = (EditText) findViewById(R.id.NCM_LIVE_CEST_NCM);
		LISTANCM = (ListView) findViewById(R.id.NCM_LIVE_CEST_LISTA);
		
		LISTANCM.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			float TESTE;
			
				// The cast holds because CARGANCMEEX builds rows with simple_list_item_1, whose
				// row view is a TextView.
				SELECAO = ((TextView) view).getText().toString();
				
				// Blank rows are ignored; otherwise the first two characters must parse as a
				// number. A row starting "84" gives 84 and opens the confirmation, while "-1"
				// gives a negative value and the tap does nothing.
				if (!SELECAO.replaceAll("\\s", "").isEmpty()){
					
					TESTE = Float.parseFloat(SELECAO.substring(0,2));
					Log.i("entrou", "SELECAO DO MENU" + SELECAO.substring(0,2));
					if (TESTE <0){
						
					}
					else {
						
						CONFIRMACAODOCM();
					}
					 
				}
				
				}
		});
		
		
		principal_pesquisa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // Only a completely empty field is refused; text made only of spaces still goes
				 // to the request.
				 if (principal_ncm.getText().toString().isEmpty()) {
					Toast.makeText(getApplicationContext(),"ERRO CAMPO NCM VAZIO", Toast.LENGTH_SHORT).show();
				}
				else {
					VALIDARNCM();
				}
				 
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
        if (item.getItemId() == R.id.action_settings) {
            Intent abrir = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.fiscal-portal.example/app/s/m_ncmlivecest.php"));
            startActivity(abrir);
        }
        return super.onOptionsItemSelected(item);
    }

	
	//COMUNICAÇÃO WEB 

	    public void VALIDARNCM(){
	    	
	    	//verifica se tem conexao 
	    	if (verificaConexao() == false){
				Toast.makeText(getApplicationContext(),"ATEN\u00c7\u00c3O VOC\u00ca ESTA SEM INTERNET", Toast.LENGTH_SHORT).show();
			}
			
			else{
			
			mprogressDialog = ProgressDialog.show(NCM_LIVE_CEST.this, "Aguarde","Processando...");
			
			Thread thread = new Thread() {
	    		@Override 

	    		public void run () {

	    			try {
	    				
	    				
	    				urlGet = "http://www.fiscal-portal.example/app/s/ncm.php?VALOR=" +URLEncoder.encode(principal_ncm.getText().toString(), "UTF-8");
	    				
	    			} catch (Exception erro) {
	    				erro.printStackTrace ();
	    			}
	    			
	    			try{
	    				Log.i("entrou", "clique do botao 4");
	    				// Any exception from the request or the parsing below skips to the catch,
	    				// which sends message 0 and leaves lsmenu unchanged.
	    				String respostaretornada = CONEXAO.executaHttpGet(urlGet);
	    				Log.i("entrou", "clique do botao 5" + respostaretornada);
	    				
	    				// The reply's first character is dropped before splitting, so an empty
	    				// reply throws here and ends in message 0. For example, "xAA|  |BB" gives
	    				// the pieces "AA", "  " and "BB".
	    				String teste[] = respostaretornada.substring(1).split("\\|");
	    				String validando = "";
	    				String validando3 = "";
	    				Log.i("entrou", "clique do botao 6");
	    				
	    				for (int x = 0; x < teste.length; x++)
	    				{
	    					validando = teste[x];
	    					Log.i("entrou", "clique do botao 6" + teste[x]);
	    					// Blank pieces are skipped and the rest are trimmed and rejoined as
	    					// "AA|BB|". The later split drops the trailing empty piece and yields
	    					// two rows, while an all-blank reply yields one empty row.
	    					if (!validando.replaceAll("\\s", "").isEmpty()){
	    						
	    						validando3 = validando3 + teste[x].trim() + "|";
	    					}						
	    					
	    				}
	    			
	    				lsmenu = validando3.split("\\|");
	    				
	    				// Posting to the handler moves the list update onto the main thread, where
	    				// views may be touched.
	    				handler.sendEmptyMessage (1);	
	    			}
	    			catch (Exception e) {

	    				// Envia uma mensagem de erro ao Handler.
	    				 
	    				handler.sendEmptyMessage(0);
	    				

	    			}
	    			
	    			// Fecha a caixa de diálogo.
	    			 
	    			mprogressDialog.dismiss ();
	    		}
	    		};
	    		thread.start();
	    }
			}
	 	
		 
		public void CARGANCMEEX(){
			
			final ArrayAdapter adaptarEx = new ArrayAdapter(this, android.R.layout.simple_list_item_1, lsmenu);
			LISTANCM.setAdapter(adaptarEx);
			
			 
		}

		
		
		
		
		/**
		 * Only the CEST button goes on to BUSCACEST; CANCELAR just closes the dialog.
		 */
		private void CONFIRMACAODOCM() {
	        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	        dialog.setTitle("NCM SELECIONADO");
	        dialog.setMessage(SELECAO);
	        dialog.setPositiveButton("CEST", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialogInterface, int which) {
	                 
	                
	            	BUSCACEST();
	            	
	                
	            }
	        });
	        dialog.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialogInterface, int which) {
	              
	            }
	        });
	         
	        alerta = dialog.create();
	        alerta.show();
	         
	    }
		
		
		//VERIFICA CONEXAO
			public boolean verificaConexao() {
				boolean conectado;
				// True only when an active network exists and is both available and connected; a
				// null network info gives false.
				ConnectivityManager conectivtyManager = (ConnectivityManager) this
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conectivtyManager.getActiveNetworkInfo() != null
						&& conectivtyManager.getActiveNetworkInfo().isAvailable()
						&& conectivtyManager.getActiveNetworkInfo().isConnected()) {
					conectado = true;
				} else {
					conectado = false;
				}
				return conectado;
			}
			
			
			/**
			 * Same flow as VALIDARNCM, but it sends the whole selected row text, description
			 * included, and posts message 2 so MOSTRACEST shows the results.
			 */
			public void BUSCACEST(){
		    	
		    	//verifica se tem conexao 
		    	if (verificaConexao() == false){
					Toast.makeText(getApplicationContext(),"ATEN\u00c7\u00c3O VOC\u00ca ESTA SEM INTERNET", Toast.LENGTH_SHORT).show();
				}
				
				else{
				
				mprogressDialog = ProgressDialog.show(NCM_LIVE_CEST.this, "Aguarde","Processando...");
				
				Thread thread = new Thread() {
		    		@Override 

		    		public void run () {

		    			try {
		    				
		    				urlGet = "http://www.fiscal-portal.example/app/s/cest_1.php?VALOR="+ URLEncoder.encode(SELECAO, "UTF-8");
		    				
		    			} catch (UnsupportedEncodingException e) {
		    				e.printStackTrace();
		    			}
		    			
		    			try{
		    				Log.i("entrou", "clique do botao 4");
		    				String respostaretornada = CONEXAO.executaHttpGet(urlGet);
		    				Log.i("entrou", "clique do botao 5" + respostaretornada);
		    				Log.i("entrou", "clique do botao 6");
		    				String teste[] ;
		    				
		    					
		    					// Same cleanup as in VALIDARNCM: blank pieces are dropped and the
		    					// rest are joined with '|' before the final split into
		    					// lscest.
		    					teste = respostaretornada.substring(1).split("\\|");
		    				
		    				String validando = "";
		    				String validando3 = "";
		    				Log.i("entrou", "clique do botao 6");
		    				
		    				for (int x = 0; x < teste.length; x++)
		    				{
		    					validando = teste[x];
		    					Log.i("entrou", "clique do botao 6" + teste[x]);
		    					if (!validando.replaceAll("\\s", "").isEmpty()){
		    						
		    						validando3 = validando3.trim() + teste[x].trim() + "|";
		    					}	
		    				    					
		    					
		    				}
		    				//LIMPANDO A STRING
		    				
		    				validando= "";
		    				validando = validando3;
		    				validando = validando.trim();
		    				
		    		
		    				// As in the first lookup, split drops trailing empty pieces, so
		    				// "AA|BB|" gives two entries.
		    				lscest = validando.split("\\|");
		    				
		    				handler.sendEmptyMessage (2);	
		    			}
		    			catch (Exception e) {

		    				// Envia uma mensagem de erro ao Handler.
		    				 
		    				handler.sendEmptyMessage(0);
		    				

		    			}
		    			
		    			// Fecha a caixa de diálogo.
		    			 
		    			mprogressDialog.dismiss ();
		    		}
		    		};
		    		thread.start();
		    }
				}
		
		private void MOSTRACEST(){
			
			// Cleared so an earlier dialog's choice does not remain once this one opens.
			selecaocest = null; 
			
			// Rows come from lscest, so this must run after BUSCACEST has filled it.
			final ArrayAdapter adaptarCest = new ArrayAdapter(this, R.layout.item_alerta, lscest);
			 
			 AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		     dialog.setTitle("Possíveis  CEST ");
		     
		        dialog.setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialogInterface, int which) {
		               
		            }
		        });
		        // The first item starts out checked, but selecaocest is set only when
		        // a row is tapped.
		        dialog.setSingleChoiceItems(adaptarCest, 0, new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialogInterface, int which) { 
		            	String pre = lscest[which].toString();
		            	Log.i("entrou", "clique do botao 4" + selecaocest);
		            	// Keeps the text before the first '-' and strips whitespace, so "01.001.00
		            	// - item" becomes "01.001.00". A row with no '-' is kept whole.
		            	pre = pre.split("\\-")[0].replaceAll("\\s", "");
		            	
		            	// Mantem apenas caracteres ASCII do codigo selecionado
		            	selecaocest = pre.replaceAll("[^\\x00-\\x7F]", "");
		            	Log.i("entrou", "clique do botao 4" + selecaocest);
		            	
		                // alerta already points to this picker, so the tap closes it at once.
		                alerta.dismiss();
		            }
		        });
		         
		        // Stored in alerta before showing so the item click can dismiss it; this replaces
		        // the reference to the confirmation dialog.
		        alerta = dialog.create();
		        alerta.show();
		}
		
		
	   
}
