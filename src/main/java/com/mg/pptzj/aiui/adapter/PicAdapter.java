/*
 * Shows a list of image address strings, with each row loading its picture through ImageLoader
 * into a reused view and showing a close icon. Tapping the close icon reports that row's position
 * to the OnItemsClickListener given to setListener. The adapter does not remove the item itself;
 * callers set items and the listener, change the list as they need, and refresh it.
 */
package com.mg.pptzj.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bl.baseutils.image.ImageLoader;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.OnItemsClickListener;
import com.mg.pptzj.R;

import java.util.List;

public class PicAdapter extends BaseAdapter {
    Context context;
    /**
     * Each string is passed to the image loader; a null list shows no rows.
     */
    List<String> items;
    /**
     * Must be set before any close icon is tapped, because onClick calls it directly.
     */
    OnItemsClickListener listener;

    public PicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate
                    (R.layout.adapter_pic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Made visible on every bind because reused rows keep their earlier view state.
        viewHolder.mCloseIv.setVisibility(View.VISIBLE);

        // Loads the string at this position as a bitmap into the row's image on every bind, so a
        // reused row gets this row's picture.
        ImageLoader.with(context)
                .asBitmap()
                .load(items.get(position))
                .into(viewHolder.mPicIv);

        // A new listener on each bind captures the current position, so a reused close icon
        // reports the row it now shows.
        viewHolder.mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemsClick(position);
            }
        });
        return convertView;

    }

    /**
     * Only replaces the list; the view updates once the adapter is notified.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_close_iv)
        ImageView mCloseIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
