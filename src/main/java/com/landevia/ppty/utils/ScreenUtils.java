package com.landevia.ppty.utils;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenUtils {
    private static final int LARGE_WIDTH_DP = 600;

    /**
     * A tablet-sized device: its screen's smallest side is at least 600dp.
     */
    public static boolean isLargeScreen(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= LARGE_WIDTH_DP;
    }

    /**
     * The activity's current window is at least 600dp wide (not split or in a small window).
     */
    public static boolean isLargeWindow(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return config.screenWidthDp >= LARGE_WIDTH_DP;
    }
}
