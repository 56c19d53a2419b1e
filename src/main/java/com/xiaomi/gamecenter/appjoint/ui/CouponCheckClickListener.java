package com.xiaomi.gamecenter.appjoint.ui;

import android.view.View;

final class CouponCheckClickListener implements View.OnClickListener {
    final MiCouponListFragment.CouponListAdapter adapter;

    CouponCheckClickListener(final MiCouponListFragment.CouponListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        // The row's checkbox carries its position as its tag; ticking it picks that coupon.
        int position = (Integer) v.getTag();
        adapter.setSelectedIndex(position);
        adapter.selectListener.onSelect(position);
    }
}
