package com.callara.plataforma_azur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Start menu listing the tools. Each row opens its own screen.
 */
public class PRINCIPAL extends Activity {
	
	private AlertDialog alerta;
	private String[] lista_menu;
	private ListView principal_menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		carga();
	}
	
	//CRIANDO UM DIALOG BACANA 
	private void exemplo_simples() {

		// Utilizando a classe Builder para criar nossa caixa de diálogo
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Configurando o título do nosso dialog 
		builder.setTitle("ATENÇÃO");

		// Configurando a mensagem a ser apresentada pelo dialog
		builder.setMessage("Versão OFF_LINE em Revisão ACESSE WWW.FISCAL-TOOLS.EXAMPLE ou Utilize A Vesão ONLINE ");

		// Configurando o botão de ação negativa
		builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				// Apenas fecha a caixa de diálogo
				

			}
		});
		
		// Instanciando a classe AlertDialog
		alerta = builder.create();
		// Apresentando a caixa de diálogo
		alerta.show();
	}

	
	/**
	 * Sets the layout and wires the menu every time it runs. onCreate calls it once.
	 */
	public void carga() {
		setContentView(R.layout.f_principal);

		
		principal_menu = (ListView) findViewById(R.id.PRINCIPAL_MENU);
		
		// The leading number of each label matches the id tested in the click listener. Reorder
		// the labels and the branches together.
		lista_menu = new String[] { "0-NCM_LIVE_ON", "1-PESQUISA MUNICÍPIO IBGE", "2-PESQUISA CFOP","3-CALCULAR MVA AJUSTADO", "4-TABELA IR NA FONTE","5-TABELA INSS","6-QUAL PRIMEIRO DIGITO CST USAR","7-NCM_LIVE_CB","8-NCM LIVE CEST","9-NCM_LIVE_OFF" };

		principal_menu.setAdapter(new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1, lista_menu));

		// Adicionando um evento de click para cada item da lista.
		principal_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// With ArrayAdapter the id equals the row position, so id 0 is the first label. An id
			// without a matching branch does nothing.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Abrindo a activity correspondente ao item selecionado
				if (id == 0) {
					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							NCM_LIVE_ON.class);

					startActivity(intent);
				}

				if (id == 1) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							MUNICIPIO.class);

					startActivity(intent);
				
				}
				if (id == 2) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							CFOP.class);

					startActivity(intent);
				
				}
				
				if (id == 3) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							CST_A.class);

					startActivity(intent);
				
				}
				
				
				if (id == 4) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							TABELA_IR_FONTE.class);

					startActivity(intent);
				
				}
				
				if (id == 5) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							TABELA_INSS.class);

					startActivity(intent);
				
				}
				
				
				if (id == 6) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							CST_DIGITO_1.class);

					startActivity(intent);
				
				}

				
				if (id == 7) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							NCM_LIVE_CB.class);

					startActivity(intent);
				
				}
				
				
				if (id == 8) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							NCM_LIVE_CEST.class);

					startActivity(intent);
				
				}
				
				
				if (id == 9) { 

					// Iniciando a activit. 
					Intent intent = new Intent(PRINCIPAL.this,
							NCM_LIVE_OFF.class);

					startActivity(intent);
				
				}

			}
		});
	}

}
