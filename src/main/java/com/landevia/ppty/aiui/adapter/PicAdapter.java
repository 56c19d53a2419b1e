package com.landevia.ppty.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.landevia.baseutils.glide.GlideApp;
import com.landevia.ppty.R;

import java.util.List;

/**
 * Shows image thumbnails, each with a close button that reports its position to the listener.
 */
public class PicAdapter extends BaseAdapter {
    Context context;
    List<String> urls;
    callbacks.OnItemClickListener listener;

    public PicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic, null);
            holder = new PicViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }
        // Reset on every bind so a recycled row never keeps an earlier visibility.
        holder.closeView.setVisibility(View.VISIBLE);
        // Glide ties the load to the target view, so a recycled row's earlier request is replaced
        // rather than shown late.
        GlideApp.with(context)
                .asBitmap()
                .load(urls.get(position))
                .into(holder.picView);
        // A new listener is set on each bind so a recycled row reports its current position, not
        // the old one.
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnCallBackListener must have been called first, or a tap on the close button
                // throws.
                listener.onItemsClick(position);
            }
        });
        return convertView;
    }

    private static class PicViewHolder {
        ImageView picView;
        ImageView closeView;

        PicViewHolder(View view) {
            picView = view.findViewById(R.id.m_pic_iv);
            closeView = view.findViewById(R.id.m_close_iv);
        }
    }

    /**
     * Holds the caller's list by reference; removing items after a close tap needs a notify call
     * to redraw.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public void setOnCallBackListener(callbacks.OnItemClickListener onCallBackListener) {
        this.listener = onCallBackListener;
    }
}
