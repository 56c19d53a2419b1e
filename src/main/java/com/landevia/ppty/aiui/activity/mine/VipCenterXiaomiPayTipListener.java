/*
 * Starts a Xiaomi-channel payment through VipCenterActivity.startPay when the pay-tip dialog is
 * confirmed.
 */
package com.landevia.ppty.aiui.activity.mine;

import com.landevia.ppty.R;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;

import callbacks.OnItemClickListener;

class VipCenterXiaomiPayTipListener implements OnItemClickListener {

    final PaymentChoiceListener owner;

    final int position;
    final String money;
    VipCenterXiaomiPayTipListener(PaymentChoiceListener owner, final int position, final String money) {
        this.owner = owner;
        this.position = position;
        this.money = money;
    }

    @Override
    public void onItemsClick(int index) {
        // Only index 1 does anything.
        if (index == 1) {
            // Blocks a second payment while one is in progress.
            if (this.owner.activity.isPaying) {
                this.owner.activity.showToast(R.string.正在发起支付中_);
            } else if (MiCommplatform.getInstance().getLoginInfo() != null) {
                // Called with 0 just before startPay gets the position, the price gap, the
                // activity's couponId and its payLayout.
                this.owner.activity.setLoadingVisible(0);
                VipCenterActivity vipCenterActivity = this.owner.activity;
                vipCenterActivity.startPay(this.position, this.money, vipCenterActivity.couponId, this.owner.activity.payLayout);
            } else {
                this.owner.activity.showToast(R.string.长时间未登录_);
            }
        }
    }
}
