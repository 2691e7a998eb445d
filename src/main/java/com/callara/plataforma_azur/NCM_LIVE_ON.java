/*
 * An Activity that looks up NCM codes through HTTP services and shows the results in a list and a
 * chain of dialogs. The search button starts VALIDARNCM. Tapping a result row stores its text in
 * SELECAO and offers two paths. PIS/COFINS runs BUSCAPISCOFINS, then a choice list, then
 * DETALHARPISCOFINS. CONFAZ runs BUSCACONFAZ, then a choice list, then PEGARURL, which opens a web
 * page. Each lookup shows a progress dialog and fetches on a new thread, stores its result in a
 * field, then posts a code to the handler so views change only on the main thread. Every step
 * reads the field written by the step before it.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NCM_LIVE_ON extends Activity {
	
    /**
     * Each lookup sets this before starting its thread, and the thread dismisses it when it ends,
     * whether the fetch succeeded or not.
     */
    private ProgressDialog mprogressDialog;
    /**
     * Shared by all five lookups; each worker thread writes its own URL here and then reads it
     * back for the request.
     */
    String urlGet;
    /**
     * Holds the dialog built most recently; the choice-list click handlers dismiss the list
     * through this field.
     */
    private AlertDialog alerta;
    /**
     * Written on a worker thread just before code 2 is posted, then read on the main thread by
     * MOSTRAPISCOFINS and its item click.
     */
    private String[] lspiscofins;  
    /**
     * Written on a worker thread before code 4 is posted; read by MOSTRACONFAZ and its item click.
     */
    private String[] lsconfaz;  
    Button principal_pesquisa;
	EditText principal_ncm;
	/**
	 * Full text of the tapped result row. BUSCAPISCOFINS and BUSCACONFAZ send it as VALOR, so a
	 * row must be tapped before either runs.
	 */
	String SELECAO;
	String selecaopiscofins;
	/**
	 * Result rows of the search, with blank entries removed; the handler's code 1 shows them
	 * through CARGANCMEEX.
	 */
	private String [] lsmenu;
	private ListView LISTANCM;
	/**
	 * Whole reply of the detail lookup, shown unchanged as the dialog message.
	 */
	String piscofinsdetalhada;
    /**
     * Part of the chosen PIS/COFINS row before its first "-", with whitespace and non-ASCII
     * characters removed; DETALHARPISCOFINS sends it as VALOR.
     */
    String selecaopiscofinsdetalhar;
    /**
     * Same reduction applied to the chosen CONFAZ row; PEGARURL sends it as VALOR.
     */
    String selecaoconfaz;
    /**
     * Reply of PEGARURL minus its first character; code 5 opens it only if its scheme is http or
     * https.
     */
    String urlconfaz;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_ncm_live_on);
		// On API levels above 9, this thread's StrictMode policy is replaced with one built by
		// permitAll, which turns off every thread check.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		  }
		
		principal_pesquisa = (Button) findViewById(R.id.NCM_LIVE_ON_PESQUISA);
		principal_ncm = (EditText) findViewById(R.id.NCM_LIVE_ON_NCM);
		LISTANCM = (ListView) findViewById(R.id.NCM_LIVE_ON_LISTA);
 
		// A tap on a result row stores its text, and only a non-blank row whose first two
		// characters parse as a number opens the choice dialog.
		LISTANCM.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View view,int posicao, long id) {

				// Recuperando o item que foi selecionado
				SELECAO = ((TextView) view).getText().toString();
				
				// A row made only of whitespace does nothing.
				if (SELECAO.replaceAll("\\s", "").isEmpty()){
					
				}else{
					
				// Reads the first two characters as a number. A row starting "84" gives 84, which
				// is not below zero, so the dialog opens. A row shorter than two characters, or
				// one whose start is not numeric, makes substring or parseFloat throw, and this
				// listener has no catch.
				float TESTE=	Float.parseFloat(SELECAO.substring(0,2));
				
				
				Log.i("entrou","SELECAO DO MENU" + SELECAO.substring(0,2));
				
				if (TESTE<0) {
					
				} else {
					CONFIRMACAODOCM();
				}
				
				}// fim else vazio			
			}
		});
		

		// An empty field shows a toast. A field holding only spaces is not empty, so it still
		// reaches VALIDARNCM.
		principal_pesquisa.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {

				if (principal_ncm.getText().toString()
						.isEmpty()) {
					Toast.makeText(getApplicationContext(),
							"ERRO CAMPO NCM VAZIO", Toast.LENGTH_SHORT)
							.show();
				} else {

					VALIDARNCM();

				}// Fim da validação de campos vazios.
				

			}
		});

	}// fim do oncreate.
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
		return true;
    }
    
   
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {   		
        int id = item.getItemId();   
        if(id == R.id.action_settings){
        	// The settings menu item opens a fixed web page in the browser; other items go
        	// straight to the superclass.
        	Intent intent = new Intent(Intent.ACTION_VIEW, 
        			android.net.Uri.parse("http://www.fiscal-tools.example/app/s/m_ncmliveon.php"));
        		startActivity(intent);
        }  
        return super.onOptionsItemSelected(item); 
    }

	
	// Função que vai fazer a conexão com o banco e pegar o valor digitado no
				// campo.
				public void VALIDARNCM() {

					// With no usable network, only a toast is shown and no dialog or thread is
					// started.
					if (verificaConexao()) {
						mprogressDialog = ProgressDialog.show(this,
								"Aguarde", "Processando...");

						// The network call runs on this new thread, so the main thread stays free;
						// results return only through handler messages.
						new Thread() {
							public void run() {

								try {
									// put para getar o valor no banco
									 urlGet = "http://www.fiscal-tools.example/app/s/ncm.php?"
											+ "VALOR="+URLEncoder.encode(principal_ncm.getText().toString(), "UTF-8"); 
									
								} catch (Exception erro) {
									// If encoding fails, urlGet keeps its previous value. With
									// "UTF-8" this does not happen, because every Java runtime
									// supports that charset.
									erro.printStackTrace();
								} // FIM TRY
								
								String respostaretornada = null;

								try {
									Log.i("entrou", "clique do botao 4");

									// Any exception from here to the posting of code 1 (a failed
									// request, or a null reply reaching substring) is caught below
									// and turns into code 0.
									respostaretornada = CONEXAO.executaHttpGet(urlGet);
									
									Log.i("entrou", "clique do botao 5"+respostaretornada);
									
									// Drops the reply's first character, then splits on "|". For a
									// reply "xA| |B|" this gives ["A", " ", "B"], because split
									// drops trailing empty strings.
									String [] teste  =  (respostaretornada.substring(1)).split("\\|");
									Log.i("entrou", "clique do botao 6");
									
									String validando3 = "";
									
									for (int i = 0; i < teste.length; i++){
										String validando = teste[i];
										Log.i("entrou", "clique do botao 6"+teste[i]);
										
										// Entries that are empty after removing whitespace are
										// skipped. Kept entries are trimmed and rejoined with "|",
										// so the example becomes "A|B|".
										if(validando.replaceAll("\\s", "").isEmpty()){
											
										}else{
											
										validando3 = validando3+ teste[i].trim()+"|";	
										
										}
									
								
									}
									
									
									
									// Splitting "A|B|" gives ["A", "B"]. If every entry was blank,
									// validando3 stays "" and the split gives one empty string, so
									// the list shows a single empty row.
									lsmenu =validando3.split("\\|");			
									handler.sendEmptyMessage(1);
									
								}
									catch (Exception e) {
										handler.sendEmptyMessage(0);

								} // FIM TRY E CATCH
								
								// Runs after either message is posted, so the progress dialog
								// closes on success and on failure.
								mprogressDialog.dismiss();

							}// fim run
						}.start();// Fim Thread;
					} // fim If VerificaConexão
					else {
						Toast.makeText(getApplicationContext(),
								"ATENÇÃO VOCÊ ESTA SEM INTERNET",
								Toast.LENGTH_SHORT).show();
					}

				}// fim Funçao Validarncm

				/**
				 * Called only from handler code 1 on the main thread; each search replaces the
				 * list's adapter with the latest lsmenu.
				 */
				public void CARGANCMEEX() {
					
					LISTANCM.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1, lsmenu));
				
				}

				/**
				 * Offers PIS/COFINS and CONFAZ for the row held in SELECAO. Cancel only closes the
				 * dialog.
				 */
				private void CONFIRMACAODOCM() {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("NCM SELECIONADO");
					builder.setMessage(SELECAO);

					builder.setPositiveButton("PIS/COFINS",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {

									BUSCAPISCOFINS();
									

								}
							});

					builder.setNeutralButton("CONFAZ",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {

									BUSCACONFAZ();
									

								}
							});

					builder.setNegativeButton("CANCELAR",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									
								}
							});

					alerta = builder.create();
					alerta.show();
				}
				
				/**
				 * Created on the main thread, so handleMessage runs there, and worker threads
				 * reach views only through it. Codes: 1 lists NCM matches, 2 lists PIS/COFINS
				 * choices, 3 shows PIS/COFINS detail, 4 lists CONFAZ choices, 5 opens the CONFAZ
				 * page. Code 0, sent when a lookup fails, shows an error toast.
				 */
				private Handler handler = new Handler() {
					// The codes are checked one by one, but a message carries a single what value,
					// so at most one branch runs.
					public void handleMessage(Message msg) {
						if (msg.what == 0) {
							Toast.makeText(getApplicationContext(),
									"ERRO NA CONSULTA, TENTE NOVAMENTE",
									Toast.LENGTH_SHORT).show();
						}
						if (msg.what == 1) {

							CARGANCMEEX();

						}
						
						
						if (msg.what == 2) {

							MOSTRAPISCOFINS();

						}
						
						if (msg.what == 3) {

							MOSTRARDETALHAMENTOPISCOFINS();

						}
						
						if (msg.what == 4) {

							MOSTRACONFAZ();

						}
						
						if (msg.what == 5) {
							
							 // Any other scheme, or a reply with no scheme, does nothing, so no
							 // browser opens.
							 Uri paginaconfaz = Uri.parse(urlconfaz);
							 String esquema = paginaconfaz.getScheme();
							 if ("http".equalsIgnoreCase(esquema) || "https".equalsIgnoreCase(esquema)) {
							 Intent webPageIntent = new Intent(Intent.ACTION_VIEW);
							 webPageIntent.addCategory(Intent.CATEGORY_BROWSABLE);
							 
		                     webPageIntent.setData(paginaconfaz);
		                  
		                      Log.i("entrou",urlconfaz.toString());
		                     startActivity(webPageIntent);
							 }

						}

					}
				};
				
				
				
				/**
				 * Same thread, progress and error pattern as VALIDARNCM, but sends SELECAO to a
				 * different service and posts code 2 with lspiscofins.
				 */
				public void BUSCAPISCOFINS() {

					if (verificaConexao()) {
						mprogressDialog = ProgressDialog.show(this,
								"Aguarde", "Processando...");

						new Thread() {
							public void run() {

								try {
									// put para getar o valor no banco
									urlGet= "http://www.fiscal-tools.example/app/s/ncm_live.php?"
											+ "VALOR="+ URLEncoder.encode(SELECAO, "UTF-8"); 
															

								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								} // FIM TRY

								String respostaretornada = null;

								try {
									Log.i("entrou", "clique do botao 4");

									respostaretornada = CONEXAO.executaHttpGet(urlGet);
									
									Log.i("entrou", "clique do botao 5"+respostaretornada);
							
									Log.i("entrou", "clique do botao 6");

									String [] teste  =  (respostaretornada.substring(1)).split("\\|");
									Log.i("entrou", "clique do botao 6");

									
									// Starts as one space, and each append trims first. After "A"
									// and "B" this is "A|B|"; with no kept entries it stays " ".
									String validando3 = " ";
									
									for (int i = 0; i < teste.length; i++){
										String validando = teste[i];
										Log.i("entrou", "clique do botao 6"+teste[i]);
										
										if(validando.replaceAll("\\s", "").isEmpty()){
											
										}else{
											
										validando3 = validando3.trim()+ teste[i].trim()+"|";	
										
										}
									
								
									}
									
									// Trimming turns " " into "", so a reply with no entries
									// yields one empty string in lspiscofins.
									String validando4 = validando3.trim();
									
									lspiscofins =validando4.split("\\|");			
									
									
									handler.sendEmptyMessage(2);

								} catch (Exception e) {

									handler.sendEmptyMessage(0);

								} // FIM TRY E CATCH
								mprogressDialog.dismiss();

							}// fim run
						}.start();// Fim Thread;
					} // fim If VerificaConexão
					else {
						Toast.makeText(getApplicationContext(),
								"ATENÇÃO VOCÊ ESTA SEM INTERNET",
								Toast.LENGTH_SHORT).show();
					}

				}// fim Funçao buscarpiscofins

				
				private void MOSTRAPISCOFINS() {
					// Cleared so the log line below shows null until a row is picked.
					selecaopiscofinsdetalhar = null;
					final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							this,  R.layout.item_alerta, lspiscofins);

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
					builder.setTitle("VÁLIDO: S=SIMPLES NACIONAL, P=PRESUMIDO, R=REAL ");

					
					
					
					builder.setNegativeButton("CANCELAR",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									
								}
							});
					
					
					// Item 0 is shown as checked, but the callback fires only when the user taps a
					// row, and that tap both fetches the detail and closes the list.
					builder.setSingleChoiceItems(adapter, 0,
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog,
										int item) {
							
									String pre = null;
									pre = lspiscofins[item].toString();
							
									Log.i("entrou", "clique do botao 4"+	selecaopiscofinsdetalhar);

									// For "S - text", splitting on "-" gives "S ", and removing
									// whitespace leaves "S". Any non-ASCII character left after
									// that is stripped next.
									String pre3 =pre.split("\\-")[0]
											.replaceAll("\\s", "");
									
									// Remove caracteres fora da faixa ASCII.
									selecaopiscofinsdetalhar =
									pre3.replaceAll("[^\\x00-\\x7F]", "");
									
									Log.i("entrou", "clique do botao 4"+	selecaopiscofinsdetalhar);

									// The detail fetch starts before the list is dismissed. The
									// alerta field still holds the list at that point, because the
									// detail dialog is built only later, when the handler
									// processes code 3.
									DETALHARPISCOFINS();
									
									
									alerta.dismiss();

								}
							});

					alerta = builder.create();
					alerta.show();
				}
				
				
				/**
				 * Unlike the list lookups, the reply is kept whole, with no first character
				 * dropped and no splitting, and it is posted as code 3.
				 */
				public void DETALHARPISCOFINS() {

					if (verificaConexao()) {
						mprogressDialog = ProgressDialog.show(this,
								"Aguarde", "Processando...");

						new Thread() {
							public void run() {

								try {
									Log.i("entrou", "vai para bucar"+	selecaopiscofinsdetalhar);
									
									// put para getar o valor no banco
									urlGet= "http://www.fiscal-tools.example/app/s/ncm_detalhamento.php?"
											+ "VALOR="+ URLEncoder.encode(selecaopiscofinsdetalhar, "UTF-8");
															

								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								} // FIM TRY

								String respostaretornada = null;

								try {
									Log.i("entrou", "clique do botao 4");

									respostaretornada = CONEXAO.executaHttpGet(urlGet);
									
									Log.i("entrou", "clique do botao 5"+respostaretornada);
							
									String retornotratado = respostaretornada.toString();
									
									Log.i("entrou", "clique do botao 6");
									
									piscofinsdetalhada =retornotratado.toString();
									
									handler.sendEmptyMessage(3);

								} catch (Exception e) {

									handler.sendEmptyMessage(0);

								} // FIM TRY E CATCH
								mprogressDialog.dismiss();

							}// fim run
						}.start();// Fim Thread;
					} // fim If VerificaConexão
					else {
						Toast.makeText(getApplicationContext(),
								"ATENÇÃO VOCÊ ESTA SEM INTERNET",
								Toast.LENGTH_SHORT).show();
					}

				}// fim Funçao detalharpiscofins
				
				/**
				 * Shows the detail text from the last DETALHARPISCOFINS as a plain message with a
				 * close button.
				 */
				private void MOSTRARDETALHAMENTOPISCOFINS() {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("DETALHES NCM");
					builder.setMessage(piscofinsdetalhada);

					

					builder.setNegativeButton("FECHAR",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									

								}
							});

					alerta = builder.create();
					alerta.show();
				}
				
				
				
				
				
				/**
				 * Mirrors BUSCAPISCOFINS against the CONFAZ service: SELECAO is sent as VALOR, and
				 * code 4 is posted with lsconfaz. An empty reply gives the same single empty row.
				 */
				public void BUSCACONFAZ() {

					if (verificaConexao()) {
						mprogressDialog = ProgressDialog.show(this,
								"Aguarde", "Processando...");

						new Thread() {
							public void run() {

								try {
									// put para getar o valor no banco
									urlGet= "http://www.fiscal-tools.example/app/s/ncm_live_confaz.php?"
											+ "VALOR="+ URLEncoder.encode(SELECAO, "UTF-8");
															

								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								} // FIM TRY

								String respostaretornada = null;

								try {
									Log.i("entrou", "clique do botao 4");

									respostaretornada = CONEXAO.executaHttpGet(urlGet);
									
									Log.i("entrou", "clique do botao 5"+respostaretornada);
							
									Log.i("entrou", "clique do botao 6");

									String [] teste  =  (respostaretornada.substring(1)).split("\\|");
									Log.i("entrou", "clique do botao 6");

									
									String validando3 = " ";
									
									for (int i = 0; i < teste.length; i++){
										String validando = teste[i];
										Log.i("entrou", "clique do botao 6"+teste[i]);
										
										if(validando.replaceAll("\\s", "").isEmpty()){
											
										}else{
											
										validando3 = validando3.trim()+ teste[i].trim()+"|";	
										
										}
									
								
									}
									
									String validando4 = validando3.trim();
									
									lsconfaz =validando4.split("\\|");			
									
									
									handler.sendEmptyMessage(4);

								} catch (Exception e) {

									handler.sendEmptyMessage(0);

								} // FIM TRY E CATCH
								mprogressDialog.dismiss();

							}// fim run
						}.start();// Fim Thread;
					} // fim If VerificaConexão
					else {
						Toast.makeText(getApplicationContext(),
								"ATENÇÃO VOCÊ ESTA SEM INTERNET",
								Toast.LENGTH_SHORT).show();
					}

				}// fim Funçao buscarconfaz

				
				/**
				 * Lists lsconfaz. A tap reduces the row the same way as MOSTRAPISCOFINS, fetches
				 * its URL, and closes the list.
				 */
				private void MOSTRACONFAZ() {
					selecaopiscofinsdetalhar = null;
					final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							this,  R.layout.item_alerta, lsconfaz);

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
					builder.setTitle("P-Protocolo C-Convênio ");

					builder.setNegativeButton("CANCELAR",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									
								}
							});
			
					builder.setSingleChoiceItems(adapter, 0,
							new DialogInterface.OnClickListener() {

								public void onClick(
										DialogInterface dialog,
										int item) {
							
									String pre = null;
									pre = lsconfaz[item].toString();
									
									
									Log.i("entrou", "clique do botao 4"+	selecaoconfaz);

									String pre3 =pre.split("\\-")[0]
											.replaceAll("\\s", "");
									
								
									selecaoconfaz =
									pre3.replaceAll("[^\\x00-\\x7F]", "");
									
								
									
									Log.i("entrou", "clique do botao 4"+	selecaoconfaz);

	// A reduced code of "0" fetches no URL; the list is still dismissed below.
	if (selecaoconfaz.equals("0")){
		
	}else{
		PEGARURL();

	}
									
									
									alerta.dismiss();

								}
							});

					alerta = builder.create();
					alerta.show();
				}
				
				/**
				 * Looks up a page address for selecaoconfaz. The reply, minus its first character,
				 * becomes urlconfaz, and code 5 opens it.
				 */
				public void PEGARURL() {

					if (verificaConexao()) {
						mprogressDialog = ProgressDialog.show(this,
								"Aguarde", "Processando...");

						new Thread() {
							public void run() {

								try {
									Log.i("entrou", "vai para bucar"+	selecaoconfaz);
									
									// put para getar o valor no banco
									urlGet= "http://www.fiscal-tools.example/app/s/ncm_live_url.php?"
											+ "VALOR="+ URLEncoder.encode(selecaoconfaz, "UTF-8");
															

								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								} // FIM TRY

								String respostaretornada = null;

								try {
									Log.i("entrou", "clique do botao 4");

									respostaretornada = CONEXAO.executaHttpGet(urlGet);
									
									Log.i("entrou", "clique do botao 5"+respostaretornada);
							
									String retornotratado = respostaretornada.toString();
									
									Log.i("entrou", "clique do botao 6");
									
									urlconfaz =retornotratado.substring(1).toString();
									
									handler.sendEmptyMessage(5);

								} catch (Exception e) {

									handler.sendEmptyMessage(0);

								} // FIM TRY E CATCH
								mprogressDialog.dismiss();

							}// fim run
						}.start();// Fim Thread;
					} // fim If VerificaConexão
					else {
						Toast.makeText(getApplicationContext(),
								"ATENÇÃO VOCÊ ESTA SEM INTERNET",
								Toast.LENGTH_SHORT).show();
					}

				}// fim Funçao pegarurl

	/**
	 * True only when there is an active network and it reports itself both available and
	 * connected; a null active network gives false.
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

}// fim da classe
