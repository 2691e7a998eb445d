package com.callara.plataforma_azur;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ajuda dos testes: abre as telas pelo menu do PRINCIPAL, espera as threads e toca nas listas.
 */
final class Telas {

	static final String BANCO = "/data/data/com.callara.plataforma_azur/databases/dados";

	/** Toca a linha do menu e abre a activity do Intent que o PRINCIPAL iniciou. */
	static Activity abrir(int linha) {
		PRINCIPAL principal = Robolectric.setupActivity(PRINCIPAL.class);
		ListView menu = principal.findViewById(R.id.PRINCIPAL_MENU);
		menu.performItemClick(menu.getChildAt(linha), linha, menu.getItemIdAtPosition(linha));
		Intent intent = shadowOf(principal).getNextStartedActivity();
		Class<? extends Activity> tela;
		try {
			tela = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		Activity activity = Robolectric.buildActivity(tela, intent).setup().get();
		esperar();
		return activity;
	}

	/** Roda a fila da thread principal até que o último diálogo aberto (o "Aguarde") se feche. */
	static void esperar() {
		Dialog aguarde = ShadowDialog.getLatestDialog();
		long limite = System.currentTimeMillis() + 20000;
		while (aguarde != null && aguarde.isShowing()) {
			assertTrue("a thread não terminou", System.currentTimeMillis() < limite);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Toca a linha pela sua própria view, como o dedo: os listeners leem o texto dela. */
	static void tocar(ListView lista, int posicao) {
		shadowOf(Looper.getMainLooper()).idle();
		lista.performItemClick(lista.getChildAt(posicao), posicao, lista.getItemIdAtPosition(posicao));
	}

	/** Toca um botão do último diálogo; o diálogo entrega o clique pela fila da thread principal. */
	static void botao(int qual) {
		dialogo().getButton(qual).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialogo() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String mensagem() {
		return shadowOf(dialogo()).getMessage().toString();
	}

	static String titulo() {
		return shadowOf(dialogo()).getTitle().toString();
	}
}
