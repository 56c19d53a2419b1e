/*
 * Shows a help screen for importing files, titled for QQ or WeChat according to the static fromQq
 * flag, with one back button that finishes the activity.
 */
package com.landevia.ppty.aiui.activity.other;

import android.view.View;

import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;

import app.ui.binding.ActivityImportFileCourseBinding;

public class ImportFileCourseActivity extends BaseVBActivity<ActivityImportFileCourseBinding> {

    /**
     * Static, so callers must set it before starting this activity, and it keeps its value for
     * later launches until changed.
     */
    public static boolean fromQq;

    @Override
    protected void initView() {
        if (fromQq) {
            setTitleText("从QQ导入文件");
            getBinding().courseIv.setImageResource(R.mipmap.ic_import_qq_course);
        } else {
            setTitleText("从微信导入文件");
            getBinding().courseIv.setImageResource(R.mipmap.ic_import_qq_course);
        }

        setupClickListeners();
    }

    private void setupClickListeners() {
        getBinding().mCourseBackBtn.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

}
