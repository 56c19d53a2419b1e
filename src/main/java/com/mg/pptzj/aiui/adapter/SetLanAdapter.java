/*
 * Shows each string of a plain array as one text row, reusing inflated rows through a holder kept
 * in the view's tag. This adapter holds no click handling or selection state. setItems only
 * replaces the array, so callers must refresh the list themselves.
 */
package com.mg.pptzj.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.pptzj.R;

public class SetLanAdapter extends BaseAdapter {
    Context context;
    /**
     * The array length is the row count; a null array gives an empty list.
     */
    String[] items;

    public SetLanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate
                    (R.layout.adapter_set_lan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row has its earlier text overwritten below.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mLanguageTv.setText(items[position]);

        return convertView;

    }

    /**
     * No notifyDataSetChanged here; the caller triggers the redraw.
     */
    public void setItems(String[] items) {
        this.items = items;
    }

    static class ViewHolder {
        @BindView(R.id.m_language_tv)
        TextView mLanguageTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
