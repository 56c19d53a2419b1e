/*
 * Reacts to the result of a binding login. Codes -3204 and -3007 submit a CouponReceiveTask to the
 * shared executor, and -3201 and -3006 only log a cancel. Any other code posts message 100 with
 * the activity to SDKAccountUtil's handler, which shows the new-user coupon dialog.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

final class BindingLoginListener implements OnLoginProcessListener {
    /**
     * Read by CouponReceiveTask, which uses it both for the claim request and as the message
     * payload.
     */
    final Activity activity;

    BindingLoginListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void finishLoginProcess(int code, @Nullable MiAccountInfo accountInfo) {
        switch (code) {
            case -3201:
                Log.i("MiAppJointSDK", "binding cancel.");
                return;
            case -3204:
            case -3007:
                Log.i("MiAppJointSDK", "binding success.");
                HyUtils.getExecutor().submit(new CouponReceiveTask(this));
                return;
            // Breaks out to the cancel log after the switch instead of returning inside it, so
            // -3006 logs the same line as -3201.
            case -3006:
                break;
            default:
                Log.i("MiAppJointSDK", "binding fail.");
                SDKAccountUtil.handler.sendMessage(SDKAccountUtil.handler.obtainMessage(100, this.activity));
                return;
        }
        Log.i("MiAppJointSDK", "binding cancel.");
    }
}
