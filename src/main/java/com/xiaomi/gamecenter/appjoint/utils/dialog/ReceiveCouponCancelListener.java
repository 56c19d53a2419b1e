/*
 * Cancel handler for the coupon-received dialog. It dismisses the fragment, calls its listener's
 * onCancel when one is set, marks the fragment received, and reports "click_cancel_1" under the
 * received-coupon view name.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

final class ReceiveCouponCancelListener implements View.OnClickListener {
    final CouponReceiveDialogFragment fragment;

    ReceiveCouponCancelListener(CouponReceiveDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
        // The listener field may be null, so it is checked before the cancel callback.
        if (this.fragment.listener != null) {
            this.fragment.listener.onCancel();
        }
        CouponReceiveDialogFragment.markReceived(this.fragment);
        ReportData.report("view_show_newuser_quan_success", "",
                "click_cancel_1", SDKAccountUtil.appEntry);

    }
}
