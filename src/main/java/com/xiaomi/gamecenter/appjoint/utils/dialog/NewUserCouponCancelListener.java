/*
 * Cancel handler for the new-user coupon dialog. It marks the fragment as received before
 * dismissing it and reports a "click_cancel_1" event, so cancelling sets the same received mark as
 * confirming.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

final class NewUserCouponCancelListener implements View.OnClickListener {
    final CouponNewUserDialogFragment fragment;

    NewUserCouponCancelListener(CouponNewUserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CouponNewUserDialogFragment.markReceived(this.fragment);
        this.fragment.dismiss();
        ReportData.report("view_show_newuser_quan", "", "click_cancel_1", SDKAccountUtil.appEntry);
    }
}
