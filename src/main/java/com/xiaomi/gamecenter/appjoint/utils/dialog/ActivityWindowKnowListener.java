/*
 * Handles the activity window dialog's main acknowledge button. When the fragment is attached and
 * holds window info, it can save the activity id to preferences, then sends the "big_button"
 * exposure and a "know" report before dismissing.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;
import com.xiaomi.gamecenter.appjoint.utils.SdkPreferenceUtils;

final class ActivityWindowKnowListener implements View.OnClickListener {
    final ActivityWindowInfoDialogFragment fragment;

    ActivityWindowKnowListener(ActivityWindowInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity() is null once the fragment is detached, and the preference write below
        // needs it, so the click is ignored then.
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (this.fragment.windowInfo != null) {
            // noMoreHint is toggled by ActivityWindowNoMoreHintListener, and the activity id is
            // stored only while it is set.
            if (this.fragment.noMoreHint) {
                SdkPreferenceUtils.putStringAsync(this.fragment.getActivity(),
                        "activity_window_activity_id", this.fragment.windowInfo.getActivityId());
            }
            ReportData.report("quan_activity_exposure",
                    "", "big_button", this.fragment.windowInfo.getActivityId(), SDKAccountUtil.appEntry);
            ActivityWindowInfoDialogFragment.report(this.fragment, "know");
            this.fragment.dismiss();
        }
    }
}
