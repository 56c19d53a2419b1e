/*
 * Supplies a list view with rows titled from a String array. When mode is not 1, each row can
 * expand to show details from the PersonalInfo at the same index, and a link in the expanded part
 * opens a screen chosen by that info's look value. Only one row can be expanded at a time: tapping
 * a header either collapses that row, or clears every flag and expands it, and then
 * notifyDataSetChanged redraws the list. Inflated rows are reused through a ViewHolder kept in
 * each view's tag.
 */
package com.mg.pptzj.aiui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.MainActivity;
import com.mg.pptzj.aiui.activity.mine.BillsActivity;
import com.mg.pptzj.aiui.activity.mine.UserInfoActivity;
import com.mg.pptzj.aiui.activity.personal.HistoryActivity;
import com.mg.pptzj.network.bean.PersonalInfo;

import java.util.HashMap;
import java.util.List;

public class PersonalAdapter extends BaseAdapter {
    Context context;
    /**
     * Row titles; their length is the row count, and a null array shows no rows.
     */
    String[] items;
    /**
     * Details matched to items by index; read only for an expanded row, so it needs an entry at
     * every position a user can expand.
     */
    List<PersonalInfo> infos;
    /**
     * Maps a position to its expanded flag. It holds at most one true entry because expanding
     * clears the map first, and a missing key counts as collapsed.
     */
    HashMap<Integer, Boolean> expanded = new HashMap<>();
    /**
     * A value of 1 hides every detail panel and sets no click handlers; any other value lets rows
     * expand.
     */
    int mode;

    public PersonalAdapter(Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates a new row only when there is none to reuse, and keeps its holder in the tag so
        // later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate
                    (R.layout.adapter_personal, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A reused row keeps its earlier state, so each view touched below is set again on
            // every bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mNameTv.setText(items[position]);

        // In mode 1 only the panel is hidden; the arrow and the header listener are not touched.
        if (mode == 1) {
            viewHolder.layout.setVisibility(View.GONE);
        } else {
            // get returns null for positions that were never toggled, so null is checked before
            // the Boolean is unboxed.
            if (expanded.get(position) != null && expanded.get(position)) {
                viewHolder.layout.setVisibility(View.VISIBLE);
                viewHolder.mArrowIv.setImageResource(R.mipmap.icon_arrow_down_gray);
                viewHolder.mObjectiveTv.setText(infos.get(position).objective);
                viewHolder.mSceneTv.setText(infos.get(position).scene);

                // The looks "peiyin" and "consume" hide the collect count; any other look shows
                // collectNum.
                if (infos.get(position).look.equals("peiyin") || infos.get(position).look.equals("consume")) {
                    viewHolder.mCollectNumTv.setVisibility(View.GONE);
                } else {
                    viewHolder.mCollectNumTv.setVisibility(View.VISIBLE);
                    viewHolder.mCollectNumTv.setText(infos.get(position).collectNum);
                }
                // Each bind replaces the listener, which captures this row's position. For
                // example, a look of "history" opens HistoryActivity with the info's key under
                // "key", and a look matching no branch does nothing.
                viewHolder.mLookTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Both user-info look values lead to the same UserInfoActivity.
                        if (infos.get(position).look.equals("userinfo_phone") || infos.get(position).look.equals("userinfo_third")) {
                            intent.setClass(context, UserInfoActivity.class);
                            context.startActivity(intent);
                        } else if (infos.get(position).look.equals("peiyin")) {
                            intent.setClass(context, MainActivity.class);
                            // MainActivity is opened with an "index" extra of 0.
                            intent.putExtra("index", 0);
                            context.startActivity(intent);
                        } else if (infos.get(position).look.equals("consume")) {
                            intent.setClass(context, BillsActivity.class);
                            context.startActivity(intent);
                        } else if (infos.get(position).look.equals("history")) {
                            intent.setClass(context, HistoryActivity.class);
                            intent.putExtra("key",infos.get(position).key);
                            context.startActivity(intent);
                        }
                    }
                });

            } else {
                // Collapsed rows hide the panel and show the right-pointing arrow.
                viewHolder.layout.setVisibility(View.GONE);
                viewHolder.mArrowIv.setImageResource(R.mipmap.icon_arrow_right_gray);
            }
            // Tapping the header toggles the row. For example, with expanded {2:true}, tapping row
            // 2 gives {2:false}; tapping row 5 instead clears the map to {5:true}, so row 2 shows
            // collapsed after the redraw.
            viewHolder.mInfoLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (expanded.get(position) != null && expanded.get(position)) {
                        expanded.put(position, false);
                    } else {
                        expanded.clear();
                        expanded.put(position, true);
                    }
                    // Redraws so that every visible row reads the updated flags again.
                    notifyDataSetChanged();
                }
            });

        }
        return convertView;
    }

    /**
     * Only replaces the array; the list changes once the adapter is notified.
     */
    public void setItems(String[] items) {
        this.items = items;
    }

    /**
     * Stored without a copy check; it must line up with items by index.
     */
    public void setInfos(List<PersonalInfo> infos) {
        this.infos = infos;
    }

    /**
     * Takes effect on the next getView of each row.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_arrow_iv)
        ImageView mArrowIv;
        @BindView(R.id.m_info_ll)
        LinearLayout mInfoLl;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.m_objective_tv)
        TextView mObjectiveTv;
        @BindView(R.id.m_scene_tv)
        TextView mSceneTv;
        @BindView(R.id.m_collect_num_tv)
        TextView mCollectNumTv;
        @BindView(R.id.m_look_tv)
        TextView mLookTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
