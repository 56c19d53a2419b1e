/*
 * Reads and writes the SDK's "pref_sdk" preference file. Writes are queued on the shared executor
 * as saver runnables; reads run on the caller's thread.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SdkPreferenceUtils {
	
	public static final String PREF_NAME = "pref_sdk";
	
	/**
	 * Silently skips a null context or an empty key. The value itself is not checked, so a null
	 * value is passed on.
	 */
	public static void putStringAsync(Context context, String key, String value) {
		if (null != context && !TextUtils.isEmpty(key)) {
			HyUtils.getExecutor().submit(new StringPreferenceSaver(context, key, value));
    	}
	}

	
	public static void putIntAsync(Context context, String key, int value) {
		if (null != context && !TextUtils.isEmpty(key)) {
			HyUtils.getExecutor().submit(new IntPreferenceSaver(context, key, value));
    	}
	}
	
	public static void putLongAsync(Context context, String key, long value) {
		if (null != context && !TextUtils.isEmpty(key)) {
			HyUtils.getExecutor().submit(new LongPreferenceSaver(context, key, value));
    	}
	}
	
	/**
	 * Returns "" for a null context, an empty key or an absent key, so a missing value and a
	 * stored empty string look the same.
	 */
	public static String getString2(Context context, String key) {
		if (null != context && !TextUtils.isEmpty(key)) {
			SharedPreferences preferences =  context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
			return preferences.getString(key, "");
		} else {
			return "";
		}

	}

    
    /**
     * Returns 0 for bad arguments or a missing key, so a stored 0 cannot be told apart from no
     * value.
     */
    public static long getLong2(Context context, String key) {
    	if (null != context && !TextUtils.isEmpty(key)) {
    		SharedPreferences preferences =  context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
    		return preferences.getLong(key, 0);
		} else {
			return 0;
		}
		
	}
    
	public static int getInt2(Context context, String key) {
		if (null != context && !TextUtils.isEmpty(key)) {
			SharedPreferences preferences =  context.getSharedPreferences(PREF_NAME, Context.MODE_MULTI_PROCESS);
			return preferences.getInt(key, 0);
		} else {
			return 0;
		}

	}
	

    
}
