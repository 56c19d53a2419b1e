/*
 * Lists history entries as rows that show a time and labelled content. Recycled row views are
 * reused through a holder stored on each view's tag. The list comes from setInfos and is read
 * again on every getView.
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
import com.mg.pptzj.network.bean.PersonalInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    Context context;

    List<PersonalInfo> infos;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Before setInfos is called the list is null, so the adapter reports no rows.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            viewHolder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so a recycled convertView skips both inflation
            // and view lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTimeTv.setText(infos.get(position).time);
        // The content is shown after a fixed label prefix.
        viewHolder.mContentTv.setText("收集内容："+infos.get(position).content);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the caller's list by reference without refreshing the view; call notifyDataSetChanged
     * afterwards to redraw.
     */
    public void setInfos(List<PersonalInfo> infos) {
        this.infos = infos;
    }
}
