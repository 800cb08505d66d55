package com.telvito.wi_fipasswordhackerprank;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
