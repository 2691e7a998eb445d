package com.callara.plataforma_azur;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen that looks up NCM codes in a local SQLite file copied from the raw resource "dados",
 * lists the matches and shows one code's tax details in a dialog.
 */
public class NCM_LIVE_OFF extends Activity{
	//controles nativos
	Button ncm_live_off_pesquisa;
	EditText ncm_live_off_ncm;
	private ListView lView; 
	private AlertDialog alerta;
	
	String caminhobancocompleto;
	String caminhodiretoriobanco;
	String nomebanco;
	/**
	 * Both counters are shared by buscar and detalhar and are reset at the start of each query.
	 */
	int contador,contador2;
	String sqltestebanco;
	/**
	 * The query result is reassigned on every query, so it only holds the latest result.
	 */
	Cursor minhaquery;
	SQLiteDatabase banco;
	String resultado;
	private String[] lsmenu;
	private ProgressDialog mprogressDialog;
	String SELECAO;
	String veimensagem;
	/**
	 * Each field holds "LABEL-value" text that detalhar fills and joins into veimensagem.
	 */
	String CODIGONCM_LIVE_OFF,NCMNCM_LIVE_OFF,EXNCM_LIVE_OFF,AL_IPINCM_LIVE_OFF,DESCRICAONCM_LIVE_OFF,DEPRE_TAXNCM_LIVE_OFF,DEPRE_TEMPONCM_LIVE_OFF,
				DEPRE_LEINCM_LIVE_OFF,ALI_COFINS_RNCM_LIVE_OFF,ALI_PIS_RNCM_LIVE_OFF,BASE_RNCM_LIVE_OFF,OBS_RNCM_LIVE_OFF,
				CST_SAIDA_COFINS_RNCM_LIVE_OFF,CST_SAIDA_PIS_RNCM_LIVE_OFF,
				CST_ENTRADA_COFINS_RNCM_LIVE_OFF,CST_ENTRADA_PIS_RNCM_LIVE_OFF,ALI_COFINS_PNCM_LIVE_OFF,ALI_PIS_PNCM_LIVE_OFF,
				BASE_PNCM_LIVE_OFF,OBS_PNCM_LIVE_OFF,CST_SAIDA_COFINS_PNCM_LIVE_OFF,CST_SAIDA_PIS_PNCM_LIVE_OFF,
				CST_ENTRADA_COFINS_PNCM_LIVE_OFF,CST_ENTRADA_PIS_PNCM_LIVE_OFF,ALI_COFINS_SNCM_LIVE_OFF,
				ALI_PIS_SNCM_LIVE_OFF,BASE_SNCM_LIVE_OFF,OBS_SNCM_LIVE_OFF,CST_SAIDA_COFINS_SNCM_LIVE_OFF,
				CST_SAIDA_PIS_SNCM_LIVE_OFF,CST_ENTRADA_COFINS_SNCM_LIVE_OFF,CST_ENTRADA_PIS_SNCM_LIVE_OFF;
	TextView vb;
	/*-------------------------------------------------------------------------*/
	//FINAL DA DECLARAÇÃO DE VARIAVEIS
	/*-------------------------------------------------------------------------*/
	protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	 
	        setContentView(R.layout.f_ncm_live_off);
	        // These three values must agree. copiabanco writes to caminhobancocompleto, and every
	        // method opens that same path.
	        caminhobancocompleto = "/data/data/com.callara.plataforma_azur/databases/dados";
	        caminhodiretoriobanco = "/data/data/com.callara.plataforma_azur/databases";
	        nomebanco = "dados";
	                ncm_live_off_pesquisa = (Button)findViewById(R.id.NCM_LIVE_OFF_PESQUISAR);
	                ncm_live_off_ncm = (EditText)findViewById(R.id.NCM_LIVE_OFF_NCM);
	                lView = (ListView) findViewById(R.id.NCM_LIVE_OFF_LISTA); 
	                // vb's text is the version marker that validabanco looks for in table vb, so
	                // it has to be read before validabanco runs.
	                vb = (TextView)findViewById(R.id.VB);
	        						//CHAMA O METODO QUE VALIDA O BANCO 
	        						validabanco();
	         						lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	         							//CLIQUE NA LISTA
	         							@Override
	         							public void onItemClick(AdapterView<?> parent, View view,
	         									int position, long id) {
	         								// The cast holds because cargalista builds rows with
	         								// simple_list_item_1, whose root view is a TextView.
	         								// The text keeps the "CODIGO-NCM- EX..." form that
	         								// detalhar splits on the hyphen.
	         								SELECAO = ((TextView)view).getText().toString();
	         								Log.i("entrou", SELECAO);
	         								exemplo_simples();
	         							}
	         						});
	         						//CLIQUE NO BOTAO
	         						ncm_live_off_pesquisa.setOnClickListener(new View.OnClickListener() {	
	        							@Override
	        							public void onClick(View arg0) {
	        							//CHAMA O METODO QUE REALIZA A PESQUISA
	        							buscar();
	        							}
	        						});
	}
	/*-------------------------------------------------------------------------*/
	//FIM DO ONCREATE
	/*-------------------------------------------------------------------------*/
	/*-------------------------------------------------------------------------*/
	//INICIO METODOS
	/*-------------------------------------------------------------------------*/	
	/*-------------------------------------------------------------------------*/
	/*-VALIDAÇÃO DO BANCO SE EXISTE OU NÃO---------------------------------*/
	/*-------------------------------------------------------------------------*/
	public void validabanco(){
	SQLiteDatabase banco = null;
	//INICIO DO TRY
	try{
	//ABRE O BANCO
	banco = SQLiteDatabase.openDatabase(caminhobancocompleto, null, SQLiteDatabase.OPEN_READONLY);
	//ESCREVE A QUERY PARA FAZER O COMANDO NO BANCO
	sqltestebanco = "select vb from vb where vb='"+vb.getText().toString()+"'";
	//FAZ A SOLICITAÇÃO DA QUERY NO BANCO
	minhaquery = banco.rawQuery(sqltestebanco, null);
	//INICIA A VARIAVEL COM O VALOR 0
	contador=0;
	//CONTA QUANTAS LINHAS QUE SE ENCAIXARAM NA CONDIÇÃO E ATRIBUI A VARIAVEL CONTADOR
	contador = minhaquery.getCount();
	//SE TIVER MAIOR QUE ZERO O BANCO ESTA ATUALIZADO, FECHA O BANCO
		if(contador>0){
		minhaquery.moveToFirst();
		minhaquery.close();
		banco.close();
		}
		//SE NAO ENCONTRAR A VERSAO, FECHA O BANCO E INSTALA NOVAMENTE
		else{
		// No matching row means the copied file is older than the marker, so the database is
		// closed before instalarbanco overwrites it.
		minhaquery.close();
		banco.close();
		instalarbanco();
		}
		}
		//CASO DE ALGUM ERRO
		catch (Exception e){
		// Any failure here, such as a missing file or a missing vb table, also leads to a fresh
		// copy. A database that opened is closed first.
		if (banco != null) banco.close();
		instalarbanco();
		}
	}
	/*-------------------------------------------------------------------------*/
	/*-INSTALA O BANCO------------------------------------------------------   */
	/*-------------------------------------------------------------------------*/
	public void instalarbanco(){
			// The dialog appears on the UI thread before the copy thread starts.
			mprogressDialog = ProgressDialog.show(NCM_LIVE_OFF.this, "Aguarde", "Instalando Banco...");
			Thread t = new Thread() {		
				public void run() {

					// On first run the databases directory may not exist, and FileOutputStream
					// cannot create the file without it.
					File dbDir = new File(caminhodiretoriobanco);
					dbDir.mkdirs();
					try {
		    	          copiabanco();
		    	           
						} catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
					} 
					mprogressDialog.dismiss();
					}						
			};
			t.start();
		}
		//RECEBE AS MENSAGENS DA INSTALAÇÃO E REVALIDA O BANCO QUANDO RECEBE 1
				private Handler handler = new Handler() {
					
					// The handler is created on the UI thread, so handleMessage runs there and
					// validabanco may touch views.
					@Override
					public void handleMessage(Message msg) {
						if (msg.what == 1) {
							validabanco();
						}
						if (msg.what == 0) {
							Toast.makeText(getApplicationContext(), "ERRO AO INSTALAR O BANCO",Toast.LENGTH_SHORT).show();
						}
					}
				};
	/*-------------------------------------------------------------------------*/
	/*------COPIA O BANCO PARA O CAMINHO-------------------------------------------------*/
	/*-------------------------------------------------------------------------*/
		public void copiabanco() throws IOException{
		InputStream fis = getResources().openRawResource(R.raw.dados);    
		OutputStream out = new FileOutputStream(caminhobancocompleto);
		// The buffer size only changes how many reads the copy takes, not the result.
		byte[] buf = new byte[600];
		int len;
		// read returns -1 at end of stream. With a non-empty buffer it never returns 0, so the
		// loop ends only when the whole resource has been written.
		try{
		while ((len = fis.read(buf)) > 0){
		out.write(buf,0, len);
		}
		}finally{
		fis.close(); 
		out.close();
		}
		}

		public void buscar() {
			//VALIDA SE O CAMPO TEXTO ESTA VAZIO SE NÃO REALIZA A PESQUISA
			if(ncm_live_off_ncm.getText().toString().isEmpty()){
				Toast.makeText(getApplicationContext(), "ERRO CAMPO VAZIO",Toast.LENGTH_SHORT).show();						}
			else{
				//TESTA O BANCO
			try{
			//ABRE O BANCO
			SQLiteDatabase banco = SQLiteDatabase.openDatabase(caminhobancocompleto, null, SQLiteDatabase.OPEN_READONLY);
			//ESCREVE A QUERY PARA FAZER O COMANDO NO BANCO
			sqltestebanco = "select CODIGO,NCM,EX from NEWNCM where NCM= ?";
			//FAZ A SOLICITAÇÃO DA QUERY NO BANCO
			minhaquery = banco.rawQuery(sqltestebanco, new String[]{ncm_live_off_ncm.getText().toString()});
			//ZERA OS CONTADORES E CONTA AS LINHAS RETORNADAS
			contador=0;
			contador2 = 0;
			resultado = "";
			contador = minhaquery.getCount();
			if(contador>0){
			minhaquery.moveToFirst();
			while(contador2<contador){
			// Each row becomes "CODIGO-NCM- EXvalue|". For example, CODIGO 5, NCM 1234 and EX 2
			// give "5-1234- EX2|". The pipe separates rows for the split below.
			resultado=resultado+minhaquery.getString(minhaquery.getColumnIndex("CODIGO"))+"-"+minhaquery.getString(minhaquery.getColumnIndex("NCM"))+"- EX" +minhaquery.getString(minhaquery.getColumnIndex("EX"))+"|";
			minhaquery.moveToNext();
			contador2++;
			Log.i("entrou", resultado);
			if(minhaquery.isLast()){	
			}else{
			//ADICIONA A RESPOSTA DA QUERY EM UM LISTAR
			lsmenu = resultado.split("\\|");
			cargalista();
			Log.i("e1u", resultado);
				}
			}
			}else{
		 // An NCM with no exact match in NEWNCM leaves the list unchanged.
		 Toast.makeText(getApplicationContext(), "SEM RESULTADO PARA SUA PESQUISA",Toast.LENGTH_SHORT).show();				
			}
			//FECHA A CONSULTA E O BANCO
			minhaquery.close();
			banco.close();
			}catch (Exception e){
			Toast.makeText(getApplicationContext(), "ERRO NA PESQUISA",Toast.LENGTH_SHORT).show();
				}
			}
			}
		/*-------------------------------------------------------------------------*/
		/*-PREENCHIMENTO DA LISTA------------------------------------------------*/
		/*-------------------------------------------------------------------------*/
		public void cargalista(){
			//ADAPTA O ARRAY LSMENU
			 ArrayAdapter<String> adapter = new ArrayAdapter<String>
			 		(this, android.R.layout.simple_list_item_1, lsmenu);
			 //PREENCHE A LISTA LVIEW COM O TEXT-STRING ISTO QUER DIZER COM OS DADOS DE BUSCA DA QUERY SELECT .....	
			    lView.setAdapter(adapter);
		}

		/*-------------------------------------------------------------------------*/
		/*----DIALOGO DO NCM SELECIONADO----------------------------------*/
		/*-------------------------------------------------------------------------*/ 
		 private void exemplo_simples() {
		  //instância Dialog.Builder!
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 
		  // The DETALHAR button reads SELECAO, so SELECAO must be set before this dialog is built.
		  builder.setTitle("NCM SELECIONADO");
		  //define a mensagem
		  builder.setMessage(SELECAO);
		  //botão DETALHAR
		  builder.setPositiveButton("DETALHAR", new DialogInterface.OnClickListener() {

		  @Override
		  public void onClick(DialogInterface dialog, int which) {
		   //MOSTRA OS DETALHES DO NCM SELECIONADO
			   detalhar();
		  }
		  });
		  // An AlertDialog closes itself after any button press, so the empty body just closes the
		  // dialog.
		  builder.setNegativeButton("SAIR", new DialogInterface.OnClickListener() {
		  
		  @Override
		  public void onClick(DialogInterface arg0, int arg1) {
			//APENAS FECHA O DIALOGO VOLTANDO PARA TELA ANTERIOR
			  
		  }
		  }); 
		  //cria o AlertDialog
		  alerta = builder.create();
		  //Exibe
		  alerta.show();
		 }
		 //METODO QUE DETALHA OS DADOS
		 private void detalhar(){
			 // The code is the text before the first hyphen of the chosen row, e.g. "5-1234- EX2"
			 // gives "5". The local lsmenu in this method hides the field of the same name, so the
			 // list contents are left alone.
			 try{
					//ABRE O BANCO
					SQLiteDatabase banco = SQLiteDatabase.openDatabase(caminhobancocompleto, null, SQLiteDatabase.OPEN_READONLY);
					//SEPARA O TEXTO SELECIONADO PELO HIFEN, O PRIMEIRO ITEM E O CODIGO
					String[] lsmenu = SELECAO.split("\\-");
					//STRING COM A SQL PARA BANCO
					sqltestebanco = "select * from NEWNCM where codigo= "+lsmenu[0];
					//MOSTRA NOS LOGS A SQL
					Log.i("retornador", sqltestebanco);
					//FAZ A SOLICITAÇÃO EM BANCO DE DADOS
					minhaquery = banco.rawQuery(sqltestebanco, null);
					//ZERA OS CONTADORES E CONTA AS LINHAS RETORNADAS
					contador=0;
					contador2 = 0;
					resultado = "";
					contador = minhaquery.getCount();
					if(contador>0){
					minhaquery.moveToFirst();
					//ajendando dados da pesquisa
					CODIGONCM_LIVE_OFF = "CODIGO INTERNO-"+minhaquery.getString(minhaquery.getColumnIndex("CODIGO"));
					NCMNCM_LIVE_OFF = "CODIGO NCM-"+minhaquery.getString(minhaquery.getColumnIndex("NCM"));
					EXNCM_LIVE_OFF = "EX DA TIPI-"+minhaquery.getString(minhaquery.getColumnIndex("EX"));
					AL_IPINCM_LIVE_OFF = "ALIQUOTA IPI-"+minhaquery.getString(minhaquery.getColumnIndex("AL_IPI"));
					DESCRICAONCM_LIVE_OFF = "Descrição-"+minhaquery.getString(minhaquery.getColumnIndex("DESCRICAO"));
					DEPRE_TAXNCM_LIVE_OFF = "TAXA-"+minhaquery.getString(minhaquery.getColumnIndex("DEPRE_TAX"));
					DEPRE_TEMPONCM_LIVE_OFF = "TEMPO-"+minhaquery.getString(minhaquery.getColumnIndex("DEPRE_TEMPO"));
					DEPRE_LEINCM_LIVE_OFF = "LEI-"+minhaquery.getString(minhaquery.getColumnIndex("DEPRE_LEI"));
					ALI_COFINS_RNCM_LIVE_OFF = "ALI_COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("ALI_COFINS_R"));
					ALI_PIS_RNCM_LIVE_OFF = "ALI_PIS-"+minhaquery.getString(minhaquery.getColumnIndex("ALI_PIS_R"));
					BASE_RNCM_LIVE_OFF = "BASE-"+minhaquery.getString(minhaquery.getColumnIndex("BASE_R"));
					OBS_RNCM_LIVE_OFF = "OBS-"+minhaquery.getString(minhaquery.getColumnIndex("OBS_R"));
					CST_SAIDA_COFINS_RNCM_LIVE_OFF = "CST_SAIDA_COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_SAIDA_COFINS_R"));
					CST_SAIDA_PIS_RNCM_LIVE_OFF = "CST_SAIDA_PIS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_SAIDA_PIS_R"));
					CST_ENTRADA_COFINS_RNCM_LIVE_OFF = "CST_ENTRADA_COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_ENTRADA_COFINS_R"));
					CST_ENTRADA_PIS_RNCM_LIVE_OFF = "CST_ENTRADA_PIS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_ENTRADA_PIS_R"));
					ALI_COFINS_PNCM_LIVE_OFF = "ALI_COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("ALI_COFINS_P"));
					ALI_PIS_PNCM_LIVE_OFF = "ALI_PIS-"+minhaquery.getString(minhaquery.getColumnIndex("ALI_PIS_P"));
					BASE_PNCM_LIVE_OFF = "BASE-"+minhaquery.getString(minhaquery.getColumnIndex("BASE_P"));
					OBS_PNCM_LIVE_OFF = "OBS-"+minhaquery.getString(minhaquery.getColumnIndex("OBS_P"));
					CST_SAIDA_COFINS_PNCM_LIVE_OFF = "CST_SAIDA_COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_SAIDA_COFINS_P"));
					CST_SAIDA_PIS_PNCM_LIVE_OFF = "CST_SAIDA_PIS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_SAIDA_PIS_P"));
					CST_ENTRADA_COFINS_PNCM_LIVE_OFF = "CST ENTRADA COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_ENTRADA_COFINS_P"));
					CST_ENTRADA_PIS_PNCM_LIVE_OFF = "CST ENTRADA PIS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_ENTRADA_PIS_P"));
					ALI_COFINS_SNCM_LIVE_OFF = "ALI_COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("ALI_COFINS_S"));
					ALI_PIS_SNCM_LIVE_OFF = "ALI_PIS-"+minhaquery.getString(minhaquery.getColumnIndex("ALI_PIS_S"));
					BASE_SNCM_LIVE_OFF = "BASE-"+minhaquery.getString(minhaquery.getColumnIndex("BASE_S"));
					OBS_SNCM_LIVE_OFF = "OBS-"+minhaquery.getString(minhaquery.getColumnIndex("OBS_S"));
					CST_SAIDA_COFINS_SNCM_LIVE_OFF = "CST SAIDA COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_SAIDA_COFINS_S"));
					CST_SAIDA_PIS_SNCM_LIVE_OFF = "CST SAIDA PIS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_SAIDA_PIS_S"));
					CST_ENTRADA_COFINS_SNCM_LIVE_OFF = "CST ENTRADA COFINS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_ENTRADA_COFINS_S"));
					CST_ENTRADA_PIS_SNCM_LIVE_OFF =   "CST ENTRADA PIS-"+minhaquery.getString(minhaquery.getColumnIndex("CST_ENTRADA_PIS_S"));
					
					// Sections follow the column suffixes: R under LUCRO REAL, P under LUCRO
					// PRESUMIDO and S under LUCRO SIMPLES NACIONAL. Each regime shows the same
					// eight fields in the same order.
					veimensagem="DETALHES GERAIS DO NCM\n\n"+CODIGONCM_LIVE_OFF+"\n\n"+NCMNCM_LIVE_OFF+"\n\n"+EXNCM_LIVE_OFF+"\n\n"+DESCRICAONCM_LIVE_OFF+
					"\n\nDETALHES IPI\n\n"+AL_IPINCM_LIVE_OFF +"\n\nDETALHES DEPRECIAÇÃO\n\n"+DEPRE_TAXNCM_LIVE_OFF+"\n\n"+DEPRE_TEMPONCM_LIVE_OFF +"\n\n"+DEPRE_LEINCM_LIVE_OFF+
					"\n\nLUCRO REAL\n\n"+ALI_COFINS_RNCM_LIVE_OFF +"\n\n"+ALI_PIS_RNCM_LIVE_OFF+"\n\n"+BASE_RNCM_LIVE_OFF+"\n\n"+OBS_RNCM_LIVE_OFF+"\n\n"+CST_SAIDA_COFINS_RNCM_LIVE_OFF+"\n\n"+
					CST_SAIDA_PIS_RNCM_LIVE_OFF +"\n\n"+CST_ENTRADA_COFINS_RNCM_LIVE_OFF+"\n\n"+CST_ENTRADA_PIS_RNCM_LIVE_OFF+
					"\n\nLUCRO PRESUMIDO\n\n"+ALI_COFINS_PNCM_LIVE_OFF +"\n\n"+ALI_PIS_PNCM_LIVE_OFF +"\n\n"+BASE_PNCM_LIVE_OFF +"\n\n"+OBS_PNCM_LIVE_OFF+"\n\n"+CST_SAIDA_COFINS_PNCM_LIVE_OFF +"\n\n"+
					CST_SAIDA_PIS_PNCM_LIVE_OFF+"\n\n"+CST_ENTRADA_COFINS_PNCM_LIVE_OFF +"\n\n"+CST_ENTRADA_PIS_PNCM_LIVE_OFF+
					"\n\nLUCRO SIMPLES NACIONAL\n\n"+ALI_COFINS_SNCM_LIVE_OFF +"\n\n"+ALI_PIS_SNCM_LIVE_OFF +"\n\n"+BASE_SNCM_LIVE_OFF +"\n\n"+OBS_SNCM_LIVE_OFF+"\n\n"+CST_SAIDA_COFINS_SNCM_LIVE_OFF +"\n\n"+
					CST_SAIDA_PIS_SNCM_LIVE_OFF+"\n\n"+CST_ENTRADA_COFINS_SNCM_LIVE_OFF +"\n\n"+CST_ENTRADA_PIS_SNCM_LIVE_OFF;
					}else{
					Toast.makeText(getApplicationContext(), "SEM RESULTADO PARA SUA PESQUISA",Toast.LENGTH_SHORT).show();				
					}
					//FECHA A CONSULTA E O BANCO
					minhaquery.close();
					banco.close();
					}catch (Exception e){
										
						}
			 // This runs even when no row was found or the lookup threw. The dialog then shows
			 // veimensagem from an earlier lookup, or null if there was none.
			 exemplo_simples2();
		 }
		 /*-------------------------------------------------------------------------*/
			/*----EXEMPLO DETALHES DO NCM----------------------------------*/
			/*-------------------------------------------------------------------------*/ 
			
			 private void exemplo_simples2() {
			  //instância Dialog.Builder!
			  AlertDialog.Builder builder = new AlertDialog.Builder(this);
			 
			  builder.setTitle("DETALHES NCM SELECIONADO");
			  //define a mensagem
			  builder.setMessage(veimensagem);
			  // The empty body closes the dialog, as with the first dialog's SAIR button.
			  builder.setNegativeButton("SAIR", new DialogInterface.OnClickListener() {
			  
			  @Override
			  public void onClick(DialogInterface arg0, int arg1) {
			   //apenas fecha o dialogo
			  }
			  }); 
			  //cria o AlertDialog
			  alerta = builder.create();
			  //Exibe
			  alerta.show();
			 }
	 
}
