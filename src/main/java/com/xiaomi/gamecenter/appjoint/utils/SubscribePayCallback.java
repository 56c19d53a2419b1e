/*
 * Turns the outcome of a subscription payment into tracking events, reports and one final code for
 * SDKSubscribeUtil.notifySubscribeResult. Success reports 153 and 3090 and sends -4206. Cancel
 * reports 155 and sends -4205. Failure reports 154 and sends -4203 or -4200.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.pay.PayResultListener;

final class SubscribePayCallback implements PayResultListener {

    final String packageName;

    SubscribePayCallback(String pckName) {
        this.packageName = pckName;
    }

    @Override
    public final void onSuccess() {
        // 支付成功
        PackgeInfoHelper.init();
        // PackgeInfoHelper is initialised just before this lookup. A null account type sends the
        // events without the account-type value.
        AccountType accountType = PackgeInfoHelper.getAccountType(packageName);
        if (null != accountType) {
            // The account type travels as its enum ordinal in string form, such as "0" for the
            // first constant.
            EventTracker.onEvent("pay_success",
                    "pay",
                    String.valueOf(accountType.ordinal()),
                    "subscribe");
            ReporterUtils.getInstance().reportSubscribe(
                    153,
                    String.valueOf(accountType.ordinal()));
        } else {
            EventTracker.onEvent("pay_success",
                    "pay",
                    null,
                    "subscribe");
            ReporterUtils.getInstance().reportSubscribe(
                    153
                    );
        }
        ReporterUtils.getInstance().xmsdkReport(
                153,
                ReportType.PAY,
                "subscribe");

        // After the pay-success reports, a separate 3090 code_local_success pair is always sent
        // before the result is delivered.
        EventTracker.onEvent("code_local_success",
                "pay",
                null,
                "subscribe");
        ReporterUtils.getInstance().reportSubscribe(
                3090);
        ReporterUtils.getInstance().xmsdkReport(
                3090,
                ReportType.PAY,
                "subscribe");

        SDKSubscribeUtil.notifySubscribeResult(-4206, null);
    }

    @Override
    public final void onCancel(int resultCode, String resultMsg) {
        // 支付取消
        ToastUtil.show2(resultCode, resultMsg);
        EventTracker.onEvent("pay_cancel",
                "pay",
                null,
                "subscribe");
        ReporterUtils.getInstance().reportSubscribe(
                155);
        ReporterUtils.getInstance().xmsdkReport(
                155,
                ReportType.PAY,
                "subscribe");
        SDKSubscribeUtil.notifySubscribeResult(-4205, null);
    }

    @Override
    public final void onFailure(int resultCode, String resultMsg) {
        // 支付失败
        ToastUtil.show2(resultCode, resultMsg);
        EventTracker.onEvent("pay_fail",
                "pay",
                null,
                "subscribe");
        ReporterUtils.getInstance().reportSubscribe(
                154);
        ReporterUtils.getInstance().xmsdkReport(
                154,
                ReportType.PAY,
                "subscribe");
        // Result code 3523 maps to -4203. Any other failure code, for example 5000, maps to -4200.
        SDKSubscribeUtil.notifySubscribeResult((3523 == resultCode) ?
                -4203 :
                -4200, null);
    }
}
