/*
 * Runs the UI side of the login coupon and activity-window flows on the looper it is built with,
 * taking the Activity from each message's obj. Message 100 shows the new-user coupon dialog, and
 * 101 turns a claim result code in arg1 into a dialog or toast. Message 102 marks a window pending
 * and shows the activity window, and 103 opens a window for the URL in the message data. Other
 * codes are ignored.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.utils.dialog.DialogUtils;

final class LoginDialogHandler extends Handler {
    LoginDialogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100: {
                final Activity activity = (Activity) msg.obj;
                final MiAppEntry miAppEntry = SDKAccountUtil.appEntry;
                DialogUtils.showNewUserCouponDialog(activity);
                return;
            }
            case 101: {
                Activity activity = (Activity) msg.obj;
                int code = msg.arg1;
                // 200 opens the receive dialog with the coupon info stored in SDKAccountUtil. 802
                // and 822 show the sold-out toast, and any other code, including the -1 sent for a
                // null response, shows the generic failure toast.
                if (code == 200) {
                    DialogUtils.showCouponReceiveDialog(activity, SDKAccountUtil.activityCouponInfo);
                    return;
                } else if (code == 802 || code == 822) {
                    ToastUtil.show("今日奖品已领完，明日再来~");
                    return;
                } else {
                    ToastUtil.show("领取失败");
                    return;
                }
            }
            case 102:
                // The flag is set before showActivityWindow runs, so that method already sees the
                // window as pending.
                SDKAccountUtil.windowPending = true;
                SDKAccountUtil.showActivityWindow((Activity) msg.obj);
                return;
            case 103:
                Activity activity2 = (Activity) msg.obj;
                BaseBundle bundle = msg.getData();
                if (bundle != null) {
                    // With no "activityUrl" extra, an empty string is passed on to
                    // ActivityWindowHelper.
                    String activityUrl = bundle.getString("activityUrl", "");
                    ActivityWindowHelper.showActivityWindow(activityUrl, activity2);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
