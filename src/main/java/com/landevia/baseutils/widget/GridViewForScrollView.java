/*
 * A GridView that, inside a scrolling parent, measures tall enough to show every row instead of a
 * scrollable window. Its height spec is replaced by AT_MOST with a very large limit.
 */
package com.landevia.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    public GridViewForScrollView(Context context) {
        this(context, null);
    }
    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让 GridView 在 ScrollView 中展开全部内容的高度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Shifting by two keeps the size within the measure spec's size bits, since its top two
        // bits hold the mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
