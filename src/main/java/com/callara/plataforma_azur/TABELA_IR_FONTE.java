/*
 * Lists five withholding income-tax brackets and shows a dialog with the chosen bracket's rate,
 * deduction amount and, for the taxed brackets, the per-dependent deduction. It reuses the same
 * list layout as the INSS table. A row tap writes the bracket text into cargaobs and then calls
 * exemplo_simples, which builds the dialog from that field. The options menu sends the user to an
 * external page in the browser.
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

public class TABELA_IR_FONTE extends Activity {
    private AlertDialog alerta;
    private String cargaobs;
    private ListView lView;
    private String[] lsmenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_tabela_ir_fonte);
        this.lView = (ListView) findViewById(R.id.lView);
        // Labels are prefixed 0–4 to match the ids in the click handler. Adding or reordering a
        // bracket means editing both places.
        this.lsmenu = new String[]{"0-Até 1.903,98", "1-De 1.903,99 até 2.826,65", "2-De 2.826,66 até 3.751,05", "3-De 3.751,06 até 4.664,68", "4-Acima de 4.664,68"};
        this.lView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.lsmenu));
        this.lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter uses the row position as the id. Tapping "3-De 3.751,06 até
                // 4.664,68" gives id 3, so the dialog shows the 22,5% rate with a 636,13
                // deduction. Only the zero-rate bracket omits the dependent deduction.
                if (id == 0) {
                    TABELA_IR_FONTE.this.cargaobs = " Até Até 1.903,98-Alíquot -0% -Parcela a Deduzir do IR (R$)-0,00 ";
                }
                if (id == 1) {
                    TABELA_IR_FONTE.this.cargaobs = " De 1.903,99 até 2.826,65 -Alíquota-7,5%   -Parcela a Deduzir do IR (R$)-142,80 -Dedução por dependente: R$ 189,59";
                }
                if (id == 2) {
                    TABELA_IR_FONTE.this.cargaobs = " De 2.826,66 até 3.751,05 -Alíquota-15%    -Parcela a Deduzir do IR (R$)-354,80 -Dedução por dependente: R$ 189,59";
                }
                if (id == 3) {
                    TABELA_IR_FONTE.this.cargaobs = " De 3.751,06 até 4.664,68 -Alíquota-22,5%  -Parcela a Deduzir do IR (R$)-636,13 -Dedução por dependente: R$ 189,59";
                }
                if (id == 4) {
                    TABELA_IR_FONTE.this.cargaobs = " Acima de 4.664,68        -Alíquota-27,5%  -Parcela a Deduzir do IR (R$)-869,36 -Dedução por dependente: R$ 189,59";
                }
                // This runs after exactly one branch has set cargaobs, since ids 0–4 cover all
                // five rows.
                TABELA_IR_FONTE.this.exemplo_simples();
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
        // The settings item opens this table's own page. Other menu ids fall through to the
        // superclass.
        if (id == R.id.action_settings) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.empresa.example/app/s/m_tab_ir.php"));
            startActivity(browserIntent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog title is fixed, and only the message varies with the tapped row.
     */
    private void exemplo_simples() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("TABELA DO IRF 2016 - VIGÊNCIA A PARTIR DE 01.04.2015");
        builder.setMessage(this.cargaobs);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // alerta keeps a reference to the most recently shown dialog only.
        this.alerta = builder.create();
        this.alerta.show();
    }
}
