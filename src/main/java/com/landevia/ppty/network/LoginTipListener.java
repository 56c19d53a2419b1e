/*
 * Item-click handler that opens login when position 1 is chosen.
 */
package com.landevia.ppty.network;

import android.app.Activity;
import android.content.Context;

import com.landevia.ppty.utils.Utils;

class LoginTipListener implements callbacks.OnItemClickListener {
	final Context context;

        LoginTipListener(final Context context) {
			this.context = context;
        }

	@Override
	public void onItemsClick(int position) {
		if (position==1) {
			// The context must be an Activity, or the cast throws.
			Utils.goLogin((Activity)context);
		}
	}

}
