/*
 * Writes one string preference into the "pref_sdk" file when run. The "channel" key is write-once:
 * it is stored only while no channel is saved yet. Any other key is overwritten.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

final class ChannelPreferenceSaver implements Runnable {
	
	final Context context;
	
	final String key;
	final String value;
	
	/**
	 * Takes the key before the context, unlike the other savers, which take the context first.
	 */
	ChannelPreferenceSaver(String key, Context context, String value) {
		this.key = key;
		this.context = context;
		this.value = value;
	}
	
	
	@Override
	public void run() {
		if ("channel".equals(this.key)) {
			String channel = SdkPreferenceUtils.getString2(context, key);
			if (TextUtils.isEmpty(channel)) {
				// Accepts "meng_100_1_android" or any non-empty value without the "meng_100_"
				// prefix. For example, "meng_100_2" is dropped and "abc" is saved.
				if (!TextUtils.isEmpty(value) && ("meng_100_1_android".equals(value) || !value.startsWith("meng_100_"))) {
					SharedPreferences preferences = 
							context.getSharedPreferences(SdkPreferenceUtils.PREF_NAME, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString(key, value);
					editor.commit();
				}
			}
		} else {
			SharedPreferences preferences = 
					context.getSharedPreferences(SdkPreferenceUtils.PREF_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
		
	}

}
