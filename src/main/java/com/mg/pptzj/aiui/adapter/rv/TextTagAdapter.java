package com.mg.pptzj.aiui.adapter.rv;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.landevia.ppty.aiui.adapter.rv.BaseListAdapter;
import com.landevia.ppty.aiui.adapter.rv.ClickableRecyclerAdapter;

import java.util.List;

/**
 * The chosen rewrite conditions shown as a row of tags, each in the given item layout.
 */
public class TextTagAdapter extends BaseListAdapter<String> {
    @LayoutRes
    private final int layoutId;

    public TextTagAdapter(@NonNull Context context, @LayoutRes int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public void setData(List<String> data) {
        setItems(data);
    }

    @NonNull
    @Override
    public ClickableRecyclerAdapter<?>.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getContext().getResources().getDisplayMetrics());
        TextView tagTv = new TextView(getContext());
        tagTv.setPadding(padding * 2, padding, padding * 2, padding);
        item.addView(tagTv);
        return new ViewHolder(item, tagTv);
    }

    private final class ViewHolder extends ClickableRecyclerAdapter<?>.ItemHolder {
        private final TextView tagTv;

        ViewHolder(ViewGroup item, TextView tagTv) {
            TextTagAdapter.this.super(item);
            this.tagTv = tagTv;
        }

        @Override
        public void bind(int position) {
            tagTv.setText(getItem(position));
        }
    }
}
