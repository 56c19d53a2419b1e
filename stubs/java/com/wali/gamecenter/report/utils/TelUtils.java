// Stand-in for the Wali game-center report library (not served by any registry here): the device user-agent string.
package com.wali.gamecenter.report.utils;

import android.content.Context;
import android.os.Build;

public final class TelUtils {
    private TelUtils() {
    }

    public static String get_device_agent_(Context context) {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
    }
}
