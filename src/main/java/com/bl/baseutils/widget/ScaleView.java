/*
 * Speed scale view that draws a horizontal line with five labelled ticks and a circular indicator
 * the user drags along it. Measuring stores the width and vertical centre that drawing and touch
 * handling both use, and a change of width recentres the indicator. Dragging moves indicatorX and
 * redraws the view. On release, the listener gets the position as a whole percentage of the width.
 * setProgress stores a percentage that the next onDraw converts back to pixels.
 */
package com.bl.baseutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bl.baseutils.R;

import java.math.BigDecimal;

/**
 * 自定义视频速度视图
 *
 */

public class ScaleView extends View {

    /**
     * 画笔
     */
    private Paint linePaint;
    private Paint textPaint;
    private Paint indicatorPaint;
    /**
     * Indicator centre in pixels; it is reset to half the width when the width changes.
     */
    private int indicatorX = 50;
    /**
     * -1 means no pending value. Otherwise it is a percentage applied in onDraw; for example, 50
     * on a width of 400 puts the indicator at 200.
     */
    private int pendingProgress = -1;
    /**
     * Set on ACTION_DOWN; move events are ignored until a down event has been seen.
     */
    private boolean touching;
    private ProgressListener progressListener;

    /**
     * Measured width. It sets the line length, tick spacing, indicator clamp and progress
     * percentage.
     */
    private int width = 0;
    /**
     * Half the measured height, recomputed on every measure. It is the y of the line, ticks and
     * indicator.
     */
    private int centerY = 0;
    private Context context;


    /**
     * 初始化画笔
     */
    private void initPaints() {

        linePaint = new Paint();
        linePaint.setColor(context.getResources().getColor(R.color.speed_line));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);

        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.speed_text));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(ScaleView.dpToPx(14, context));
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStrokeWidth(4);


    }

    public ScaleView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size chosen by super. measureWidth also recentres the indicator when the
        // width changes.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * 测量宽度
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.UNSPECIFIED:
                // UNSPECIFIED reports Integer.MAX_VALUE, which becomes width, so this view needs a
                // bounded parent.
                result = Integer.MAX_VALUE;
                break;
            case MeasureSpec.AT_MOST:
                // The minimum with Integer.MAX_VALUE is always size, so AT_MOST fills the
                // available width.
                result = Math.min(Integer.MAX_VALUE, size);
                break;
        }
        if (width != result) {
            width = result;
            // A change of width moves the indicator back to the centre.
            indicatorX = width / 2;
        }
        return result;
    }

    /**
     * 测量高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = size;
                break;
            case MeasureSpec.UNSPECIFIED:
                result = getSuggestedMinimumHeight();
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(Integer.MAX_VALUE, size);
                break;
        }
        centerY = result / 2;
        return result;
    }

    public static int dpToPx(float dp, Context context) {
        float density = (context.getResources().getDisplayMetrics().density);
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 14dp at density
        // 2.75 gives 38.5 + 0.5, which truncates to 39.
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 保存栈图
        canvas.save();
        // 画线
        canvas.drawLine(10, centerY, width - 10, centerY, linePaint);
        // For width 400, span is 90. The ticks sit at x 10, 100, 190 and 280, and the last one at
        // 390. Labels start at 0, 78, 156 and 234, and the last one at 305.
        int span = width / 4 - 10;
        if (pendingProgress != -1) {
            indicatorX = pendingProgress * width / 100;
            pendingProgress = -1;
        }
        // Reset on every draw because the distance text below sets the size to 48.
        textPaint.setTextSize(ScaleView.dpToPx(14, context));
        String[] content = new String[]{"0.6X", "0.8X", "1.0X", "1.2X", "1.4X",};
        // Only four of the five labels are drawn here; the right end tick and content[4] are drawn
        // after the loop, aligned to the width.
        for (int i = 0; i < 4; i++) {
            float x = span * i + 10;
            canvas.drawLine(x, centerY, x, centerY - 20, linePaint);
            canvas.drawText(content[i], (span - 12) * i, (centerY + ScaleView.dpToPx(28, context)), textPaint);

        }
        //画线
        canvas.drawLine(width - 10, centerY, width - 10, centerY - 20, linePaint);
        indicatorPaint.setColor(context.getResources().getColor(R.color.speed_text));
        canvas.drawText(content[4], width - 95, (centerY + ScaleView.dpToPx(28, context)), textPaint);
        // 恢复栈图
        canvas.restore();

        indicatorPaint.setColor(Color.WHITE);
        // The indicator is a white disc of radius 30, then a one-pixel arc at its centre, then an
        // inner disc of radius 20 in the line colour.
        canvas.drawCircle(indicatorX, centerY, 30, indicatorPaint);
        indicatorPaint.setColor(context.getResources().getColor(R.color.speed_outline));
        RectF oval = new RectF(indicatorX, centerY, indicatorX + 1, centerY + 1);
        indicatorPaint.setStrokeWidth(1);
        canvas.drawArc(oval, 0, 360, false, indicatorPaint);
        indicatorPaint.setColor(context.getResources().getColor(R.color.speed_line));
        canvas.drawCircle(indicatorX, centerY, 20, indicatorPaint);
        // (indicatorX - 18) / 180 uses integer division, so the value is a whole number before
        // scaling. For example, indicatorX 400 gives 382 / 180 = 2 and draws "2.0cm" at the fixed
        // point (500, 400).
        BigDecimal bigDecimal = new BigDecimal((indicatorX-18)/180).setScale(1, BigDecimal.ROUND_HALF_UP);
        textPaint.setTextSize(48);
        canvas.drawText(bigDecimal.floatValue()+"cm",500,400,textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    return false;
                }
                // The indicator sits 10px left of the finger. Past the width it jumps to width -
                // 22, and it stops at 10dp on the left. For example, with width 400, a touch at
                // 450 gives 440, which becomes 378.
                indicatorX = (int) (event.getX() - 10);
                if (indicatorX > width) {
                    indicatorX = width - 22;
                } else if (indicatorX < this.dpToPx(10, context)) {
                    indicatorX = this.dpToPx(10, context);
                }
                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                if (progressListener != null) {
                    // The result is an integer percentage, so indicatorX 200 on width 400 reports
                    // 50.
                    progressListener.onProgressChanged(indicatorX * 100 / width);
                }
                break;

        }
        // Returning true keeps the later move and up events of the gesture coming to this view.
        return true;
    }

    public void setProgress(int progress) {
        // The percentage of the width is applied on the next draw, which invalidate schedules.
        pendingProgress = progress;
        invalidate();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onProgressChanged(float speed);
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
}
