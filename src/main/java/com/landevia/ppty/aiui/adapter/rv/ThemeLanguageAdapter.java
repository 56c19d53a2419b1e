/*
 * Lists language options and draws each row as selected or not from the bean's own isSelect flag.
 * The adapter keeps no selection state, so changing the selection means changing the beans and
 * rebinding.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.ThemeLanguageInfo;

public class ThemeLanguageAdapter extends BaseQuickAdapter<ThemeLanguageInfo, ThemeLanguageAdapter.ThemeLanguageViewHolder> {
    public ThemeLanguageAdapter() {
        super(R.layout.adapter_theme_language_info);
    }

    @Override
    protected void convert(@NonNull ThemeLanguageViewHolder holder, ThemeLanguageInfo bean) {
        holder.textView.setText(bean.getText());
        // Text colour and background are set in both branches because a recycled holder keeps the
        // look of its previous row.
        if (bean.isSelect()){
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.container.setBackgroundResource(R.drawable.rect_f8f7ff_10);
        }else {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.container.setBackgroundResource(R.drawable.rect_f7f8f9_10);
        }
    }

    static class ThemeLanguageViewHolder extends BaseViewHolder{
        /**
         * Field initializers run after BaseViewHolder's constructor has received itemView, so
         * these lookups find views inside the inflated row.
         */
        private final TextView textView = findView(R.id.tv);
        private final LinearLayout container = findView(R.id.ll);
        public ThemeLanguageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
