/*
 * Supplies ListView rows for SortInfo items, each with a favourite star, and narrows them with a
 * title search. setData keeps the shown list plus a private copy, and filter rebuilds the shown
 * list from that copy, so setData must run before getView or filter. Favourites are stored as JSON
 * under COLLECT_DATA. They are read on every row bind and rewritten by the star, which then posts
 * an RxBus refresh event.
 */
package com.mg.pptzj.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.AppConfig2;
import com.mg.pptzj.R;
import com.mg.pptzj.network.bean.SortInfo;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.UmengUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SortAdapter extends BaseAdapter {

    Context mContext;

    /**
     * This is the same list object the caller passed to setData, so filter clears and refills the
     * caller's list too.
     */
    List<SortInfo> displayList;
    /**
     * Holds a full copy of the last setData input, so filtering always starts from it and rows
     * removed by one search can come back.
     */
    List<SortInfo> sourceList=new ArrayList<>();

    public SortAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return displayList==null?0:displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_sort2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }


        final SortInfo current = displayList.get(position);

        // The listener is reset on each bind, so a recycled view toggles the item now at this
        // position and not the one it first showed.
        holder.mCollectIv.setOnClickListener(v -> toggleCollect(current, v));


        // Membership is decided by SortInfo's equals against objects rebuilt from the stored JSON,
        // and a missing key reads as an empty list.
        List<SortInfo> collectList=GsonUtils.jsonToList((String)SPUtils.get("COLLECT_DATA","[]"), SortInfo.class);
        if(collectList.contains(current)){
            holder.mCollectIv.setImageResource(R.mipmap.ic_collect_checked);
        }else {
            holder.mCollectIv.setImageResource(R.mipmap.ic_collect_unchecked);
        }

        holder.mSortTv.setText(current.title);
        holder.mTipTv.setText(current.content);


        // Backgrounds cycle every six rows: position 7 gives 7 % 6 = 1 and so bg_creater_item_2.
        int bgIndex=position%6;
        switch (bgIndex){
            case 0:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_1);
                break;
            case 1:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_2);
                break;
            case 2:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_3);
                break;
            case 3:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_4);
                break;
            case 4:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_5);
                break;
            case 5:
                holder.mItemCl.setBackgroundResource(R.mipmap.bg_creater_item_6);
                break;
        }


        return convertView;
    }



    /**
     * This does not call notifyDataSetChanged, so the caller must refresh the list.
     */
    public void setData(List<SortInfo> datas){
        this.displayList = datas;
        this.sourceList.clear();
        this.sourceList.addAll(datas);

    }

    /**
     * Adds the item to the stored favourites or removes it, logging an analytics event only when
     * adding. It then redraws all rows so the star icons match, and posts a refresh event tagged
     * with the key.
     */
    private void toggleCollect(SortInfo currentInfo, View v){
        List<SortInfo> collectList=GsonUtils.jsonToList((String)SPUtils.get("COLLECT_DATA","[]"), SortInfo.class);
        if(collectList.contains(currentInfo)){
            collectList.remove(currentInfo);
        }else {
            collectList.add(currentInfo);
            UmengUtil.exportEvent("收藏", currentInfo.title);
        }
        notifyDataSetChanged();
        SPUtils.put("COLLECT_DATA",GsonUtils.beanToJson(collectList));

        RxBus.get().post("refresh",new AppConfig2.RefreshEvent("COLLECT_DATA"));
    }

    static class ViewHolder {
        @BindView(R.id.collect_iv)
        ImageView mCollectIv;
        @BindView(R.id.m_sort_tv)
        TextView mSortTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.item_cl)
        ConstraintLayout mItemCl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public void filter(String prefix){

        if(!StringUtil.isEmpty(prefix)){
            // Backslashes are stripped before matching, so a search for a\b looks for ab.
            prefix = prefix.replaceAll("\\\\", "");
        }
        displayList.clear();
        // the search text is matched literally, ignoring case
        Pattern p1 = Pattern.compile("(?i)" + Pattern.quote(String.valueOf(prefix)));
        // An empty query gives a pattern that matches at the start of any title, so every source
        // item shows again. A match anywhere in the title counts because find is used.
        for(int i=0;i<sourceList.size();i++){
            Matcher m1 = p1.matcher(sourceList.get(i).title);
            if(m1.find()){
                displayList.add(sourceList.get(i));
            }
        }
        notifyDataSetChanged();
    }
}
