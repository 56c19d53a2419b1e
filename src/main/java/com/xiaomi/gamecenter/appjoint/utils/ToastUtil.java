/*
 * Shows SDK toasts through a static context set by init. Also forwards result codes to the
 * platform's alert listener and logs them.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.xiaomi.gamecenter.appjoint.MiCommplatform;

public class ToastUtil {

	private static volatile ToastUtil instance = null;
	private static Context context = null;

	/**
	 * Every construction replaces the shared static context, not only the one made through init.
	 */
	public ToastUtil(Context context) {
		ToastUtil.context = context;
	}

	/**
	 * Double-checked under the class lock with a volatile instance, so init keeps only the first
	 * call's context.
	 */
	public static void init(Context context) {
		if (instance == null) {
			synchronized (ToastUtil.class) {
				if (instance == null) {
					instance = new ToastUtil(context);
				}
			}
		}
	}

	/**
	 * Shows a long toast (duration 1) only when the platform enables toast display. The alert
	 * listener call and the log run either way.
	 */
	public static void show2(int code, @Nullable String msg) {
		String toast="";
		boolean isToastDisplay = MiCommplatform.getInstance().isToastDisplay();
		if (isToastDisplay) {
			if (TextUtils.isEmpty(null)) {
				toast = String.format("返回代码:%s\n返回信息:%s",
						code, msg);
			} else {
				toast = String.format("返回代码:%s\n返回信息:%s %s",
						code, msg,null);
			}
			Toast.makeText(context, toast
					, 1).show();
		}
		if (MiCommplatform.getInstance().mOnAlertListener != null) {
			MiCommplatform.getInstance().mOnAlertListener.onAlert(code,msg,null);
		}
		Log.i("MiAppJointSDK", String.format("Toast 返回代码:%s\n返回信息:%s %s",
				code, msg, null));
	}

	public static void showShortToast(@Nullable String display) {
		Toast.makeText(context, display, Toast.LENGTH_SHORT).show();
	}

	public static void showErrorToast(int code, @Nullable String msg) {
		show2(code, msg);
	}

	public static void showToast(@Nullable String display) {
		showShortToast(display);
	}

	public static void show(@Nullable String display) {
		showShortToast(display);
	}
}
