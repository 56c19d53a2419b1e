package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

/**
 * Confirm handler for the new-user coupon dialog. It dismisses the dialog, marks the fragment
 * received, starts the coupon subscription flow with the fragment's activity, and reports a
 * "click_confirm" event.
 */
final class NewUserCouponConfirmListener implements View.OnClickListener {
    final CouponNewUserDialogFragment fragment;

    NewUserCouponConfirmListener(CouponNewUserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
        CouponNewUserDialogFragment.markReceived(this.fragment);
        SDKAccountUtil.startQuanSubscribe(this.fragment.getActivity());
        ReportData.report("view_show_newuser_quan", "", "click_confirm", SDKAccountUtil.appEntry);
    }
}
