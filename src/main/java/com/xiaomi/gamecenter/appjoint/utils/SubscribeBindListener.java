/*
 * Acts on the outcome of a bound-account check made before a subscription payment. When the
 * account is bound, it pays with the stored buy and app info. When a bind is needed, it posts
 * message 100 carrying the activity to SDKSubscribeUtil's handler. On error, it reports result
 * -3200 together with the error message.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.appjoint.ui.OnBindCheckListener;

final class SubscribeBindListener implements OnBindCheckListener {

    final Activity activity;
    final MiBuyInfo buyInfo;
    final MiAppInfo appInfo;

    SubscribeBindListener(Activity activity, MiBuyInfo buyInfo, MiAppInfo appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
        this.buyInfo = buyInfo;
    }

    @Override
    public final void onBound() {
        Log.i("MiAppJointSDK", "onBound.");

        SDKSubscribeUtil.paySubscribe(activity, this.buyInfo, this.appInfo);

    }

    @Override
    public final void onNeedBind() {
        Log.i("MiAppJointSDK", "onNeedBind.");
        // Message 100 carries the activity as its object, so the handler receives the activity it
        // was started from.
        SDKSubscribeUtil
                .handler
                .sendMessage(SDKSubscribeUtil.handler.obtainMessage(100, activity));
    }

    @Override
    public final void onBindError(String msg) {
        Log.i("MiAppJointSDK", "onBindError. errorMsg:" + msg);
        SDKSubscribeUtil.notifySubscribeResult(-3200, "绑定小米账号异常:" + msg);
    }
}
