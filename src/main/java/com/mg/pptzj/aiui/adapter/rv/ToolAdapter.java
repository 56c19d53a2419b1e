package com.mg.pptzj.aiui.adapter.rv;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.aiui.adapter.rv.BaseListAdapter;
import com.landevia.ppty.aiui.adapter.rv.ClickableRecyclerAdapter;
import com.landevia.ppty.network.bean.TextBean;

import java.util.List;

/**
 * A grid cell per tool: its icon above its name.
 */
public class ToolAdapter extends BaseListAdapter<TextBean> {

    public ToolAdapter(@NonNull Context context) {
        super(context);
    }

    public void setData(List<TextBean> data) {
        setItems(data);
    }

    @NonNull
    @Override
    public ClickableRecyclerAdapter<?>.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());

        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(padding, padding, padding, padding);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView iconIv = new ImageView(context);
        cell.addView(iconIv, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        cell.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(cell, iconIv, titleTv);
    }

    private final class ViewHolder extends ClickableRecyclerAdapter<?>.ItemHolder {
        private final ImageView iconIv;
        private final TextView titleTv;

        ViewHolder(LinearLayout cell, ImageView iconIv, TextView titleTv) {
            ToolAdapter.this.super(cell);
            this.iconIv = iconIv;
            this.titleTv = titleTv;
        }

        @Override
        public void bind(int position) {
            TextBean item = getItem(position);
            if (item.imgId != 0) {
                iconIv.setImageResource(item.imgId);
            }
            titleTv.setText(item.title);
        }
    }
}
