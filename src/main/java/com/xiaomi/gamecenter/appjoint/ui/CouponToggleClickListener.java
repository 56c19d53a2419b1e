/*
 * On click, clears the list's coupon selection and then flips the fragment's checkbox, so after
 * this click no coupon in the list is selected.
 */
package com.xiaomi.gamecenter.appjoint.ui;

import android.view.View;

final class CouponToggleClickListener implements View.OnClickListener {
    final MiCouponListFragment fragment;

    CouponToggleClickListener(final MiCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.adapter.setSelectedIndex(-1);
        fragment.checkBox.setChecked(!fragment.checkBox.isChecked());
    }
}
