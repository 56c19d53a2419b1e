/*
 * Shows purchase options as cards, highlights the selected row and marks the row at
 * recommendPosition. setSelectedPosition moves the selection and refreshes both the new and old
 * rows, and bind then repaints each row from that state. bind fills a card with the title or month
 * count, the formatted promotion price, and a per-day price whose formula depends on the product
 * id.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landevia.ppty.R;
import com.landevia.ppty.manager.bean.ChargeInfo;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

public class VipChargeAdapter extends BaseListAdapter<ChargeInfo> {

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Starts at 0, so the first card shows as selected before any call.
     */
    private int selectedPosition = 0;

    /**
     * Read only in bind, so changing it does not refresh any row by itself.
     */
    public int recommendPosition=0;

    public VipChargeAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ClickableRecyclerAdapter<?>.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipChargeViewHolder();
    }



    /**
     * Ignored when there are no items or the position is past the end. Otherwise the new row is
     * refreshed, then the old one; moving from 0 to 2 refreshes row 2, then row 0. The old row is
     * refreshed only if it still exists.
     */
    public void setSelectedPosition(int newSelectedPosition) {
        int oldSelectedPosition = selectedPosition;
        if (getItems() == null) {
            return;
        }
        if (getItems().size() <= newSelectedPosition) {
            return;
        }
        selectedPosition = newSelectedPosition;
        notifyItemChanged(newSelectedPosition);
        if (oldSelectedPosition != -1) {
            if(getItems().size() > oldSelectedPosition) {
                notifyItemChanged(oldSelectedPosition);
            }
        }
    }

    private final class VipChargeViewHolder extends ItemHolder {
        private final FrameLayout vipLayout;
        private final TextView timeText;
        private final TextView tipText;
        private final TextView priceText;
        private final TextView unitText;
        private final TextView lifetimeTip;
        private final ImageView recommendIcon;

        @Override
        public void bind(int position) {
            ChargeInfo info = VipChargeAdapter.this.getItem(position);
            // The selected card gets the selected stroke background and theme color on price and
            // unit. Every other card uses the title color throughout.
            if (selectedPosition == position) {
                vipLayout.setBackgroundResource(R.drawable.stoke_vip_r11);
                timeText.setTextColor(VipChargeAdapter.this.getColor(R.color.title_color));
                priceText.setTextColor(VipChargeAdapter.this.getColor(R.color.theme_color));
                unitText.setTextColor(VipChargeAdapter.this.getColor(R.color.theme_color));
            } else {
                vipLayout.setBackgroundResource(R.drawable.stoke_unvip_r11);
                timeText.setTextColor(VipChargeAdapter.this.getColor(R.color.title_color));
                priceText.setTextColor(VipChargeAdapter.this.getColor(R.color.title_color));
                unitText.setTextColor(VipChargeAdapter.this.getColor(R.color.title_color));
            }
            // The recommend icon and the lifetime tip are always shown or hidden together.
            if(position == recommendPosition){
                recommendIcon.setVisibility(View.VISIBLE);
                lifetimeTip.setVisibility(View.VISIBLE);
            }else{
                recommendIcon.setVisibility(View.GONE);
                lifetimeTip.setVisibility(View.GONE);
            }
            // With no title, the card shows the quantity followed by a months label.
            if (StringUtil.isEmpty(info.getTitle())) {
                timeText.setText(info.getQuantity() + "个月");
            } else {
                timeText.setText(info.getTitle());
            }
            // Generic per-day price is the promotion price divided by quantity × 30 days; quantity
            // 12 gives a divisor of 360. The quantity must parse as an integer.
            tipText.setText(Utils.div(info.getPromotionPrice(), Integer.parseInt(info.getQuantity()) * 30 + "",1) + "元/天");
            priceText.setText(Utils.setFormat("#.##", info.getPromotionPrice()));
            // For these three product ids the per-day text replaces the generic one. The lifetime
            // option shows a fixed value, the yearly option divides by 365, and the monthly option
            // divides by 30, so a price of 30 gives 1 per day before formatting.
            if (info.productId.equals("pptzzy.life")) {
                tipText.setText("0.01" + "元/天");
            } else if (info.productId.equals("pptzzy.year")) {
                tipText.setText(Utils.setFormat("#.##", Float.parseFloat(info.getPromotionPrice()) / 365 + "") + "元/天");
            } else if (info.productId.equals("pptzzy.month")) {
                tipText.setText(Utils.setFormat("#.##", Float.parseFloat(info.getPromotionPrice()) / 30 + "") + "元/天");
            }
        }

        /**
         * Inflates the card layout and looks up its views once per holder, so bind only updates
         * them.
         */
        private VipChargeViewHolder() {
            super(R.layout.item_vip_default);
            this.vipLayout = (FrameLayout) findViewById(R.id.m_vip_fl);
            this.timeText = (TextView) findViewById(R.id.m_time_tv);
            this.tipText = (TextView) findViewById(R.id.m_tip_tv);
            this.priceText = (TextView) findViewById(R.id.m_price_tv);
            this.unitText = (TextView) findViewById(R.id.m_unit_tv);
            this.lifetimeTip = (TextView) findViewById(R.id.m_lifetime_tip);
            this.recommendIcon = (ImageView) findViewById(R.id.recommend_iv);
        }
    }
}
