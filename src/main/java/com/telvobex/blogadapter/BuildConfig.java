package com.telvobex.blogadapter;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
