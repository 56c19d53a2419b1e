/*
 * Shows the coupon amount the user received, with a close button, and reports the view when it is
 * created. The amount comes from couponInfo, so setCouponInfo must run before onCreateDialog.
 * Without couponInfo or its mPrizeInfo, the layout's own text stays. As in the new-user dialog,
 * markReceived sets received, which stops onDismiss from logging click_cancel_2. A rotation
 * resizes the background and receive view and changes the amount's text size.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.appjoint.bean.ActivityCouponInfo;
import com.xiaomi.gamecenter.appjoint.oauth.R;
import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.DisplayUtils;
import com.xiaomi.gamecenter.appjoint.utils.ResourceUtil;
import com.xiaomi.gamecenter.appjoint.utils.ResourceUtils;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

public class CouponReceiveDialogFragment extends DialogFragment {

    boolean received;
    /**
     * Package-visible so listeners can use it. clearListener nulls it.
     */
    DialogListener listener;
    private ImageView bgView;
    private TextView valueView;
    private ActivityCouponInfo couponInfo;
    private TextView receiveView;

    public final void clearListener() {
        listener = null;
    }

    public final void setCouponInfo(ActivityCouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * Static setter for package classes. It always returns true.
     */
    static boolean markReceived(CouponReceiveDialogFragment fragment) {
        fragment.received = true;
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Landscape gives the background a height of 270 dp, the receive view a height of 80 dp
        // and the amount 26 sp. Portrait gives a width of 290 dp, 100 dp and 33 sp.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // All three views come from onCreateDialog, so a rotation before it runs changes
            // nothing.
            if (bgView != null && receiveView != null && valueView != null) {
                bgView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(getActivity(), 270)));
                // The receive view keeps and edits its existing params, so its layout rules
                // survive. bgView instead gets new params.
                ViewGroup.LayoutParams receiveParams = receiveView.getLayoutParams();
                receiveParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                receiveParams.height = DisplayUtils.dip2px(getActivity(), 80);
                receiveView.setLayoutParams(receiveParams);
                valueView.setTextSize(26);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (bgView != null && receiveView != null && valueView != null) {
                bgView.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 290), RelativeLayout.LayoutParams.WRAP_CONTENT));
                ViewGroup.LayoutParams receiveParams = receiveView.getLayoutParams();
                receiveParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                receiveParams.height = DisplayUtils.dip2px(getActivity(), 100);
                receiveView.setLayoutParams(receiveParams);
                valueView.setTextSize(33);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Held as a Context because only resources and inflation are needed here.
        final Context activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(
                ResourceUtils.getLayoutId(activity,
                        "mio_coupon_receive_dialog"),
                null);
        ImageView closeView = (ImageView) view.findViewById(ResourceUtil.getId(activity, "mio_tv_close"));
        bgView = (ImageView) view.findViewById(ResourceUtil.getId(activity, "mio_coupon_bg"));
        valueView = (TextView) view.findViewById(ResourceUtil.getId(activity, "mio_tv_coupon_value"));
        receiveView = (TextView) view.findViewById(ResourceUtil.getId(activity, "mio_tv_receive"));

        if (couponInfo != null && couponInfo.mPrizeInfo != null) {
            // prize_value is divided by 100 as a float before it fills the payment_receive_coupon
            // format. For example, 1050 becomes 10.5.
            valueView.setText(
                    String.format(
                            activity.getResources().getString(R.string.payment_receive_coupon),
                            (float) couponInfo.mPrizeInfo.prize_value / 100));
            // Text longer than 9 characters drops to 25 sp. This runs only at creation, and a
            // later rotation resets the size to 26 or 33.
            if (valueView.getText().length() > 9) {
                valueView.setTextSize(25);
            }
        }
        Dialog dialog = builder.create();
        // Shown before setContentView, so the custom view replaces the default AlertDialog
        // content.
        dialog.show();

        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(-2, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Only the close button gets a listener in this class.
        closeView.setOnClickListener(new ReceiveCouponCancelListener(this));
        ReportData.report("view_show_newuser_quan_success", SDKAccountUtil.appEntry);
        return dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Once marked received, dismissal skips the cancel report.
        if (received) {
            return;
        }

        // Logs click_cancel_2 for any dismissal while received is still false, including an
        // outside touch, since setCanceledOnTouchOutside is true.
        ReportData.reportEvent("view_show_newuser_quan_success", "", "click_cancel_2", SDKAccountUtil.appEntry);
    }
}
