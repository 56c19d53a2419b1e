package com.mg.pptzj.PermissionCallback;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The IHandlerHost defaults: one main-thread Handler, each post tagged with its host as token.
 */
public class HandlerUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler(IHandlerHost host) {
        return MAIN_HANDLER;
    }

    public static boolean post(IHandlerHost host, Runnable r) {
        return postAtTime(host, r, SystemClock.uptimeMillis());
    }

    public static boolean postDelayed(IHandlerHost host, Runnable r, long delayMillis) {
        return postAtTime(host, r, SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    public static boolean postAtDelay(IHandlerHost host, Runnable r, long delayMillis) {
        return postDelayed(host, r, delayMillis);
    }

    public static boolean postAtTime(IHandlerHost host, Runnable r, long uptimeMillis) {
        return MAIN_HANDLER.postAtTime(r, host, uptimeMillis);
    }

    public static void removeCallbacks(IHandlerHost host, Runnable r) {
        MAIN_HANDLER.removeCallbacks(r, host);
    }

    public static void removeCallbacks(IHandlerHost host) {
        MAIN_HANDLER.removeCallbacksAndMessages(host);
    }

    public static void clearHandler(IHandlerHost host) {
        MAIN_HANDLER.removeCallbacksAndMessages(host);
    }

    public static void runOnMainThread(IHandlerHost host, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            post(host, r);
        }
    }
}
