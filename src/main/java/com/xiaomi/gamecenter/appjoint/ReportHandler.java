/*
 * On a message of kind 1 it sends a batch of startup reports: login and live events through
 * EventTracker, then a login report and a live report through ReporterUtils. It then logs a fixed
 * string constant and passes it to MiCommplatform.reportKeyPath. Every other kind is dropped
 * without logging.
 */
package com.xiaomi.gamecenter.appjoint;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.wali.gamecenter.report.ReportType;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.ReporterUtils;

final class ReportHandler extends Handler {
    final MiCommplatform platform;

    ReportHandler(MiCommplatform miCommplatform, Looper looper) {
        super(looper);
        this.platform = miCommplatform;
    }

    @Override
    public final void dispatchMessage(Message message) {
        if (message.what == 1) {
            EventTracker.login("nlogin_init", "login");
            EventTracker.trackLegacyCode("live");
            ReporterUtils.getInstance().xmsdkReport(2020, ReportType.LOGIN);
            ReporterUtils.getInstance().reportLive();
            String aek = "12467_20230428165101_1ba1cc5c4f8c37570bef35b9489a23e82ce5bb68";
            Log.i("MiAppJointSDK", "BASE INFO:".concat(String.valueOf(aek)));
            MiCommplatform.reportKeyPath(aek);
        }
    }
}
