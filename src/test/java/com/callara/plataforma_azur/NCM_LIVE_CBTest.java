/*
 * Covers the barcode NCM screen end to end. A registered ZXing scan activity receives LER's
 * request, the test answers with a code as the scan result, and the screen fills its list from the
 * service started by Telas.ligarServico. The @Before scan of 7891000053508 gives each test a fresh
 * screen whose list holds that product's two NCM rows. The detail, comment and empty-comment tests
 * go through the dialogs opened from those rows.
 */
package com.callara.plataforma_azur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * NCM por código de barras: o teste faz o papel do leitor (Barcode Scanner) e o SERVIDOR_APP o do
 * serviço online.
 */
@RunWith(RobolectricTestRunner.class)
public class NCM_LIVE_CBTest {

	private Activity tela;
	private ListView lista;

	@Before
	public void leCodigoDeBarras() throws Exception {
		Telas.ligarServico();
		tela = ler("7891000053508");
		lista = tela.findViewById(R.id.LISTA);
	}

	/** Abre a tela pelo menu, toca LER e devolve o código ao app como o leitor. */
	private Activity ler(String codigo) {
		Activity aberta = Telas.abrir(7);
		// o leitor instalado no aparelho
		ShadowPackageManager pacotes = shadowOf(aberta.getPackageManager());
		ComponentName leitor = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
		// The shadow package manager has no scanner installed, so the activity is registered with
		// a SCAN filter. The filter carries CATEGORY_DEFAULT, which implicit activity resolution
		// requires.
		pacotes.addActivityIfNotPresent(leitor);
		IntentFilter filtro = new IntentFilter("com.google.zxing.client.android.SCAN");
		filtro.addCategory(Intent.CATEGORY_DEFAULT);
		pacotes.addIntentFilterForActivity(leitor, filtro);

		aberta.findViewById(R.id.LER).performClick();
		ShadowActivity.IntentForResult leitura = shadowOf(aberta).getNextStartedActivityForResult();
		// The request must name the scanner package. receiveResult then hands the code back under
		// the SCAN_RESULT extra, as the scanner does.
		assertEquals("com.google.zxing.client.android", leitura.intent.getPackage());
		shadowOf(aberta).receiveResult(leitura.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", codigo));
		// esperar lets the lookup started by the result finish, looping while any ProgressDialog
		// is showing.
		Telas.esperar();
		return aberta;
	}

	@Test
	public void primeiraLeituraSemServicoAvisa() throws Exception {
		// Under semServico the HTTP client is routed to a port nobody answers, so the lookup
		// fails. The list stays without an adapter, and the error toast is checked after the
		// block.
		Telas.semServico(() -> assertNull(((ListView) ler("7894900011517").findViewById(R.id.LISTA)).getAdapter()));
		assertEquals("ERRO NA CONSULTA, TENTE NOVAMENTE", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listaOsNcmDoProduto() {
		assertEquals("7891000053508", ((EditText) tela.findViewById(R.id.PRINCIPAL_NCM)).getText().toString());
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("22021000 - Águas, incluídas as águas minerais e as gaseificadas, adicionadas de açúcar ou de outros edulcorantes ou aromatizadas",
				lista.getAdapter().getItem(0));
		// Row 1 is compared after trim, so surrounding whitespace is tolerated there, unlike the
		// exact check on row 0.
		assertEquals("22029900 - Outras bebidas não alcoólicas", lista.getAdapter().getItem(1).toString().trim());
	}

	/** Toca a linha e DETALHAR: o diálogo "DETALHES" com o texto do ncm.php. */
	private void detalhar(int linha) {
		Telas.tocar(lista, linha);
		assertEquals("NCM SELECIONADO", Telas.titulo());
		Telas.botao(AlertDialog.BUTTON_POSITIVE);
		Telas.esperar();
		assertEquals("DETALHES", Telas.titulo());
	}

	private String lerComentarios() {
		Telas.botao(AlertDialog.BUTTON_NEUTRAL);
		Telas.esperar();
		assertEquals("COMENTÁRIOS ENVIADOS", Telas.titulo());
		return Telas.mensagem();
	}

	/** COMENTAR, escreve o comentário e ENVIAR. */
	private void comentar(String comentario) {
		Telas.botao(AlertDialog.BUTTON_POSITIVE);
		assertEquals("ENVIAR COMENTÁRIO", Telas.titulo());
		((EditText) shadowOf(Telas.dialogo()).getView()).setText(comentario);
		Telas.botao(AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void comentarioEnviadoApareceNosComentarios() {
		detalhar(1);
		assertTrue(Telas.mensagem().contains("22029900 - Outras bebidas não alcoólicas"));
		// nanoTime makes the text unique, so finding it later can only come from this run's
		// submission and not from one the service kept from an earlier test.
		String comentario = "Conferir a classificação " + System.nanoTime();
		comentar(comentario);

		// Reopening the details of the same row leads to the comments list through the neutral
		// button.
		detalhar(1);
		assertTrue(lerComentarios().contains(comentario));
	}

	@Test
	public void comentarioVazioNaoEnvia() {
		detalhar(0);
		// sem rede, um envio mostraria o aviso de sem internet
		shadowOf((ConnectivityManager) tela.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		comentar("");
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
