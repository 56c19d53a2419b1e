/*
 * Arranges RecyclerView items left to right and wraps to a new row when the next item would pass
 * the layout width. Every adapter item is measured and placed in one pass of onLayoutChildren, and
 * auto-measure lets the RecyclerView size itself around the result.
 */
package com.mg.pptzj.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    // Item的全部宽度，Item的最大高度
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        // Scrapping the attached views first lets each relayout reuse them instead of adding
        // duplicates.
        detachAndScrapAttachedViews(recycler)
        var offsetX = 0
        var offsetY = 0
        val count = itemCount
        var maxHeight = 0
        for (i in 0 until count) {
            val view = recycler.getViewForPosition(i)
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val viewWidth = (getDecoratedMeasuredWidth(view)
                    + layoutParams.leftMargin + layoutParams.rightMargin)
            val viewHeight = (getDecoratedMeasuredHeight(view)
                    + layoutParams.topMargin + layoutParams.bottomMargin)
            // offsetX becomes the right edge of this item in its row, margins included.
            offsetX += viewWidth
            // Example: with width 100 and items 60 and 50 wide, the second gives offsetX 110, so
            // it moves to a new row at 0..50.
            if (offsetX > width) {
                // 换行
                if (maxHeight == 0) {
                    maxHeight = viewHeight
                }
                offsetX = viewWidth
                // The new row starts below the tallest item of the previous row.
                offsetY += maxHeight
                maxHeight = viewHeight
                layoutDecorated(view, layoutParams.leftMargin, offsetY + layoutParams.topMargin,
                    viewWidth - layoutParams.rightMargin, offsetY + viewHeight - layoutParams.bottomMargin)
            } else {
                layoutDecorated(view,
                    offsetX - viewWidth + layoutParams.leftMargin,
                    offsetY + layoutParams.topMargin,
                    offsetX - layoutParams.rightMargin,
                    offsetY + viewHeight - layoutParams.bottomMargin)
                maxHeight = Math.max(maxHeight, viewHeight)
            }
        }
    }
}
