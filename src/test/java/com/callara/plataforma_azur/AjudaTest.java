/*
 * Checks each of the first nine PRINCIPAL menu rows. The action_settings item of the screen that
 * the row opens must start an ACTION_VIEW Intent whose data is that row's entry in PAGINAS.
 */
package com.callara.plataforma_azur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * O item action_settings de cada tela abre no navegador a página de ajuda dessa tela.
 */
@RunWith(RobolectricTestRunner.class)
public class AjudaTest {

	// na ordem das linhas do menu do PRINCIPAL
	static final String[] PAGINAS = {
		"http://www.fiscal-tools.example/app/s/m_ncmliveon.php",
		"http://www.servicos-app.example/app/s/m_pesq_mun.php",
		"http://www.tributos.example/app/s/m_pesq_cfop.php",
		"http://www.tributos.example/app/s/m_calc_mva.php",
		"http://www.empresa.example/app/s/m_tab_ir.php",
		"http://www.empresa.example/app/s/m_ta_inss.php",
		"http://www.tributos.example/app/s/m_cst_1.php",
		"http://www.servicos-app.example/app/s/m_ncm_cb.php",
		"http://www.fiscal-portal.example/app/s/m_ncmlivecest.php",
	};

	@Test
	public void cadaTelaAbreSuaAjuda() {
		for (int linha = 0; linha < PAGINAS.length; linha++) {
			Activity tela = Telas.abrir(linha);
			shadowOf(tela).clickMenuItem(R.id.action_settings);
			// getNextStartedActivity pops the Intent that the menu click started. A screen that
			// started nothing would give null here and fail on getAction.
			Intent intent = shadowOf(tela).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(PAGINAS[linha], intent.getDataString());
		}
	}
}
