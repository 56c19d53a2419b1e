/*
 * On click, adds a MiRuleFragment over the coupon list in the container, with enter and exit
 * animations. It records the change on the back stack under "rule_fragment", so popping the stack
 * removes it. Because it uses add and not replace, the coupon list stays beneath.
 * commitAllowingStateLoss lets the commit go ahead even after state is saved. The click does
 * nothing if the fragment has no manager.
 */
package com.xiaomi.gamecenter.appjoint.ui;

import android.app.FragmentTransaction;
import android.view.View;

import com.xiaomi.gamecenter.appjoint.oauth.R;

final class RuleOpenClickListener implements View.OnClickListener {
    final MiCouponListFragment fragment;

    RuleOpenClickListener(final MiCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        if (fragment.getFragmentManager() == null) {
            return;
        }
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.enter_anim, R.animator.exit_anim);
        ft.add(R.id.mio_fl_container, new MiRuleFragment());
        ft.addToBackStack("rule_fragment");
        ft.commitAllowingStateLoss();
    }
}
