/*
 * Initialises MiLink and keeps the client app info and device info provider in static fields for
 * later lookups. The context is not stored here: it is read from MiLinkApp on each call. The
 * getters for the two stored values return null until an init overload has run.
 */
package com.mi.milink.sdk.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.mi.milink.sdk.MiLink;
import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.mi.milink.sdk.data.ClientAppInfo;
import com.mi.milink.sdk.utils.MiLinkApp;

public final class GlobalCompat {

    private static ClientAppInfo sClientAppInfo;
    private static DeviceInfoProvider sProvider;

    private GlobalCompat() {
        throw new UnsupportedOperationException("u can not instantiate me!");
    }

    public static void init(@NonNull Application app, @NonNull ClientAppInfo clientInfo, @NonNull DeviceInfoProvider provider) {
        // Passes false for supportMultiProcess.
        init(app, false, clientInfo, provider);
    }

    /**
     * init MiLink
     *
     * @param app                 application
     * @param supportMultiProcess is support multi process
     */
    public static void init(@NonNull Application app, boolean supportMultiProcess, @NonNull ClientAppInfo clientInfo, @NonNull DeviceInfoProvider provider) {
        // Runs before the fields are stored, so if it throws they keep their previous values.
        MiLink.init(app, supportMultiProcess);
        sClientAppInfo = clientInfo;
        sProvider = provider;
    }

    public static DeviceInfoProvider getProvider() {
        return sProvider;
    }

    public static Context getContext() {
        return MiLinkApp.getApp();
    }

    public static ClientAppInfo getClientAppInfo() {
        return sClientAppInfo;
    }
}
