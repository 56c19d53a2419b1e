/*
 * Confirm button handler for AlertTextDialog. It calls the listener's onConfirm first, then
 * dismisses through the static helper.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

final class AlertTextPositiveListener implements View.OnClickListener {
    final AlertTextDialog dialog;

    AlertTextPositiveListener(AlertTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.listener.onConfirm();
        AlertTextDialog.dismiss(this.dialog);
    }
}
