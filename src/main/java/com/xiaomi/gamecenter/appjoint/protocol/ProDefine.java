package com.xiaomi.gamecenter.appjoint.protocol;

/**
 * Addresses of the SDK's servers. They hang off one setting, the system property
 * "xiaomi.sdk.server" (scheme, host and port), read when this class is first used.
 */
public final class ProDefine {
    public static final String SERVER_PROPERTY = "xiaomi.sdk.server";
    public static final String BASE_PARAM_KEY = "sdkVersion";
    public static final String BASE_PARAM_VALUE = "SDK_APP_3.5.9";

    public static String SERVER = trim(System.getProperty(SERVER_PROPERTY, "https://gmsdk.example"));
    public static String MILINK_LOGIN_URL = SERVER + "/milink/";
    public static String MILINK_LOGIN_URL_DEBUG = SERVER + "/milink/";
    public static String SDK_URL = SERVER + "/sdk/";
    public static String SDK_URL_SANDBOX = SERVER + "/sdk-sandbox/";
    public static String STORE_URL = SERVER + "/storesdk/";

    private ProDefine() {
    }

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
