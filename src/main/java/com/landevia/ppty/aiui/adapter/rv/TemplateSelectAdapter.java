/*
 * Shows PPT template covers and tracks one selected row by index. convert loads each rounded cover
 * and shows the selection marks only on the row whose position equals selectedPosition.
 * setSelectedPosition rebinds the old and new rows so the marks move. findPositionById maps a
 * template id to an index, and getSelectedItem reads the chosen item back.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landevia.baseutils.glide.GlideLoader;
import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.widget.CornerTransform;

public class TemplateSelectAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    /**
     * Starts at RecyclerView.NO_POSITION (-1), so no row is marked until a position is set.
     */
    private int selectedPosition = RecyclerView.NO_POSITION; // 当前选中位置

    public TemplateSelectAdapter() {
        super(R.layout.item_common_template);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 根据模板id查找在列表中的position
     */
    public int findPositionById(String id){
        // Scans in list order. The first item whose id equals the given one wins, and -1 means no
        // match.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(id)){
                return i;
            }
        }
        return -1;
    }

    public void setSelectedPosition(int selectedPosition) {
        // 更新选中状态
        int previousPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both rows are rebound. For example, moving from 2 to 5 redraws row 2 without the marks
        // and row 5 with them.
        notifyItemChanged(previousPosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ListPptTemplateItemBean itemBean) {
        int position = getItemPosition(itemBean); // 获取当前 item 的位置

        ImageView commonIv = holder.getView(R.id.common_iv);
        ImageView selectIv = holder.getView(R.id.select_iv);
        ImageView selectBgIv = holder.getView(R.id.select_bg_iv);
        TextView titleTv = holder.getView(R.id.title_tv);

        String link = itemBean.getCoverLinkAll();

        GlideLoader.with(getContext()).transform(R.mipmap.ic_def_ppt, R.mipmap.ic_def_ppt, "round", 10, new CornerTransform(getContext())).load(link).into(commonIv);

        // Both views are set in each branch because a recycled holder keeps the visibility from
        // its previous row.
        if (selectedPosition == position) {
            selectIv.setVisibility(View.VISIBLE);
            selectBgIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
            selectBgIv.setVisibility(View.GONE);
        }

        titleTv.setText(itemBean.getFileNameNotExt());

    }

    /**
     * 获取选中的数据
     */
    public ListPptTemplateItemBean getSelectedItem() {
        // Returns null for -1 and for a stored index left past the end after the list shrinks.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return null; // 如果没有选中或位置无效，返回 null
    }

    public TemplateSelectAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
}
