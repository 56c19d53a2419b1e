/*
 * Offers three actions on two log files whose paths come from LogUtils: delete both, or send one
 * of them as a text attachment to WeChat. Each row's click listener passes a fixed path and label
 * into shareFile, or calls clearLogs.
 */
package com.landevia.ppty.aiui.activity.other;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.landevia.baseutils.utils.ToastUtils;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.LogUtils;

import java.io.File;

import app.ui.binding.ActivityLogBinding;

public class LogActivity extends BaseVBActivity<ActivityLogBinding> {
    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText("日志");
        setupListeners();
    }

    private void setupListeners() {
        getBinding().clearLl.setOnClickListener(this::onClearClick);
        getBinding().alLogLl.setOnClickListener(this::onShareDebugClick);
        getBinding().logLl.setOnClickListener(this::onShareLogClick);
    }

    private void onShareLogClick(View v) {
        shareFile(LogUtils.sFilePath, "log.txt");
    }

    private void onShareDebugClick(View v) {
        shareFile(LogUtils.alFilePath, "debug.txt");
    }

    private void onClearClick(View v) {
        clearLogs();
    }

    /**
     * Each file is deleted only if it is present, so clearing when neither file exists still shows
     * the confirmation toast.
     */
    private void clearLogs() {
        if (FileUtil.isExist(LogUtils.alFilePath)) {
            FileUtil.delFile(LogUtils.alFilePath);
        }
        if (FileUtil.isExist(LogUtils.sFilePath)) {
            FileUtil.delFile(LogUtils.sFilePath);
        }
        ToastUtils.show(this, "日志已清除!");
    }

    // Shares the file directly through WeChat's share screen
    private void shareFile(String filePath, String fileType) {
        File file = new File(filePath);
        // A missing file ends with a toast before any URI is built.
        if (!file.exists()) {
            ToastUtils.show(this, "文件不存在");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The content URI authority is the package name plus ".fileprovider"; FileProvider throws
        // IllegalArgumentException if the file lies outside the paths configured for that
        // authority.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.tencent.mm");
        // An explicit component pins the target screen, so startActivity throws
        // ActivityNotFoundException when no such activity is installed.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        startActivity(intent);
    }
}
