/*
 * Handles a click on the activity window dialog's close control. It sends a "close" report through
 * the fragment, dismisses the dialog, and then records a "cancel_button" exposure event keyed by
 * the window's activity id.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

final class ActivityWindowCloseListener implements View.OnClickListener {
    final ActivityWindowInfoDialogFragment fragment;

    ActivityWindowCloseListener(ActivityWindowInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ActivityWindowInfoDialogFragment.report(this.fragment, "close");
        fragment.dismiss();
        ReportData.report("quan_activity_exposure", "",
                "cancel_button", this.fragment.windowInfo.getActivityId(), SDKAccountUtil.appEntry);
    }
}
