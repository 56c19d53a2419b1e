/*
 * Reports a local payment's outcome: a toast, tracking events and reports, then one
 * SDKPaymentUtil.notifyPayResult code. Failures notify -4004 for codes 713 and 606 and -4000
 * otherwise, cancels notify -4005 and success notifies -4006. Success also sends the 153 xmsdk
 * report and is tagged with 3090 and "code_local_success".
 */
package com.xiaomi.gamecenter.appjoint.utils;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.pay.PayResultListener;

final class LocalPayResultCallback implements PayResultListener {
    final String accountKey;

    LocalPayResultCallback(String accountKey) {
        this.accountKey = accountKey;
    }

    @Override
    public final void onFailure(int errorCode, String message) {
        ToastUtil.show2(errorCode, message);
        EventTracker.track("pay_fail", "pay");
        ReporterUtils.getInstance().report(154);
        ReporterUtils.getInstance().xmsdkReport(154, ReportType.PAY);
        // For example, errorCode 606 gives -4004 and errorCode 0 gives -4000.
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
        // The account type is looked up by accountKey; when nothing is stored, the success events
        // go out without the ordinal.
        if (accountType != null) {
            EventTracker.trackWithValue("pay_success", "pay", String.valueOf(accountType.ordinal()), null);
            ReporterUtils.getInstance().report(153, String.valueOf(accountType.ordinal()));
        } else {
            EventTracker.track("pay_success", "pay");
            ReporterUtils.getInstance().report(153);
        }
        // This xmsdk 153 report is sent on every success, tagged or not.
        ReporterUtils.getInstance().xmsdkReport(153, ReportType.PAY);

        EventTracker.track("code_local_success", "pay");
        ReporterUtils.getInstance().report(3090);
        ReporterUtils.getInstance().xmsdkReport(3090, ReportType.PAY);
        // The caller is notified only after all reports are issued.
        SDKPaymentUtil.notifyPayResult(-4006);
    }
}
