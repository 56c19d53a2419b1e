/*
 * Lists selectable options. Each row shows text, a checked or unchecked icon and a background, all
 * chosen from the bean's isSelect flag. The adapter keeps no selection state of its own.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.ThemeSheepInfo;

public class ThemeSheepAdapter extends BaseQuickAdapter<ThemeSheepInfo, ThemeSheepAdapter.ThemeSheepViewHolder> {
    public ThemeSheepAdapter() {
        super(R.layout.adapter_theme_sheep_info);
    }

    @Override
    protected void convert(@NonNull ThemeSheepViewHolder holder, ThemeSheepInfo bean) {
        holder.textView.setText(bean.getText());
        // Each branch sets colour, icon and background together, because a recycled holder would
        // otherwise keep the previous row's selected look.
        if (bean.isSelect()){
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.imageView.setImageResource(R.mipmap.icon_set_selected);
            holder.frameLayout.setBackgroundResource(R.drawable.rect_f8f7ff_10);
        }else {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.imageView.setImageResource(R.mipmap.icon_set_unselected);
            holder.frameLayout.setBackgroundResource(R.drawable.rect_f7f8f9_10);
        }

    }

    static class ThemeSheepViewHolder extends BaseViewHolder {
        /**
         * Looked up once per holder, after the superclass constructor has stored itemView, and
         * reused on every convert.
         */
        private final TextView textView = findView(R.id.tv);
        private final ImageView imageView = findView(R.id.iv);
        private final FrameLayout frameLayout = findView(R.id.fl);

        public ThemeSheepViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
