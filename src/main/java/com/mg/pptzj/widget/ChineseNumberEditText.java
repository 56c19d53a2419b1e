/*
 * An AppCompatEditText that caps its text length and reports every length change to an optional
 * listener. Each constructor adds a TextWatcher that does both jobs. When a positive maxLength is
 * exceeded it shows a toast and cuts the text back, then it passes the current length to the
 * OnEditListener. The ICommonView toast and message methods are forwarded to ToastUtils with this
 * view.
 */
package com.mg.pptzj.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bl.baseutils.utils.CharacterUtils;
import com.mg.pptzj.PermissionCallback.ICommonView;

public class ChineseNumberEditText extends AppCompatEditText implements ICommonView {

    /**
     * Null until setOnEditListener is called; the watcher checks for null before each callback.
     */
    OnEditListener  listener;//用于记录字数变化的监听器
    public ChineseNumberEditText(Context context) {
        super(context);
        addLengthWatcher();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLengthWatcher();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addLengthWatcher();
    }

    // 只保留汉字、数字及标点符号
    private String filterInput(String source) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if ( textcheck.characters.han.han.HanChecker.isChinese(c) || CharacterUtils.isNumeric( String.valueOf(c) ) || CharacterUtils.isDigit(c) || CharacterUtils.isPunctuation(c) ) {
                builder.append(c);
            }else{
                showToast("仅支持输入汉字，数字及标点符号");
            }
        }
        return builder.toString();
    }

    /**
     * -1 means no limit. The watcher only enforces values above 0, so 0 also turns the cap off.
     */
    private int maxLength = -1;

    private void addLengthWatcher() {
        //进行监听
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With maxLength 5 and a paste that makes 8 characters, the toast shows and
                // setText keeps the first 5. That runs this watcher again with length 5, so it
                // does not cut again.
                if (maxLength > 0 && ChineseNumberEditText.this.getText().toString().length() > maxLength) {
                    showToast("最多输入" + maxLength + "个字符");
                    ChineseNumberEditText.this.setText(ChineseNumberEditText.this.getText().toString().substring(0, maxLength));
                    // setText moves the cursor back to the start, so it is placed after the last
                    // character.
                    ChineseNumberEditText.this.setSelection(ChineseNumberEditText.this.getText().toString().length());
                }
                if (listener != null) {
                    // Reports the length after any cut, not the count argument of this callback.
                    listener.onTextLengthChanged(ChineseNumberEditText.this.getText().toString().length());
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

    public void setMaxLength(int maxLength) {
        // Takes effect on the next text change; text already longer than the new cap is not cut
        // until then.
        this.maxLength = maxLength;
    }

    public void setOnEditListener(OnEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void showToast(CharSequence str) {
        com.mg.pptzj.PermissionCallback.ToastUtils.showToast(this, str);
    }

    @Override
    public void showToast(int resId) {
        com.mg.pptzj.PermissionCallback.ToastUtils.showToast(this, resId);
    }

    @Override
    public void showDelayed(Object obj, long duration) {
        com.mg.pptzj.PermissionCallback.ToastUtils.showDelayed(this, obj, duration);
    }

    @Override
    public void showError(CharSequence message) {
        com.mg.pptzj.PermissionCallback.ToastUtils.showError(this, message);
    }

    @Override
    public void showResult(Object result) {
        com.mg.pptzj.PermissionCallback.ToastUtils.showResult(this, result);
    }

    public interface OnEditListener{
        void onTextLengthChanged(int inputLength);
    }


}
