/*
 * Receives the adapter's selection callback and unchecks the fragment's own checkbox, ignoring
 * which index was chosen.
 */
package com.xiaomi.gamecenter.appjoint.ui;

final class CouponSelectHandler implements MiCouponListFragment.CouponSelectListener {
    final MiCouponListFragment fragment;

    CouponSelectHandler(final MiCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(final int index) {
        fragment.checkBox.setChecked(false);
    }
}
