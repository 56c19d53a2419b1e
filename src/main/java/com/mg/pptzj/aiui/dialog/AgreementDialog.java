package com.mg.pptzj.aiui.dialog;

import android.app.Activity;
import android.view.View;

import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.CommonTipsDialog;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.DownloadUtil;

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
     * Downloads url into the works folder as fileName; the listener hears back on the download thread.
     */
    public static void download(Activity activity, String url, String fileName, DownloadUtil.OnDownloadListener listener) {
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
