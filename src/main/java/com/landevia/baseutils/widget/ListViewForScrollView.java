package com.landevia.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height ListView of com.fenvero.common, under the name this library's layouts use.
 */
public class ListViewForScrollView extends com.fenvero.common.widget.ListViewForScrollView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
