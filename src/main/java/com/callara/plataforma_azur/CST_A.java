/*
 * Computes an adjusted MVA percentage from three typed percentages: the original MVA, the
 * interstate rate and the destination's internal rate. A tap on the button checks that no field is
 * empty, parses each field as a float, applies the formula and shows the result in a dialog. Empty
 * or unparseable input shows an error dialog instead. cargaobs carries the message text into
 * whichever dialog method is called, and the options menu opens a web page.
 */
package com.callara.plataforma_azur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CST_A extends Activity{
	/**
	 * Message text for exemplo_simples or exemplo_simples1; it is set just before either method is
	 * called.
	 */
	private String cargaobs;
	private AlertDialog alerta;
	Button cst_a_calcula;
	TextView cst_a_retorno;
	EditText cst_a_mva;
	EditText cst_a_aliquota_interestadual;
	EditText cst_a_aliquota_interna_destino;
	float cst_a_mva_v;
	float cst_a_aliquota_interestadual_v;
	float cst_a_aliquota_interna_destino_v;
	float cst_a_retorno_v;
	
	/**
	 * Each flag is 1 when its field is empty and 0 otherwise, so their sum counts the empty
	 * fields.
	 */
	int teste1;
	int teste2;
	int teste3;
	int totalteste;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_cst_a);
		
		cst_a_calcula = (Button) findViewById(R.id.CST_A_CALCULA);
		cst_a_calcula.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View arg0) {
				teste1 = 0;
				teste2 = 0;
				teste3 = 0;
				// The views are looked up again on every click rather than once in onCreate.
				cst_a_mva = (EditText) findViewById(R.id.CST_A_MVA);
				cst_a_aliquota_interestadual = (EditText) findViewById(R.id.CST_A_ALIQUOTA_INTERESTADUAL);
				cst_a_aliquota_interna_destino = (EditText) findViewById(R.id.CST_A_ALIQUOTA_INTERNA_DESTINO);
				cst_a_retorno = (TextView) findViewById(R.id.CST_A_RETORNO);
				
				if((cst_a_mva.getText().toString().isEmpty())){
					teste1 = 1;
				}else { teste1 = 0;}
				
				if((cst_a_aliquota_interestadual.getText().toString().isEmpty())){
					teste2 = 1;
				}else { teste2 = 0;}
				
				if((cst_a_aliquota_interna_destino.getText().toString().isEmpty())){
					teste3 = 1;
				}else { teste3 = 0;}
				
				
				// Only a sum of 0, meaning all three fields are filled, goes on to the
				// calculation; two empty fields, for example, give 2 and lead to the CAMPO VAZIO
				// dialog.
				totalteste = teste1 + teste2 + teste3;
				Log.i("entrou","getHttpClient6");
				if(totalteste == 0) {				
					
					// A field that is not empty but is not a number, such as a lone ".", shows the
					// "CAMPO INVÁLIDO" dialog instead of computing.
					try {
						cst_a_mva_v = Float.parseFloat(cst_a_mva.getText().toString());
						cst_a_aliquota_interestadual_v = Float.parseFloat(cst_a_aliquota_interestadual.getText().toString());
						cst_a_aliquota_interna_destino_v = Float.parseFloat(cst_a_aliquota_interna_destino.getText().toString());
					} catch (NumberFormatException erro) {
						cargaobs = "CAMPO INVÁLIDO";
						exemplo_simples();
						return;
					}
					
					
					// Adjusted MVA = ((1 + MVA/100) * (1 - interstate/100) / (1 - destination/100)
					// - 1) * 100. Example: MVA 40, interstate 12 and destination 18 give 1.4 *
					// 0.88 = 1.232, and dividing by 0.82 gives about 1.5024, so the result is
					// about 50.24.
					float V1 = 1+(cst_a_mva_v/100);
					float V2;
					
					V2 = 1-(cst_a_aliquota_interestadual_v/100);
					
					// A destination rate of 100 makes V3 zero; float division then yields Infinity
					// or NaN instead of throwing, and that text is shown.
					float V3 = 1-(cst_a_aliquota_interna_destino_v/100);
					
					// String.valueOf prints the raw float with no rounding.
					String V4 = String.valueOf((((V1*V2)/V3)-1)*100);
					
					Log.i("entrou","getHttpClient7");
					
					cargaobs = V4;
					exemplo_simples1();
					
					Log.i("entrou","getHttpClient8");
					
				} else{
					
										
					cargaobs = "CAMPO VAZIO";				
					exemplo_simples();
					
					
				}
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
			    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.tributos.example/app/s/m_calc_mva.php"));
			    	    startActivity(intent);
			        
	           
	        }    
	        return super.onOptionsItemSelected(item);
	}
	
	
	
	/**
	 * Shows cargaobs in an error dialog; SAIR needs no action of its own because pressing a dialog
	 * button dismisses the dialog.
	 */
	private void exemplo_simples() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("ATENÇÃO ERRO:");

        builder.setMessage(cargaobs);

        builder.setNegativeButton("SAIR", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

            }

        });
        
        alerta = builder.create();

        alerta.show();

    }
	
	/**
	 * Builds the same kind of dialog as exemplo_simples, with a title for the computed result.
	 */
	private void exemplo_simples1() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("MVA AJUSTA É:");

        builder.setMessage(cargaobs);

        builder.setNegativeButton("SAIR", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

            }

        });
        
        alerta = builder.create();

        alerta.show();

    }
	
	

}
