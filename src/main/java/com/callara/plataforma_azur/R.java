package com.callara.plataforma_azur;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
    }

    public static final class id {
        public static final int CFOP_BUSCAR = 2131296264;
        public static final int CFOP_CODIGO = 2131296260;
        public static final int CFOP_NOME = 2131296261;
        public static final int CFOP_RETORNO = 2131296265;
        public static final int CFOP_VALOR = 2131296263;
        public static final int CFOP_VB = 2131296257;
        public static final int CONTATO = 2131296272;
        public static final int CST_A_ALIQUOTA_INTERESTADUAL = 2131296268;
        public static final int CST_A_ALIQUOTA_INTERNA_DESTINO = 2131296269;
        public static final int CST_A_CALCULA = 2131296270;
        public static final int CST_A_MVA = 2131296267;
        public static final int CST_A_RETORNO = 2131296271;
        public static final int CST_DIGITO_1_1_RETORNO = 2131296283;
        public static final int CST_DIGITO_1_BUSCAR = 2131296282;
        public static final int CST_DIGITO_1_R_0 = 2131296273;
        public static final int CST_DIGITO_1_R_1 = 2131296274;
        public static final int CST_DIGITO_1_R_2 = 2131296275;
        public static final int CST_DIGITO_1_R_3 = 2131296276;
        public static final int CST_DIGITO_1_R_4 = 2131296277;
        public static final int CST_DIGITO_1_R_5 = 2131296278;
        public static final int CST_DIGITO_1_R_6 = 2131296279;
        public static final int CST_DIGITO_1_R_7 = 2131296280;
        public static final int CST_DIGITO_1_R_8 = 2131296281;
        public static final int DEPRECIACAOTAXA = 2131296266;
        public static final int LER = 2131296294;
        public static final int LISTA = 2131296298;
        public static final int LOGIN_B_ACESSO = 2131296287;
        public static final int LOGIN_C_VERSAO = 2131296286;
        public static final int MUNICIPIO_BUSCAR = 2131296292;
        public static final int MUNICIPIO_CODIGO = 2131296289;
        public static final int MUNICIPIO_NOME = 2131296290;
        public static final int MUNICIPIO_RETORNO = 2131296293;
        public static final int MUNICIPIO_VALOR = 2131296291;
        public static final int MUNICIPIO_VB = 2131296288;
        public static final int NCM_LIVE_CEST_LISTA = 2131296303;
        public static final int NCM_LIVE_CEST_NCM = 2131296300;
        public static final int NCM_LIVE_CEST_PESQUISA = 2131296302;
        public static final int NCM_LIVE_CEST_textView1 = 2131296299;
        public static final int NCM_LIVE_OFF_LISTA = 2131296306;
        public static final int NCM_LIVE_OFF_NCM = 2131296304;
        public static final int NCM_LIVE_OFF_PESQUISAR = 2131296305;
        public static final int NCM_LIVE_ON_LISTA = 2131296309;
        public static final int NCM_LIVE_ON_NCM = 2131296307;
        public static final int NCM_LIVE_ON_PESQUISA = 2131296308;
        public static final int NCM_LIVE_ON_textView1 = 2131296301;
        public static final int PRINCIPAL_EX = 2131296295;
        public static final int PRINCIPAL_MENU = 2131296310;
        public static final int PRINCIPAL_NCM = 2131296296;
        public static final int VB = 2131296258;
        public static final int VOLTAR = 2131296284;
        public static final int action_settings = 2131296312;
        public static final int imageView1 = 2131296285;
        public static final int lView = 2131296311;
        public static final int radioGroup1 = 2131296259;
        public static final int scrollView1 = 2131296256;
        public static final int textView1 = 2131296297;
        public static final int textView3 = 2131296262;
    }

    public static final class layout {
        public static final int f_cfop = 2130903040;
        public static final int f_cst_a = 2130903041;
        public static final int f_cst_digito_1 = 2130903042;
        public static final int f_cst_digito_1_1 = 2130903043;
        public static final int f_login = 2130903044;
        public static final int f_municipio = 2130903045;
        public static final int f_ncm_live_cb = 2130903046;
        public static final int f_ncm_live_cest = 2130903047;
        public static final int f_ncm_live_off = 2130903048;
        public static final int f_ncm_live_on = 2130903049;
        public static final int f_principal = 2130903050;
        public static final int f_tabela_inss = 2130903051;
        public static final int f_tabela_ir_fonte = 2130903052;
        public static final int item_alerta = 2130903053;
    }

    public static final class menu {
        public static final int login = 2131230720;
    }

    public static final class raw {
        public static final int dados = 2130968576;
        public static final int fundo = 2130968577;
        public static final int logo = 2130968578;
    }

    public static final class string {
        public static final int action_settings = 2131099650;
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099649;
        public static final int textologin = 2131099651;
        public static final int textologin1 = 2131099652;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
