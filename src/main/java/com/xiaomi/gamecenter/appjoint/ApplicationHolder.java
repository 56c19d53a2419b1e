package com.xiaomi.gamecenter.appjoint;

import android.app.Application;

/**
 * Holds the Application handed to MiCommplatform.setApplication.
 */
public enum ApplicationHolder {
    INSTANCE;

    private static Application application;

    public static boolean setApplication(Application app) {
        application = app;
        return app != null;
    }

    public static Application getApplication() {
        return application;
    }
}
