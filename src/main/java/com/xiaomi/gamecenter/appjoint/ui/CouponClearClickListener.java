/*
 * Passes -1 to the coupon adapter on click, which always clears the selected coupon whatever was
 * selected before.
 */
package com.xiaomi.gamecenter.appjoint.ui;

import android.view.View;

final class CouponClearClickListener implements View.OnClickListener {

    final MiCouponListFragment fragment;

    CouponClearClickListener(final MiCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.adapter.setSelectedIndex(-1);
    }
}
