package com.imbb.superstar.android;

/**
 * The app's build constants, in the form a build generates them. DefaultPlugin's getBuildConfig
 * reads them by reflection.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.imbb.superstar.android";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
