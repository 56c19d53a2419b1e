package com.landevia.ppty.network;

import android.app.Activity;
import android.content.Context;

import com.landevia.ppty.utils.Utils;

class U52b2u7801u9fa2u5bf7u589cu55cb2Closure implements callbacks.OnItemClickListener {
	final Context context;

        U52b2u7801u9fa2u5bf7u589cu55cb2Closure(final Context context) {
			this.context = context;
        }

	@Override
	public void onItemsClick(int position) {
		// Only position 1 acts; every other position is ignored. The context must be an Activity
		// or the cast throws.
		if (position==1) {
			Utils.goLogin((Activity)context);
		}
	}

}
