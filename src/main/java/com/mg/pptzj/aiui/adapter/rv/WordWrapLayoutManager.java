/*
 * Lays RecyclerView children out left to right and starts a new row when the next child would go
 * past the parent's width, like word wrapping. Each layout pass scraps all views and places every
 * item again, starting from position 0.
 */
package com.mg.pptzj.aiui.adapter.rv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class WordWrapLayoutManager extends RecyclerView.LayoutManager {
    public WordWrapLayoutManager() {
    }

    public boolean isAutoMeasureEnabled() {
        return true;
    }

    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.detachAndScrapAttachedViews(recycler);
        int maxWidth = this.getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxHeight = 0;

        for(int i = 0; i < this.getItemCount(); ++i) {
            View view = recycler.getViewForPosition(i);
            this.addView(view);
            this.measureChildWithMargins(view, 0, 0);
            int w = this.getDecoratedMeasuredWidth(view);
            int h = this.getDecoratedMeasuredHeight(view);
            // lineWidth is advanced before the check, so it becomes the child's right edge.
            // Example: with width 300, child widths 120, 120, 120 and heights 40, 50, 30, the
            // third child goes to a new row at top 50 and spans x 0 to 120.
            if ((lineWidth += w) <= maxWidth) {
                this.layoutDecorated(view, lineWidth - w, maxHeight, lineWidth, maxHeight + h);
                lineHeight = Math.max(lineHeight, h);
            } else {
                if (lineHeight == 0) {
                    lineHeight = h;
                }

                maxHeight += lineHeight;
                this.layoutDecorated(view, 0, maxHeight, w, maxHeight + h);
                lineWidth = w;
                lineHeight = h;
            }
        }

    }
}
