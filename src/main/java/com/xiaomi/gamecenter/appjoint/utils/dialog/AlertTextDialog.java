/*
 * Builds and at once shows a text alert with a title and positive and negative buttons. It looks
 * up the layout and view ids by name through ResourceUtil. Both button listeners receive this
 * object. dismiss nulls the listener before closing, then drops the dialog reference.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.gamecenter.appjoint.utils.ResourceUtil;

public class AlertTextDialog {
    AlertDialog dialog;
    DialogListener listener;
    private Context context;
    private TextView titleView;
    private TextView positiveView;
    private TextView negativeView;

    public AlertTextDialog(Context context,
                           DialogListener listener,
                           String titleString,
                           String pos,
                           String neg) {

        this.context = context;
        this.listener = listener;
        // The constructor shows the dialog itself at the end, so callers never call show.
        this.dialog = new AlertDialog.Builder(this.context).create();


        View mioTextAlertDialog = LayoutInflater.from(this.context).inflate(
                ResourceUtil.getLayoutId(this.context, "mio_text_alert_dialog"), null);
        this.dialog.setView(mioTextAlertDialog);
        this.titleView = (TextView) mioTextAlertDialog.findViewById(ResourceUtil.getId(this.context, "mio_tv_title"));
        this.titleView.setText(titleString);
        this.positiveView = (TextView) mioTextAlertDialog.findViewById(ResourceUtil.getId(this.context, "mio_tv_positive"));
        this.positiveView.setText(pos);
        this.negativeView = (TextView) mioTextAlertDialog.findViewById(ResourceUtil.getId(this.context, "mio_tv_negative"));
        this.negativeView.setText(neg);
        this.positiveView.setOnClickListener(new AlertTextPositiveListener(this));
        this.negativeView.setOnClickListener(new AlertTextNegativeListener(this));
        this.dialog.show();
    }

    /**
     * Static so package classes can close the dialog. Once dialog is nulled, a repeat call does
     * nothing.
     */
    static void dismiss(AlertTextDialog alertTextDialog) {
        Dialog shown = alertTextDialog.dialog;
        if (shown != null) {
            alertTextDialog.listener = null;
            shown.dismiss();
            alertTextDialog.dialog = null;
        }
    }
}
