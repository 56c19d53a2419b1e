package com.mg.pptzj.PermissionCallback;

import android.os.Handler;

/**
 * Something that posts work to the main thread; every default goes through HandlerUtils, which
 * keeps each host's posts apart so they can be removed together.
 */
public interface IHandlerHost {

    default Handler getHandler() {
        return HandlerUtils.getHandler(this);
    }

    default boolean post(Runnable r) {
        return HandlerUtils.post(this, r);
    }

    default boolean postDelayed(Runnable r, long delayMillis) {
        return HandlerUtils.postDelayed(this, r, delayMillis);
    }

    default boolean postAtDelay(Runnable r, long delayMillis) {
        return HandlerUtils.postAtDelay(this, r, delayMillis);
    }

    default boolean postAtTime(Runnable r, long uptimeMillis) {
        return HandlerUtils.postAtTime(this, r, uptimeMillis);
    }

    default void removeCallbacks(Runnable r) {
        HandlerUtils.removeCallbacks(this, r);
    }

    default void removeCallbacks() {
        HandlerUtils.removeCallbacks(this);
    }

    default void clearHandler() {
        HandlerUtils.clearHandler(this);
    }

    default void runOnMainThread(Runnable r) {
        HandlerUtils.runOnMainThread(this, r);
    }
}
