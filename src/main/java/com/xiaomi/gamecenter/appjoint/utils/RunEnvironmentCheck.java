package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs a warning when the app is not set up the way the SDK expects; it never stops init.
 */
public final class RunEnvironmentCheck {
    private RunEnvironmentCheck() {
    }

    public static void check(Context context) {
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            Log.w("MiAppJointSDK", "android.permission.INTERNET is not granted");
        }
    }
}
