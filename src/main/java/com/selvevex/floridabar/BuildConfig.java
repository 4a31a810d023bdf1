package com.selvevex.floridabar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selvevex.floridabar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "demoFull";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.1";
  public static final String FLAVOR_career = "full";
  public static final String FLAVOR_event = "demo";
}
