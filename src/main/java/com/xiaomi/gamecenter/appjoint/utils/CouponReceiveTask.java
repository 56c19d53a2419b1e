/*
 * Claims the coupon whose id is stored in SDKAccountUtil and passes the result code to
 * SDKAccountUtil's handler as message 101, where the dialog or toast is chosen.
 * SDKAccountUtil.activityCouponInfo must already be set, as the anonymous login task does before
 * posting message 100.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.os.Message;

import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.bean.MiResult;
import com.xiaomi.gamecenter.appjoint.protocol.HttpRequest_ReceiveCouponInfo;

final class CouponReceiveTask implements Runnable {
    final BindingLoginListener listener;

    CouponReceiveTask(BindingLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        HttpRequest_ReceiveCouponInfo couponInfo = new HttpRequest_ReceiveCouponInfo(this.listener.activity, SDKAccountUtil.appEntry, SDKAccountUtil.activityCouponInfo.getId());

        MiResult retInfo = couponInfo.fetchReceiveResult();
        if (Logger.enabled && retInfo != null) {
            Logger.debug("coupon recv: (code: " + retInfo.code + ",  message: " + retInfo.msg);
        }

        Message message = SDKAccountUtil.handler.obtainMessage(101);
        // A null result becomes -1, which the handler treats as a generic failure. For example,
        // 200 opens the receive dialog and 802 shows the sold-out toast.
        message.arg1 = retInfo == null ? -1 : retInfo.code;
        message.obj = this.listener.activity;

        SDKAccountUtil.handler.sendMessage(message);
    }
}
