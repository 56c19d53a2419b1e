package com.xiaomi.gamecenter.appjoint.pay;

/**
 * Exactly one of these callbacks is made for each pay call that gets a result.
 */
public interface PayStateListener {
    /**
     * 支付成功
     */
    void onSuccess();

    /**
     * 支付失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误描述
     */
    void onError(int errorCode, String errorMsg);

    /**
     * 取消支付
     *
     * @param errorCode 订单状态码
     * @param errorMsg  订单状态
     */
    void onCancel(int errorCode, String errorMsg);
}
