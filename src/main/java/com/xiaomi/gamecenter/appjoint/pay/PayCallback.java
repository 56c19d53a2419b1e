package com.xiaomi.gamecenter.appjoint.pay;

/**
 * Internal bridge between order creation and starting the payment SDK.
 */
public interface PayCallback {
    /**
     * 异常
     *
     * @param errorCode 错误码
     * @param errorMsg  错误描述
     */
    void onError(int errorCode, String errorMsg);

    /**
     * The fee arrives as a decimal string of the order's fee value.
     */
    void onOrderCreated(String orderId, String showName, String fee);
}
