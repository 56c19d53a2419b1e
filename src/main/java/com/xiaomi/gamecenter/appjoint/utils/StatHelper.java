package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps the device-wide union id used in reports; it is created once and kept in preferences.
 */
public final class StatHelper {
    private static Context context;
    private static String unionId;

    private StatHelper() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        init();
    }

    public static void init() {
        if (unionId != null || context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("pref_sdk", Context.MODE_PRIVATE);
        unionId = sp.getString("union_id", null);
        if (unionId == null) {
            unionId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("union_id", unionId).apply();
        }
    }

    public static String getUnionId() {
        return unionId == null ? "" : unionId;
    }
}
