/*
 * List adapter for theme titles where exactly one row is highlighted: the selected row shows the
 * title colour and a visible nav marker, the rest the secondary colour and no marker.
 * setSelectedPosition moves the highlight and refreshes only the old and new rows, and row 0
 * starts selected.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.TextBean;

public class ThemeSetAdapter   extends BaseListAdapter<TextBean> {
    /**
     * Compared against each bound position in bind; 0 means the first row is highlighted until
     * changed.
     */
    private int selectedPosition =0;

    public ThemeSetAdapter(@NonNull Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeItemHolder();
    }

    public void setSelectedPosition(int selectedPosition) {
        int old=this.selectedPosition;
        // Calls are ignored while the item list is null or when the position is at or past its
        // size; e.g. with 3 items, selecting 2 from 0 redraws rows 2 and 0.
        if (getItems()!=null&&getItems().size()>selectedPosition){
            this.selectedPosition=selectedPosition;
            notifyItemChanged(selectedPosition);
            // The old row is refreshed only if it still exists, so a shrunken list does not get an
            // out-of-range update.
            if (old!=-1&&getItems().size()>old){
                notifyItemChanged(old);
            }

        }

    }

    private final class ThemeItemHolder extends ItemHolder{

        /**
         * These lookups run after the ItemHolder constructor has inflated item_theme_set_title, so
         * both views are found.
         */
        private final TextView titleText =findViewById(R.id.tv);
        private final View navView=findViewById(R.id.nav);

        private ThemeItemHolder() {
            super(R.layout.item_theme_set_title);
        }
        @Override
        public void bind(int position) {
            TextBean textBean=getItem(position);
            if (selectedPosition ==position){
                titleText.setTextColor(getColor(R.color.title_color));
                navView.setVisibility(View.VISIBLE);
            }else{
                titleText.setTextColor(getColor(R.color.second_color));
                navView.setVisibility(View.GONE);
            }
            titleText.setText(textBean.title);

        }
    }
}
