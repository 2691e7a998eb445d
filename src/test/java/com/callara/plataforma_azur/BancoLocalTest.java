/*
 * Exercises the three screens backed by the database file at Telas.BANCO: municipality lookup and
 * CFOP lookup, each by code or by name, and the offline NCM list with its detail dialog. Each test
 * starts with the file deleted, so opening a screen has to recreate it. The buscar helper drives
 * the shared pattern of the lookup screens: type a value, check a mode radio button, click search
 * and read the result TextView. Toasts are checked for empty input and for no match.
 */
package com.callara.plataforma_azur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * MUNICIPIO, CFOP e NCM_LIVE_OFF: o banco res/raw/dados é copiado na primeira abertura.
 */
@RunWith(RobolectricTestRunner.class)
public class BancoLocalTest {

	@Before
	public void apagaBanco() {
		// Deleting before every test makes each one go through the first-open copy instead of
		// reusing a file from an earlier test. The false that delete returns when the file is
		// absent is ignored.
		new File(Telas.BANCO).delete();
	}

	/** Escreve o valor, marca o modo e toca BUSCAR; devolve o texto de retorno. */
	private String buscar(Activity tela, int valor, int modo, int buscar, int retorno, String texto) {
		((EditText) tela.findViewById(valor)).setText(texto);
		((RadioButton) tela.findViewById(modo)).setChecked(true);
		tela.findViewById(buscar).performClick();
		// The text is read right after performClick, with no Telas.esperar, so the assertions
		// expect the search to be done by the time the click returns.
		return ((TextView) tela.findViewById(retorno)).getText().toString();
	}

	@Test
	public void municipioPorCodigoENome() {
		Activity tela = Telas.abrir(1);
		assertTrue(new File(Telas.BANCO).exists());
		assertEquals("3550308-São Paulo - SP\n", buscar(tela, R.id.MUNICIPIO_VALOR, R.id.MUNICIPIO_CODIGO,
				R.id.MUNICIPIO_BUSCAR, R.id.MUNICIPIO_RETORNO, "3550308"));
		// A name search returns every match as a "code-name - UF" line ending in a newline, in the
		// order asserted here.
		assertEquals("3550308-São Paulo - SP\n3548708-São Bernardo do Campo - SP\n", buscar(tela, R.id.MUNICIPIO_VALOR,
				R.id.MUNICIPIO_NOME, R.id.MUNICIPIO_BUSCAR, R.id.MUNICIPIO_RETORNO, "São"));
		assertEquals("", buscar(tela, R.id.MUNICIPIO_VALOR, R.id.MUNICIPIO_NOME, R.id.MUNICIPIO_BUSCAR,
				R.id.MUNICIPIO_RETORNO, "Manaus"));
		assertEquals("SEM RESULTADO PARA SUA PESQUISA", ShadowToast.getTextOfLatestToast());
		// An empty value gets its own empty-field toast instead of the no-result one, and the
		// returned text is not checked in this case.
		buscar(tela, R.id.MUNICIPIO_VALOR, R.id.MUNICIPIO_CODIGO, R.id.MUNICIPIO_BUSCAR, R.id.MUNICIPIO_RETORNO, "");
		assertEquals("ERRO CAMPO VAZIO", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cfopPorCodigoENome() {
		Activity tela = Telas.abrir(2);
		assertEquals("5102-Venda de mercadoria adquirida ou recebida de terceiros\n", buscar(tela, R.id.CFOP_VALOR,
				R.id.CFOP_CODIGO, R.id.CFOP_BUSCAR, R.id.CFOP_RETORNO, "5102"));
		String vendas = buscar(tela, R.id.CFOP_VALOR, R.id.CFOP_NOME, R.id.CFOP_BUSCAR, R.id.CFOP_RETORNO, "Venda de");
		// String.split drops trailing empty strings, so the final newline adds no extra element:
		// five elements means five result lines.
		assertEquals(5, vendas.split("\n").length);
		assertTrue(vendas.contains("5101-Venda de produção do estabelecimento\n"));
		// a consulta é fechada ao fim da pesquisa
		assertTrue(((CFOP) tela).minhaquery.isClosed());
		assertEquals("", buscar(tela, R.id.CFOP_VALOR, R.id.CFOP_CODIGO, R.id.CFOP_BUSCAR, R.id.CFOP_RETORNO, "9999"));
		assertEquals("SEM RESULTADO PARA SUA PESQUISA", ShadowToast.getTextOfLatestToast());
		buscar(tela, R.id.CFOP_VALOR, R.id.CFOP_NOME, R.id.CFOP_BUSCAR, R.id.CFOP_RETORNO, "");
		assertEquals("ERRO CAMPO VAZIO", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ncmOfflineListaOsEXEDetalha() {
		Activity tela = Telas.abrir(9);
		tela.findViewById(R.id.NCM_LIVE_OFF_PESQUISAR).performClick();
		assertEquals("ERRO CAMPO VAZIO", ShadowToast.getTextOfLatestToast());

		((EditText) tela.findViewById(R.id.NCM_LIVE_OFF_NCM)).setText("22021000");
		tela.findViewById(R.id.NCM_LIVE_OFF_PESQUISAR).performClick();
		ListView lista = tela.findViewById(R.id.NCM_LIVE_OFF_LISTA);
		assertEquals(3, lista.getAdapter().getCount());
		assertEquals("1-22021000- EX00", lista.getAdapter().getItem(0));
		assertEquals("2-22021000- EX01", lista.getAdapter().getItem(1));

		// Tapping row 1 opens a NCM SELECIONADO dialog whose message is the tapped row's text. Its
		// positive button then opens the details dialog checked below.
		Telas.tocar(lista, 1);
		assertEquals("NCM SELECIONADO", Telas.titulo());
		assertEquals("2-22021000- EX01", Telas.mensagem());
		Telas.botao(AlertDialog.BUTTON_POSITIVE);
		assertEquals("DETALHES NCM SELECIONADO", Telas.titulo());
		String detalhes = Telas.mensagem();
		for (String parte : new String[] { "CODIGO INTERNO-2", "CODIGO NCM-22021000", "EX DA TIPI-01",
				"Descrição-Refrigerantes", "DETALHES IPI\n\nALIQUOTA IPI-4%", "DETALHES DEPRECIAÇÃO\n\nTAXA-NÃO DEPRECIÁVEL",
				"LUCRO REAL\n\nALI_COFINS-7,6%\n\nALI_PIS-1,65%", "LUCRO PRESUMIDO\n\nALI_COFINS-3%\n\nALI_PIS-0,65%",
				"LUCRO SIMPLES NACIONAL\n\nALI_COFINS-0%", "CST ENTRADA PIS-99" }) {
			// Passing parte as the assertion message names the missing fragment when a detail
			// section is absent.
			assertTrue(parte, detalhes.contains(parte));
		}
	}
}
