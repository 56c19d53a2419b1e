package com.xiaomi.gamecenter.appjoint.oauth;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.xiaomi.gamecenter.appjoint.oauth";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app";
  public static final int VERSION_CODE = 12467;
  public static final String VERSION_NAME = "3.5.9";
  @Deprecated
  public static final String APPLICATION_ID = "com.xiaomi.gamecenter.appjoint.oauth";
  public static final String ACTION_OPERATOR_PAY = "miapp";
  public static final String BUILD_TIME = "20230428165101";
  public static final String CLIENT = "miapp";
  public static final String COMMIT_ID = "1ba1cc5c4f8c37570bef35b9489a23e82ce5bb68";
  public static final String SDK_VERSION_CODE = "SDK_APP_3.5.9";
}
