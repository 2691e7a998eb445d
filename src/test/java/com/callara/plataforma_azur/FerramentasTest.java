/*
 * Drives four screens through their views: the adjusted MVA form with its empty-field and
 * invalid-field dialogs, one row each of the IR and INSS tables, and the first-CST-digit chooser
 * with its VOLTAR round trip. Results are read from the latest AlertDialog through Telas, or from
 * a result TextView.
 */
package com.callara.plataforma_azur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * MVA ajustado, tabelas de IR e INSS e o primeiro dígito do CST, cada um pela sua tela.
 */
@RunWith(RobolectricTestRunner.class)
public class FerramentasTest {

	@Test
	public void mvaAjustado() {
		Activity tela = Telas.abrir(3);
		((EditText) tela.findViewById(R.id.CST_A_MVA)).setText("40");
		((EditText) tela.findViewById(R.id.CST_A_ALIQUOTA_INTERESTADUAL)).setText("12");
		tela.findViewById(R.id.CST_A_CALCULA).performClick();
		assertEquals("CAMPO VAZIO", Telas.mensagem());

		((EditText) tela.findViewById(R.id.CST_A_ALIQUOTA_INTERNA_DESTINO)).setText(".");
		tela.findViewById(R.id.CST_A_CALCULA).performClick();
		assertEquals("CAMPO INVÁLIDO", Telas.mensagem());

		((EditText) tela.findViewById(R.id.CST_A_ALIQUOTA_INTERNA_DESTINO)).setText("18");
		tela.findViewById(R.id.CST_A_CALCULA).performClick();
		assertEquals("MVA AJUSTA É:", Telas.titulo());
		// With MVA 40, interstate rate 12 and destination rate 18, the expected 50.24 matches
		// (1.40 × 0.88 / 0.82 − 1) × 100 ≈ 50.24. The 0.01 delta absorbs rounding in the displayed
		// text.
		assertEquals(50.24, Double.parseDouble(Telas.mensagem()), 0.01);
	}

	@Test
	public void tabelaIrNaFonte() {
		Activity tela = Telas.abrir(4);
		Telas.tocar((ListView) tela.findViewById(R.id.lView), 2);
		assertTrue(Telas.mensagem().contains("15%"));
		assertTrue(Telas.mensagem().contains("354,80"));
	}

	@Test
	public void tabelaInss() {
		Activity tela = Telas.abrir(5);
		Telas.tocar((ListView) tela.findViewById(R.id.lView), 1);
		assertTrue(Telas.mensagem().contains("INSS 9%"));
	}

	@Test
	public void cadaDigitoDoCstMostraSeuTextoEVoltar() {
		Activity tela = Telas.abrir(6);
		int[] radios = { R.id.CST_DIGITO_1_R_0, R.id.CST_DIGITO_1_R_1, R.id.CST_DIGITO_1_R_2, R.id.CST_DIGITO_1_R_3,
				R.id.CST_DIGITO_1_R_4, R.id.CST_DIGITO_1_R_5, R.id.CST_DIGITO_1_R_6, R.id.CST_DIGITO_1_R_7,
				R.id.CST_DIGITO_1_R_8 };
		for (int digito = 0; digito < radios.length; digito++) {
			((RadioButton) tela.findViewById(radios[digito])).setChecked(true);
			tela.findViewById(R.id.CST_DIGITO_1_BUSCAR).performClick();
			String texto = ((TextView) tela.findViewById(R.id.CST_DIGITO_1_1_RETORNO)).getText().toString();
			assertTrue(texto, texto.startsWith(digito + " - "));
			tela.findViewById(R.id.VOLTAR).performClick();
		}
		assertTrue(tela.findViewById(R.id.CST_DIGITO_1_BUSCAR).isShown());
	}
}
