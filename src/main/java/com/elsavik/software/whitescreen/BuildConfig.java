package com.elsavik.software.whitescreen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elsavik.software.whitescreen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "prodRelease-v1.8";
  public static final String ENVIRONMENT = "prod";
}
