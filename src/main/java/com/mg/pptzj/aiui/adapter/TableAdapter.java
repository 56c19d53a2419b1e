/*
 * Shows strings as tabs, drawing the row at highlightedIndex in blue with white text and the
 * others in white. The caller sets items, highlightedIndex and textWidth, then must ask the list
 * to redraw, since none of these call notifyDataSetChanged here.
 */
package com.mg.pptzj.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.pptzj.R;
import com.landevia.ppty.utils.Utils;

public class TableAdapter extends BaseAdapter {

    String[] items;

    Context mContext;

    /**
     * This is only stored and returned; getView ignores it, so changing it alone changes nothing
     * on screen.
     */
    private int selectedIndex = 0;
    public int highlightedIndex = 0;
    /**
     * Used as the label height passed to Utils.dip2px, not as its width; zero or less keeps the
     * layout's own size.
     */
    public int textWidth;

    public TableAdapter(Context mContext) {
        this.mContext = mContext;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_table, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }


        //重新设置item宽高
        if(textWidth>0){
            // With textWidth 40, the width comes from Utils.dip2px(mContext, 88) and the height
            // from Utils.dip2px(mContext, 40).
            holder.mNameTv.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(mContext,88),Utils.dip2px(mContext,textWidth)));
        }

        // Both branches set the background and the text color, so a recycled view never keeps the
        // highlight of the row it showed before.
        if(highlightedIndex==position){
            holder.mNameTv.setBackgroundResource(R.drawable.rect_blue_10);
            holder.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            holder.mNameTv.setBackgroundResource(R.drawable.rect_white_10);
            holder.mNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.title_color));
        }

        holder.mNameTv.setText(items[position]);

        return convertView;
    }


    public void setItems(String[] items) {
        this.items = items;
    }


    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
