package com.mg.pptzj.aiui.extract;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landevia.ppty.network.bean.Mp3Info;

import java.util.List;

/**
 * The document files found on the device, one row each with name and size; one row can be selected.
 */
public class TextFileAdapter extends BaseQuickAdapter<Mp3Info, BaseViewHolder> {
    private static final int ID_NAME = 1;
    private static final int ID_SIZE = 2;

    private int selectedPosition = -1;

    public TextFileAdapter() {
        super(0);
    }

    /**
     * Shows the given list itself, so items later added to it appear here too.
     */
    public void setData(List<Mp3Info> data) {
        selectedPosition = -1;
        setNewInstance(data);
    }

    public void addItem(Mp3Info info) {
        addData(info);
    }

    public void setSelected(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public Mp3Info getSelectedItem() {
        return selectedPosition == -1 ? null : getItem(selectedPosition);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView nameTv = new TextView(parent.getContext());
        nameTv.setId(ID_NAME);
        nameTv.setSingleLine(true);
        row.addView(nameTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView sizeTv = new TextView(parent.getContext());
        sizeTv.setId(ID_SIZE);
        row.addView(sizeTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Mp3Info item) {
        boolean selected = holder.getLayoutPosition() - getHeaderLayoutCount() == selectedPosition;
        holder.setText(ID_NAME, item.getFileName());
        holder.setText(ID_SIZE, item.getFileSize());
        holder.setTextColor(ID_NAME, selected ? Color.parseColor("#3A6FF7") : Color.parseColor("#333333"));
        holder.itemView.setSelected(selected);
    }
}
