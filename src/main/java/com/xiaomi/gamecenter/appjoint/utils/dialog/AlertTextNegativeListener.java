/*
 * Cancel button handler for AlertTextDialog. It notifies the dialog's listener of cancellation
 * first, then dismisses through the static helper.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

final class AlertTextNegativeListener implements View.OnClickListener {
    final AlertTextDialog dialog;

    AlertTextNegativeListener(AlertTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.listener.onCancel();
        AlertTextDialog.dismiss(this.dialog);
    }
}
