/*
 * Default methods let any implementer post work to one shared main-looper Handler. Every post is
 * tagged with the implementer as its token, so removeAllCallbacks clears only that implementer's
 * pending posts.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public interface MainThreadPoster {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return handler;
    }

    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    default boolean postAtTime(Runnable runnable, long uptimeMills) {
        return handler.postAtTime(runnable, this, uptimeMills);
    }

    default void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        // Negative delays are clamped to zero, so postDelayed(r, -50) runs as soon as possible.
        delayMillis = delayMillis < 0 ? 0 : delayMillis;
        return postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    default void removeAllCallbacks() {
        handler.removeCallbacksAndMessages(this);
    }
}
