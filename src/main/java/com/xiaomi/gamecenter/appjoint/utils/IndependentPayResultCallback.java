/*
 * Turns pay listener events into a toast, tracking events, reports and one
 * SDKPaymentUtil.notifyPayResult code. Errors give -4000 or -4004, a cancel gives -4005 and
 * success gives -4006. On success, the account type stored under accountKey, when present, is
 * attached as its ordinal to the success events.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.pay.PayStateListener;

final class IndependentPayResultCallback implements PayStateListener {
    /**
     * Key for PackgeInfoHelper.getAccountType; the anonymous login stores its type under the app
     * entry's new app id.
     */
    final String accountKey;

    IndependentPayResultCallback(String accountKey) {
        this.accountKey = accountKey;
    }

    @Override
    public final void onError(int errorCode, String message) {
        ToastUtil.show2(errorCode, message);
        EventTracker.track("pay_fail", "pay");
        ReporterUtils.getInstance().report(154);
        ReporterUtils.getInstance().xmsdkReport(154, ReportType.PAY);
        // Error codes 713 and 606 map to -4004 and every other code to -4000; for example, 500
        // gives -4000.
        SDKPaymentUtil.notifyPayResult(errorCode == 713 || errorCode == 606 ? -4004 : -4000);
    }

    @Override
    public final void onCancel(int errorCode, String message) {
        ToastUtil.show2(errorCode, message);
        EventTracker.track("pay_cancel", "pay");
        ReporterUtils.getInstance().report(155);
        ReporterUtils.getInstance().xmsdkReport(155, ReportType.PAY);
        SDKPaymentUtil.notifyPayResult(-4005);
    }

    @Override
    public final void onSuccess() {
        PackgeInfoHelper.getInstance();
        AccountType accountType = PackgeInfoHelper.getAccountType(this.accountKey);
        // No stored type for the key falls back to untagged success events.
        if (accountType != null) {
            EventTracker.trackWithValue("pay_success", "pay", String.valueOf(accountType.ordinal()), null);
            ReporterUtils.getInstance().report(153, String.valueOf(accountType.ordinal()));
        } else {
            EventTracker.track("pay_success", "pay");
            ReporterUtils.getInstance().report(153);
        }
        // Unlike the local callback, success here is tagged 3103 and sends no 153 xmsdk report.
        EventTracker.track("code_independent_success", "pay");
        ReporterUtils.getInstance().xmsdkReport(3103, ReportType.PAY);
        ReporterUtils.getInstance().report(3103);
        // The result is notified last, after every report has been issued.
        SDKPaymentUtil.notifyPayResult(-4006);
    }
}
