package com.xiaomi.gamecenter.appjoint.ui;

import android.view.View;

final class CouponItemClickListener implements View.OnClickListener {
    final MiCouponListFragment.CouponListAdapter adapter;
    final int position;

    CouponItemClickListener(final MiCouponListFragment.CouponListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        // Tapping a coupon row picks that coupon (tapping the picked one again clears it).
        adapter.setSelectedIndex(position);
        adapter.selectListener.onSelect(position);
    }
}
