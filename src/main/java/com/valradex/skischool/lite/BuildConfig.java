package com.valradex.skischool.lite;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
