package com.callara.plataforma_azur;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
