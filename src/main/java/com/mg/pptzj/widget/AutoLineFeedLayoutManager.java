/*
 * Lays RecyclerView items out in rows like wrapped text. Each layout pass detaches the attached
 * views, then measures and places every item in adapter order from left to right. A new row starts
 * when the next item's width plus margins would pass the RecyclerView's width. A row is as tall as
 * its tallest item, and each new row starts below the previous one.
 */
package com.mg.pptzj.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        //指定每个item，高宽都是wrap_content
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return super.isAutoMeasureEnabled();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //分离并放入缓存池
        detachAndScrapAttachedViews(recycler);
        int lineWidth = 0;
        int lineHeight = 0;
        int topOffset = 0;
        // Every position from 0 to getItemCount() - 1 is bound and added in this one pass.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            addView(child);
            //测量，必须要在addView之后
            measureChildWithMargins(child, 0, 0);
            //计算子view占用的宽高（含外边距）
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;
            // lineWidth is the right edge of the current item. With a width of 300 and items 120,
            // 120 and 100 wide, the sums are 120 and 240, so the first two share a row. The third
            // makes 340, which is over 300, so it opens a new row with lineWidth 100 and topOffset
            // raised by the taller of the first two.
            lineWidth = lineWidth + width;
            //如果当前行加上子view的宽度，小于布局的宽度则在同一行显示，否则换行
            if (lineWidth <= getWidth()) {
                lineHeight = Math.max(lineHeight, height);//有可能和同一行的子view高度不一致，所以取最高的
            } else {
                if (lineHeight == 0) {
                    lineHeight = height;
                }
                lineWidth = width;//换行后宽度置为子view的宽度
                topOffset += lineHeight;
                lineHeight = height;
            }
            //给子布局onLay
            layoutDecorated(child, lineWidth - width + params.leftMargin, topOffset + params.topMargin,
                    lineWidth - params.rightMargin, topOffset + height - params.bottomMargin);
        }
    }


}
