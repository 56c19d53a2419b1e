// Stand-in for the Wali game-center report library (not served by any registry here): keeps the context it was set up with.
package com.wali.gamecenter.report;

import android.content.Context;

public final class ReportManager {
    private static Context sContext;

    private ReportManager() {
    }

    public static void Init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
