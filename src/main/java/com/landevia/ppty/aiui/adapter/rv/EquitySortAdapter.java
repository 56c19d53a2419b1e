/*
 * Binds a list of TextBean items to rows that show a title, a description and an icon resource, on
 * top of BaseListAdapter. Each row is inflated from layoutResId, which is fixed when the adapter
 * is built. setData passes the list to the base adapter's item store, and bind reads from that
 * store by position.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.TextBean;

import java.util.List;

public class EquitySortAdapter extends BaseListAdapter<TextBean> {
    /**
     * Default row layout. The two-argument constructor replaces it, and each holder reads it when
     * the holder is created.
     */
    private int layoutResId = R.layout.item_equity_sort;


    public EquitySortAdapter(@NonNull Context context) {
        super(context);
    }

    public EquitySortAdapter(@NonNull Context context, int layoutResId) {
        super(context);
        this.layoutResId = layoutResId;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EquitySortViewHolder();
    }


    private final class EquitySortViewHolder extends ItemHolder{
        /**
         * Java runs these initializers after the super call in the constructor below, so the
         * lookups happen once the holder has received the adapter's layout id.
         */
        private final TextView titleTv = (TextView) findViewById(R.id.tv);
        private final TextView descTv = (TextView) findViewById(R.id.desc);
        private final ImageView iconIv = (ImageView) findViewById(R.id.iv);

        private EquitySortViewHolder() {
            super(EquitySortAdapter.this.layoutResId);
        }

        @Override
        public void bind(int position) {
            TextBean t = EquitySortAdapter.this.getItem(position);
            titleTv.setText(t.title);
            descTv.setText(t.text);
            iconIv.setImageResource(t.imgId);
        }

    }

    public void setData(@Nullable List<TextBean> data) {
        super.setItems(data);
    }
}
