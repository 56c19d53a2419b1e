/*
 * Runnable that stores one int under a key in the "pref_sdk" file. SdkPreferenceUtils.putIntAsync
 * submits it so the write happens on the executor.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.content.SharedPreferences;

final class IntPreferenceSaver implements Runnable {
	
	final Context context;
	
    final String key;
    final int value;
    
    
    IntPreferenceSaver(Context context, String key, int value) {
		this.context = context;
		this.key = key;
		this.value = value;
	}


	@Override
	public void run() {
		SharedPreferences preferences = 
				context.getSharedPreferences(SdkPreferenceUtils.PREF_NAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		// commit writes synchronously, on whichever thread runs this task.
		editor.commit();
	}

}
