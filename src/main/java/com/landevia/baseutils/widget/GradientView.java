/*
 * A TextView that paints its own background, an optional left bitmap and one line of text held in
 * its own String field. The background is a horizontal two-colour gradient, filled or outlined, in
 * a rounded rectangle or, when any corner radius is set, a path with separate corner radii. The
 * constructor reads all styling from XML attributes and precomputes the text bounds; onMeasure
 * derives the size from those bounds and the image size unless the parent fixes it, and stores
 * width and height for onDraw. With press feedback on, onTouchEvent swaps in press colours on down
 * and puts the saved colours back on release or 300 ms after the last move.
 */
package com.landevia.baseutils.widget;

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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.landevia.baseutils.R;
import com.landevia.baseutils.utils.DensityUtils;

public class GradientView extends AppCompatTextView {
    Bitmap image;
    int imageWidth;
    int imageHeight;
    /**
     * Kept apart from the TextView's own text; setText(String) and getText here read and write
     * this field, and onDraw paints it.
     */
    String text;
    int strokeSize;
    int strokeColor;
    int startColor;
    int centerColor;
    int endColor;
    int radius;
    /**
     * If any of these is non-zero, onDraw builds a per-corner path and ignores radius.
     */
    int leftTopRadius, rightTopRadius,rightBottomRadius, leftBottomRadius;
    int contentSize;
    int contentMarginLeft;
    /**
     * Snapshot of the colours in effect at ACTION_DOWN, written back on release or by
     * restoreRunnable.
     */
    int normalStrokeColor,normalStartColor,normalEndColor,normalContentColor;
    int pressStartColor,pressEndColor,pressTextColor;
    boolean isShowPress = false;
    Handler handler = new Handler();
    int contentColor;
    Rect clipRect;
    /**
     * Puts back the colours saved at press start; ACTION_MOVE reposts it on every move, so it
     * fires 300 ms after the last move unless ACTION_UP cancels it first.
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
     * 0 draws the text left aligned after the image; any other value centres it.
     */
    int contentGravity;
    /**
     * Assigned only in onMeasure and read by onDraw for the shape, gradient and text position.
     */
    int width,height;
    Paint paint;
    Context context;
    /**
     * Pixel bounds of text at contentSize, refreshed in the constructor and setText and read by
     * onMeasure.
     */
    Rect textBounds;


    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // The gradient runs from x = 0 to the full width along the vertical middle; CLAMP repeats
        // the end colours past those points.
        LinearGradient lg = new LinearGradient(0, height / 2, width, height / 2, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(lg);
        // A non-zero stroke colour turns the shape into an outline strokeSize dp wide; otherwise
        // the FILL style set at the end of the previous draw applies and the gradient fills the
        // shape.
        if (strokeColor != 0) {
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(DensityUtils.dp2px(context, strokeSize));
        }
        // With all four corner radii zero, the single radius rounds every corner equally.
        if (leftBottomRadius == 0 && leftTopRadius == 0 && rightBottomRadius == 0 && rightTopRadius == 0) {
            RectF rectF = new RectF(2.5f, 2.5f, width - 2.5f, height - 2.5f);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            // The path runs clockwise from the top edge, and each quadTo uses the corner point as
            // its control, so each corner curves over its own radius; with leftTopRadius 10 the
            // path starts at (10, 0) and closes by curving from (0, 10) back to that point.
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo(width, height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // The clip stays in force for the rest of this draw, so the bitmap and text are cut to
            // the same shape.
            canvas.clipPath(path);
            canvas.drawPath(path, paint);
        }
        if (image != null) {
            RectF rectF = new RectF();
            // The bitmap is centred vertically after the left padding; for height 100 and
            // imageHeight 40 it spans y = 30 to 70.
            rectF.set(getPaddingLeft(), height / 2 - imageHeight / 2, imageWidth + getPaddingLeft(), height / 2 + imageHeight / 2);
            canvas.drawBitmap(image, null, rectF, paint);
        }
        // Resets the paint so the text is a solid contentColor rather than gradient, and leaves
        // FILL for the next draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(contentColor);
        paint.setTextSize(contentSize);
        paint.setFakeBoldText(false);
        // Without text, the background and image are still drawn.
        if (text == null) {
            return;
        }
        if(contentGravity==0){
            paint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Centres the box between the font's top and bottom; for height 100, top -20 and
            // bottom 5: (100 - 5 - 20) / 2 = 37, minus -20 gives a baseline of 57.
            int baseline =(height - fontMetricsInt.bottom + fontMetricsInt.top)/2 - fontMetricsInt.top;
            canvas.drawText(text, imageWidth + getPaddingLeft()+contentMarginLeft,  baseline, paint);
        }else{
            paint.setTextAlign(Paint.Align.CENTER);
            // With centre alignment x is the middle; ascent is negative, so subtracting half of
            // descent plus ascent shifts the baseline down to centre the glyphs.
            int baseline =(int) (canvas.getHeight()/2-( paint.descent() + paint.ascent())/2);
            canvas.drawText(text, canvas.getWidth()/2, baseline, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The TextView's own measurement runs first, and setMeasuredDimension below replaces its
        // result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newContentSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With UNSPECIFIED, the wrapped content size is used uncapped.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            // Example: imageWidth 40 and text width 120 give 160; with padding 10 on each side and
            // a margin of 8 the width is 188, not capped by widthSize in either non-exact mode.
            newContentSize = imageWidth+ textBounds.width();
            if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
                width = newContentSize + getPaddingLeft() + getPaddingRight()+contentMarginLeft;
            }
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Example: imageHeight 40, text height 20 and padding 10 top and bottom give 80;
            // AT_MOST 60 yields 60, UNSPECIFIED yields 80.
            newContentSize = imageHeight+ textBounds.height()+getPaddingTop()+getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(newContentSize, heightSize);
            } else {
                height = newContentSize;
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With isShowPress off, the event goes to the default text view touch handling, which
        // fires the click on release.
        if(isShowPress){
            // Every action is consumed while press feedback is on, so the default click path is
            // bypassed and the click is fired on ACTION_UP instead.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:{
                    if (isShowPress) {
                        handler.removeCallbacks(restoreRunnable);
                        handler.postDelayed(restoreRunnable, 300);
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                         if (isShowPress) {
                            // Saving first lets release restore whatever colours were in effect,
                            // including ones set through the setters.
                            normalStrokeColor = strokeColor;
                            normalStartColor = startColor;
                            normalEndColor = endColor;
                            normalContentColor = contentColor;
                            // A zero stroke colour makes onDraw fill the shape with the press
                            // gradient.
                            strokeColor = 0;
                            startColor =pressStartColor ;
                            endColor = pressEndColor;
                            contentColor = pressTextColor;
                            invalidate();

                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (isShowPress) {
                        performClick();
                        // Cancels any pending restore so the saved colours are not written back a
                        // second time.
                        handler.removeCallbacks(restoreRunnable);
                        strokeColor = normalStrokeColor;
                        startColor = normalStartColor;
                        endColor = normalEndColor;
                        contentColor = normalContentColor;
                        invalidate();
                    }
                    break;
                }
                default:
                    // do nothing
                    break;

            }
            return true;
        }else {
            return super.onTouchEvent(event);
        }

    }
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * A zero stroke switches to fill, and equal start and end colours give a solid background.
     */
    public void setBgColor(int color) {
        strokeColor = 0;
        startColor = color;
        endColor = color;
        invalidate();
    }

    /**
     * No redraw is requested here; the colour shows on the next draw.
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }
    @Override
    public String getText() {
        return text;
    }
    public void setContentMarginLeft(int contentMarginLeft) {
        this.contentMarginLeft = contentMarginLeft;
    }
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    /**
     * Setting the gradient ends to the same colour makes the outline one solid colour.
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.startColor = strokeColor;
        this.endColor = strokeColor;
        invalidate();
    }
    /**
     * Null or empty input is ignored and the previous text stays; the new bounds use the paint's
     * current text size, and requestLayout lets onMeasure resize the view around them.
     */
    public void setText(String s) {
        if(!TextUtils.isEmpty(s)){
            this.text = s;
            paint.getTextBounds(text, 0, text.length(), textBounds);
            requestLayout();
            invalidate();
        }

    }
    /**
     * Sizes are pixels used by onMeasure and onDraw; no layout or redraw is requested here.
     */
    public void setImage(int resId,int width,int height) {
        this.image =  BitmapFactory.decodeResource(context.getResources(), resId);
        this.imageWidth =width ;
        this.imageHeight = height;
    }


    /**
     * The other two constructors delegate here.
     */
    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context =context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.gradientView);
        if (typedArray != null) {
            strokeColor = typedArray.getColor(R.styleable.gradientView_strokeColor, 0);
            strokeSize = typedArray.getColor(R.styleable.gradientView_strokeSize, 1);
            startColor = typedArray.getColor(R.styleable.gradientView_startColor, 0);
            centerColor =typedArray.getColor(R.styleable.gradientView_centerColor, 0);
            endColor = typedArray.getColor(R.styleable.gradientView_endColor, 0);
            isShowPress = typedArray.getBoolean(R.styleable.gradientView_isShowPress,false);
            pressTextColor = typedArray.getColor(R.styleable.gradientView_pressTextColor, 0);
            pressStartColor = typedArray.getColor(R.styleable.gradientView_pressStartColor, 0);
            pressEndColor = typedArray.getColor(R.styleable.gradientView_pressEndColor, 0);
            contentGravity =  typedArray.getInteger(R.styleable.gradientView_content_gravity, 0);
            image = BitmapFactory.decodeResource(getResources(),
                    typedArray.getResourceId(R.styleable.gradientView_image, 0));
            imageWidth = typedArray.getDimensionPixelSize(R.styleable.gradientView_image_widget, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            imageHeight = typedArray.getDimensionPixelSize(R.styleable.gradientView_image_height, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            text = typedArray.getString(R.styleable.gradientView_contents);
            // Defaults are converted to pixels: a 5 dp corner radius, and below a 16 sp text size.
            radius = typedArray.getDimensionPixelSize(R.styleable.gradientView_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
            leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            contentSize = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            contentMarginLeft = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            contentColor = typedArray.getColor(R.styleable.gradientView_contentColor, 0);
            typedArray.recycle();
        }
        // With no bitmap the sizes are zeroed so measure and the text offset reserve no space for
        // it.
        if (image == null) {
            imageWidth = 0;
            imageHeight = 0;
        }
        // The text size is set before measuring bounds so textBounds matches what onDraw paints.
        paint = new Paint();
        textBounds = new Rect();
        paint.setTextSize(contentSize);
        if (text != null) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
    }
}
