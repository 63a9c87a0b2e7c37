package com.soldevo.zfx;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.soldevo.zfx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "package01";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BuildTime = "2025-08-22 18:53:55";
  public static final String COMPANY_NAME = "examplecorp";
  public static final Boolean Audit = true;
  public static final Boolean Debug = false;
  public static final String CHANNEL_NAME = "1000";
  public static final int SLAT = 232;
  public static final String CHANNEL_PACKAGE = "1000";
  public static final Boolean SWITCH_APP = Debug;
  public static final Boolean isShow = Audit;
}
