package com.xiaomi.gamecenter.appjoint.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's plain alert dialog, built fluently.
 */
public final class MiDefaultAlertDialog {
    private final AlertDialog.Builder builder;

    private MiDefaultAlertDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static MiDefaultAlertDialog builder(Context context) {
        return new MiDefaultAlertDialog(context);
    }

    public MiDefaultAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public MiDefaultAlertDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public MiDefaultAlertDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public MiDefaultAlertDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
