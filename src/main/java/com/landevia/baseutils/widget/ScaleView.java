/*
 * Horizontal slider: a track with five tick marks labelled 0.6X to 1.4X and a round thumb.
 * Measuring fixes the track width and vertical centre. Dragging moves thumbX and redraws, and
 * lifting the finger reports thumbX as an integer percentage of the width. setProgress stores a
 * pending percentage that the next onDraw converts into thumbX, so programmatic and dragged values
 * share one position.
 */
package com.landevia.baseutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landevia.baseutils.R;

import java.math.BigDecimal;

public class ScaleView extends View {

    private Paint linePaint;
    private Paint circlePaint;
    private Paint textPaint;

    /**
     * Horizontal thumb centre in pixels; measureWidth resets it to the midpoint when the width changes.
     */
    private int thumbX = 50;
    private OnProgressListener progressListener;
    private boolean touching;
    /**
     * Pending percentage from setProgress; -1 means none, and onDraw puts it back to -1 once
     * applied.
     */
    private int progress = -1;
    private Context context;
    private int width = 0;
    private int centerY = 0;

    public interface OnProgressListener {
        public void onProgressChanged(float progress);
    }

    public ScaleView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        // 1.线
        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.speed_line));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4f);

        // 2.文字
        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.speed_text));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2f);
        textPaint.setTextSize(dpToPx(14, context));

        // 3.滑块
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(4f);
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specModel = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (specModel) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                // Math.min with Integer.MAX_VALUE always yields specSize, so AT_MOST acts like
                // EXACTLY; UNSPECIFIED gives Integer.MAX_VALUE.
                result = Math.min(Integer.MAX_VALUE, specSize);
                break;
            default:
                result = Integer.MAX_VALUE;
                break;
        }
        // Resetting only on change keeps a dragged thumb across repeated measure passes at the
        // same width.
        if (width != result) {
            width = result;
            // A change of width moves the thumb back to the centre.
            thumbX = width / 2;
        }

        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int specModel = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (specModel) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(Integer.MAX_VALUE, specSize);
                break;
            default:
                result = getSuggestedMinimumHeight();
                break;
        }
        centerY = result / 2;

        return result;
    }

    public static int dpToPx(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest; e.g. 14dp at density 2.75 is 38.5,
        // giving 39 px.
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        //1.画线
        canvas.drawLine(10, centerY, width - 10, centerY, linePaint);
        int labelMargin = 10;
        // Ticks sit at margin + i * cellWidth for i 0..3, the fifth at width - margin; e.g. width
        // 400 gives cellWidth 90 and ticks at 10, 100, 190, 280, 390, each 20 px tall above the
        // track.
        int cellWidth = width / 4 - labelMargin;
        //3.画label
        float startX;
        float endY;
        endY = centerY - 20;
        if (progress != -1) {
            // Integer arithmetic: width 400 and progress 50 give thumbX 200; clearing progress
            // lets later drags keep their position on redraw.
            thumbX = width * progress / 100;
            progress = -1;
        }

        textPaint.setTextSize(dpToPx(14, context));
        String[] labels = {"0.6X", "0.8X", "1.0X", "1.2X", "1.4X"};

        for (int i = 0; i < 4; i++) {
            startX = cellWidth * i + labelMargin;
            canvas.drawLine(startX, centerY, startX, endY, linePaint);

            // With cellWidth 90 the labels start at 0, 78, 156 and 234 px; the last one is placed
            // from the right edge.
            canvas.drawText(labels[i], i * (cellWidth - 12), centerY + dpToPx(28, context), textPaint);
        }

        canvas.drawLine(width - labelMargin, centerY, width - labelMargin, endY, linePaint);

        circlePaint.setColor(context.getResources().getColor(R.color.speed_text));
        canvas.drawText(labels[4], width - 95, centerY + dpToPx(28, context), textPaint);
        canvas.restore();
        //4.画圆
        circlePaint.setColor(Color.WHITE);
        // A white disc of radius 30, then a radius-20 disc in the line colour on top.
        canvas.drawCircle(thumbX, centerY, 30, circlePaint);
        //3.画圆环
        circlePaint.setColor(context.getResources().getColor(R.color.speed_outline));
        RectF oval = new RectF(thumbX, centerY, thumbX + 1, centerY + 1);
        circlePaint.setStrokeWidth(1);
        canvas.drawArc(oval, 0, 360, false, circlePaint);
        circlePaint.setColor(context.getResources().getColor(R.color.speed_line));
        canvas.drawCircle(thumbX, centerY, 20, circlePaint);

        // (thumbX - 18) / 180 is integer division, so the value is whole; e.g. thumbX 200 gives 1
        // and the text "1.0cm" at fixed (500, 400).
        BigDecimal bigDecimal = new BigDecimal((thumbX - 18) / 180);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);

        textPaint.setTextSize(48);
        String text = bigDecimal.floatValue() + "cm";
        canvas.drawText(text, 500, 400, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching == false) {
                    return false;
                }
                // The thumb sits 10 px left of the finger; past the width it jumps to width - 22
                // (width 400, x 420 gives 410, then 378), below 10dp it stops at 10dp.
                thumbX = (int) (event.getX() - 10);
                if (thumbX > width) {
                    thumbX = width - 22;
                } else if (thumbX < dpToPx(10, context)) {
                    thumbX = dpToPx(10, context);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (progressListener != null) {
                    // E.g. thumbX 200 of width 400 reports 50.0.
                    progressListener.onProgressChanged((thumbX * 100/ width));
                }
                break;
        }

        return true;
    }

    public void setProgress(int per){
        // Takes effect in the onDraw that invalidate schedules.
        progress = per;
        invalidate();
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
