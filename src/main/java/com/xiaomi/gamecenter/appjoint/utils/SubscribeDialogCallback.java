/*
 * Handles the bind prompt shown before a subscription. Cancel and close both notify -3201 to the
 * subscribe caller. Confirm starts a login whose result goes to SubscribeLoginListener, which
 * keeps this callback to reach the activity.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.utils.dialog.DialogListener;

final class SubscribeDialogCallback implements DialogListener {
    final SubscribeMessageHandler handler;
    final Activity activity;

    SubscribeDialogCallback(SubscribeMessageHandler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // Only cancel logs; close notifies the same result without logging.
        Log.i("MiAppJointSDK", "binding cancel.");
        SDKSubscribeUtil.notifySubscribeResult(-3201, "取消绑定,放弃订阅");
    }

    @Override
    public final void onConfirm() {
        Activity activity = this.activity;
        new MiAppEntry(SDKSubscribeUtil.subscribeAppInfo);
        // The login result is handled by SubscribeLoginListener, which posts back to
        // SDKSubscribeUtil's handler.
        SDKSubscribeUtil.loginForSubscribe(activity, new SubscribeLoginListener(this), "subcribe");
    }

    @Override
    public final void onClose() {
        SDKSubscribeUtil.notifySubscribeResult(-3201, "取消绑定,放弃订阅");
    }
}
