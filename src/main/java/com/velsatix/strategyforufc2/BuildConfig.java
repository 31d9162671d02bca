package com.velsatix.strategyforufc2;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
