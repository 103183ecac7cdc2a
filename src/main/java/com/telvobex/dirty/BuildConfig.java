package com.telvobex.dirty;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
