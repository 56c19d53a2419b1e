/*
 * Click listener for a secondary control of the activity window dialog. It only sends an "others"
 * report through the fragment and leaves the dialog open.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.view.View;

final class ActivityWindowOthersListener implements View.OnClickListener {
    final ActivityWindowInfoDialogFragment fragment;

    ActivityWindowOthersListener(ActivityWindowInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ActivityWindowInfoDialogFragment.report(this.fragment, "others");
    }
}
