package com.dalribex.gcwy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalribex.gcwy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidu";
  public static final int VERSION_CODE = 220;
  public static final String VERSION_NAME = "2.2.0";
  public static final boolean LOG_DEBUG = false;
}
