/*
 * Handles a tap on a payment item in the VIP center. It works out the gap between the first
 * charge's promotion price and the selected charge's price, and may put that gap on the pay
 * button. It then opens a PayDialog. The dialog's choice goes to one of two tip listeners, picked
 * by the cached download path.
 */
package com.landevia.ppty.aiui.activity.mine;

import com.landevia.ppty.R;
import com.landevia.ppty.aiui.dialog.PayDialog;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.utils.Utils;

import callbacks.OnItemClickListener;

class PaymentChoiceListener implements OnItemClickListener {

    final VipCenterActivity activity;
    PaymentChoiceListener(VipCenterActivity vipCenterActivity) {
        this.activity = vipCenterActivity;
    }

    /**
     * The Xiaomi route gets the tapped position and the price gap. The other route gets the dialog
     * index as its pay type, plus the gap and the promotion price.
     */
    private void showPayTip(int position, String str, String str2, int i) {
        if ("xiaomi2".equals(PptConstants.cachedDownloadPath)) {
            Utils.showPayTip(this.activity, i, new VipCenterXiaomiPayTipListener(this, position, str));
        } else {
            Utils.showPayTip(this.activity, i, new VipCenterPayTipListener(this, i, str, str2));
        }
    }

    @Override
    public void onItemsClick(int selectedPaymentIndex) {
        String realPrice = this.activity.chargeList.get(0).promotionPrice;
        // The floats are subtracted and then turned into a string, so "30" minus "18" gives
        // "12.0". An empty chargeList, or a price that is not a number, throws here.
        String priceDifference = "" + (Float.parseFloat(this.activity.chargeList.get(0).getPromotionPrice()) - Float.parseFloat(this.activity.selectedCharge.price));
        // The button label changes only when tipMode is 0, but the dialog opens either way.
        if (this.activity.tipMode == 0) {
            activity.getBinding().payButton.setText(this.activity.getString(R.string.确认协议并支付_) + priceDifference);
        }

        PayDialog payDialog = new PayDialog(this.activity);
        payDialog.setOnItemsClickListener(tipModeIndex -> this.showPayTip(selectedPaymentIndex, priceDifference, realPrice, tipModeIndex));

        payDialog.show();

    }
}
