package de.torrerex;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
