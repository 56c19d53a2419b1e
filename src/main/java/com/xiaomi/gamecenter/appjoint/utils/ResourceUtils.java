package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

/**
 * Looks layouts up by name in the app's package; 0 when there is none.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getLayoutId(Context context, String name) {
        return ResourceUtil.getLayoutId(context, name);
    }
}
