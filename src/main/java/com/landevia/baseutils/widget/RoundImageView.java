/*
 * Draws an image clipped to rounded corners, with one radius per corner read from layout
 * attributes. The constructors load the four corner fields, onLayout records the current size, and
 * onDraw builds a clip path from both before the image view draws into the clipped canvas.
 */
package com.landevia.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landevia.baseutils.R;

/**
 * 为ImageView添加的clipPath实现圆角图片
 */

public class RoundImageView extends AppCompatImageView {

    /**
     * Shared radius in pixels, used by any corner whose own attribute is 0 or absent.
     */
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;

    private int defaultValue = 0;

    /**
     * Set in onLayout; both stay 0 before the first layout, so no clip is applied then.
     */
    private float viewWidth;
    private float viewHeight;

    public RoundImageView(Context context) {
        this(context,null);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_radius, defaultValue);

        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_left_top_radius, defaultValue);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_right_top_radius, defaultValue);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_right_bottom_radius, defaultValue);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_left_bottom_radius, defaultValue);

        // A corner given 0 counts as unset and takes the shared radius; e.g. round_radius 16dp
        // with only round_left_top_radius 8dp gives corners 8, 16, 16, 16 dp.
        if (defaultValue == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultValue == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultValue == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultValue == leftBottomRadius) {
            leftBottomRadius = radius;
        }

        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // Each side must hold the larger of its two corner radii.
        int sumOfLeft = Math.max(leftTopRadius, leftBottomRadius);
        int sumOfRight = Math.max(rightTopRadius, rightBottomRadius);
        int sumOfTop = Math.max(leftTopRadius, rightTopRadius);
        int sumOfBottom = Math.max(leftBottomRadius, rightBottomRadius);

        // Clips only when the corners fit: width at least left plus right, height strictly above
        // top plus bottom; e.g. a 100x40 view with every corner 20 fails (40 is not > 40) and
        // draws square.
        if (viewWidth >= sumOfLeft + sumOfRight
                && viewHeight > (sumOfTop + sumOfBottom)) {
            Path path = new Path();
            // Traced clockwise; each corner is a quadratic curve with the view corner as control
            // point, e.g. top-right runs from (w - r, 0) via (w, 0) to (w, r), close to but not
            // exactly a circular arc.
            path.moveTo(leftTopRadius, 0);

            path.lineTo(viewWidth - rightTopRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);

            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);

            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);

            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);

            canvas.clipPath(path);

        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
