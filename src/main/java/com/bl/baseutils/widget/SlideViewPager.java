/*
 * ViewPager that leaves touches in the top 120dp to its children while index is 0, and intercepts
 * everywhere else as a normal pager does. index changes only through setIndex, so the caller must
 * update it when the page changes.
 */
package com.bl.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.bl.baseutils.utils.DisplayUtil;

public class SlideViewPager extends ViewPager {
    Context context;
    int index=0;

    public SlideViewPager(Context context) {
        super(context);
        this.context=context;
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //第一页时不拦截顶部120dp内的触摸
        if (ev.getY() < DisplayUtil.dp2px(context,120)&&index==0) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Nothing inside the pager updates this value; the caller must pass the current page.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
