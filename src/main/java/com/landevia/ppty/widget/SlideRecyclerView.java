/*
 * RecyclerView whose rows can be slid left to show a menu. On a down event it finds the row under
 * the finger. A mainly horizontal fling or drag then makes it intercept the gesture, and
 * onTouchEvent scrolls that row's content between 0 and the menu width. On release, a Scroller
 * animates the row open or closed, driven frame by frame from computeScroll. A row can slide only
 * if it is a ViewGroup with exactly two children, the second being the menu. The layout manager
 * must be a LinearLayoutManager, because positions are mapped to child indices through it.
 */
package com.landevia.ppty.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    private static final String TAG = "SlideRecyclerView";
    private static final int NO_POSITION = -1;
    private static final int NO_INDEX = -1;
    /**
     * Pixels per second, compared with velocities computed over 1000 ms.
     */
    private static final int MIN_FLING_VELOCITY = 600;

    private Rect hitRect;
    /**
     * The x value already applied to the row's scroll, used to work out the next step of a drag.
     */
    private float lastX;

    //判断是否需要水平滑动列表
    private float downX;
    private float downY;

    /**
     * The row being touched, or the last one touched. It is kept between gestures so
     * closeSwipeMenu and computeScroll can still reach it.
     */
    private ViewGroup swipeView;
    private boolean isSwiping;
    private int touchedPosition;
    /**
     * Set to -1 when the touched row cannot slide.
     */
    private int menuWidth;
    private int touchSlop;
    private Scroller scroller;
    private VelocityTracker velocityTracker;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    @Override
    public void computeScroll() {
        // The scroller only runs after startScroll has been called with swipeView set. A finished
        // scroller returns false here, so a null row is never touched.
        if (scroller.computeScrollOffset()) {
            swipeView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a settling animation where it is.
                if (!scroller.isFinished())
                    scroller.abortAnimation();

                lastX = downX = x;
                downY = y;
                touchedPosition = findChildPosition(x, y);
                if (touchedPosition != NO_POSITION) {
                    // Adapter position minus the first visible position gives the child index, for
                    // example 12 - 10 = child 2.
                    ViewGroup newSwipeView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    // A different row that is left open is closed at once, with no animation.
                    if (swipeView != null && newSwipeView != swipeView && swipeView.getScrollX() != 0) {
                        swipeView.scrollTo(0, 0);
                    }
                    swipeView = newSwipeView;

                    //判断是否是可滑动的
                    if (swipeView.getChildCount() == 2)
                        menuWidth = swipeView.getChildAt(1).getWidth();
                    else
                        menuWidth = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // A fast horizontal fling is intercepted even before the slop distance is reached.
                // For example, x velocity -800 and y velocity 200 qualify.
                if (Math.abs(xVelocity) > MIN_FLING_VELOCITY && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSwiping = true;
                    return true;
                }
                // A slow drag is intercepted once it covers the slop and is more horizontal than
                // vertical. For example, with a slop of 16, a move of 20 across and 5 down
                // qualifies.
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSwiping = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture that is not a swipe closes any open menu and falls back to normal list
        // handling.
        if (!isSwiping || touchedPosition == NO_POSITION) {
            closeSwipeMenu();
            recycleVelocityTracker();
            return super.onTouchEvent(ev);
        }

        float x = ev.getX();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 如果滑动，则滑动哪个View
                if (menuWidth != -1) {
                    // 滑动距离
                    float dx = lastX - x;

                    // The drag value dx is positive when the finger moves left. A step that would
                    // pass the menu width, or reach 0 or less, is dropped whole rather than
                    // clamped. For example, with a width of 200 and a scroll of 190, a dx of 15 is
                    // ignored. lastX still advances, and the release animation corrects the final
                    // position.
                    if (swipeView.getScrollX() + dx <= menuWidth && swipeView.getScrollX() + dx > 0) {
                        swipeView.scrollBy((int) dx, 0);
                    }
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (menuWidth != -1) {
                    // 开始滚动
                    int toScrollX;
                    int oldScrollX = swipeView.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    // A negative x velocity means the finger is moving left, so a fast left fling
                    // opens the menu and a fast right fling closes it. The animation lasts one
                    // millisecond per pixel of distance.
                    if(velocityTracker.getXVelocity() < -MIN_FLING_VELOCITY) {
                        toScrollX = menuWidth;
                        scroller.startScroll(oldScrollX, 0, toScrollX - oldScrollX, 0, Math.abs(toScrollX - oldScrollX));
                    } else if(velocityTracker.getXVelocity() >= MIN_FLING_VELOCITY) {
                        toScrollX = 0;
                        scroller.startScroll(oldScrollX, 0, toScrollX - oldScrollX, 0, Math.abs(toScrollX - oldScrollX));
                    } else {
                        // Without a fling, the row settles by the halfway mark. With a width of
                        // 200, a scroll of 120 opens it and 80 closes it.
                        if(oldScrollX >= menuWidth / 2) {
                            toScrollX = menuWidth;
                            scroller.startScroll(oldScrollX, 0, toScrollX - oldScrollX, 0, Math.abs(toScrollX - oldScrollX));
                        }
                        else {
                            toScrollX = 0;
                            scroller.startScroll(oldScrollX, 0, toScrollX - oldScrollX, 0, Math.abs(toScrollX - oldScrollX));
                        }
                    }

                    invalidate();
                }

                // The gesture state is reset for the next touch. swipeView is kept so the row can
                // still be animated and closed later.
                menuWidth = -1;
                isSwiping = false;
                touchedPosition = NO_POSITION;
                recycleVelocityTracker();

                break;
            default:
                break;
        }

        // Every event of an active swipe is consumed, so the list itself does not scroll.
        return true;
    }

    /**
     * Children are checked from last to first, so the topmost drawn child wins. The result assumes
     * child order matches adapter order starting from the first visible item. hitRect is reused
     * across calls.
     */
    public int findChildPosition(int x, int y) {
        int firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (hitRect == null)
            hitRect = new Rect();

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y))
                    return firstVisibleItemPosition + i;
            }
        }
        return NO_POSITION;
    }

    /**
     * Closes the current row at once, with no animation, if it is scrolled.
     */
    public void closeSwipeMenu() {
        if (swipeView != null && swipeView.getScrollX() != 0) {
            swipeView.scrollTo(0, 0);
        }
    }

}
