/*
 * An EditText that shows a clear icon at its right end while it holds text, and empties itself
 * when a touch is released over the right-hand strip. A text watcher and onMeasure both call
 * updateClearIcon, which sizes the icon from the height stored by the last measure pass, so the
 * icon size follows the view height. onMeasure also replaces the padding and picks a default 100
 * by 100 pixel size unless the parent gives an exact one.
 */
package com.landevia.baseutils.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.landevia.baseutils.R;

public class ClearEditText extends AppCompatEditText {

    /**
     * Loaded once in init and attached to or detached from the right compound slot by
     * updateClearIcon.
     */
    private Drawable clearDrawable;
    private int measuredWidth;
    /**
     * Last height chosen in onMeasure; zero before the first measure, which gives the icon 0 by 0
     * bounds.
     */
    private int measuredHeight;

    public ClearEditText(Context context){
        super(context);
        init(context);
    }
    public ClearEditText(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        init(context);
    }
    public ClearEditText(Context context,AttributeSet attributeSet,int defStyleAttr){
        super(context,attributeSet,defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so every instance has the icon and the watcher.
     */
    private void init(Context context) {
        clearDrawable = context.getResources().getDrawable(R.mipmap.clear);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including the setText("") from a touch, so the icon
                // disappears as soon as the field is empty.
                updateClearIcon();
            }
        });

    }

    private void updateClearIcon() {
        if(length()<1){
            // Clears all four compound drawables, not only the right one.
            setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }else{
            // The icon is a square half the view height; for a measured height of 100 it gets 50
            // by 50 bounds, which setCompoundDrawables uses instead of the intrinsic size.
            clearDrawable.setBounds(0,0,measuredHeight/2,measuredHeight/2);
            setCompoundDrawables(null,null,clearDrawable,null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wantedWidth = MeasureSpec.getSize(widthMeasureSpec);
        int wantedWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int wantedHeight = MeasureSpec.getSize(heightMeasureSpec);
        int wantedHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        //这里可以根据自己需求写死宽高大小，也可以和设置了wrap_parent一样根据内容大小改变
        final int width = 100;
        // Default size in pixels, used when the parent gives no exact size.
        final int height = 100;
        int selfWidth = width;
        int selfHeight = height;
        // Example: EXACTLY 300 gives 300, AT_MOST 80 gives min(100, 80) = 80, UNSPECIFIED gives
        // 100; height follows the same rules.
        switch (wantedWidthMode){
            case MeasureSpec.EXACTLY:{
                //match_parent或者自己写死宽度，直接使用父容器给出的大小

                selfWidth = wantedWidth;
                break;
            }
            case MeasureSpec.AT_MOST:{
                //wrap_parent时，宽度自己定义了只能取自己的默认值和最大值的最小值
                selfWidth = Math.min(width,wantedWidth);
                break;
            }
            case MeasureSpec.UNSPECIFIED:{
                selfWidth = width;
            }
        }
        switch (wantedHeightMode){
            case MeasureSpec.EXACTLY:{
                //match_parent或者自己写死高度，直接使用父容器给出的大小
                selfHeight = wantedHeight;
                break;
            }
            case MeasureSpec.AT_MOST:{
                //wrap_parent时，高度自己定义了只能取自己的默认值和最大值的最小值
                selfHeight = Math.min(height,wantedHeight);
                break;
            }
            case MeasureSpec.UNSPECIFIED:{
                selfHeight = height;
            }
        }

        measuredWidth = selfWidth;
        measuredHeight = selfHeight;
        // Padding is reset on every measure, replacing any set in layout XML; the right padding is
        // a quarter of the height, so a height of 100 gives 25.
        setPadding(20,0,measuredHeight/4,10);
        // Re-applies the icon so its bounds follow the newly chosen height.
        updateClearIcon();
        setMeasuredDimension(selfWidth,selfHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            // The hit strip runs from the right edge in by the right padding plus the icon's
            // intrinsic width; for width 600, padding 25 and intrinsic width 48, any release with
            // x above 527 clears the text.
            if(event.getX()>getWidth()-getPaddingRight()-clearDrawable.getIntrinsicWidth()){
                setText("");
            }
        }
        // The event still reaches the default handling, so focus and cursor behave as in a normal
        // EditText.
        return super.onTouchEvent(event);

    }
}
