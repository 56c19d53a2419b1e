/*
 * Pops the fragment manager's back stack at once when clicked, and does nothing if the coupon list
 * fragment has no manager.
 */
package com.xiaomi.gamecenter.appjoint.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MiCouponListFragment fragment;

    BackClickListener(final MiCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        MiCouponListFragment.goBack(fragment);
    }
}
