/*
 * Shows a fixed list of INSS contribution salary brackets and, when a row is tapped, opens a
 * dialog with that bracket's contribution rate. The click handler stores the chosen text in
 * cargaobs and then calls exemplo_simples, which reads that field. So the field must be set before
 * the dialog is built. The options menu opens an external web page.
 */
package com.callara.plataforma_azur;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class TABELA_INSS extends Activity {
    private AlertDialog alerta;
    private String cargaobs;
    private ListView lView;
    private String[] lsmenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_tabela_ir_fonte);
        this.lView = (ListView) findViewById(R.id.lView);
        // The numeric prefix of each label matches the id tested in the click handler, so this
        // array's order and the three branches must change together.
        this.lsmenu = new String[]{"0-até 1.556,94", "1-de 1.556,95 até 2.594,92", "2-de 2.594,93 até 5.189,82"};
        this.lView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.lsmenu));
        this.lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter reports each row's position as its id, so tapping the second row
                // ("1-de 1.556,95...") gives id 1 and the 9% message.
                if (id == 0) {
                    TABELA_INSS.this.cargaobs = " SALÁRIO-DE-CONTRIBUIÇÃO (R$) até 1.556,94  ALÍQUOTA PARA FINS DE RECOLHIMENTO AO INSS 8%  ";
                }
                if (id == 1) {
                    TABELA_INSS.this.cargaobs = " SALÁRIO-DE-CONTRIBUIÇÃO (R$) de  1.556,95  até 2.594,92 ALÍQUOTA PARA FINS DE RECOLHIMENTO AO INSS 9%";
                }
                if (id == 2) {
                    TABELA_INSS.this.cargaobs = " SALÁRIO-DE-CONTRIBUIÇÃO (R$) de  2.594,93 até 5.189,82 ALÍQUOTA PARA FINS DE RECOLHIMENTO AO INSS 11%";
                }
                // The message was chosen just above, because exemplo_simples reads cargaobs rather
                // than taking a parameter.
                TABELA_INSS.this.exemplo_simples();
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
        int id = item.getItemId();
        // Only the settings item launches the browser. Every item, including that one, still
        // passes to the superclass.
        if (id == R.id.action_settings) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.empresa.example/app/s/m_ta_inss.php"));
            startActivity(browserIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new dialog is built on each tap from the current cargaobs. The OK listener is empty
     * because a dialog button closes the dialog on its own.
     */
    private void exemplo_simples() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("TABELA DE CONTRIBUIÇÃO INSS DOS SEGURADOS EMPREGADO, EMPREGADO DOMÉSTICO E TRABALHADOR AVULSO");
        builder.setMessage(this.cargaobs);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        this.alerta = builder.create();
        this.alerta.show();
    }
}
