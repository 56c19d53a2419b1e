/*
 * Maps the subscribe login's result. Success codes -3204 and -3007 post message 101 to
 * SDKSubscribeUtil's handler, which starts the subscription payment. -3201 and -3006 both notify
 * -3201. Any other code notifies -3200 and then posts 102, which shows a switch-account toast.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.util.Log;

import androidx.annotation.Nullable;

import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

final class SubscribeLoginListener implements OnLoginProcessListener {
    final SubscribeDialogCallback callback;

    SubscribeLoginListener(SubscribeDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void finishLoginProcess(int code, @Nullable MiAccountInfo accountInfo) {
        switch (code) {
            case -3204:
            case -3007:
                Log.i("MiAppJointSDK", "binding success.");
                // Payment is started through the handler so that paySubscribe runs on its looper,
                // with the activity held by the dialog callback.
                SDKSubscribeUtil.handler.sendMessage(SDKSubscribeUtil.handler.obtainMessage(101, this.callback.activity));
                return;
            case -3201:
                Log.i("MiAppJointSDK", "binding cancel.");
                SDKSubscribeUtil.notifySubscribeResult(-3201, "取消星游账号绑定");
                return;
            case -3006:
                Log.i("MiAppJointSDK", "binding cancel.");
                SDKSubscribeUtil.notifySubscribeResult(-3201, "取消星游账号绑定");
                return;
            default:
                Log.i("MiAppJointSDK", "binding fail.");
                SDKSubscribeUtil.notifySubscribeResult(-3200, "绑定星游账号失败");
                // The failure result is notified before the toast message is posted.
                SDKSubscribeUtil.handler.sendMessage(SDKSubscribeUtil.handler.obtainMessage(102, this.callback.activity));
                return;
        }
    }
}
