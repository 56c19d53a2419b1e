package com.xiaomi.gamecenter.appjoint.pay;

/**
 * Outcome of a payment made through PaySDK.
 */
public interface PayResultListener {
    void onSuccess();

    void onCancel(int code, String message);

    void onFailure(int code, String message);
}
