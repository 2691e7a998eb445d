package com.callara.plataforma_azur;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Ajuda dos testes: abre as telas pelo menu do PRINCIPAL, espera as threads e toca nas listas.
 */
final class Telas {

	static final String BANCO = "/data/data/com.callara.plataforma_azur/databases/dados";

	/** Liga o stubs/SERVIDOR_APP.java como processo à parte, se ninguém atende ainda no nome do serviço. */
	static synchronized void ligarServico() throws Exception {
		if (atende()) {
			return;
		}
		Process servidor = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SERVIDOR_APP.java")
				.redirectErrorStream(true).redirectOutput(new File("target/servidor_app.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(servidor::destroy));
		long limite = System.currentTimeMillis() + 30000;
		while (!atende()) {
			assertTrue("o SERVIDOR_APP não subiu: target/servidor_app.log", servidor.isAlive() && System.currentTimeMillis() < limite);
			Thread.sleep(100);
		}
	}

	/**
	 * Roda os passos com o serviço fora do alcance, como numa queda de rede: o cliente HTTP do CONEXAO
	 * passa por um proxy numa porta que ninguém atende. Depois o CONEXAO volta a criar o seu.
	 */
	static void semServico(Runnable passos) throws Exception {
		DefaultHttpClient fora = new DefaultHttpClient();
		try (ServerSocket livre = new ServerSocket(0)) {
			fora.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost("127.0.0.1", livre.getLocalPort()));
		}
		Field cliente = CONEXAO.class.getDeclaredField("httpClient");
		cliente.setAccessible(true);
		cliente.set(null, fora);
		try {
			passos.run();
		} finally {
			cliente.set(null, null);
		}
	}

	private static boolean atende() {
		try (Socket socket = new Socket("www.fiscal-tools.example", 80)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Toca a linha do menu e abre a activity do Intent que o PRINCIPAL iniciou. */
	static Activity abrir(int linha) {
		PRINCIPAL principal = Robolectric.setupActivity(PRINCIPAL.class);
		ListView menu = principal.findViewById(R.id.PRINCIPAL_MENU);
		tocar(menu, linha);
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

	/** Roda a fila da thread principal até que nenhum "Aguarde" (ProgressDialog) esteja aberto. */
	static void esperar() {
		long limite = System.currentTimeMillis() + 20000;
		while (aguardando()) {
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

	private static boolean aguardando() {
		for (Dialog dialogo : ShadowDialog.getShownDialogs()) {
			if (dialogo instanceof ProgressDialog && dialogo.isShowing()) {
				return true;
			}
		}
		return false;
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
