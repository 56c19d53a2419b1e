/*
 * Image view that clips its drawing to a rounded rectangle whose four corner radii come from XML
 * attributes. Each constructor reads the radii through initAttributes, onLayout records the
 * laid-out size, and onDraw builds a clip path from those radii and that size before the image
 * view draws its content. The clip is applied only when the recorded size can hold the corners;
 * otherwise the image draws unclipped.
 */
package com.bl.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bl.baseutils.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * Default for every radius attribute; any corner radius that ends up equal to it is replaced
     * by the general radius.
     */
    private int defaultRadius = 0;

    /**
     * Copied from getWidth and getHeight in onLayout. Both stay 0 before the first layout, so
     * onDraw applies no clip until then.
     */
    private float viewWidth;
    private float viewHeight;

    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int leftBottomRadius;
    private int rightBottomRadius;

    public RoundImageView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Hardware acceleration does not support path clipping before API 18, so this view renders
        // in software on those versions.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundCornerImageView);
        radius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_radius,
                defaultRadius);
        leftTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_left_top_radius,
                defaultRadius);
        rightTopRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_right_top_radius,
                defaultRadius);
        rightBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_right_bottom_radius,
                defaultRadius);
        leftBottomRadius = typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_round_left_bottom_radius,
                defaultRadius);

        // A corner that is unset or set to 0 takes round_radius. For example, round_radius 8px
        // with only round_left_top_radius 4px gives 4px at the left top corner and 8px at the
        // other three.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // Recycling returns the typed array to a shared pool, so it must come after the last read.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 仅在视图尺寸足够容纳圆角时裁剪
        int leftPadding = Math.max(leftTopRadius, leftBottomRadius);
        int topPadding = Math.max(leftTopRadius, rightTopRadius);
        int rightPadding = Math.max(rightTopRadius, rightBottomRadius);
        int bottomPadding = Math.max(leftBottomRadius, rightBottomRadius);
        // Each side needs room for the larger of its two corners, so left top 10 and left bottom
        // 20 make the left side need 20. The width may equal the summed need, but the height must
        // exceed it.
        if (viewWidth >= (leftPadding + rightPadding) && viewHeight > (topPadding + bottomPadding)) {
            Path path = new Path();
            // The path runs clockwise from the end of the left top corner. Each corner is a
            // quadratic curve whose control point is the view's own corner, joining the two points
            // where the straight edges stop.
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // Clipping before super.onDraw confines the image, but not anything drawn after this
            // method, to the path.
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
