package com.xiaomi.gamecenter.appjoint.ui;

import android.view.View;

final class RuleBackClickListener implements View.OnClickListener {
    final MiRuleFragment fragment;

    RuleBackClickListener(final MiRuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Pops the rules page off the back stack, back to the coupon list.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStackImmediate();
        }
    }
}
