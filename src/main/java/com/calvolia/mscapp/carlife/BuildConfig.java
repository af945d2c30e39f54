package com.calvolia.mscapp.carlife;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.calvolia.mscapp.carlife";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yangguang";
  public static final int VERSION_CODE = 40300;
  public static final String VERSION_NAME = "3.0.0";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
}
