// Stand-in for AndroidAutoSize (not served by any registry here): on each activity creation it calls the listener, then scales the activity's density so the design width fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

public class AutoSizeConfig {

    private static final String TAG = "AutoSize";
    private static AutoSizeConfig instance;

    private final UnitsManager unitsManager = new UnitsManager();
    private onAdaptListener adaptListener;
    private boolean customFragment;
    private boolean log = true;
    private Application application;

    public static synchronized AutoSizeConfig getInstance() {
        if (instance == null) {
            instance = new AutoSizeConfig();
        }
        Application app = currentApplication();
        if (app != null && app != instance.application) {
            instance.application = null;
            instance.init(app);
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public AutoSizeConfig init(Application app) {
        if (app == null || application != null) {
            return this;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }

    void adapt(Activity activity) {
        onAdaptListener listener = adaptListener;
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float designWidth = unitsManager.getDesignWidth();
        if (designWidth > 0 && unitsManager.isSupportDP()) {
            float fontScale = metrics.scaledDensity / metrics.density;
            metrics.density = metrics.widthPixels / designWidth;
            metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
            if (unitsManager.isSupportSP()) {
                metrics.scaledDensity = metrics.density * fontScale;
            }
            if (log) {
                Log.d(TAG, activity.getClass().getName() + " density=" + metrics.density);
            }
        }
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.adaptListener = listener;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
