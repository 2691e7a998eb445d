-- Banco local do app (res/raw/dados), copiado por CFOP, MUNICIPIO e NCM_LIVE_OFF.
-- O build o gera com: sqlite3 dados ".read dados.sql"
BEGIN;

-- versao do banco: igual ao texto das TextViews CFOP_VB, MUNICIPIO_VB e VB
CREATE TABLE vb (vb TEXT);
INSERT INTO vb VALUES ('V1');

CREATE TABLE CFOP (CODIGO TEXT, DESCRICAO TEXT);
INSERT INTO CFOP VALUES ('1102', 'Compra para comercialização');
INSERT INTO CFOP VALUES ('1202', 'Devolução de venda de mercadoria adquirida ou recebida de terceiros');
INSERT INTO CFOP VALUES ('5101', 'Venda de produção do estabelecimento');
INSERT INTO CFOP VALUES ('5102', 'Venda de mercadoria adquirida ou recebida de terceiros');
INSERT INTO CFOP VALUES ('5405', 'Venda de mercadoria adquirida ou recebida de terceiros em operação com mercadoria sujeita ao regime de substituição tributária, na condição de contribuinte substituído');
INSERT INTO CFOP VALUES ('5910', 'Remessa em bonificação, doação ou brinde');
INSERT INTO CFOP VALUES ('6102', 'Venda de mercadoria adquirida ou recebida de terceiros');
INSERT INTO CFOP VALUES ('6152', 'Transferência de mercadoria adquirida ou recebida de terceiros');

CREATE TABLE MUNICIPIO (CODIGO TEXT, DESCRICAO TEXT);
INSERT INTO MUNICIPIO VALUES ('3550308', 'São Paulo - SP');
INSERT INTO MUNICIPIO VALUES ('3548708', 'São Bernardo do Campo - SP');
INSERT INTO MUNICIPIO VALUES ('3509502', 'Campinas - SP');
INSERT INTO MUNICIPIO VALUES ('3548500', 'Santos - SP');
INSERT INTO MUNICIPIO VALUES ('3304557', 'Rio de Janeiro - RJ');
INSERT INTO MUNICIPIO VALUES ('3106200', 'Belo Horizonte - MG');
INSERT INTO MUNICIPIO VALUES ('4106902', 'Curitiba - PR');
INSERT INTO MUNICIPIO VALUES ('4314902', 'Porto Alegre - RS');
INSERT INTO MUNICIPIO VALUES ('2927408', 'Salvador - BA');
INSERT INTO MUNICIPIO VALUES ('5300108', 'Brasília - DF');

-- sufixos: R lucro real, P lucro presumido, S simples nacional
CREATE TABLE NEWNCM (
	CODIGO INTEGER PRIMARY KEY, NCM TEXT, EX TEXT, AL_IPI TEXT, DESCRICAO TEXT,
	DEPRE_TAX TEXT, DEPRE_TEMPO TEXT, DEPRE_LEI TEXT,
	ALI_COFINS_R TEXT, ALI_PIS_R TEXT, BASE_R TEXT, OBS_R TEXT,
	CST_SAIDA_COFINS_R TEXT, CST_SAIDA_PIS_R TEXT, CST_ENTRADA_COFINS_R TEXT, CST_ENTRADA_PIS_R TEXT,
	ALI_COFINS_P TEXT, ALI_PIS_P TEXT, BASE_P TEXT, OBS_P TEXT,
	CST_SAIDA_COFINS_P TEXT, CST_SAIDA_PIS_P TEXT, CST_ENTRADA_COFINS_P TEXT, CST_ENTRADA_PIS_P TEXT,
	ALI_COFINS_S TEXT, ALI_PIS_S TEXT, BASE_S TEXT, OBS_S TEXT,
	CST_SAIDA_COFINS_S TEXT, CST_SAIDA_PIS_S TEXT, CST_ENTRADA_COFINS_S TEXT, CST_ENTRADA_PIS_S TEXT);
INSERT INTO NEWNCM VALUES (1, '22021000', '00', '4%', 'Águas, incluídas as águas minerais e as gaseificadas, adicionadas de açúcar ou de outros edulcorantes ou aromatizadas',
	'NÃO DEPRECIÁVEL', '-', '-',
	'7,6%', '1,65%', 'Valor da operação', 'Regime não cumulativo', '01', '01', '50', '50',
	'3%', '0,65%', 'Receita bruta', 'Regime cumulativo', '01', '01', '70', '70',
	'0%', '0%', 'Recolhido no DAS', 'Simples Nacional', '49', '49', '99', '99');
INSERT INTO NEWNCM VALUES (2, '22021000', '01', '4%', 'Refrigerantes',
	'NÃO DEPRECIÁVEL', '-', '-',
	'7,6%', '1,65%', 'Valor da operação', 'Regime não cumulativo', '01', '01', '50', '50',
	'3%', '0,65%', 'Receita bruta', 'Regime cumulativo', '01', '01', '70', '70',
	'0%', '0%', 'Recolhido no DAS', 'Simples Nacional', '49', '49', '99', '99');
INSERT INTO NEWNCM VALUES (3, '22021000', '02', '2%', 'Refrescos',
	'NÃO DEPRECIÁVEL', '-', '-',
	'7,6%', '1,65%', 'Valor da operação', 'Regime não cumulativo', '01', '01', '50', '50',
	'3%', '0,65%', 'Receita bruta', 'Regime cumulativo', '01', '01', '70', '70',
	'0%', '0%', 'Recolhido no DAS', 'Simples Nacional', '49', '49', '99', '99');
INSERT INTO NEWNCM VALUES (4, '84713012', '', '15%', 'Máquinas automáticas para processamento de dados, portáteis, de peso inferior a 3,5 kg',
	'20% ao ano', '5 anos', 'IN RFB 1700/2017, Anexo III',
	'7,6%', '1,65%', 'Valor da operação', 'Regime não cumulativo', '01', '01', '50', '50',
	'3%', '0,65%', 'Receita bruta', 'Regime cumulativo', '01', '01', '70', '70',
	'0%', '0%', 'Recolhido no DAS', 'Simples Nacional', '49', '49', '99', '99');
INSERT INTO NEWNCM VALUES (5, '10063021', '', '0%', 'Arroz semibranqueado ou branqueado, parboilizado, polido ou brunido',
	'NÃO DEPRECIÁVEL', '-', '-',
	'0%', '0%', 'Alíquota zero', 'Lei 10.925/2004, art. 1º', '06', '06', '73', '73',
	'0%', '0%', 'Alíquota zero', 'Lei 10.925/2004, art. 1º', '06', '06', '73', '73',
	'0%', '0%', 'Alíquota zero', 'Simples Nacional', '06', '06', '73', '73');

COMMIT;
