/*
 * Bridges order creation to WeChat payment: a created order becomes an OrderPurchase handed to
 * HyDJ's wxPay with the payer's activity, while order errors go straight to the payer's listener.
 */
package com.xiaomi.gamecenter.appjoint.pay;

import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.purchase.OrderPurchase;

final class WxPayListener implements PayCallback {
    final IndependentPay payer;

    WxPayListener(IndependentPay independentPay) {
        this.payer = independentPay;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        payer.dispatchError(errorCode, errorMsg);
    }

    @Override
    public final void onOrderCreated(String orderId, String displayName, String feeValue) {
        OrderPurchase purchase = new OrderPurchase();
        purchase.setMiOrderId(orderId);
        purchase.setDisplayName(displayName);
        purchase.setFeeValue(feeValue);
        // WxPayResultCallback keeps a reference back to this listener to reach the payer's
        // PayStateListener.
        HyDJ.getInstance().wxPay(payer.activity, purchase, new WxPayResultCallback(this), false, false);
    }
}
