/*
 * Static entry points that show the SDK's coupon, activity window and text alert dialogs, each
 * first checking that the host context can still show a window. The activity window dialog is
 * limited by per-day and lifetime show counters kept in preferences, which are updated before the
 * fragment is shown. The text alert lives in one static AlertDialog that its confirm and cancel
 * listeners dismiss and clear, so a repeat call while it exists only re-shows it.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.bean.ActivityCouponInfo;
import com.xiaomi.gamecenter.appjoint.bean.ActivityWindowInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.DateUtils;
import com.xiaomi.gamecenter.appjoint.utils.ResourceUtil;
import com.xiaomi.gamecenter.appjoint.utils.ResourceUtils;
import com.xiaomi.gamecenter.appjoint.utils.SdkPreferenceUtils;

public class DialogUtils {


    /**
     * Shared with MiLoginConfirmListener and MiLoginCancelListener, which dismiss it and reset it
     * to null. While it is non-null, showTextDialog reuses it instead of building another.
     */
    static AlertDialog alertDialog;

    /**
     * Shows the new-user coupon fragment under the tag "user_coupon". Nothing is shown if the
     * activity is null, finishing or destroyed.
     */
    public static void showNewUserCouponDialog(Activity context) {
        if (!checkContext(context)) {
            return;
        }
        CouponNewUserDialogFragment couponNewUserDialogFragment = new CouponNewUserDialogFragment();
        couponNewUserDialogFragment.clearListener();
        couponNewUserDialogFragment.show(context.getFragmentManager(), "user_coupon");
    }

    /**
     * The coupon info is handed to a new fragment before it is shown under the tag
     * "receive_coupon".
     */
    public static void showCouponReceiveDialog(Activity context, ActivityCouponInfo info) {
        if (!checkContext(context)) {
            return;
        }

        CouponReceiveDialogFragment couponReceiveDialogFragment = new CouponReceiveDialogFragment();
        couponReceiveDialogFragment.setCouponInfo(info);
        couponReceiveDialogFragment.clearListener();
        couponReceiveDialogFragment.show(context.getFragmentManager(), "receive_coupon");
    }

    public static void showActivityWindowDialog(final Activity activity, ActivityWindowInfo windowInfo) {
        if (!checkContext(activity)) {
            return;
        }
        if (windowInfo == null) {
            return;
        }
        // the window is limited to a number of showings per day and in total
        int dayShowTime = SdkPreferenceUtils.getInt2(activity, "activity_window_day_show_time");
        int totalShowTime = SdkPreferenceUtils.getInt2(activity, "activity_window_total_show_time");
        long lastShowDate = SdkPreferenceUtils.getLong2(activity, "activity_window_last_show_date");
        // A missing date reads as 0. Treating it as now sends a first showing down the same-day
        // branch, where the stored day count is checked against the daily limit.
        if (lastShowDate == 0) {
            lastShowDate = System.currentTimeMillis();
        }
        Logger.debug("totalShowTime >= windowInfo.getAllSendTimes()" + (totalShowTime >= windowInfo.getAllSendTimes()));
        // Example: with getAllSendTimes() of 3 and a stored total of 3, the window is never shown
        // again.
        if (totalShowTime >= windowInfo.getAllSendTimes()) {
            return;
        }
        // On the same day, a stored count of 2 against a daily limit of 2 stops here, while a
        // count of 1 is saved as 2. On a different day, the count restarts at 1 for this showing.
        if (DateUtils.isSameDay(System.currentTimeMillis(), lastShowDate)) {
            Logger.debug("dayShowTime >= windowInfo.getDaySendTimes()" + dayShowTime + "," + windowInfo.getDaySendTimes());
            Logger.debug("dayShowTime >= windowInfo.getDaySendTimes()" + (dayShowTime >= windowInfo.getDaySendTimes()));
            if (dayShowTime >= windowInfo.getDaySendTimes()) {
                return;
            }
            SdkPreferenceUtils.putIntAsync(activity, "activity_window_day_show_time", dayShowTime + 1);
        } else {
            SdkPreferenceUtils.putIntAsync(activity, "activity_window_day_show_time", 1);
        }
        // The counters and date are written asynchronously and before the fragment is shown.
        SdkPreferenceUtils.putIntAsync(activity, "activity_window_total_show_time", totalShowTime + 1);
        SdkPreferenceUtils.putLongAsync(activity, "activity_window_last_show_date", System.currentTimeMillis());

        ActivityWindowInfoDialogFragment info = new ActivityWindowInfoDialogFragment();
        info.setWindowInfo(windowInfo);
        info.show(activity.getFragmentManager(), "activity_window");
    }

    /**
     * Shows a bottom-aligned confirm/cancel alert whose title depends on type. Types 0 and 1 show
     * both buttons, and type 2 hides cancel. When the context can't show a window,
     * listener.onShowFailed() is called directly, so listener must be non-null on that path.
     */
    public static void showTextDialog(final Context context, final DialogListener listener, final MiAppEntry appEntry,
                                      int type) {
        if (!checkContext(context)) {
            listener.onShowFailed();
            return;
        }
        // Only one text alert exists at a time. If one already exists, it is re-shown when hidden,
        // and this call's type, entry and listener are ignored.
        if (alertDialog == null) {
            ReportData.report("view_show_mi_login", String.valueOf(type), appEntry);
            Logger.info("DialogUtils", "showTextDialog");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View alertView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context, "mio_text_alert_dialog"),
                    null);
            TextView titleTv = (TextView) alertView.findViewById(ResourceUtil.getId(context, "mio_tv_title"));
            TextView positiveTv = (TextView) alertView.findViewById(ResourceUtil.getId(context, "mio_tv_positive"));
            positiveTv.setText("确定");
            TextView negativeTv = (TextView) alertView.findViewById(ResourceUtil.getId(context, "mio_tv_negative"));
            negativeTv.setText("取消");
            // Type values other than 0, 1 and 2 leave the title unset by this code.
            if (type == 0) {
                titleTv.setText("是否继续购买该商品?");
                negativeTv.setVisibility(View.VISIBLE);
            } else if (1 == type) {
                titleTv.setText("为保障支付安全，请绑定小米账号");
                negativeTv.setVisibility(View.VISIBLE);
            } else if (2 == type) {
                titleTv.setText("绑定失败，请切换账号重新绑定");
                negativeTv.setVisibility(View.GONE);
            }
            // show() runs first so the dialog's own layout is installed. setContentView afterwards
            // replaces it with the inflated view and sets its placement.
            alertDialog = builder.create();
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(alertView);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither the back key nor an outside touch closes it. Only the two buttons do, and
            // their listeners also clear the static field.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            positiveTv.setOnClickListener(new MiLoginConfirmListener(type, appEntry, listener));
            negativeTv.setOnClickListener(new MiLoginCancelListener(type, appEntry, listener));
        } else {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    /**
     * Returns false for a null context or for an activity that is finishing or destroyed. A
     * context that is not an Activity always passes.
     */
    private static boolean checkContext(Context context) {
        Logger.debug("DialogUtils", "checkContext " + context);
        if (context == null) {
            return false; // Context is null
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Logger.debug("DialogUtils", "isFinishing " + activity.isFinishing());
            if (activity.isFinishing()) {
                return false; // Activity is finishing
            }
            Logger.debug("DialogUtils", "isDestroyed " + activity.isDestroyed());
            if (activity.isDestroyed()) {
                return false; // Activity is destroyed
            }
        }
        return true;
    }
}
