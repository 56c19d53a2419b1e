/*
 * Shows an array of names as text rows and highlights each position whose entry in checkedMap is
 * true. Rows are inflated from the table layout and held in TableAdapter's view holder, not in the
 * nested holder here. Callers supply both the names and the checked map through setters.
 */
package com.mg.pptzj.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mg.pptzj.R;

import java.util.HashMap;

public class MarkAdapter extends BaseAdapter {

    Context context;

    String[] names;

    private int checkedIndex = 0;

    public int pendingPosition = 0;

    public int selectedPosition;

    /**
     * Maps each position to its checked state; a position with no entry counts as unchecked.
     */
    HashMap<Integer, Boolean> checkedMap = new HashMap<>();

    public MarkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TableAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            viewHolder = new TableAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TableAdapter.ViewHolder) convertView.getTag();
        }

        // The null check comes first because unboxing a missing entry would throw. For example,
        // with the map {2: true}, only row 2 gets the blue background and theme text colour. Every
        // other row resets to white, so recycled views lose any stale highlighting.
        if (checkedMap.get(position) != null && checkedMap.get(position)){
            viewHolder.mNameTv.setBackgroundResource(R.drawable.rect_blue_light_8);
            viewHolder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        }else {
            viewHolder.mNameTv.setBackgroundResource(R.drawable.rect_white_8);
            viewHolder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }

        viewHolder.mNameTv.setText(names[position]);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    /**
     * checkedIndex is only stored and returned here; the rendering above does not read it.
     */
    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }
}
