/*
 * Checks that the PRINCIPAL menu has one row per TELAS entry and that each row's text starts with
 * its index and a dash. Opening each row through Telas.abrir must give the listed activity class,
 * with the listed view in its layout.
 */
package com.callara.plataforma_azur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs on a screen 1000dp tall. Telas.tocar taps rows through getChildAt, which reaches only rows
 * the ListView has laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PRINCIPALTest {

	// cada linha do menu, na ordem, com a tela que abre e uma view do layout dessa tela
	static final Object[][] TELAS = {
		{ NCM_LIVE_ON.class, R.id.NCM_LIVE_ON_PESQUISA },
		{ MUNICIPIO.class, R.id.MUNICIPIO_BUSCAR },
		{ CFOP.class, R.id.CFOP_BUSCAR },
		{ CST_A.class, R.id.CST_A_CALCULA },
		{ TABELA_IR_FONTE.class, R.id.lView },
		{ TABELA_INSS.class, R.id.lView },
		{ CST_DIGITO_1.class, R.id.CST_DIGITO_1_BUSCAR },
		{ NCM_LIVE_CB.class, R.id.LER },
		{ NCM_LIVE_CEST.class, R.id.NCM_LIVE_CEST_PESQUISA },
		{ NCM_LIVE_OFF.class, R.id.NCM_LIVE_OFF_PESQUISAR },
	};

	@Test
	public void cadaLinhaDoMenuAbreSuaTela() {
		ListView menu = Robolectric.setupActivity(PRINCIPAL.class).findViewById(R.id.PRINCIPAL_MENU);
		assertEquals(TELAS.length, menu.getAdapter().getCount());
		for (int i = 0; i < TELAS.length; i++) {
			// A two-character prefix fits single-digit indices, which covers the ten rows 0 to 9.
			assertEquals(i + "-", menu.getAdapter().getItem(i).toString().substring(0, 2));
			Activity tela = Telas.abrir(i);
			assertEquals(TELAS[i][0], tela.getClass());
			assertNotNull(tela.findViewById((Integer) TELAS[i][1]));
		}
	}
}
