package com.xiaomi.gamecenter.appjoint.pay;

/**
 * Build switches of the SDK; all off in a release build.
 */
public final class SDKConfig {
    public static boolean isTest = false;
    public static boolean isDebug = false;
    public static boolean useTestServer = false;
    /** OneTrack debug mode. */
    public static boolean a = false;
    /** Log every tracked event. */
    public static boolean b = false;

    private SDKConfig() {
    }
}
