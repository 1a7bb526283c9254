package com.lormerio.goldradar;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
