// Stand-in for the Umeng common SDK configuration (not served by any registry here): keeps the app key, channel and policy consent; answers the OAID a test/run set, else an empty one.
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static boolean preInitialized;
    private static boolean initialized;
    private static boolean policyGranted;
    private static boolean logEnabled;
    private static String oaid = "";

    public static synchronized void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        preInitialized = true;
    }

    public static synchronized void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static synchronized void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        if (listener == null) {
            return;
        }
        final String value = getOaidValue();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGetOaid(value);
            }
        });
    }

    /** Sets the OAID this device answers with (for tests and runs); empty means the device has none. */
    public static synchronized void setOaid(String value) {
        oaid = value == null ? "" : value;
    }

    private static synchronized String getOaidValue() {
        return oaid;
    }

    public static synchronized String getAppKey() {
        return appKey;
    }

    public static synchronized String getChannel() {
        return channel;
    }

    public static synchronized boolean isPreInitialized() {
        return preInitialized;
    }

    public static synchronized boolean isInit() {
        return initialized;
    }

    public static synchronized boolean isPolicyGranted() {
        return policyGranted;
    }
}
