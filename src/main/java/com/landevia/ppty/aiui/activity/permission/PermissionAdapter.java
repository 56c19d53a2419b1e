/*
 * Lists one row per permission tip, titling each row with the matching permission name plus a
 * usage-note suffix. Row views are reused through a ViewHolder stored in each view's tag.
 */
package com.landevia.ppty.aiui.activity.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landevia.ppty.R;

import java.util.List;

public class PermissionAdapter extends BaseAdapter {

    List<String> tips;
    List<String> names;

    Context context;

    public PermissionAdapter(Context context) {
        this.context = context;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public int getCount() {
        // Row count follows tips alone, and a null tips list gives zero rows; names must hold at
        // least as many entries as tips, or getView throws.
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Object getItem(int i) {
        return tips.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (view == null) {
            // Inflated with a null parent, so the layout parameters of the row's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_permission, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById runs only once per
            // inflated row.
            holder = (ViewHolder) view.getTag();
        }

        holder.titleView.setText(names.get(i) + "使用说明:");
        holder.tipView.setText(tips.get(i));

        return view;
    }

    private static class ViewHolder {
        TextView titleView;
        TextView tipView;

        public ViewHolder(View view) {
            titleView = view.findViewById(R.id.m_permission_tv);
            tipView = view.findViewById(R.id.m_tip_tv);
        }
    }
}
