/*
 * Draws a view whose background is a horizontal two-color linear gradient, with an optional bitmap
 * on the left and optional text. The three-argument constructor reads the styled attributes into
 * fields, the setters change them, onMeasure sizes a wrap layout from the image size and the
 * measured text bounds, and onDraw paints the shape, then the image, then the text. When press
 * feedback is enabled, onTouchEvent saves the normal colors into the normal* fields and swaps in
 * the press colors. The colors are restored on release, or by restoreRunnable 300 ms after the
 * last move event.
 */
package com.fenvero.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvero.common.R;
import com.fenvero.common.utils.ScreenUtil;

/**
 * 可设置背景、渐变颜色，文字，文字颜色，点击波纹有禁止功能
 *
 */
public class GradientView extends View {
    int pressEndColor;      // 按下时的结束颜色
    int pressStartColor2;   // 按下时的开始颜色
    int pressTextColor;     // 按下时的文字颜色
    int startColor;         // 正常颜色开始
    int centerColor;        // 正常颜色中间
    int endColor;           // 正常颜色结束
    /**
     * Zero leaves the paint in fill style; any other value switches onDraw to stroke style with
     * this color.
     */
    int strokeColor;
    int strokeSize;           // 描边宽度
    /**
     * Used only when all four per-corner radii are zero; defaults to 5dp.
     */
    int radius;
    /**
     * If any of these four is nonzero, onDraw traces a custom path instead of a round rectangle.
     */
    int leftTopRadius;
    int rightTopRadius;
    int rightBottomRadius;
    int leftBottomRadius;

    /**
     * Kept for the stroke-width conversion in onDraw and for decoding in setImage.
     */
    Context context;
    // 是否显示按下时的颜色效果，默认不显示
    boolean showPress = false;
    // 用于测量内容的工具
    Paint paint;

    /**
     * Filled by getTextBounds in the constructor and in setText; onMeasure reads its width and
     * height for the wrap size.
     */
    Rect textBounds;
    String text;
    int contentColor;
    int contentSize;
    /**
     * Both are assigned in onMeasure, and onDraw uses them for all gradient, path and image
     * geometry.
     */
    int width;
    int height;

    Bitmap image;
    int imageWidth;
    int imageHeight;
    /**
     * A value of 0 places the text left-aligned after the image; any other value centers it on the
     * canvas.
     */
    int contentGravity;

    Rect clipRect;

    /**
     * Gap in px between the image and the left-aligned text; it is also added to the wrap width.
     */
    int contentMarginLeft;


    // 按下前保存的正常颜色，抬起或移动后恢复
    int normalStartColor;
    int normalEndColor;
    int normalStrokeColor;
    int normalContentColor;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, so
     * restoreRunnable runs there.
     */
    Handler handler = new Handler();
    /**
     * Posted by ACTION_MOVE and cancelled by each later move or by ACTION_UP, so it fires only
     * after moves stop for 300 ms.
     */
    Runnable restoreRunnable = new Runnable() {
        @Override
        public void run() {
            strokeColor = normalStrokeColor;
            startColor = normalStartColor;
            endColor = normalEndColor;
            contentColor = normalContentColor;

            invalidate();
        }
    };

    /**
     * Delegates through the two-argument constructor to the three-argument one, with null attrs
     * and defStyleAttr 0.
     */
    public GradientView(Context context) {
        this(context, null);
    }

