/*
 * Receives the Alipay outcome from HyDJ, records a tracking event and two reports per outcome, and
 * forwards it to the PayStateListener stored on the IndependentPay reached through the listener
 * chain.
 */
package com.xiaomi.gamecenter.appjoint.pay;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.ReporterUtils;
import com.xiaomi.hy.dj.PayResultCallback;

final class AliPayResultCallback implements PayResultCallback {
    final AliPayListener listener;

    AliPayResultCallback(AliPayListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Codes 185 and 170 are treated as cancellation and reach onCancel; any other code is
        // reported as a failure and reaches onError through dispatchError. Both paths skip
        // delivery when no listener is set.
        if (185 == errorCode || 170 == errorCode) {
            EventTracker.trackLegacyCodeType("pay_alipay_cancel", "pay");
            ReporterUtils.getInstance().report(3085);
            ReporterUtils.getInstance().xmsdkReport(170, ReportType.PAY);
            if (listener.payer.payCallback != null) {
                listener.payer.payCallback.onCancel(errorCode, errorMsg);
            }
        }  else {
            EventTracker.trackLegacyCodeType("pay_alipay_fail", "pay");
            ReporterUtils.getInstance().report(3084);
            ReporterUtils.getInstance().xmsdkReport(171, ReportType.PAY);
            listener.payer.dispatchError(errorCode, errorMsg);
        }
    }

    @Override
    public final void onSuccess(String s) {
        // The string argument is ignored, so the caller's onSuccess receives no order data.
        EventTracker.trackLegacyCodeType("pay_alipay_success", "pay");
        ReporterUtils.getInstance().report(3083);
        ReporterUtils.getInstance().xmsdkReport(169, ReportType.PAY);
        if (listener.payer.payCallback != null) {
            listener.payer.payCallback.onSuccess();
        }
    }
}
