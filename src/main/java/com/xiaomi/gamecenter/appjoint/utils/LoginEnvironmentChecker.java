package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Preconditions of a login or pay call: a live activity, and a network connection.
 */
public final class LoginEnvironmentChecker {
    private LoginEnvironmentChecker() {
    }

    public static boolean check(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean isAvailable(Activity activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }
}
