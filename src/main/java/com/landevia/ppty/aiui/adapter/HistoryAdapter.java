package com.landevia.ppty.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.PersonalInfo;

import java.util.List;

/**
 * Lists collected personal information entries with their time; a null list shows no rows.
 */
public class HistoryAdapter extends BaseAdapter {
    Context context;
    List<PersonalInfo> infos;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        // Only getCount tolerates a null list; this needs setInfos to have run first.
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            holder = new HistoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
        }
        holder.timeText.setText(infos.get(position).time);
        // The content is prefixed with a fixed label; a null content shows as the text "null"
        // after it.
        holder.contentText.setText("收集内容：" + infos.get(position).content);
        return convertView;
    }

    /**
     * The list is kept by reference and no redraw is triggered here.
     */
    public void setInfos(List<PersonalInfo> items) {
        this.infos = items;
    }

    private static class HistoryViewHolder {
        TextView timeText, contentText;

        HistoryViewHolder(View view) {
            timeText = view.findViewById(R.id.m_time_tv);
            contentText = view.findViewById(R.id.m_content_tv);
        }
    }
}
