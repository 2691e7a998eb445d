/*
 * Tests the two online NCM screens, NCM_LIVE_ON and NCM_LIVE_CEST, against the service that
 * Telas.ligarServico makes reachable before each test. pesquisar opens a screen by menu row, types
 * the NCM, clicks search and waits. The detail tests walk the dialog chain: row tap, then NCM
 * SELECIONADO, then the positive button for PIS/COFINS or CEST options or the neutral button for
 * CONFAZ acts, with escolher picking list items. semServico makes the service unreachable, and a
 * null active network stands for no internet.
 */
package com.callara.plataforma_azur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * NCM_LIVE_ON e NCM_LIVE_CEST contra o stubs/SERVIDOR_APP.java.
 */
@RunWith(RobolectricTestRunner.class)
public class NcmOnlineTest {

	@Before
	public void liga() throws Exception {
		Telas.ligarServico();
	}

	/** Abre a tela pela linha do menu, pesquisa o NCM e devolve a lista. */
	private ListView pesquisar(int linha, int campo, int botao, int lista, String ncm) {
		Activity tela = Telas.abrir(linha);
		((EditText) tela.findViewById(campo)).setText(ncm);
		tela.findViewById(botao).performClick();
		Telas.esperar();
		return tela.findViewById(lista);
	}

	private ListView pesquisarOn(String ncm) {
		return pesquisar(0, R.id.NCM_LIVE_ON_NCM, R.id.NCM_LIVE_ON_PESQUISA, R.id.NCM_LIVE_ON_LISTA, ncm);
	}

	private ListView pesquisarCest(String ncm) {
		return pesquisar(8, R.id.NCM_LIVE_CEST_NCM, R.id.NCM_LIVE_CEST_PESQUISA, R.id.NCM_LIVE_CEST_LISTA, ncm);
	}

	/** Toca a opção do diálogo de escolha e espera a consulta que ela dispara. */
	private void escolher(int opcao) {
		shadowOf(Telas.dialogo()).clickOnItem(opcao);
		Telas.esperar();
	}

	private ListAdapter opcoes() {
		return Telas.dialogo().getListView().getAdapter();
	}

	@Test
	public void pesquisaNcm() {
		ListView lista = pesquisarOn("2202");
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("22021000 - Águas, incluídas as águas minerais e as gaseificadas, adicionadas de açúcar ou de outros edulcorantes ou aromatizadas",
				lista.getAdapter().getItem(0));
		assertEquals("22029900 - Outras bebidas não alcoólicas", lista.getAdapter().getItem(1));

		lista = pesquisarOn("");
		assertEquals("ERRO CAMPO NCM VAZIO", ShadowToast.getTextOfLatestToast());
		// An empty NCM is refused with a toast before anything is listed. The second pesquisarOn
		// opens a fresh screen, so the null adapter is not left over from the first search.
		assertNull(lista.getAdapter());
	}

	@Test
	public void primeiraPesquisaSemServicoAvisa() throws Exception {
		Telas.semServico(() -> {
			assertNull(pesquisarOn("2202").getAdapter());
			assertEquals("ERRO NA CONSULTA, TENTE NOVAMENTE", ShadowToast.getTextOfLatestToast());
			// Resetting clears the first toast, so the CEST assertion cannot pass on the
			// NCM_LIVE_ON toast.
			ShadowToast.reset();
			assertNull(pesquisarCest("2202").getAdapter());
			assertEquals("ERRO NA CONSULTA, TENTE NOVAMENTE", ShadowToast.getTextOfLatestToast());
		});
	}

	@Test
	public void semInternetNaoConsulta() {
		Activity tela = Telas.abrir(0);
		ConnectivityManager rede = (ConnectivityManager) tela.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(rede).setActiveNetworkInfo(null);
		((EditText) tela.findViewById(R.id.NCM_LIVE_ON_NCM)).setText("2202");
		tela.findViewById(R.id.NCM_LIVE_ON_PESQUISA).performClick();
		assertEquals("ATENÇÃO VOCÊ ESTA SEM INTERNET", ShadowToast.getTextOfLatestToast());
		// No dialog at all is shown, not even a progress dialog, so the missing network is caught
		// before any request starts.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(((ListView) tela.findViewById(R.id.NCM_LIVE_ON_LISTA)).getAdapter());
	}

	@Test
	public void pisCofinsDeUmNcm() {
		Telas.tocar(pesquisarOn("2202"), 0);
		assertEquals("NCM SELECIONADO", Telas.titulo());
		Telas.botao(AlertDialog.BUTTON_POSITIVE);
		Telas.esperar();
		// Row 0 is 22021000, which has five options in PISCOFINS_NCM. Index 3 is code 201,
		// formatted by the service as code, regime and text.
		assertEquals(5, opcoes().getCount());
		assertEquals("201 - R - Bebidas frias, industrial ou importador", opcoes().getItem(3));
		escolher(3);
		assertEquals("DETALHES NCM", Telas.titulo());
		// Of the service's PISCOFINS rows, only code 201's detail contains these PIS and COFINS
		// rates.
		assertTrue(Telas.mensagem(), Telas.mensagem().contains("PIS 2,32% e COFINS 10,68%"));
	}

	/** Pesquisa o NCM, toca a primeira linha e CONFAZ: a lista de atos fica no último diálogo. */
	private ListView atosConfaz(String ncm) {
		ListView lista = pesquisarOn(ncm);
		Telas.tocar(lista, 0);
		Telas.botao(AlertDialog.BUTTON_NEUTRAL);
		Telas.esperar();
		return lista;
	}

	@Test
	public void atoConfazAbreNoNavegador() {
		ListView lista = atosConfaz("2202");
		assertEquals(2, opcoes().getCount());
		escolher(1);
		Intent navegador = shadowOf((Activity) lista.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navegador.getAction());
		// Choice 1 is the second act listed for 22021000 in CONFAZ_NCM, code 2, and the Intent
		// must carry that act's address.
		assertEquals("http://www.confaz.fazenda.gov.br/legislacao/convenios/2018/CV142_18", navegador.getDataString().trim());
	}

	@Test
	public void ncmSemAtoConfazNaoAbreNada() {
		ListView lista = atosConfaz("8471");
		// 8471 lists only 84713012, which has no CONFAZ_NCM entry, so the service answers a single
		// code-0 placeholder. Tapping it must start nothing and close the dialog.
		assertEquals("0 - NENHUM ATO CONFAZ PARA O NCM 84713012", opcoes().getItem(0));
		shadowOf(Telas.dialogo()).clickOnItem(0);
		assertNull(shadowOf((Activity) lista.getContext()).getNextStartedActivity());
		assertFalse(Telas.dialogo().isShowing());
	}

	@Test
	public void cestDeUmNcm() {
		// o NCM digitado com espaços vai codificado na consulta
		assertEquals(1, pesquisarCest("2202 10 00").getAdapter().getCount());
		ListView lista = pesquisarCest("2202");
		assertEquals(2, lista.getAdapter().getCount());
		Telas.tocar(lista, 0);
		Telas.botao(AlertDialog.BUTTON_POSITIVE);
		Telas.esperar();
		assertEquals("Possíveis  CEST ", Telas.titulo());
		// Row 0 is 22021000, which has three CEST rows in the service, listed in table order.
		assertEquals(3, opcoes().getCount());
		assertEquals("03.007.00 - Refrigerante em vidro descartável", opcoes().getItem(0));
	}
}
