/*
 * Starts a WeChat or Alipay payment when the pay-tip dialog is confirmed, using the amounts passed
 * in by PaymentChoiceListener.
 */
package com.landevia.ppty.aiui.activity.mine;

import com.landevia.ppty.manager.pay.WechatPayManager;
import com.landevia.ppty.manager.pay.AlipayManager;

import callbacks.OnItemClickListener;

class VipCenterPayTipListener implements OnItemClickListener {

    final PaymentChoiceListener owner;

    final int payType;
    final String money;

    final String originPrice;
    VipCenterPayTipListener(PaymentChoiceListener owner, final int payType, final String money, final String originPrice) {
        this.owner = owner;
        this.payType = payType;
        this.money = money;
        this.originPrice = originPrice;
    }

    @Override
    public void onItemsClick(int index) {
        // Only index 1 does anything; any other index is ignored.
        if (index == 1) {
            // A pay type of 1 goes to WeChat and any other value to Alipay. Both use the product
            // at chargeList index 1, so the list needs at least two entries. Both amounts are
            // parsed as doubles, and text that is not a number throws.
            if (this.payType == 1) {
                WechatPayManager.getInstance(this.owner.activity).startPay(this.owner.activity.chargeList.get(index).getProductId(), "1", Double.parseDouble(this.money), Double.parseDouble(this.originPrice), 1, this.owner.activity);
                return;
            }
            AlipayManager.getInstance(this.owner.activity).pay(this.owner.activity.chargeList.get(index).getProductId(), "1", Double.parseDouble(this.money), Double.parseDouble(this.originPrice), 1, this.owner.activity);
        }
    }
}
