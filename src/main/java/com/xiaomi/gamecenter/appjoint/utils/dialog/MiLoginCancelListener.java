/*
 * Cancel handler for the alert built by DialogUtils.showTextDialog. It reports a "click_cancel"
 * event for the dialog type, notifies the callback if one is present, then dismisses the shared
 * dialog and clears DialogUtils.alertDialog so the next call builds a fresh one.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.report.ReportData;

final class MiLoginCancelListener implements View.OnClickListener {
    final int type;
    final MiAppEntry entry;
    final DialogListener callback;

    MiLoginCancelListener(int type, MiAppEntry entry, DialogListener callback) {
        this.type = type;
        this.entry = entry;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        ReportData.report("view_show_mi_login", String.valueOf(type), "click_cancel", entry);
        if (callback != null) {
            callback.onCancel();
        }
        DialogUtils.alertDialog.dismiss();
        DialogUtils.alertDialog = null;
    }
}
