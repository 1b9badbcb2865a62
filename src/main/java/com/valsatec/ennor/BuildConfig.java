package com.valsatec.ennor;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.valsatec.ennor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "11";
  public static final String SO_NAME = "ennor";
  public static final String GIT_SHA = "abbd6aa6ceac3ce3d99bd54f53cbbbd7e9353dde";
  public static final String GIT_SHA_SHORT = "abbd6aa6c";
}
