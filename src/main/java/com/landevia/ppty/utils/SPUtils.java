package com.landevia.ppty.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mg.pptzj.BaseApplication;

/**
 * Key-value settings of the app, kept in one private SharedPreferences file. The stored type
 * follows the value passed to put, and get returns the stored value in the type of its default.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";
    public static final String LINK_FILE_NAME = "link_data";
    private static final String TRIAL_PREFIX = "trial_times_";
    private static final int TRIAL_TIMES = 1;

    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof String) {
            return sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getAll().containsKey(key) ? sp.getAll().get(key) : defaultValue;
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * True while the free trial of the given feature is not used up.
     */
    public static boolean judgeTrialTimes(String key) {
        return prefs().getInt(TRIAL_PREFIX + key, 0) < TRIAL_TIMES;
    }

    public static void useTrialTimes(String key) {
        SharedPreferences sp = prefs();
        sp.edit().putInt(TRIAL_PREFIX + key, sp.getInt(TRIAL_PREFIX + key, 0) + 1).apply();
    }

    public static void putLink(String key, Object value) {
        BaseApplication.getInstance().getSharedPreferences(LINK_FILE_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object getLink(String key, Object defaultValue) {
        return BaseApplication.getInstance().getSharedPreferences(LINK_FILE_NAME, Context.MODE_PRIVATE)
                .getString(key, String.valueOf(defaultValue));
    }
}
