package com.dalraren.mobile.olympusplaza;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
