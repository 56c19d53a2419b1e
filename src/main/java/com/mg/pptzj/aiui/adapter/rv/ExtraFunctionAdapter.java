package com.mg.pptzj.aiui.adapter.rv;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.pptzj.network.bean.OriginalExtraInfo;

import java.util.List;

/**
 * The rewrite modes (polish, rewrite, creative): icon and name, the selected one highlighted.
 */
public class ExtraFunctionAdapter extends BaseQuickAdapter<OriginalExtraInfo, BaseViewHolder> {
    private static final int ID_ICON = 1;
    private static final int ID_TEXT = 2;

    public ExtraFunctionAdapter() {
        super(0);
    }

    public void setData(List<OriginalExtraInfo> data) {
        setNewInstance(data);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView iconIv = new ImageView(parent.getContext());
        iconIv.setId(ID_ICON);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, parent.getResources().getDisplayMetrics());
        item.addView(iconIv, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView textTv = new TextView(parent.getContext());
        textTv.setId(ID_TEXT);
        textTv.setPadding(padding / 2, 0, 0, 0);
        item.addView(textTv);
        return createBaseViewHolder(item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, OriginalExtraInfo item) {
        holder.setImageResource(ID_ICON, item.getImageResId());
        holder.setText(ID_TEXT, item.getExtraText());
        holder.setTextColor(ID_TEXT, item.isSelect() ? Color.parseColor("#3A6FF7") : Color.parseColor("#333333"));
        holder.itemView.setSelected(item.isSelect());
    }
}
