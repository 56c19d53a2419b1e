/*
 * Toggles the activity window dialog's "no more hint" option. It flips the flag on the fragment,
 * which ActivityWindowKnowListener reads on dismissal, redraws the check icon on the given text
 * view, and sends both a "ban_button" exposure report and a "dialogize" tracking event carrying
 * the new state.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

import java.util.HashMap;
import java.util.Map;

final class ActivityWindowNoMoreHintListener implements View.OnClickListener {
    final ActivityWindowInfoDialogFragment fragment;
    final Activity activity;
    final TextView textView;

    ActivityWindowNoMoreHintListener(ActivityWindowInfoDialogFragment fragment, Activity activity, TextView textView) {
        this.fragment = fragment;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        // The flag flips before the activity check, so the state changes even when the icon update
        // and reports are skipped.
        this.fragment.noMoreHint = !this.fragment.noMoreHint;
        if (activity == null) {
            return;
        }
        ActivityWindowInfoDialogFragment.updateCheckIcon(textView, activity, this.fragment.noMoreHint);
        ReportData.report("quan_activity_exposure", "",
                "ban_button", this.fragment.windowInfo.getActivityId(), SDKAccountUtil.appEntry);
        Map<String, Object> map = new HashMap<>();
        map.put("action_type", "no_more_hint");
        map.put("ref", "dialog");
        // The state is sent as the string "true" or "false", not as a boolean.
        map.put("status", this.fragment.noMoreHint ? "true" : "false");
        EventTracker.getInstance().track("dialogize", map);
    }
}
