/*
 * Shows cover images for a list of documents and supports a case-insensitive title search.
 * setItems loads both the full list and the visible list. filter rebuilds the visible list from
 * the full one and refreshes, and getView reads only the visible list. Each cover loads from the
 * item's cover URL, or from a path built from its folder name when that URL is empty.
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
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.mg.pptzj.network.bean.OfficeDTO;
import com.mg.pptzj.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageAdapter extends BaseAdapter {

    /**
     * The row layout to inflate; the two-argument constructor overrides this default.
     */
    private int layoutId = R.layout.adapter_image2;

    private final List<OfficeDTO> items = new ArrayList<>();

    /**
     * An unfiltered copy that filter matches against, so a search that was narrowed can later
     * widen again.
     */
    private final List<OfficeDTO> allItems = new ArrayList<>();

    Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public ImageAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OfficeDTO dto = items.get(position);

        if (!StringUtil.isEmpty(dto.getCoverurl())) {
            ImageLoader.with(BaseApplication.getInstance())
                    .placeholder(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .load(dto.getCoverurl())
                    .into(viewHolder.mPicIv);
        } else {
            // no cover URL: fall back to the cover image in the item's folder
            ImageLoader.with(BaseApplication.getInstance())
                    .placeholder(R.mipmap.bg_loading, R.mipmap.bg_load_err, "round")
                    .load("https://files.example/" + dto.getFoldname() + "cover.png")
                    .into(viewHolder.mPicIv);
        }
        return convertView;
    }

    /**
     * Returns the live visible list, so changes made through it alter what the adapter shows.
     */
    public List<OfficeDTO> getItems() {
        return items;
    }

    public void setItems(List<OfficeDTO> items) {
        this.items.clear();
        this.items.addAll(items);

        this.allItems.clear();
        this.allItems.addAll(items);
    }

    public void filter(String searchString) {
        if (!StringUtil.isEmpty(searchString)){
            // Backslashes are dropped and the rest is quoted, so characters such as '.' or '+' in
            // the query match literally.
            searchString = Pattern.quote(searchString.replaceAll("\\\\",""));
        }

        // With an empty query the pattern is just the case-insensitive flag, which matches every
        // title and restores the full list. For example, the query 'ppt' keeps a title 'My PPT
        // deck'.
        Pattern pattern = Pattern.compile("(?i)"+searchString);
        items.clear();
        Matcher m;
        for (int i = 0; i < allItems.size(); i++) {
            m = pattern.matcher(allItems.get(i).getFiletitle());
            if (m.find()){
                items.add(allItems.get(i));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends only to the visible list; the next filter rebuilds from allItems and drops the added
     * item.
     */
    public void addItem(OfficeDTO dto) {
        this.items.add(dto);
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
