/*
 * Shows the meaning of the first digit of a CST code, the origin of the goods, chosen from nine
 * radio buttons numbered 0 to 8. One activity swaps between two layouts. cargar inflates the
 * selection screen and binds its views, and the search button replaces that screen with a result
 * layout holding the chosen description. The result screen's VOLTAR button calls cargar again, so
 * the selection screen is rebuilt from its layout rather than restored. The fields are rebound on
 * every swap because each setContentView creates new view objects.
 */
package com.callara.plataforma_azur;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

public class CST_DIGITO_1 extends Activity {
	
	/**
	 * These fields refer to the views of the most recent selection layout, and cargar reassigns
	 * them each time it runs.
	 */
	RadioButton cst_digito_1_r_0;
	RadioButton cst_digito_1_r_1;
	RadioButton cst_digito_1_r_2;
	RadioButton cst_digito_1_r_3;
	RadioButton cst_digito_1_r_4;
	RadioButton cst_digito_1_r_5;
	RadioButton cst_digito_1_r_6;	
	RadioButton cst_digito_1_r_7;	
	RadioButton cst_digito_1_r_8;
	Button cst_digito_1_buscar;
	TextView cst_digito_1_1_retorno;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		// All layout work lives in cargar so that the VOLTAR button can rebuild this same screen.
		cargar();		
		
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	        	if (item.getItemId() == R.id.action_settings) {			    		
			    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tributos.example/app/s/m_cst_1.php"));
			    	    startActivity(intent);
			        
	           
	        }    
	        return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Inflates the selection layout, binds the nine radio buttons and the search button, and sets
	 * the click handler; calling it again discards whatever layout was shown.
	 */
	public void cargar(){
		setContentView(R.layout.f_cst_digito_1);
		cst_digito_1_r_0 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_0);
		cst_digito_1_r_1 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_1);
		cst_digito_1_r_2 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_2);
		cst_digito_1_r_3 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_3);
		cst_digito_1_r_4 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_4);
		cst_digito_1_r_5 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_5);
		cst_digito_1_r_6 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_6);
		cst_digito_1_r_7 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_7);
		cst_digito_1_r_8 = (RadioButton) findViewById(R.id.CST_DIGITO_1_R_8);
		cst_digito_1_buscar = (Button) findViewById(R.id.CST_DIGITO_1_BUSCAR);
		
		
		
		cst_digito_1_buscar.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				// The nine checks run in order from 0 to 8, and each match swaps in the result
				// layout and sets its own text. If no button is checked, the selection layout
				// stays on screen.
				if(cst_digito_1_r_0.isChecked()){
					// Each branch inflates the result layout afresh, so cst_digito_1_1_retorno is
					// looked up again and always refers to the view just created.
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("0 - Nacional, exceto as indicadas nos códigos 3, 4, 5 e 8;");
				}
				
				if(cst_digito_1_r_1.isChecked()){
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("1 - Estrangeira - Importação direta, exceto a indicada no código 6;");
				}
				
				if(cst_digito_1_r_2.isChecked()){
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("2 - Estrangeira - Adquirida no mercado interno, exceto a indicada no código 7.");
				}
				
				if(cst_digito_1_r_3.isChecked()){
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("3 - Nacional, mercadoria ou bem com Conteúdo de Importação superior a 40% (quarenta por cento) e inferior ou igual a 70% (setenta por cento).");
				}
				
				if(cst_digito_1_r_4.isChecked()){
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("4 - Nacional, cuja produção tenha sido feita em conformidade com os processos produtivos básicos de que tratam o Decreto-Lei nº 288/67, e as Leis nºs 8.248/91, 8.387/91, 10.176/01 e 11.484/ 07.");
				}
				
				if(cst_digito_1_r_5.isChecked()){
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("5 - Nacional, mercadoria ou bem com Conteúdo de Importação inferior ou igual a 40% (quarenta por cento).");
				}
				
				if(cst_digito_1_r_6.isChecked()){
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("6 - Estrangeira - Importação direta, sem similar nacional, constante em lista de Resolução CAMEX e gás natural;");
				}
				
				if(cst_digito_1_r_7.isChecked()){
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("7 - Estrangeira - Adquirida no mercado interno, sem similar nacional, constante em lista da Resolução CAMEX nº 79/2012 e gás natural.");
				}
				
				if(cst_digito_1_r_8.isChecked()){
					setContentView(R.layout.f_cst_digito_1_1);
					cst_digito_1_1_retorno = (TextView) findViewById(R.id.CST_DIGITO_1_1_RETORNO);
					cst_digito_1_1_retorno.setText("8 - Nacional, mercadoria ou bem com Conteúdo de Importação superior a 70% (setenta por cento).");
				}
				
				// Looked up after all the branches, so it binds the VOLTAR button of whichever
				// layout is now shown.
				Button cst_digito_1_voltar = (Button) findViewById(R.id.VOLTAR);
				cst_digito_1_voltar.setOnClickListener(new View.OnClickListener() {
					
					
					public void onClick(View arg0) {
						// Rebuilds the selection screen from its layout, so the radio buttons
						// start in their layout state instead of the earlier choice.
						cargar();
						
					}
				});
				
				
				}
		});
		
		
	}
	
	


}
