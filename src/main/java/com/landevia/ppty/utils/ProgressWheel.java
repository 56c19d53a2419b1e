package com.landevia.ppty.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.landevia.ppty.R;

/**
 * A round progress indicator: a rim circle with an arc that spins while progress is unknown.
 */
public class ProgressWheel extends View {
    private static final int ARC_SWEEP = 270;

    private int barColor = 0xAA000000;
    private int rimColor = 0x00FFFFFF;
    private int barWidth;
    private int rimWidth;
    private int circleRadius;
    private boolean fillRadius;
    /** Degrees per second. */
    private float spinSpeed = 230f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private long lastFrame;
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = (int) (4 * density);
        rimWidth = (int) (4 * density);
        circleRadius = (int) (28 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
            barColor = a.getColor(R.styleable.ProgressWheel_matProg_barColor, barColor);
            rimColor = a.getColor(R.styleable.ProgressWheel_matProg_rimColor, rimColor);
            barWidth = (int) a.getDimension(R.styleable.ProgressWheel_matProg_barWidth, barWidth);
            rimWidth = (int) a.getDimension(R.styleable.ProgressWheel_matProg_rimWidth, rimWidth);
            circleRadius = (int) a.getDimension(R.styleable.ProgressWheel_matProg_circleRadius, circleRadius);
            fillRadius = a.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, false);
            spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, spinSpeed / 360f) * 360f;
            a.recycle();
        }
        setupPaints();
    }

    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        setupPaints();
        updateBounds(getWidth(), getHeight());
        invalidate();
    }

    private void setupPaints() {
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(rimColor);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);
    }

    private void updateBounds(int width, int height) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int size = Math.min(width - paddingH, height - paddingV);
        int diameter = fillRadius ? size : Math.min(size, circleRadius * 2);
        float left = getPaddingLeft() + (width - paddingH - diameter) / 2f + barWidth;
        float top = getPaddingTop() + (height - paddingV - diameter) / 2f + barWidth;
        circleBounds.set(left, top, left + diameter - 2f * barWidth, top + diameter - 2f * barWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = circleRadius * 2 + Math.max(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
        long now = SystemClock.uptimeMillis();
        if (lastFrame != 0) {
            angle = (angle + spinSpeed * (now - lastFrame) / 1000f) % 360;
        }
        lastFrame = now;
        canvas.drawArc(circleBounds, angle - 90, ARC_SWEEP, false, barPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        lastFrame = 0;
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
