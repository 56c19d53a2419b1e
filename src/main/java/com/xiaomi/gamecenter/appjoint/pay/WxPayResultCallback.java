/*
 * Receives the WeChat payment outcome from HyDJ, records a tracking event and reports, and
 * forwards the outcome to the PayStateListener held by the IndependentPay behind the listener.
 */
package com.xiaomi.gamecenter.appjoint.pay;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.ReporterUtils;
import com.xiaomi.hy.dj.PayResultCallback;

final class WxPayResultCallback implements PayResultCallback {
    final WxPayListener listener;

    WxPayResultCallback(WxPayListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        // Codes 185, 174 and 178 count as cancellation and reach onCancel; every other code is
        // treated as a failure and goes through dispatchError to onError.
        if (185 == errorCode || 174 == errorCode || 178 == errorCode) {
            EventTracker.trackLegacyCodeType("pay_wx_cancel", "pay");
            ReporterUtils.getInstance().report(3082);
            ReporterUtils.getInstance().xmsdkReport(174, ReportType.PAY);
            if (listener.payer.payCallback != null) {
                listener.payer.payCallback.onCancel(errorCode, errorMsg);
            }
        } else {
            EventTracker.trackLegacyCodeType("pay_wx_fail", "pay");
            ReporterUtils.getInstance().report(3081);
            ReporterUtils.getInstance().xmsdkReport(175, ReportType.PAY);
            listener.payer.dispatchError(errorCode, errorMsg);
        }
    }

    @Override
    public final void onSuccess(String s) {
        EventTracker.trackLegacyCodeType("pay_wx_success", "pay");
        ReporterUtils.getInstance().report(3080);
        ReporterUtils.getInstance().xmsdkReport(173, ReportType.PAY);
        // Success sends a second xmsdk report under 3080, the same code as the report call above;
        // the Alipay success path sends only one xmsdk report.
        ReporterUtils.getInstance().xmsdkReport(3080, ReportType.PAY);
        if (listener.payer.payCallback != null) {
            listener.payer.payCallback.onSuccess();
        }
    }
}
