package com.evlavik.banma;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
