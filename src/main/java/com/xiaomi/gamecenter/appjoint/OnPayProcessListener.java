/*
 * Receives pay and subscribe results: a code and a nullable trade number.
 */
package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * SDK支付流程的回调接口
 */

public interface OnPayProcessListener {

    @Keep
    public abstract void finishPayProcess(int code, @Nullable String outTradeNo);

}
