/*
 * BaseQuickAdapter for menu rows built from TextBean items: each row shows a title and an icon,
 * plus either a text value on the right or an arrow, depending on whether the item's text is
 * empty. The title view is registered with the library as a child click target.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.TextBean;
import com.landevia.ppty.utils.StringUtil;

public class MenuAdapter extends BaseQuickAdapter<TextBean,MenuAdapter.MineMenuViewHolder> {



    public MenuAdapter() {
        super(R.layout.item_mine_menu);
        // Registers R.id.tv so the library routes taps on the title to its child-click listener.
        addChildClickViewIds(R.id.tv);
    }

    @Override
    protected void convert(@NonNull MineMenuViewHolder holder, TextBean item) {
        holder.titleText.setText(item.title);

        holder.icon.setBackgroundResource(item.imgId);
        // Both branches set both visibilities because rows are recycled; a non-empty value
        // replaces the arrow.
        if (!StringUtil.isEmpty(item.text)){
            holder.numText.setVisibility(View.VISIBLE);
            holder.numText.setText(item.text);
            holder.arrow.setVisibility(View.GONE);
        }else{
            holder.arrow.setVisibility(View.VISIBLE);
            holder.numText.setVisibility(View.GONE);
        }
    }

    static class MineMenuViewHolder extends BaseViewHolder {

        /**
         * These initializers run after super(itemView), so findView already has the item view to
         * search.
         */
        private final TextView titleText = findView(R.id.tv);
        private final TextView numText = findView(R.id.num_tv);

        private final ImageView icon = findView(R.id.iv);
        private final ImageView arrow = findView(R.id.m_arrow_iv);
        public MineMenuViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
