// Stand-in for the Xiaomi/Wali basetool library (not served by any registry here): logs to android.util.Log.
package cn.com.wali.basetool.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "MiGameSDK";
    public static boolean enabled = true;
    public static boolean debugEnabled = false;
    public static boolean verboseEnabled = false;

    private Logger() {
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        info(TAG, msg);
    }

    public static void log(String tag, String msg) {
        info(tag, msg);
    }

    public static void verbose(String msg) {
        if (enabled) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
