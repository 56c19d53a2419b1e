/*
 * Bridges order creation to Alipay: a created order becomes an OrderPurchase handed to HyDJ's
 * aliPay with the payer's activity, while order errors pass straight to the payer's listener.
 */
package com.xiaomi.gamecenter.appjoint.pay;

import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.purchase.OrderPurchase;

final class AliPayListener implements PayCallback {
    final IndependentPay payer;

    AliPayListener(IndependentPay independentPay) {
        this.payer = independentPay;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // The shown caller of this method is CreateUniOrderTask, so these errors come before any
        // aliPay call.
        payer.dispatchError(errorCode, errorMsg);
    }

    @Override
    public final void onOrderCreated(String orderId, String displayName, String feeValue) {
        OrderPurchase purchase = new OrderPurchase();
        purchase.setMiOrderId(orderId);
        purchase.setDisplayName(displayName);
        purchase.setFeeValue(feeValue);
        HyDJ.getInstance().aliPay(payer.activity, purchase, new AliPayResultCallback(this), false, false);
    }
}
