/*
 * Builds a confirmation dialog with an optional title, an optional message and up to two buttons,
 * all configured through setters before the dialog is shown. onCreate reads the stored fields once
 * to hide, fill and style the views, so setter calls made after the dialog has been created do not
 * change what is on screen. Each button runs its listener, if any, and then always dismisses the
 * dialog. All setters except setGravity return the dialog, so they can be chained.
 */
package com.landevia.ppty.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landevia.ppty.R;
import com.landevia.ppty.utils.Utils;

/**
 * 确认框
 */
public class ConfirmDialog extends Dialog {

    private RelativeLayout titleLayout;
    private TextView titleView,messageView,negativeView;
    private View divider;
    private TextView positiveView;
    /**
     * Null or empty text for the title, message or negative button means that part is hidden.
     */
    private CharSequence title, message, positiveText, negativeText;
    private View.OnClickListener positiveListener, negativeListener;
    private boolean hasPositive, hasNegative;
    int backColor, textColor;
    int gravity = Gravity.CENTER;
    private Context context;
    RelativeLayout messageLayout;

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // The width is 30 less than what Utils.getScreenW returns for the context, and the height
        // follows the content.
        getWindow().setLayout(Utils.getScreenW(context)-30, LinearLayout.LayoutParams.WRAP_CONTENT);

        titleLayout = findViewById(R.id.titleLayout);
        messageLayout = findViewById(R.id.msgLayout);
        titleView = findViewById(R.id.title);
        // Without a title, the message block gets 30dp top and bottom margins, converted with
        // Utils.dip2px. The cast requires the message layout's parent to be a LinearLayout, or it
        // throws ClassCastException.
        if (title == null || TextUtils.isEmpty(title.toString())) {
            titleLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = Utils.dip2px(context, 30);
            layoutParams.bottomMargin = Utils.dip2px(context, 30);
            messageLayout.setLayoutParams(layoutParams);
        } else {
            titleView.setText(title);
        }
        messageView = findViewById(R.id.message);
        if (message == null || TextUtils.isEmpty(message.toString())) {
            messageLayout.setVisibility(View.GONE);
        } else {
            // Gravity is applied only when a message is shown. It defaults to Gravity.CENTER.
            messageLayout.setGravity(gravity);
            messageView.setText(message);
        }
        divider = findViewById(R.id.line);
        negativeView = findViewById(R.id.negative);
        // The divider sits between the two buttons, so it is hidden along with an empty negative
        // button.
        if (negativeText == null || TextUtils.isEmpty(negativeText.toString())) {
            negativeView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            negativeView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            negativeView.setText(negativeText);
        }
        // The wrapper is attached even when no listener was given, so a tap still dismisses the
        // dialog.
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });
        positiveView = findViewById(R.id.positive);
        // backColor is a background resource id. 0 removes any background.
        positiveView.setBackgroundResource(backColor == 0 ? 0 : backColor);
        // textColor must be a color resource id, not a color value, because it is resolved through
        // ContextCompat.getColor. 0 falls back to R.color.theme_color.
        positiveView.setTextColor(ContextCompat.getColor(context, textColor == 0 ? R.color.theme_color : textColor));
        positiveView.setText(positiveText == null ? "" : positiveText);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
                dismiss();
            }
        });
        // These flags are set only by the button setters. For example, calling setPositiveButton
        // alone shows the positive button and hides both the negative button and the divider.
        if (!hasPositive) {
            positiveView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        if (!hasNegative) {
            negativeView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    public ConfirmDialog setMessage(CharSequence msg) {
        message = msg;
        return this;
    }

    /**
     * The same backColor and textColor rules as in onCreate apply. A null positiveText shows an
     * empty button.
     */
    public ConfirmDialog setPositiveButton(CharSequence positiveText, int backColor, int textColor, View.OnClickListener listener) {
        this.hasPositive = true;
        this.positiveText = positiveText;

        this.backColor = backColor;
        this.textColor = textColor;
        this.positiveListener = listener;
        return this;
    }

    /**
     * Unlike the other setters, this returns nothing and cannot be chained.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public ConfirmDialog setNegativeButton(CharSequence negativeText, View.OnClickListener listener) {
        this.hasNegative = true;
        this.negativeText = negativeText;
        this.negativeListener = listener;
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence title) {
        this.title = title;
        return this;
    }
}
