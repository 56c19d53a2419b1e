/*
 * Lists works with a name, a time, a rounded cover image and a state label over the cover. The
 * label's text and visibility come from the bean's status code. Taps on the more icon are reported
 * as child clicks.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.WorkItemBean;

/**
 * Description: 作品列表
 */
public class WorkListAdapter extends BaseQuickAdapter<WorkItemBean, WorkListAdapter.WorkViewHolder> {

    public WorkListAdapter() {
        super(R.layout.item_works);
        // Sends taps on more_iv to the adapter's child-click listener instead of the row click.
        addChildClickViewIds(R.id.more_iv);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(@NonNull WorkViewHolder holder, WorkItemBean bean) {
        holder.titleTv.setText(bean.getPptName());
        holder.timeTv.setText(bean.getTime());
        // Rounds the cover corners with a 13-pixel radius, applied as a Glide transformation.
        RequestOptions myOptions = new RequestOptions().transform(
                new RoundedCorners(13)  //此处的参数为圆角像素值
        );
        // The memory cache is skipped, so each bind loads the cover again from disk or network.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(getContext())
                .load(bean.getCoverLinkAll())
                .placeholder(R.mipmap.ic_def_ppt)
                .skipMemoryCache(true) // 跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(myOptions)

                .into(holder.headIv);


        // Status 0 shows the in-progress label, status 2 shows the failure label, and any other
        // value hides the label. Each path sets visibility because holders are recycled.
        if (bean.getStatus() == 0) {
            holder.headStateTv.setText("制作中...");
            holder.headStateTv.setVisibility(View.VISIBLE);
        } else {
            if (bean.getStatus() == 2){
                holder.headStateTv.setText("制作失败");
                holder.headStateTv.setVisibility(View.VISIBLE);
            } else {
                holder.headStateTv.setVisibility(View.GONE);
            }
        }

    }

    static class WorkViewHolder extends BaseViewHolder {
        private final TextView titleTv = findView(R.id.title_tv);
        private final TextView timeTv = findView(R.id.time_tv);
        private final ImageView headIv = findView(R.id.head_iv);
        private final TextView headStateTv = findView(R.id.head_state_tv);

        public WorkViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
