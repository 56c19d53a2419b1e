/*
 * Drives the subscribe flow on its looper, with the Activity in each message's obj. Message 100
 * shows the bind dialog wired to SubscribeDialogCallback, 101 starts payment with the buy and app
 * info stored in SDKSubscribeUtil, and 102 shows a short toast. Any other code notifies -4002 and
 * shows a retry toast.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.utils.dialog.DialogUtils;

final class SubscribeMessageHandler extends Handler {
    SubscribeMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 100:
                final Activity activity = (Activity) msg.obj;
                DialogUtils.showTextDialog(activity, new SubscribeDialogCallback(this, activity), new MiAppEntry(SDKSubscribeUtil.subscribeAppInfo), 1);
                return;
            case 101:
                SDKSubscribeUtil.paySubscribe((Activity) msg.obj, SDKSubscribeUtil.subscribeBuyInfo, SDKSubscribeUtil.subscribeAppInfo);
                return;
            case 102:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Activity) msg.obj, "该账号已注册过，请切换账号", 0).show();
                return;
            default:
                SDKSubscribeUtil.notifySubscribeResult(-4002, null);
                ToastUtil.show2(1000, "未知错误,请重试");
                return;
        }
    }
}
