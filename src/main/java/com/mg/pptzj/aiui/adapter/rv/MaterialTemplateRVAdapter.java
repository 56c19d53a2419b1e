/*
 * Binds a list of OfficeDTO items into a RecyclerView through BaseQuickAdapter, with one cover
 * image per row. The adapter creates a ViewHolder that looks up the image view once, and convert
 * then loads each item's cover into that view with Glide.
 */
package com.mg.pptzj.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.landevia.ppty.network.bean.OfficeDTO;
import com.landevia.ppty.utils.StringUtil;

public class MaterialTemplateRVAdapter extends BaseQuickAdapter<OfficeDTO, MaterialTemplateRVAdapter.ViewHolder> {

    public MaterialTemplateRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Uses the item_material_template layout, which has to contain m_pic_iv for the ViewHolder
     * lookup.
     */
    public MaterialTemplateRVAdapter() {
        super(R.layout.item_material_template);
    }

    @Override
    protected void convert(@NonNull ViewHolder viewHolder, OfficeDTO item) {
        // An empty cover URL falls back to an address built from the getFoldname value plus
        // cover.png. Both paths show the same loading and error images.
        if(!StringUtil.isEmpty(item.getCoverurl())) {
            Glide.with(BaseApplication.getInstance())
                    .load(item.getCoverurl())
                    .placeholder(R.mipmap.bg_loading).error(R.mipmap.bg_load_err)
                    .into(viewHolder.picIv);
        }else Glide.with(BaseApplication.getInstance())
                .load("https://assets.example/"+item.getFoldname()+"cover.png")
                .placeholder(R.mipmap.bg_loading).error(R.mipmap.bg_load_err)
                .into(viewHolder.picIv);
    }

    public class ViewHolder extends BaseViewHolder {
        final ImageView picIv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picIv = findView(R.id.m_pic_iv);
        }
    }
}
