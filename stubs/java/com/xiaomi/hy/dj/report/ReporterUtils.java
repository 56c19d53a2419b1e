// Stand-in for the Xiaomi HyDJ single-game pay SDK (not served by any registry here): keeps the app id reports are made for.
package com.xiaomi.hy.dj.report;

import android.content.Context;

public final class ReporterUtils {
    private static String sAppId;

    private ReporterUtils() {
    }

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }
}
