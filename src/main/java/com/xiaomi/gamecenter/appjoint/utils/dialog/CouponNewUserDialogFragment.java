/*
 * Shows a new-user coupon dialog with a receive button and a close button, and reports the view
 * when it is created. The receive and close listeners receive this fragment. markReceived sets the
 * received flag so that onDismiss skips the cancel report. Any dismissal while the flag is unset,
 * such as by back or a touch outside, logs click_cancel_2. A rotation resizes the background
 * image.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.DisplayUtils;
import com.xiaomi.gamecenter.appjoint.utils.ResourceUtil;
import com.xiaomi.gamecenter.appjoint.utils.ResourceUtils;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

public class CouponNewUserDialogFragment extends DialogFragment {

    /**
     * Set only through markReceived, and read in onDismiss to tell a receive apart from a cancel.
     */
    boolean received;
    private ImageView couponBg;
    private DialogListener listener;

    public final void clearListener() {
        listener = null;
    }

    /**
     * Static setter for package classes. It always returns true.
     */
    static boolean markReceived(CouponNewUserDialogFragment fragment) {
        fragment.received = true;
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Landscape fixes the height at 250 dp and lets the width wrap. Portrait swaps them,
        // fixing the width at 250 dp.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (couponBg != null) {
                // Fresh RelativeLayout params replace the inflated ones, so any rules or margins
                // from the layout file are dropped.
                couponBg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dip2px(getActivity(), 250)));
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (couponBg != null) {
                couponBg.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtils.dip2px(getActivity(), 250), RelativeLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(
                ResourceUtils.getLayoutId(activity,
                        "mio_coupon_newuser_dialog"),
                null);
        TextView receiveView = (TextView) view.findViewById(ResourceUtil.getId(activity, "mio_tv_receive"));
        ImageView couponClose = (ImageView) view.findViewById(ResourceUtil.getId(activity, "mio_tv_close"));
        // Kept in a field so onConfigurationChanged can resize it. Before this runs, that method
        // skips the resize.
        couponBg = (ImageView) view.findViewById(ResourceUtil.getId(activity, "mio_coupon_bg"));

        Dialog dialog = builder.create();
        // Shown before setContentView, so the custom view replaces the AlertDialog's own content.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Both dimensions wrap content, unlike the full-width activity window dialog.
        dialog.getWindow().setLayout(-2, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // Touching outside cancels too, which ends in onDismiss and its cancel report.
        dialog.setCanceledOnTouchOutside(true);
        receiveView.setOnClickListener(new NewUserCouponConfirmListener(this));

        couponClose.setOnClickListener(new NewUserCouponCancelListener(this));
        ReportData.report("view_show_newuser_quan", SDKAccountUtil.appEntry);
        return dialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // A received coupon closes without the cancel report.
        if (received) {
            return;
        }

        // Reached for every dismissal before markReceived, whether by the close button, back or an
        // outside touch.
        ReportData.reportEvent("view_show_newuser_quan", "", "click_cancel_2", SDKAccountUtil.appEntry);
    }

}
