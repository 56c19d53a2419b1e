/*
 * ViewPager that leaves touches near the top of its first page to its children instead of starting
 * a page swipe. index changes only through setIndex, so the caller must keep it in step with the
 * shown page; other touches follow normal ViewPager interception.
 */
package com.landevia.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.landevia.baseutils.utils.DensityUtils;

/**
 * On the first page, touches in the top 120dp are not intercepted for paging.
 */
public class SlideViewPager extends ViewPager {
    int index = 0;
    Context context;
    public SlideViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getY() < DensityUtils.dp2px(context,120.0F) && index == 0){
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
