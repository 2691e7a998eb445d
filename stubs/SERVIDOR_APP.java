// Substituto do serviço online do app (www.fiscal-tools.example, www.servicos-app.example e
// www.fiscal-portal.example, porta 80), que não pode ser usado aqui. Responde em 127.0.0.1:80 a
// todos os caminhos /app/s/... que o app chama, a partir do seu próprio pequeno conjunto de dados.
// Roda sozinho com: java stubs/SERVIDOR_APP.java (porta 80: precisa de root). O arquivo stubs/hosts
// leva os três nomes a 127.0.0.1.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SERVIDOR_APP {

	// as respostas das listas começam com um caractere que os clientes descartam
	static final String INICIO = "\uFEFF";

	// NCM - descrição
	static final String[][] NCM = {
		{ "01012100", "Cavalos reprodutores de raça pura" },
		{ "01012900", "Outros cavalos vivos" },
		{ "10063021", "Arroz semibranqueado ou branqueado, parboilizado, polido ou brunido" },
		{ "22011000", "Águas minerais e águas gaseificadas" },
		{ "22021000", "Águas, incluídas as águas minerais e as gaseificadas, adicionadas de açúcar ou de outros edulcorantes ou aromatizadas" },
		{ "22029900", "Outras bebidas não alcoólicas" },
		{ "30049099", "Outros medicamentos em doses, para fins terapêuticos ou profiláticos" },
		{ "84713012", "Máquinas automáticas para processamento de dados, portáteis, de peso inferior a 3,5 kg" },
		{ "85171300", "Telefones inteligentes (smartphones)" },
	};

	// opções de PIS/COFINS: código, regime (S, P ou R), texto, detalhamento
	static final String[][] PISCOFINS = {
		{ "101", "R", "Tributação normal não cumulativa", "CST 01 na saída e 50 na entrada. PIS 1,65% e COFINS 7,6% sobre a receita, com crédito sobre as aquisições (Lei 10.637/2002 e Lei 10.833/2003)." },
		{ "102", "P", "Tributação normal cumulativa", "CST 01 na saída e 70 na entrada. PIS 0,65% e COFINS 3% sobre a receita bruta, sem crédito (Lei 9.718/1998)." },
		{ "103", "S", "Simples Nacional", "CST 49 na saída e 99 na entrada. PIS e COFINS recolhidos no DAS (LC 123/2006)." },
		{ "201", "R", "Bebidas frias, industrial ou importador", "CST 02. PIS 2,32% e COFINS 10,68% no regime de tributação concentrada (Lei 13.097/2015)." },
		{ "202", "P", "Bebidas frias, revenda", "CST 04. Receita de revenda com alíquota zero: a tributação é concentrada no industrial (Lei 13.097/2015)." },
		{ "301", "R", "Produtos hortícolas e cereais, alíquota zero", "CST 06. PIS e COFINS à alíquota zero na venda de arroz (Lei 10.925/2004, art. 1º)." },
		{ "401", "R", "Medicamentos, lista positiva", "CST 02 no industrial e 04 na revenda. PIS 2,1% e COFINS 9,9% no industrial ou importador (Lei 10.147/2000)." },
	};

	static final Map<String, String[]> PISCOFINS_NCM = Map.of(
			"22011000", new String[] { "101", "102", "103", "201", "202" },
			"22021000", new String[] { "101", "102", "103", "201", "202" },
			"22029900", new String[] { "101", "102", "103", "201", "202" },
			"10063021", new String[] { "301", "103" },
			"30049099", new String[] { "401", "103" });

	// atos CONFAZ: código, P (protocolo) ou C (convênio), ato, endereço
	static final String[][] CONFAZ = {
		{ "1", "P", "Protocolo ICMS 11/91: substituição tributária de cervejas, refrigerantes e águas", "http://www.confaz.fazenda.gov.br/legislacao/protocolos/1991/pt011_91" },
		{ "2", "C", "Convênio ICMS 142/18: regras gerais da substituição tributária", "http://www.confaz.fazenda.gov.br/legislacao/convenios/2018/CV142_18" },
		{ "3", "C", "Convênio ICMS 234/17: medicamentos", "http://www.confaz.fazenda.gov.br/legislacao/convenios/2017/CV234_17" },
	};

	static final Map<String, String[]> CONFAZ_NCM = Map.of(
			"22011000", new String[] { "1", "2" },
			"22021000", new String[] { "1", "2" },
			"22029900", new String[] { "1", "2" },
			"30049099", new String[] { "3", "2" },
			"85171300", new String[] { "2" });

	// CEST: NCM, CEST, descrição
	static final String[][] CEST = {
		{ "22011000", "03.001.00", "Água mineral, gasosa ou não, ou potável, naturais, em garrafa de vidro, retornável ou não, com capacidade de até 500 ml" },
		{ "22011000", "03.002.00", "Água mineral, gasosa ou não, ou potável, naturais, em embalagem com capacidade igual ou superior a 5.000 ml" },
		{ "22021000", "03.007.00", "Refrigerante em vidro descartável" },
		{ "22021000", "03.010.00", "Refrigerante em garrafa com capacidade igual ou superior a 600 ml" },
		{ "22021000", "03.011.00", "Demais refrigerantes" },
		{ "30049099", "13.001.00", "Medicamentos de referência, positiva" },
		{ "85171300", "21.053.01", "Telefones inteligentes (smartphones)" },
	};

	// código de barras e os NCM do produto
	static final Map<String, String[]> PRODUTOS = Map.of(
			"7894900011517", new String[] { "22021000" },
			"7891000053508", new String[] { "22021000", "22029900" },
			"7896004000015", new String[] { "10063021" });

	// comentários recebidos, por detalhes de NCM
	static final Map<String, List<String>> COMENTARIOS = new ConcurrentHashMap<>();

	public static void main(String[] args) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		servidor.createContext("/app/s/", SERVIDOR_APP::atender);
		servidor.start();
		System.out.println("SERVIDOR_APP em 127.0.0.1:80");
	}

	static void atender(HttpExchange troca) throws IOException {
		String valor = "";
		String consulta = troca.getRequestURI().getRawQuery();
		if (consulta != null && consulta.startsWith("VALOR=")) {
			valor = URLDecoder.decode(consulta.substring(6), StandardCharsets.UTF_8);
		}
		String resposta = responder(troca.getRequestURI().getPath().substring("/app/s/".length()), valor);
		byte[] corpo = (resposta == null ? "" : resposta).getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		troca.sendResponseHeaders(resposta == null ? 404 : 200, corpo.length == 0 ? -1 : corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

	static String responder(String pagina, String valor) {
		switch (pagina) {
		case "ncm.php":
			return INICIO + String.join("|", linhasNcm(codigoNcm(valor)));
		case "cb.php":
			List<String> linhas = new ArrayList<>();
			for (String ncm : PRODUTOS.getOrDefault(valor.trim(), new String[0])) {
				linhas.addAll(linhasNcm(ncm));
			}
			return String.join("|", linhas);
		case "ncm_live.php":
			List<String> opcoes = new ArrayList<>();
			for (String codigo : PISCOFINS_NCM.getOrDefault(codigoNcm(valor), new String[0])) {
				String[] opcao = busca(PISCOFINS, codigo);
				opcoes.add(opcao[0] + " - " + opcao[1] + " - " + opcao[2]);
			}
			return INICIO + String.join("|", opcoes);
		case "ncm_detalhamento.php":
			String[] opcao = busca(PISCOFINS, valor.trim());
			return opcao == null ? "CÓDIGO " + valor + " NÃO ENCONTRADO" : opcao[0] + " - " + opcao[2] + "\n" + opcao[3];
		case "ncm_live_confaz.php":
			List<String> atos = new ArrayList<>();
			for (String codigo : CONFAZ_NCM.getOrDefault(codigoNcm(valor), new String[0])) {
				String[] ato = busca(CONFAZ, codigo);
				atos.add(ato[0] + " - " + ato[1] + " - " + ato[2]);
			}
			if (atos.isEmpty()) {
				atos.add("0 - NENHUM ATO CONFAZ PARA O NCM " + codigoNcm(valor));
			}
			return INICIO + String.join("|", atos);
		case "ncm_live_url.php":
			String[] ato = busca(CONFAZ, valor.trim());
			return ato == null ? null : INICIO + ato[3];
		case "cest_1.php":
			List<String> cests = new ArrayList<>();
			for (String[] cest : CEST) {
				if (cest[0].equals(codigoNcm(valor))) {
					cests.add(cest[1] + " - " + cest[2]);
				}
			}
			return INICIO + String.join("|", cests);
		case "ncm_obs.php":
			List<String> comentarios = COMENTARIOS.get(valor.trim());
			return comentarios == null ? "NENHUM COMENTÁRIO PARA ESTE NCM" : String.join("\n", comentarios);
		case "ncm_live_on/obs_nova.php":
			// VALOR=detalhes|comentário|
			String texto = valor.endsWith("|") ? valor.substring(0, valor.length() - 1) : valor;
			int separador = texto.lastIndexOf('|');
			if (separador < 0 || texto.substring(separador + 1).trim().isEmpty()) {
				return "COMENTÁRIO VAZIO";
			}
			COMENTARIOS.computeIfAbsent(texto.substring(0, separador).trim(), k -> new ArrayList<>())
					.add(texto.substring(separador + 1).trim());
			return "COMENTÁRIO RECEBIDO";
		default:
			return null;
		}
	}

	/** Os dígitos do NCM: o texto todo, ou o que vem antes de " - " numa linha "NCM - descrição". */
	static String codigoNcm(String valor) {
		int traco = valor.indexOf(" - ");
		return (traco < 0 ? valor : valor.substring(0, traco)).replace(INICIO, "").replaceAll("[^0-9]", "");
	}

	/** As linhas "NCM - descrição" dos NCM que começam com os dígitos dados. */
	static List<String> linhasNcm(String digitos) {
		List<String> linhas = new ArrayList<>();
		if (!digitos.isEmpty()) {
			for (String[] ncm : NCM) {
				if (ncm[0].startsWith(digitos)) {
					linhas.add(ncm[0] + " - " + ncm[1]);
				}
			}
		}
		return linhas;
	}

	static String[] busca(String[][] tabela, String codigo) {
		for (String[] linha : tabela) {
			if (linha[0].equals(codigo)) {
				return linha;
			}
		}
		return null;
	}
}
