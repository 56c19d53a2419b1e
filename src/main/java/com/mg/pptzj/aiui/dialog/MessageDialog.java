package com.mg.pptzj.aiui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A message with a title and one button; the button's listener decides whether the dialog closes.
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context) {
        super(context);
    }

    /**
     * textColor and backgroundColor are colour values; 0 keeps the theme's.
     */
    public void setButton(CharSequence text, int textColor, int backgroundColor, View.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, (DialogInterface.OnClickListener) null);
        setOnShowListener(dialog -> {
            View button = getButton(DialogInterface.BUTTON_POSITIVE);
            if (textColor != 0) {
                getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(textColor);
            }
            if (backgroundColor != 0) {
                button.setBackgroundColor(backgroundColor);
            }
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            });
        });
    }
}
