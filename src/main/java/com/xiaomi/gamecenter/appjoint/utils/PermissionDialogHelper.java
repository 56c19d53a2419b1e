/*
 * Shows a non-cancelable alert that asks the user to grant phone-info, account and storage
 * permissions in app settings.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.ui.MiDefaultAlertDialog;

public final class PermissionDialogHelper {
	public static void showPermissionDialog(Context activity){
		 MiDefaultAlertDialog.builder(activity)
		 .setTitle("权限未授予")
		 .setMessage("为了帐号风险控制请在-应用设置-权限-中，允许APP使用获取手机信息、访问手机账户以及读写手机存储权限")
		 .setPositiveButton("立即开启", new PermissionDialogClickListener(activity))
		 .setCancelable(false)
		 .show();
	}
}
