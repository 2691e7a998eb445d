/*
 * Lets the user look up NCM entries from a scanned barcode through web queries, browse the hits in
 * a list, and read or post comments on a chosen entry. A scan arrives in onActivityResult, which
 * fills the field and calls clicar. clicar fetches the list on a worker thread, splits the reply
 * on '|' into lsmenu and posts message 1 so the list is shown. Tapping an item stores its text in
 * SELECAO and opens a chain of dialogs. DETALHAR fetches details into cargamensagem; from those
 * details, LER COMENTÁRIOS fetches comments into cargaobs and COMENTAR sends a new comment. Each
 * step reads the field filled by the step before, so the steps only work in that order.
 */
package com.callara.plataforma_azur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NCM_LIVE_CB extends Activity {
	

	EditText principal_ex;
	EditText principal_ncm;
	Button principal_pesquisa;
	String urlGet;
	String urlGet2;
	TextView principal_retorno;
	String retornotratado;
	String cargamensagem;
	String cargaobs;
	private AlertDialog alerta;
	String SELECAO;
	String comentarioparaenviar;
	
	/**
	 * Written by the worker thread in clicar and read by cargalista on the main thread, which runs
	 * only after message 1 is posted.
	 */
	private String lsmenu[];
	private ListView lView;
	private TextView cb;

	/**
	 * clicar, cargamensagem and cargaobs all reuse this one dialog field, and each worker thread
	 * dismisses it when its request ends, whether the request succeeded or failed.
	 */
	private ProgressDialog mprogressDialog; // Objeto da classe ProgressDialog
			private Handler handler = new Handler() {					// handler para enviar mensagens para a exibição
			public void handleMessage(android.os.Message msg) {
				if (msg.what == 0) {								//enviado msg.what=0 quando a consulta falha
					Toast.makeText(getApplicationContext(), "ERRO NA CONSULTA, TENTE NOVAMENTE",Toast.LENGTH_SHORT).show();
				}
				if (msg.what == 1) {								//enviado msg.what=1 para chamar a exibição da listagem
			
					cargalista();			
				}
				if (msg.what == 2) {								//enviado msg.what=2 para chamar a exibição da mensagem
					
					exemplo_simples2();
				}
				if (msg.what == 3) {								//enviado msg.what=3 para chamar a exibição da mensagem
					
					exemplo_simples4();
				}
			}
		};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_ncm_live_cb);

		
		// Allowing everything in the thread policy lets ENVIACOMENTARIO make its HTTP request
		// directly on the main thread without a NetworkOnMainThreadException.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		
		principal_ncm = (EditText) findViewById(R.id.PRINCIPAL_NCM);
		
		lView = (ListView) findViewById(R.id.LISTA);
		
		// Rows come from simple_list_item_1, whose view is a TextView, so the cast holds. The
		// whole row text becomes SELECAO and is sent as-is to the details query.
		lView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //clique na lista mostra o ncm selecionado
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				SELECAO = ((TextView) view).getText().toString();
				exemplo_simples();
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
        	
        	// The settings menu item opens an external web page in a browser.
        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.servicos-app.example/app/s/m_ncm_cb.php"));
    		startActivity(intent);
    		
	
        }

        return super.onOptionsItemSelected(item);
    }
	

	/**
	 * The typed or scanned value is URL-encoded as VALOR. The reply becomes one list item per
	 * '|'-separated part; for example "A|B|" gives ["A","B"], because split drops trailing empty
	 * strings. Any failure during the request or the split posts 0 instead of 1.
	 */
	public void clicar() {
		if (!verificaConexao()) { //verifica se tem internet
			
			Toast.makeText(getApplicationContext(), "ATENÇÃO VOCÊ ESTA SEM INTERNET",Toast.LENGTH_SHORT).show();
			
		} else {
			mprogressDialog = ProgressDialog.show(this, "Aguarde", "Processando..."); //início da thread
	
			new Thread() {
				@Override
				public void run() {
					try {
						urlGet = "http://www.servicos-app.example/app/s/cb.php?VALOR="+URLEncoder.encode(principal_ncm.getText().toString(), "UTF-8");
						
							
					} catch (Exception erro) {
						erro.printStackTrace();
					}
					try {
						Log.i("entrou", "clique do botao 4");
						String respostaretornada = CONEXAO.executaHttpGet(urlGet);// recebendo resultado do cb.php
						Log.i("entrou", "clique do botao 5" + respostaretornada);
						
						retornotratado = respostaretornada.toString();
						Log.i("entrou", "clique do botao 6");

						lsmenu = respostaretornada.split("\\|"); //aqui divide o resultado de uma string para dentro de um array, dividindo os itens a cada '|'
						
						handler.sendEmptyMessage(1);
						
					} catch (Exception e) {
						
						handler.sendEmptyMessage(0);
					}
					mprogressDialog.dismiss();
				}
				
			}.start(); //fim da thread
			
		}
	}
	
	/**
	 * Runs only from message 1 on the main thread, after lsmenu has been filled.
	 */
	public void cargalista() { //carga da lista no list view

		lView.setAdapter(new ArrayAdapter <String> (this, android.R.layout.simple_list_item_1,lsmenu) );
		
    }
    
    
    /**
     * Encodes SELECAO as VALOR and stores the whole reply in cargamensagem. Message 2 then opens
     * exemplo_simples2 with that text.
     */
    public void cargamensagem() {
		if (!verificaConexao()) {
			
			Toast.makeText(getApplicationContext(), "ATENÇÃO VOCÊ ESTA SEM INTERNET",Toast.LENGTH_SHORT).show();					
			
		} else {
			mprogressDialog = ProgressDialog.show(this, "Aguarde", "Processando...");
	
			new Thread() {
				@Override
				public void run() {
					try {
						urlGet = "http://www.servicos-app.example/app/s/ncm.php?VALOR="+URLEncoder.encode(SELECAO, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					try {
						Log.i("entrou", "clique do botao 4");
						String respostaretornada = CONEXAO.executaHttpGet(urlGet);// recebendo resultado do NCM.PHP
						Log.i("entrou", "clique do botao 5" + respostaretornada);
						
						String retornotratado = respostaretornada.toString();
						Log.i("entrou", "clique do botao 6");
						
						cargamensagem = retornotratado;
						handler.sendEmptyMessage(2); //enviando msg.what=2
						
					} catch (Exception e) {
						handler.sendEmptyMessage(0);
						
					}
					mprogressDialog.dismiss();
				}


			}.start();
			
		}
	}
    
    /**
     * Sends cargamensagem, the full details text rather than the list item, as VALOR. The reply
     * goes into cargaobs, and message 3 shows it in exemplo_simples4.
     */
    public void cargaobs() {
		if (!verificaConexao()) {
			
			Toast.makeText(getApplicationContext(), "ATENÇÃO VOCÊ ESTA SEM INTERNET",Toast.LENGTH_SHORT).show();					
			
		} else {
			mprogressDialog = ProgressDialog.show(this, "Aguarde", "Processando...");
	
			new Thread() {
				@Override
				public void run() {
					try {
						urlGet = "http://www.servicos-app.example/app/s/ncm_obs.php?VALOR="+URLEncoder.encode(cargamensagem, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					try {
						Log.i("entrou", "clique do botao 4");
						String respostaretornada = CONEXAO.executaHttpGet(urlGet);// recebendo resultado do NCM_OBS.PHP
						Log.i("entrou", "clique do botao 5" + respostaretornada);
						
						String retornotratado = respostaretornada.toString();
						Log.i("entrou", "clique do botao 6");
						
						cargaobs = retornotratado;
						handler.sendEmptyMessage(3); //enviando msg.what=3
						
					} catch (Exception e) {
						handler.sendEmptyMessage(0);
						
					}
					mprogressDialog.dismiss();
				}


			}.start();
			
		}
	}
    
    /**
     * Unlike the other requests, this one runs on the calling thread and shows no progress dialog.
     * The value sent is the details text and the comment, each followed by '|'; for example "X"
     * and "ok" become "X|ok|" before URL encoding. The reply replaces cargaobs but is not
     * displayed.
     */
    public void ENVIACOMENTARIO() { //envia o comentário para o ncm_live_on/obs_nova.php
		if (!verificaConexao()) {
			
			Toast.makeText(getApplicationContext(), "ATENÇÃO VOCÊ ESTA SEM INTERNET",Toast.LENGTH_SHORT).show();					
			
		} else {
			
			try {
				urlGet = "http://www.servicos-app.example/app/s/ncm_live_on/obs_nova.php?VALOR="+URLEncoder.encode(cargamensagem+"|"+comentarioparaenviar+"|", "UTF-8");
				Log.i("entrou", urlGet);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				Log.i("entrou", "clique do botao 4");
				String respostaretornada = CONEXAO.executaHttpGet(urlGet);// recebendo resultado do OBS_NOVA.PHP
				Log.i("entrou", "clique do botao 5" + respostaretornada);
				
				String retornotratado = respostaretornada.toString();
				Log.i("entrou", "clique do botao 6");
				
				cargaobs = retornotratado;
				
			} catch (Exception erro) {
				Log.i("entrou", "clique do botao 7" + erro);
				// On failure, the exception text is shown in a long toast.
				Toast.makeText(this, "erroa" + erro, Toast.LENGTH_LONG).show();
				
			}
			
		}
	}

	/**
	 * The DETALHAR button starts the details fetch; SAIR only closes the dialog.
	 */
	private void exemplo_simples() { //mostra o ncm selecionado com opção de detalhar

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("NCM SELECIONADO");
		builder.setMessage(SELECAO);
		builder.setPositiveButton("DETALHAR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
	
						cargamensagem();

					}
					
				});
		
		builder.setNegativeButton("SAIR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				});

		alerta = builder.create();
		alerta.show();
	}

	/**
	 * COMENTAR and LER COMENTÁRIOS both rely on the cargamensagem value that was just fetched for
	 * this dialog.
	 */
	private void exemplo_simples2() { //mostra os detalhes do ncm com opção de ler comentários

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("DETALHES");
		builder.setMessage(cargamensagem);
		builder.setPositiveButton("COMENTAR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						
						exemplo_simples3();

					}
					
				});
		builder.setNegativeButton("SAIR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				});
		builder.setNeutralButton("LER COMENTÁRIOS",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						
						cargaobs();

					}
					
				});

		alerta = builder.create();
		alerta.show();
		
	}
	private void exemplo_simples3() { //edit text para enviar comentário
		

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("ENVIAR COMENTÁRIO");
		final EditText edt = new EditText(this);
		builder.setView(edt);
		// The hint states a length limit, but the length is not checked before sending.
		builder.setMessage("COMENTÁRIO ATÉ 4000 MIL CARÁCTER");
		builder.setNegativeButton("SAIR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
		builder.setPositiveButton("ENVIAR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						
						// Empty input is dropped without a message, and comentarioparaenviar keeps
						// its previous value.
						if (!edt.getText().toString().isEmpty()) {

							comentarioparaenviar=edt.getText().toString();
							ENVIACOMENTARIO();				
						
						}

					}
				});

		alerta = builder.create();
		alerta.show();
	}
	private void exemplo_simples4() { //mostra os comentários enviados em tela

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("COMENTÁRIOS ENVIADOS");
		builder.setMessage(cargaobs);
		builder.setNegativeButton("SAIR",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						
					}
				});
	
		alerta = builder.create();
		alerta.show();
	}
	

	
	/**
	 * Returns true only when there is an active network that is both available and connected. A
	 * null active network short-circuits the check to false.
	 */
	public boolean verificaConexao() {
		boolean conectado;
		ConnectivityManager conectivtyManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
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
	 * IntentIntegrator starts an external scanner activity; the scan comes back through
	 * onActivityResult.
	 */
	public void onClick1(View view) {
		//instancia a api ZXing e inicia o scaner
	IntentIntegrator integrator = new IntentIntegrator(this);
	integrator.initiateScan();

	}
	/**
	 * parseActivityResult returns null for request codes that are not the scanner's. A cancelled
	 * scan gives null contents, which clears the field and skips the query. The connectivity check
	 * here repeats the one inside clicar.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	//aqui, o conteudo extraído da leitura do código de barras é recuperado.
	IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode,
	resultCode, intent);
	//caso tenha encontrado informações
	if (scanResult != null) {
	// Pegar o conteúdo da informação guardada no caso do código de barras
	String barcode = scanResult.getContents();
	principal_ncm.setText(barcode); //enviando para o principal_ncm o conteudo retornado do scan
	//executa a consulta caso a leitura tenha retornado conteúdo
	if (barcode != null) {
	//verifica se tem conexão disponível
	if (!verificaConexao()) {
	Toast.makeText(getApplicationContext(),
	"ATENÇÃO VOCÊ ESTA SEM INTERNET",
	Toast.LENGTH_SHORT).show();
	} else {
	clicar();
	
	}
	}
	
}
}
	}
