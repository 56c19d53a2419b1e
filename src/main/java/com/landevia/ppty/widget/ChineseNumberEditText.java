/*
 * Edit text with an optional character limit. A text watcher, installed by every constructor,
 * truncates input that goes over the limit, shows a toast and reports each new length to the
 * listener. Vertical touch scrolling is turned on once the view is attached to a window.
 */
package com.landevia.ppty.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.landevia.baseutils.utils.ChineseCharUtils;

import ContractHost.CoinActions;

public class ChineseNumberEditText extends AppCompatEditText implements CoinActions {
    /**
     * A value of zero or less turns the limit off.
     */
    private int maxLength = -1;
    OnLengthChangeListener listener;
    public ChineseNumberEditText(Context context) {
        super(context);
        addLengthWatcher();
    }
    public interface OnLengthChangeListener{
        void onLengthChanged(int length);
    }

    // Keeps only Chinese characters, digits and punctuation
    private String filterInput(String inputStr) {
        StringBuilder filtered = new StringBuilder();
        boolean chinese;
        // A toast is requested once for each rejected character, and the accepted characters keep
        // their order.
        for (int i = 0; i < inputStr.length(); i++) {
            char currentChar = inputStr.charAt(i);
            chinese = ChineseHelper.isChinese(inputStr.charAt(i));
            if (chinese || ChineseCharUtils.isNumeric(String.valueOf(inputStr.charAt(i))) || ChineseCharUtils.isPunctuation(inputStr.charAt(i)) ||ChineseCharUtils.isChinesePunctuation(inputStr.charAt(i)) ) {
                filtered.append(currentChar);
            }else{
                showToast("仅支持输入汉字，数字及标点符号");
            }
        }

        return filtered.toString();
    }
    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLengthWatcher();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addLengthWatcher();
    }
    private void setScrollingEnabled(boolean scrollingEnabled) {
        // ScrollingMovementMethod lets a long text be scrolled by dragging, and passing null
        // removes it.
        setMovementMethod(scrollingEnabled ? new ScrollingMovementMethod() : null);
        setVerticalScrollBarEnabled(scrollingEnabled);
    }
    private void addLengthWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, with a limit of 10, pasting text that makes 13 characters cuts it
                // to the first 10 and puts the cursor at the end. The setText call runs this
                // watcher again at length 10, so no further cut happens, but the listener is told
                // 10 twice.
                if (maxLength > 0 && getText().toString().length() > maxLength) {
                    showToast("最多输入" + maxLength + "个字符");
                    setText(getText().toString().substring(0, maxLength));
                    setSelection(getText().toString().length());
                }
                if (listener != null) {
                    listener.onLengthChanged(getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    public int getMaxLength() {
        return maxLength;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scrolling is set here rather than in the constructors, so it is applied each time the
        // view is attached.
        setScrollingEnabled(true);
    }

    /**
     * The new limit is not applied to text already present, only on the next change.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setOnEditListener(OnLengthChangeListener listener) {
        this.listener = listener;
    }

}
