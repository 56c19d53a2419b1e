package com.fenvero.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The main thread's Handler, shared by the SDK.
 */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Something that posts work to the main thread.
     */
    public interface Poster {
        default boolean postDelayed(Runnable runnable, long delayMillis) {
            return HANDLER.postDelayed(runnable, delayMillis);
        }
    }
}
