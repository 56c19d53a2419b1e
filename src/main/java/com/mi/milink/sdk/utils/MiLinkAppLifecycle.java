/*
 * Turns per-activity lifecycle callbacks into app-wide started, resumed, paused and stopped events
 * and a foreground/background flag. Counters track how many activities are started and resumed.
 * The first start or resume sends the app-level event, while the last pause only schedules
 * pause-and-stop dispatch 700 ms later on the main thread, so switching from one activity to the
 * next within that time sends nothing. mPauseSent and mStopSent record what was last sent, so each
 * event goes out once per transition. The counters are plain ints and rely on the activity
 * callbacks and mHandler both running on the main thread.
 */
package com.mi.milink.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MiLinkAppLifecycle implements Application.ActivityLifecycleCallbacks {

    private static final long TIMEOUT_MS = 700;
    private static final MiLinkAppLifecycle INSTANCE = new MiLinkAppLifecycle();

    public static MiLinkAppLifecycle get() {
        return INSTANCE;
    }

    private int mStartedCounter = 0;

    private int mResumedCounter = 0;

    /**
     * Both flags start true, so the first activity start and the first resume send onAppStarted
     * and onAppResumed.
     */
    private boolean mPauseSent = true;

    private boolean mStopSent = true;

    private boolean mInBackground = false;

    private final Set<OnAppStatusChangedListener> statusChangedListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private final Set<OnAppLifecycleListener> lifecycleListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mDelayedPauseRunnable = new Runnable() {
        @Override
        public void run() {
            dispatchPauseIfNeeded();
            dispatchStopIfNeeded();
        }
    };

    /**
     * Example: when the only resumed activity pauses, the count drops to 0 and pause dispatch is
     * delayed by 700 ms; a resume before then cancels it.
     */
    public void activityPaused() {
        if (--mResumedCounter == 0) {
            mHandler.postDelayed(mDelayedPauseRunnable, TIMEOUT_MS);
        }
    }

    public void activityResumed() {
        ++mResumedCounter;
        mInBackground = false;
        // If the delayed pause already ran, listeners get onAppResumed; otherwise the pending
        // pause is cancelled and no event is sent.
        if (mResumedCounter == 1) {
            if (mPauseSent) {
                for(final OnAppLifecycleListener listener : lifecycleListeners){
                    if(listener != null) {
                        listener.onAppResumed();
                    }
                }
                mPauseSent = false;
            } else {
                mHandler.removeCallbacks(mDelayedPauseRunnable);
            }
        }
    }

    public void activityStarted() {
        ++mStartedCounter;
        mInBackground = false;
        // onAppStatusChanged(false) goes out only when coming back after a stop was sent, not for
        // each new activity.
        if (mStartedCounter == 1 && mStopSent) {
            for(final OnAppLifecycleListener listener : lifecycleListeners){
                if(listener != null) {
                    listener.onAppStarted();
                }
            }
            for(final OnAppStatusChangedListener listener : statusChangedListeners){
                if(listener != null) {
                    listener.onAppStatusChanged(false);
                }
            }
            mStopSent = false;
        }
    }

    /**
     * When the last activity stops before the delayed pause has run, mPauseSent is still false, so
     * stop waits until mDelayedPauseRunnable sends the pause and then calls this check again.
     */
    public void activityStopped() {
        --mStartedCounter;
        dispatchStopIfNeeded();
    }

    public void dispatchPauseIfNeeded() {
        if (mResumedCounter == 0) {
            mPauseSent = true;
            for(final OnAppLifecycleListener listener : lifecycleListeners){
                if(listener != null) {
                    listener.onAppPaused();
                }
            }

        }
    }

    public void dispatchStopIfNeeded() {
        // onAppStopped and onAppStatusChanged(true) are sent only after a pause was sent, but
        // mInBackground below is set as soon as no activity is started, without the delay.
        if (mStartedCounter == 0 && mPauseSent) {
            for(final OnAppLifecycleListener listener : lifecycleListeners){
                if(listener != null) {
                    listener.onAppStopped();
                }
            }
            for(final OnAppStatusChangedListener listener : statusChangedListeners){
                if(listener != null) {
                    listener.onAppStatusChanged(true);
                }
            }
            mStopSent = true;
        }
        if (mStartedCounter == 0) {
            mInBackground = true;
        }
    }

    /**
     * Follows the started count directly, so it turns false when the last activity stops, even
     * while the stop events are still waiting on the delay.
     */
    public boolean isAppForeground() {
        return !mInBackground;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        activityPaused();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        activityResumed();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        activityStarted();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityStopped();
    }

    /**
     * Adds this object as activity lifecycle callbacks on the given Application; a null
     * Application is ignored.
     */
    public void register(Application application) {
        if(application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
    }

    public void registerAppLifecycleListener(OnAppLifecycleListener listener) {
        if(listener == null) {
            return;
        }
        lifecycleListeners.add(listener);
    }

    public void registerAppStatusChangedListener(OnAppStatusChangedListener listener) {
        if(listener == null) {
            return;
        }
        statusChangedListeners.add(listener);
    }

    public void unregister(Application application) {
        if(application == null) {
            return;
        }
        application.unregisterActivityLifecycleCallbacks(this);
    }

    public void unregisterAppLifecycleListener(OnAppLifecycleListener listener) {
        if(listener == null) {
            return;
        }
        lifecycleListeners.remove(listener);
    }

    public void unregisterAppStatusChangedListener(OnAppStatusChangedListener listener) {
        if(listener == null) {
            return;
        }
        statusChangedListeners.remove(listener);
    }
}
