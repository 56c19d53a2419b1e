package com.mg.pptzj.aiui.dialog;

import android.app.Activity;
import android.view.View;

import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.CommonTipsDialog;
import com.landevia.ppty.utils.FileUtil;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.DownloadUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Confirmation before leaving a running task, and downloads of finished files into the works folder.
 */
public class AgreementDialog {

    /**
     * Asks to confirm message; only the confirm button reaches listener.
     */
    public static void show(Activity activity, String message, CommonDialog.OnConfirmListener<View> listener) {
        CommonTipsDialog dialog = new CommonTipsDialog(activity, new CommonTipsDialog.Callback() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm(null, null);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.setCancelable(true);
        dialog.showWithButtons(message, "取消", "确定");
    }

    public static void show(Activity activity, String url, String fileName, DownloadUtil.OnDownloadListener listener) {
        download(activity, url, fileName, listener);
    }

    /**
     * Downloads url (or copies a file already on the device) into the works folder as fileName; the
     * listener hears back on the download thread.
     */
    public static void download(Activity activity, String url, String fileName, DownloadUtil.OnDownloadListener listener) {
        File local = new File(url);
        if (local.isFile()) {
            new Thread(() -> {
                File target = new File(CommonConfig.getWorksPath(), fileName);
                if (target.getAbsolutePath().equals(local.getAbsolutePath())
                        || FileUtil.fileChannelCopy(local.getAbsolutePath(), target.getAbsolutePath())) {
                    listener.onDownloadSuccess(target);
                } else {
                    listener.onDownloadFailed(fileName);
                }
            }).start();
            return;
        }
        URL downloadUrl;
        try {
            downloadUrl = new URL(url);
        } catch (MalformedURLException e) {
            listener.onDownloadFailed(e.getMessage());
            return;
        }
        DownloadUtil.get().download(downloadUrl, CommonConfig.getWorksPath(), fileName, listener);
    }
}