    public String getText() {
        return text;
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

        //创建渐变效果
        Shader shader = new LinearGradient(0, height / 2, width, height / 2, startColor, endColor, Shader.TileMode.CLAMP);

        // The shader stays set for the shape and image draws and is removed only before the text
        // is drawn.
        paint.setShader(shader);

        if (strokeColor != 0) {
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(ScreenUtil.dip2px(context, strokeSize));
        }

        if (leftBottomRadius != 0 || leftTopRadius != 0 || rightBottomRadius != 0 || rightTopRadius != 0) {

            Path path = new Path();
            // The path is traced clockwise, and each corner is a quadTo whose control point is the
            // corner itself; with width 200 and rightTopRadius 20 it lines to (180,0) and curves
            // through (200,0) to (200,20).
            path.moveTo(leftTopRadius, 0);


            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);


            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);

            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);

            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);

            // The clip keeps the later image and text draws inside the rounded shape.
            canvas.clipPath(path);
            canvas.drawPath(path, paint);

        } else {
            // The 2.5 px inset on each side keeps a stroke of up to 5 px, centered on the edge,
            // inside the view.
            RectF rect = new RectF(2.5f, 2.5f, width - 2.5f, height - 2.5f);
            canvas.drawRoundRect(rect, radius, radius, paint);

        }


        if (image != null) {
            RectF rect = new RectF();
            // The image is vertically centered after the left padding; with height 100 and
            // imageHeight 40 it spans y 30 to 70.
            rect.set(getPaddingLeft(), (height / 2) - imageHeight / 2, getPaddingLeft() + imageWidth, (height / 2) + imageHeight / 2);

            canvas.drawBitmap(image, null, rect, paint);
        }


        // Fill style with no shader makes the text use the plain contentColor.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(contentColor);

        paint.setTextSize(contentSize);
        paint.setFakeBoldText(false);

        // setText ignores null and empty values, so only a missing contents attribute reaches this
        // return.
        if (text == null) {
            return;
        }


        // 如果是居中则通过canvas居中
        if (contentGravity == 0) {
            // 左居中
            paint.setTextAlign(Paint.Align.LEFT);

            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int top = fontMetricsInt.top;
            int bottom = fontMetricsInt.bottom;
            // This centers the font's full top-to-bottom box; with height 100, top -30 and bottom
            // 8, the baseline is (100-8-30)/2+30 = 61, so the box spans 31 to 69.
            int baseLine = (height - bottom + top) / 2 - top;
            canvas.drawText(text, contentMarginLeft + imageWidth + getPaddingLeft(), baseLine, paint);

        } else {

            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline is half the canvas height minus the mean of ascent and descent; with
            // height 100, ascent -24 and descent 6 it is 50+9 = 59. Padding and image are not
            // counted here.
            float v = (float) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
            int startY = (int) v;
            canvas.drawText(text, canvas.getWidth() / 2, startY, paint);
        }


    }

    /**
     * 根据text和尺寸获取大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default measurement made here is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取宽的尺寸
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //如果是match_parent模式，或者精确值，就是显示的值
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        else {
            // The wrap width is image plus measured text. The margin and padding are added below.
            int desired = imageWidth + textBounds.width();

            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
                // For example, image 24, text 80, padding 10 and 10 and margin 8 give 132; unlike
                // the height, this width is not limited by widthSize.
                width = desired + getPaddingLeft() + getPaddingRight() + contentMarginLeft;
            }

        }



        //获取高的尺寸
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //如果是match_parent模式，或者精确值，就是显示的值
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        else {

            // Image and text are stacked vertically here; padding 8 and 8, image 24 and text 20
            // give 60, which AT_MOST then caps at heightSize.
            int desired = getPaddingTop() + getPaddingBottom() + imageHeight + textBounds.height();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(desired, heightSize);
            } else {
                height = desired;
            }
        }

        // In UNSPECIFIED mode the uncapped wrapped width and height are reported.
        setMeasuredDimension(width, height);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // In this branch every event returns true, so the view keeps receiving the whole gesture.
        if (showPress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    if (showPress) {
                        // 正常的颜色，当取消或者弹跳时会返回
                        normalStrokeColor = strokeColor;
                        normalStartColor = startColor;
                        normalEndColor = endColor;
                        normalContentColor = contentColor;

                        // The stroke is cleared while pressed, so the press gradient is drawn
                        // filled.
                        strokeColor = 0;
                        startColor = pressStartColor2;
                        endColor = pressEndColor;
                        contentColor = pressTextColor;

                        invalidate();
                    }
                    return true;

                case MotionEvent.ACTION_UP:

                    // The click fires on every release, wherever the finger has moved.
                    performClick();


                    if (showPress) {
                        // Removing the pending restore keeps it from running again after this
                        // immediate restore.
                        handler.removeCallbacks(restoreRunnable);
                        strokeColor = normalStrokeColor;
                        startColor = normalStartColor;
                        endColor = normalEndColor;
                        contentColor = normalContentColor;
                        invalidate();
                    }
                    return true;

                case MotionEvent.ACTION_MOVE:

                    if (showPress) {
                        // Each move pushes the restore 300 ms later, so colors return only once
                        // the finger has been still that long.
                        handler.removeCallbacks(restoreRunnable);
                        handler.postDelayed(restoreRunnable, 300L);
                    }

                    break;
            }

        } else {
            // Without press feedback the default view touch handling fires the click on release.
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Both gradient ends get the same value, which gives a solid fill, and the stroke is dropped;
     * the argument is used directly as a color value.
     */
    public void setBgColor(int resId){
        this.strokeColor = 0;
        startColor = resId;
        endColor = resId;

        invalidate();
    }

    /**
     * No invalidate happens here; the new color shows on the next draw, as with the margin and
     * gradient-end setters below.
     */
    public void setContentColor(int resId) {
        this.contentColor = resId;
    }

    public void setContentMarginLeft(int resId) {
        this.contentMarginLeft = resId;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    /**
     * Stroke and both gradient ends take the same color, so shape and outline match.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        startColor = strokeColor;
        endColor = strokeColor;

        invalidate();
    }

    /**
     * Null or empty text is ignored and the old text is kept; otherwise the bounds are re-measured
     * and layout is requested, because the wrap size depends on them.
     */
    public void setText(String text) {

        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            paint.getTextBounds(text, 0, text.length(), textBounds);

            requestLayout();
            invalidate();
        }
    }

    /**
     * The sizes are in px, and no layout or redraw is requested here.
     */
    public void setImage(int resId, int imageWidth, int imageHeight) {
        this.image = BitmapFactory.decodeResource(context.getResources(), resId);

        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }


    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // attrs is null when built through the one-argument constructor.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.gradientView);
        if (array != null) {

            strokeColor = array.getColor(R.styleable.gradientView_strokeColor, 0);
            // Defaults to 1; onDraw converts this value with ScreenUtil.dip2px.
            strokeSize = array.getColor(R.styleable.gradientView_strokeSize, 1);
            startColor = array.getColor(R.styleable.gradientView_startColor, 0);
            centerColor = array.getColor(R.styleable.gradientView_centerColor, 0);
            endColor = array.getColor(R.styleable.gradientView_endColor, 0);
            showPress = array.getBoolean(R.styleable.gradientView_isShowPress, false);
            pressTextColor = array.getColor(R.styleable.gradientView_pressTextColor, 0);
            pressStartColor2 = array.getColor(R.styleable.gradientView_pressStartColor, 0);
            pressEndColor = array.getColor(R.styleable.gradientView_pressEndColor, 0);
            contentGravity = array.getInteger(R.styleable.gradientView_content_gravity, 0);

            // With no image attribute the id is 0; a null bitmap is handled after the attributes
            // are read.
            image = BitmapFactory.decodeResource(getResources(), array.getResourceId(R.styleable.gradientView_image, 0));
            imageWidth = array.getDimensionPixelSize(R.styleable.gradientView_image_widget, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            imageHeight = array.getDimensionPixelSize(R.styleable.gradientView_image_height, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

            text = array.getString(R.styleable.gradientView_contents);

            radius = array.getDimensionPixelSize(R.styleable.gradientView_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            leftTopRadius = array.getDimensionPixelSize(R.styleable.gradientView_left_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            rightTopRadius = array.getDimensionPixelSize(R.styleable.gradientView_right_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            rightBottomRadius = array.getDimensionPixelSize(R.styleable.gradientView_right_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            leftBottomRadius = array.getDimensionPixelSize(R.styleable.gradientView_left_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            // The default of 16sp is converted to px with the display metrics.
            contentSize = array.getDimensionPixelSize(R.styleable.gradientView_contentSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            contentMarginLeft = array.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

            contentColor = array.getColor(R.styleable.gradientView_contentColor, 0);

            array.recycle();
        }

        // Zeroing the size means a missing image adds nothing to the measured size or the text
        // offset.
        if (image == null) {
            imageWidth = 0;
            imageHeight = 0;
        }

        paint = new Paint();
        textBounds = new Rect();
        // The text size must be set before getTextBounds so the bounds match the drawn text.
        paint.setTextSize(contentSize);
        // 未设置 contents 属性时文字为空
        if (text != null) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
    }
}
