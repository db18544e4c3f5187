package com.zenromex.login.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenromex.login.network";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cibn";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
