package com.mi.milink.sdk;

import android.app.Application;

import com.mi.milink.sdk.utils.MiLinkApp;

/**
 * Process-wide MiLink set-up: keeps the Application and watches its activities.
 */
public final class MiLink {
    private static boolean sSupportMultiProcess;

    private MiLink() {
    }

    public static void init(Application app, boolean supportMultiProcess) {
        if (app == null) {
            throw new IllegalArgumentException("application can not be null");
        }
        sSupportMultiProcess = supportMultiProcess;
        MiLinkApp.init(app);
    }

    public static boolean isSupportMultiProcess() {
        return sSupportMultiProcess;
    }
}
