package com.xiaomi.gamecenter.appjoint.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

/**
 * The SDK's cashier. Without a cashier screen to choose a channel, a payment goes through
 * IndependentPay with WeChat.
 */
public final class PaySDK {
    private static volatile PaySDK instance;
    private final String appId;
    private final String appKey;

    private PaySDK(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public static void init(Activity activity, String appId, String appKey) {
        if (activity == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new IllegalStateException("context、appid 、appkey must not be null");
        }
        if (instance == null) {
            instance = new PaySDK(appId, appKey);
        }
    }

    public static PaySDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("please PaySDK.init() before use this method");
        }
        return instance;
    }

    public final void pay(Activity activity, MiBuyInfo buyInfo, MiAppEntry appEntry, final PayResultListener listener, boolean subscribe) {
        IndependentPay.init(activity, appId, appKey);
        IndependentPay.getInstance().pay(buyInfo, "WXWAP", new PayStateListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onCancel(int errorCode, String errorMsg) {
                listener.onCancel(errorCode, errorMsg);
            }
        });
    }
}
