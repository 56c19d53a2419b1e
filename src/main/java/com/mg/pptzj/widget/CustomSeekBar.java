/*
 * A SeekBar that draws its current value, scaled from the progress, as text centred on the thumb.
 * The constructor reads the scale, offset and decimal precision from styled attributes and
 * installs a circle thumb. onMeasure forces the view's height to the thumb's minimum height.
 * onDraw lets the SeekBar draw itself, records the thumb's centre from its bounds, then draws the
 * value text at that centre.
 */
package com.mg.pptzj.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.mg.pptzj.R;

import java.text.DecimalFormat;

public class CustomSeekBar extends AppCompatSeekBar {

    private Drawable thumbDrawable;
    /**
     * Added after scaling, so it shifts the whole displayed range.
     */
    private float valueOffset;
    /**
     * The value shown when progress equals getMax(). It defaults to getMax(), so without the
     * attribute the text shows the progress unchanged.
     */
    private float maxValue;
    private Paint textPaint;
    private Paint trackPaint;
    private RectF trackRect;
    private Paint fillPaint;
    private int trackHeight;
    private int precisionType;// precisionType: 0-整数，1-1位小数，2-2位小数
    /**
     * Set in onDraw from the thumb's bounds on each frame, before the text is drawn.
     */
    private int thumbCenterX;
    private int thumbCenterY;

    /**
     * Width inside the padding, updated on every measure pass.
     */
    private int measuredWidth;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

//取自定义属性（按下标读取）
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DigitalThumbSeekbar);
        // The default is the max at construction time, not one set later with setMax.
        maxValue = a.getFloat(1, getMax());
        valueOffset = a.getFloat(2, 0);
        precisionType = a.getInt(0, 0);
        a.recycle();

        //去掉图标与滑道两侧空白，这样其长度＝滑道长度
        thumbDrawable = context.getResources().getDrawable(R.drawable.circle_thumb);
        setThumb(thumbDrawable);
        setThumbOffset(0);

        // 初始化画笔
        initPaints();
    }

    private void drawTrack(Canvas canvas){
        RectF mTrackRect = new RectF();
        trackRect = mTrackRect;
        trackRect.left = 0f;
        trackRect.right = thumbCenterX;
        trackRect.top = (float) (thumbCenterY - trackHeight / 13);
        trackRect.bottom = (float) (thumbCenterY + trackHeight / 13);

        trackPaint.setColor(getResources().getColor(R.color.theme_color));
        canvas.drawRoundRect(trackRect, trackHeight / 13, trackHeight / 13, trackPaint);
        // 绘制剩余部分
        trackRect.left = (float) (thumbCenterX);
        trackRect.right = measuredWidth;
        trackRect.top = (float) (thumbCenterY - trackHeight / 15);
        trackRect.bottom = (float) (thumbCenterY + trackHeight / 15);

        trackPaint.setColor(getResources().getColor(R.color.backgroud4));
        canvas.drawRoundRect(trackRect, trackHeight / 15, trackHeight / 15, trackPaint);
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.title_color));
        textPaint.setAntiAlias(true);
        // Integer arithmetic gives half the thumb's minimum height; a height of 45 gives 135 / 6 =
        // 22.
        textPaint.setTextSize(thumbDrawable.getMinimumHeight()*3/6);
        textPaint.setTextAlign(Paint.Align.CENTER);

        trackPaint = new Paint();
        trackPaint.setAntiAlias ( true) ;
        fillPaint = new Paint();
        fillPaint.setColor ( getResources().getColor (R.color.theme_color ) ) ;
        fillPaint.setAntiAlias ( true ) ;
        fillPaint.setStyle (Paint.Style.FILL_AND_STROKE);
    }

    private void drawValueText(Canvas canvas) {
        // Maps progress 0..getMax() linearly onto valueOffset..valueOffset + maxValue. For
        // example, getMax() 100, maxValue 5, offset 1 and progress 40 give 5 * 40 / 100 + 1 = 3.0.
        float realValue = maxValue * getProgress() / getMax() + valueOffset;
        String text;
        switch (precisionType) {
            case 1:
                // Rounds to one decimal: 2.345 becomes 23.45, rounds to 23, and divides back to
                // 2.3.
                float f = (float) Math.round(realValue * 10) / 10;// 取1位小数
                text = "" + f;
                break;
            case 2:
                // Always two decimals with at least one integer digit, so 0.5 prints as 0.50.
                DecimalFormat fnum = new DecimalFormat("##0.00");// 保留2位小数
                text = fnum.format(realValue);
                break;
            case 0:
            default:
                // The cast drops the fraction toward zero, so 2.9 shows as 2 and -2.9 as -2.
                text = "" + (int) realValue;
                break;
        }

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        int textHeight = bounds.height();
        // drawText's y is the baseline, so adding half the text height lowers the text to sit
        // centred on the thumb.
        canvas.drawText(text, thumbCenterX, thumbCenterY + textHeight / 2, textPaint);
    }

    @RequiresApi(api = 16)
    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so the value text lands on top of the track and thumb.
        super.onDraw(canvas);
        Rect thumbRect = this.getThumb().getBounds();
        thumbCenterX = thumbRect.centerX();
        thumbCenterY = thumbRect.centerY();
        trackHeight = thumbRect.height();
        drawValueText(canvas);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        measuredWidth = width;
        Log.d("aaa",String.valueOf(measuredWidth));
        // Height is fixed to the thumb's minimum height whatever the parent's height spec is; the
        // width spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(thumbDrawable.getMinimumHeight(), MeasureSpec.EXACTLY));
    }




}
