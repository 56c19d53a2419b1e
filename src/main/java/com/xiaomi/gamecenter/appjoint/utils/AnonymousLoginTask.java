/*
 * Performs an anonymous login on a worker thread and reports the outcome through
 * SDKAccountUtil.sendLoginCallback. It first requests an anonymous login, then exchanges the
 * returned fuid for an "app" service token. At either step, a null response or a return code other
 * than 200 clears both stored tokens and reports -3000. On success it stores the token, records
 * the App account type under the entry's new app id, publishes the account and reports -3007. It
 * then fetches activity coupon info and hands any result to SDKAccountUtil's handler as message
 * 100.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;

import cn.com.wali.basetool.log.Logger;

import com.android.volley.VolleyLog;
import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.GeneralStatInfo;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.bean.ActivityCouponInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.HttpRequest_LoginCouponInfo;
import com.xiaomi.gamecenter.appjoint.protocol.MessageFactory;
import com.xiaomi.gamecenter.appjoint.protocol.ServiceToken;

import org.xiaomi.gamecenter.milink.msg.LoginProto;

/**
 * Holds the inputs for one login attempt; run reads them once and keeps no other state.
 */
final class AnonymousLoginTask implements Runnable {
    final Activity activity;
    final String appId;
    final MiAppEntry appEntry;

    AnonymousLoginTask(Activity activity, String appId, MiAppEntry appEntry) {
        this.activity = activity;
        this.appId = appId;
        this.appEntry = appEntry;
    }

    @Override
    public final void run() {
        LoginProto.AnonymousLoginV2Rsp anonymousLoginRsp;

        // A null response and a non-200 code lead to the same -3000 callback. They differ only in
        // tracking: null tracks without a value, while a non-200 response tracks its code as a
        // string.
        anonymousLoginRsp = MessageFactory.anonymousLogin(this.activity, this.appId, this.appEntry);

        // Reset before branching, so the touch flag is cleared whether the login succeeds or
        // fails.
        MiCommplatform.getInstance().setTouch(false);
        if (anonymousLoginRsp == null) {
            ServiceToken.clear(AccountType.AccountType_App);
            ServiceToken.clear(AccountType.AccountType_MI);
            SDKAccountUtil.sendLoginCallback(-3000, null);
            EventTracker.track("nlogin_use_anonymous_failed", "login");
            ReporterUtils.getInstance().xmsdkReport(2402, ReportType.LOGIN);
        } else if (anonymousLoginRsp.getRetCode() != 200) {
            ServiceToken.clear(AccountType.AccountType_App);
            ServiceToken.clear(AccountType.AccountType_MI);
            SDKAccountUtil.sendLoginCallback(-3000, null);
            EventTracker.trackWithValue("nlogin_use_anonymous_failed", "login", String.valueOf(anonymousLoginRsp.getRetCode()), null);
            ReporterUtils.getInstance().xmsdkReport(2402, String.valueOf(anonymousLoginRsp.getRetCode()), true);
        } else {
            // Recorded before the token request, so the entry stays set even when the token step
            // then fails.
            PackgeInfoHelper.getInstance().setAppEntry(this.appEntry);
            // Built from the login response now but published only after the token step succeeds;
            // its uid feeds the success tracking below.
            MiAccountInfo miAccountInfo = new MiAccountInfo(anonymousLoginRsp.getOpenId(), anonymousLoginRsp.getSession(), null, null, anonymousLoginRsp.getUnionId());

            // The fuid from the anonymous login keys the token request, and "app" selects the
            // token kind.
            LoginProto.GetServiceTokenRsp  tokenRsp = MessageFactory.serviceToken(this.activity, anonymousLoginRsp.getFuid(), "app", this.appEntry);

            if (tokenRsp == null) {
                ServiceToken.clear(AccountType.AccountType_App);
                ServiceToken.clear(AccountType.AccountType_MI);
                EventTracker.track("nlogin_use_anonymous_failed", "login");
                ReporterUtils.getInstance().xmsdkReport(2402, ReportType.LOGIN);
                SDKAccountUtil.sendLoginCallback(-3000, null);
            } else if (200 != tokenRsp.getRetCode()) {
                ServiceToken.clear(AccountType.AccountType_App);
                ServiceToken.clear(AccountType.AccountType_MI);
                SDKAccountUtil.sendLoginCallback(-3000, null);
                EventTracker.trackWithValue("nlogin_use_anonymous_failed", "login", String.valueOf(tokenRsp.getRetCode()), null);
                ReporterUtils.getInstance().xmsdkReport(2402, String.valueOf(tokenRsp.getRetCode()), true);

            } else {
                String serviceToken = tokenRsp.getServiceToken();
                Logger.log(VolleyLog.TAG, "GetServiceToken received");
                AccountType anonymous_accounType = AccountType.AccountType_App;
                // Only the App slot is cleared on success; the MI token is left untouched here.
                ServiceToken.clear(anonymous_accounType);
                ServiceToken token = ServiceToken.create(serviceToken, anonymous_accounType);
                GeneralStatInfo.setStartTime(anonymousLoginRsp.getFuid());
                // The previously saved token is removed before the new one is saved, keyed by the
                // openId converted to a string.
                TokenUtils.clearToken(this.activity);
                TokenUtils.saveToken(this.activity, token, String.valueOf(anonymousLoginRsp.getOpenId()));
                PackgeInfoHelper.getInstance().setAccountType(this.appEntry.getNewAppId(), anonymous_accounType);

                // Trackers receive the enum ordinal, so reordering AccountType changes the
                // reported values; the value sent is "ordinal|uid".
                int accountType = anonymous_accounType.ordinal();
                EventTracker.trackWithValue("nlogin_success", "login", accountType + "|" + miAccountInfo.getUid(), null);
                EventTracker.track("nlogin_use_anonymous_success", "login");
                ReporterUtils.FastXmsdkReport(this.activity, 20, miAccountInfo.getUid(), true);
                ReporterUtils.getInstance().xmsdkReport(20, String.valueOf(accountType), true);
                ReporterUtils.getInstance().xmsdkReport(2401, ReportType.LOGIN);
                ReporterUtils.getInstance().xmsdkReportOpenId(miAccountInfo.getUid());
                MiCommplatform.getInstance().getMiAppInfo().setAccount(miAccountInfo);
                // The callback fires before the coupon lookup, so the caller hears of the login
                // without waiting on the coupon request.
                SDKAccountUtil.sendLoginCallback(-3007, miAccountInfo);

                /** 匿名登录成功，检测是否可以领取活动优惠 */
                ActivityCouponInfo info = new HttpRequest_LoginCouponInfo(this.activity, appEntry).fetchCouponInfo();
                // The static fields are set before the message is sent, because the dialog handler
                // and CouponReceiveTask read them from SDKAccountUtil, not from the message.
                if (info != null) {
                    SDKAccountUtil.appEntry = appEntry;
                    SDKAccountUtil.activityCouponInfo = info;
                    SDKAccountUtil.handler.sendMessage(SDKAccountUtil.handler.obtainMessage(100, activity));
                }
            }
        }
    }
}
