package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the page of a marketing activity window in the browser.
 */
public final class ActivityWindowHelper {
    private ActivityWindowHelper() {
    }

    public static void showActivityWindow(String url, Activity activity) {
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
