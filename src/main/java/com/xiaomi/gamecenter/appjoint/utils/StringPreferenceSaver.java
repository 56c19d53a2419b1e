/*
 * Runnable that writes one string under a key in the "pref_sdk" file with a synchronous commit.
 * putStringAsync submits it to the executor.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.content.SharedPreferences;

final class StringPreferenceSaver implements Runnable {
	
	final Context context;
	
    final String key;
    final String value;
    
    
    StringPreferenceSaver(Context context, String key, String value) {
		this.context = context;
		this.key = key;
		this.value = value;
	}


	@Override
	public void run() {
		SharedPreferences preferences = 
				context.getSharedPreferences(SdkPreferenceUtils.PREF_NAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

}
