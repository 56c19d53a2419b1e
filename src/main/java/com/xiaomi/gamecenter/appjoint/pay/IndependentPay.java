/*
 * Process-wide payment entry point: init creates the single instance and initialises reporting and
 * the HyDJ SDK, then pay checks for a service token, stores the caller's PayStateListener and
 * starts a CreateUniOrderTask with a WeChat or Alipay listener. The listeners and result callbacks
 * read payCallback and activity back from this object, so the outcome of an order reaches
 * whichever listener the latest pay call set.
 */
package com.xiaomi.gamecenter.appjoint.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.appjoint.protocol.ServiceToken;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.ReporterUtils;
import com.xiaomi.hy.dj.HyDJ;

/**
 * 支付类，负责调用下单接口，启动支付。
 */
public class IndependentPay {

    /**
     * Package-visible so the result callbacks can call onSuccess and onCancel on it directly.
     */
    PayStateListener payCallback;
    private String appId;
    private String appKey;
    private String payType;
    Activity activity;

    private static volatile IndependentPay instance;

    public static IndependentPay getInstance() {
        if (instance == null) {
            // Calling before init fails fast rather than returning null.
            throw new IllegalStateException("please LocalPay.init() in application before use this method");
        }
        return instance;
    }

    public static void init(Activity activity, String appId, String appKey) {
        if (activity == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            throw new IllegalStateException("context、appid 、appkey must not be null");
        }
        // Only the first init takes effect; later calls with another activity or other keys are
        // ignored.
        if (instance == null) {
            instance = new IndependentPay(activity, appId, appKey);
        }
    }

    public IndependentPay(Activity activity, String appId, String appKey) {
        this.activity = activity;
        this.appId = appId;
        this.appKey = appKey;
        // The result callbacks later call ReporterUtils.getInstance, after this init has run.
        ReporterUtils.init(activity, appId);
        HyDJ.init(activity, appId, appKey);
    }

    final void dispatchError(int errorCode, String errorMsg) {
        if (payCallback != null) {
            payCallback.onError(errorCode, errorMsg);
        }
    }

    /**
     * 发起支付
     *
     * @param buyInfo    购买的物品信息
     * @param payType    支付方式，微信WX：WXWAP， 支付宝ZFB：ALIPAY
     * @param payStateCallback 支付回调
     */
    public final void pay(MiBuyInfo buyInfo, String payType, PayStateListener payStateCallback) {
        this.payCallback = payStateCallback;
        this.payType = payType;
        // Without a service token for the app ID the caller gets error -1, and no order is created
        // and nothing is tracked.
        if (ServiceToken.get(appId) == null) {
            dispatchError(-1, "ServiceToken is NULL");
            return;
        }
        // payType must be non-null, since switching on a null String throws; unknown values give
        // error -1 but still reach the tracking below.
        switch (this.payType) {
            case "WXWAP":
                new CreateUniOrderTask(activity, appId, appKey, buyInfo, "WXWAP"
                        , new WxPayListener(this)).execute(new Integer[0]);
                break;
            case "ALIPAY":
                new CreateUniOrderTask(activity, appId, appKey, buyInfo, "ALIPAY"
                        , new AliPayListener(this)).execute(new Integer[0]);
                break;
            default:
                dispatchError(-1, "UNKNOWN PAYMENT TYPE");
        }
        EventTracker.trackLegacyCode("get_paylist_create");
        ReporterUtils.getInstance().report(3088);
    }
}
