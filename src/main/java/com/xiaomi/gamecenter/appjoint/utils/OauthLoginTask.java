/*
 * Opens the login screen through ActionTransfor with the requested login type and blocks the
 * calling thread until OauthLoginCallback fills in the request and notifies. The bundle's
 * "account" and "accountType" values and the request's resultCode then pick one of four outcomes:
 * missing account, -3007 success, -3006 cancel, or other failure. All outcomes except success
 * clear both stored tokens. Every path resets the touch flag and forwards resultCode and the
 * account to SDKAccountUtil.sendLoginCallback.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.util.Log;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.protocol.ServiceToken;
import com.xiaomi.gamecenter.appjoint.ui.ActionTransfor;
import com.xiaomi.gamecenter.appjoint.ui.MiClassKey;

final class OauthLoginTask implements Runnable {
    final int loginType;
    final Activity activity;

    OauthLoginTask(int loginType, Activity activity) {
        this.loginType = loginType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int type = this.loginType;
        // Serves only as a monitor. The same object is handed to the callback, so its notifyAll
        // releases the wait below.
        byte[] BS = new byte[0];
        ActionTransfor.DataAction request = new ActionTransfor.DataAction();
        request.bundle.putInt("miLoginType", type);
        // The callback receives this same request, so the result is copied into the object read
        // after the wait.
        ActionTransfor.transfer(this.activity, MiClassKey.LOGIN, request, new OauthLoginCallback(this, request, BS));
        synchronized (BS) {
            try {
                // An interrupt is swallowed, and the code goes on to read whatever the bundle
                // holds at that moment.
                BS.wait();
            } catch (Exception ex) {
            }
        }
        MiAccountInfo accountInfo = (MiAccountInfo) request.bundle.getParcelable("account");
        int rstType = request.bundle.getInt("accountType");

        // Checked before resultCode, so a -3007 with no account takes the failure branch yet is
        // still forwarded with -3007 below.
        if (accountInfo == null) {
            ServiceToken.clear(AccountType.AccountType_App);
            ServiceToken.clear(AccountType.AccountType_MI);
            EventTracker.track("nlogin_use_oauth_failed_infoempty", "login");
            ReporterUtils.getInstance().xmsdkReport(2047, ReportType.LOGIN);
        } else if (request.resultCode == -3007) {
            try {
                Log.e("MiGameSDK", "pkgName:" + activity.getPackageName() + ",code:" + request.resultCode);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // getInt yields 0 when "accountType" is absent; the tracked value has the form
            // "type|uid".
            EventTracker.trackWithValue("nlogin_success", "login", rstType + "|" + accountInfo.getUid(), null);
            EventTracker.track("nlogin_use_oauth_end", "login");
            ReporterUtils.FastXmsdkReport(this.activity, 20, accountInfo.getUid(), true);
            ReporterUtils.getInstance().xmsdkReport(20, String.valueOf(rstType), true);
            ReporterUtils.getInstance().xmsdkReport(2045, ReportType.LOGIN);
            ReporterUtils.getInstance().xmsdkReportOpenId(accountInfo.getUid());
            // The account is published only when the result is -3007.
            MiCommplatform.getInstance().getMiAppInfo().setAccount(accountInfo);
        } else if (request.resultCode == -3006) {
            ServiceToken.clear(AccountType.AccountType_App);
            ServiceToken.clear(AccountType.AccountType_MI);
            EventTracker.track("nlogin_cancel", "login");
            ReporterUtils.getInstance().xmsdkReport(10, ReportType.LOGIN);
        } else {
            ServiceToken.clear(AccountType.AccountType_App);
            ServiceToken.clear(AccountType.AccountType_MI);
            EventTracker.track("nlogin_use_oauth_failed", "login");
            ReporterUtils.getInstance().xmsdkReport(2046, ReportType.LOGIN);
        }
        MiCommplatform.getInstance().setTouch(false);
        Log.e("MIO-LoginInfo", accountInfo == null ? "Login failed: MiAccountInfo is null" : "Login success");
        // Forwards the raw result code, not a code chosen by the branches above, together with the
        // possibly null account.
        SDKAccountUtil.sendLoginCallback(request.resultCode, accountInfo);
    }
}
