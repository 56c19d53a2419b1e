/*
 * Grid view that measures its height with an AT_MOST spec of Integer.MAX_VALUE >> 2 rather than
 * the parent's height spec, so it reports the full height of all rows; the width spec passes
 * through unchanged.
 */
package com.fenvero.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {

    /**
     * Both shorter constructors pass defStyleAttr 0.
     */
    public GridViewForScrollView(Context context) {
        this(context, null);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //MeasureSpec.AT_MOST 意思是要测量的 view 的尺寸能多大就多大，但不能超过最大值。通常实际用这个就是，就是 wrap_content。
        //一般 wrap_content 对应的最大值，就是 parent 的 size。
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec
                .AT_MOST);

        //重新计算控件的高，以便嵌套在滚动控件中完整显示
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
