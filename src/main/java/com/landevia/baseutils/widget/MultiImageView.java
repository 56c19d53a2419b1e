package com.landevia.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landevia.baseutils.R;

/**
 * An ImageView cut to a circle, a rounded rectangle or a regular polygon (attribute "type"), with
 * an optional fill behind the picture and a border around it.
 */
public class MultiImageView extends AppCompatImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_RECTANGLE = 1;
    public static final int TYPE_POLYGON = 2;

    private int type = TYPE_CIRCLE;
    private int borderColor = Color.TRANSPARENT;
    private boolean borderOverlay;
    private float borderWidth;
    private float cornerRadius;
    private int fillColor = Color.TRANSPARENT;
    private float rotateAngle;
    private int sides = 6;

    private final Path shape = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiImageView, defStyleAttr, 0);
            type = a.getInt(R.styleable.MultiImageView_type, type);
            borderColor = a.getColor(R.styleable.MultiImageView_miv_border_color, borderColor);
            borderOverlay = a.getBoolean(R.styleable.MultiImageView_miv_border_overlay, false);
            borderWidth = a.getDimension(R.styleable.MultiImageView_miv_border_width, 0);
            cornerRadius = a.getDimension(R.styleable.MultiImageView_miv_corner_radius, 0);
            fillColor = a.getColor(R.styleable.MultiImageView_miv_fill_color, fillColor);
            rotateAngle = a.getFloat(R.styleable.MultiImageView_miv_rotate_angle, 0);
            sides = Math.max(3, a.getInt(R.styleable.MultiImageView_miv_sides, sides));
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private void buildShape(float inset) {
        shape.reset();
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        float radius = Math.min(w, h) / 2f - inset;
        if (type == TYPE_RECTANGLE) {
            shape.addRoundRect(new RectF(inset, inset, w - inset, h - inset), cornerRadius, cornerRadius, Path.Direction.CW);
        } else if (type == TYPE_POLYGON) {
            double start = Math.toRadians(rotateAngle - 90);
            for (int i = 0; i < sides; i++) {
                double angle = start + 2 * Math.PI * i / sides;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (i == 0) {
                    shape.moveTo(x, y);
                } else {
                    shape.lineTo(x, y);
                }
            }
            shape.close();
        } else {
            shape.addCircle(cx, cy, radius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildShape(borderOverlay ? 0 : borderWidth);
        if (fillColor != Color.TRANSPARENT) {
            fillPaint.setColor(fillColor);
            canvas.drawPath(shape, fillPaint);
        }
        canvas.save();
        canvas.clipPath(shape);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            buildShape(borderWidth / 2f);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(shape, borderPaint);
        }
    }
}
