/*
 * Backs a list view whose rows each show one label. Unless the list type is 0x01, a row can expand
 * into details taken from the PersonalInfo at the same position. Rows follow an accordion rule
 * kept in expandedStates: opening one row closes the others, and every tap redraws the list
 * through notifyDataSetChanged. An expanded row's look value chooses which screen its link opens
 * and whether the collect count is shown. Callers must supply labels and, for expandable lists, a
 * PersonalInfo list at least as long.
 */
package com.landevia.ppty.aiui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.mine.BillsActivity;
import com.landevia.ppty.aiui.activity.mine.UserInfoActivity;
import com.landevia.ppty.aiui.activity.personal.HistoryActivity;
import com.landevia.ppty.network.bean.PersonalInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 个人信息收集清单列表Adapter
 */
public class PersonalAdapter extends BaseAdapter {
    /**
     * Maps a row position to its expanded flag. A missing entry means collapsed, and at most one
     * entry is true because expanding clears the map first.
     */
    HashMap<Integer, Boolean> expandedStates = new HashMap<>();

    Context context;
    String[] labels;
    /**
     * Parallel to labels by index, and read only for expanded rows in expandable mode.
     */
    List<PersonalInfo> personalInfos;
    // 列表类型 1:只显示标签 其他:可展开显示详情
    int listType;

    public PersonalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Null labels give zero rows, so an adapter attached before setLabels shows an empty list.
        return labels == null ? 0 : labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_personal, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is kept as the view's tag so a recycled row reuses its already looked-up
            // children.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.nameText.setText(labels[position]);
        if (listType == 0x01) {
            viewHolder.contentLayout.setVisibility(View.GONE);
        } else {
            // The null check comes first because an absent key returns null, and unboxing that
            // null would throw.
            if (expandedStates.get(position) != null && expandedStates.get(position)) {
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
                viewHolder.arrowImage.setImageResource(R.mipmap.icon_arrow_down_gray);
                viewHolder.objectiveText.setText(personalInfos.get(position).objective);
                viewHolder.sceneText.setText(personalInfos.get(position).scene);
                // Rows whose look is "peiyin" or "consume" hide the collect count; any other look
                // value shows collectNum.
                if (personalInfos.get(position).look.equals("peiyin") || personalInfos.get(position).look.equals("consume")) {
                    viewHolder.collectNumText.setVisibility(View.GONE);
                } else {
                    viewHolder.collectNumText.setVisibility(View.VISIBLE);
                    viewHolder.collectNumText.setText(personalInfos.get(position).collectNum);
                }
                // Listeners are set again on every bind because a recycled view still carries the
                // listener of the row it showed before; this one captures the current position.
                viewHolder.lookText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // For example, look "history" opens HistoryActivity with the entry's key
                        // as the "key" extra, "peiyin" opens MainActivity with index 0, and an
                        // unmatched value opens nothing.
                        if (personalInfos.get(position).look.equals("userinfo_phone") || personalInfos.get(position).look.equals("userinfo_third")) {
                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);
                        } else if (personalInfos.get(position).look.equals("peiyin")) {
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("index", 0);
                            context.startActivity(intent);
                        } else if (personalInfos.get(position).look.equals("consume")) {
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        } else if (personalInfos.get(position).look.equals("history")) {
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key", personalInfos.get(position).key);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                viewHolder.contentLayout.setVisibility(View.GONE);
                viewHolder.arrowImage.setImageResource(R.mipmap.icon_arrow_right_gray);
            }
            // Tapping the header of row 2 while row 0 is open clears the map and stores {2: true},
            // so row 0 closes. Tapping row 2 again stores {2: false} and collapses it.
            viewHolder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expandedStates.get(position) != null && expandedStates.get(position)) {
                        expandedStates.put(position, false);
                    } else {
                        expandedStates.clear();
                        expandedStates.put(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * None of the setters refresh the list; changes to an attached adapter appear on the next
     * notifyDataSetChanged or redraw.
     */
    public void setPersonalInfos(List<PersonalInfo> personalInfos) {
        this.personalInfos = personalInfos;
    }

    public void setListType(int type) {
        this.listType = type;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    /**
     * Holds the row's child views, found once when the row is inflated.
     */
    private static class ViewHolder {
        LinearLayout infoLayout;
        LinearLayout contentLayout;
        TextView nameText;
        TextView objectiveText;
        TextView sceneText;
        TextView collectNumText;
        TextView lookText;
        ImageView arrowImage;

        ViewHolder(View view) {
            infoLayout = view.findViewById(R.id.m_info_ll);
            contentLayout = view.findViewById(R.id.m_content_ll);
            nameText = view.findViewById(R.id.m_name_tv);
            objectiveText = view.findViewById(R.id.m_objective_tv);
            sceneText = view.findViewById(R.id.m_scene_tv);
            collectNumText = view.findViewById(R.id.m_collect_num_tv);
            lookText = view.findViewById(R.id.m_look_tv);
            arrowImage = view.findViewById(R.id.m_arrow_iv);
        }
    }
}
