/*
 * Receives the result of an image conversion from DocumentConverter and shows it on the
 * PptPreviewFragment reached through the JsBridge. Each callback moves to the UI thread before
 * touching views. Success fills the export panel and records the file path, while failure or error
 * shows a toast and closes the progress dialog.
 */
package com.landevia.ppty.aiui.fragment;

import android.view.View;

import com.landevia.ppty.R;
import com.landevia.ppty.network.DocumentConverter;
import com.landevia.ppty.utils.FileUtil;

class ImageExportCallback implements DocumentConverter.ConvertCallback {
    final PptPreviewFragment.JsBridge jsBridge;

    ImageExportCallback(final PptPreviewFragment.JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    private void showFailure(String msg) {
        jsBridge.fragment.showToast(msg);
        jsBridge.fragment.dialog.dismiss();
    }

    private void showExportImage(String path) {
        String extensionName = FileUtil.getExtensionName(path);
        jsBridge.fragment.buttonLayout.setVisibility(View.VISIBLE);
        jsBridge.fragment.tipText.setVisibility(View.GONE);
        jsBridge.fragment.fileIcon.setImageResource(R.mipmap.ic_export_img);
        // The title is mainIdea plus the path's extension. For example, a mainIdea of Report with
        // an extension of png shows Report.png.
        jsBridge.fragment.pptTitleText.setText(jsBridge.fragment.mainIdea + "." + extensionName);
        // The same path is stored as the share target and as the exported image path.
        jsBridge.fragment.shareFilePath = path;
        jsBridge.fragment.imagePath = path;
    }

    private void showError(String msg) {
        jsBridge.fragment.showToast(msg);
        jsBridge.fragment.dialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {
        jsBridge.fragment.runOnUiThread(() -> showExportImage(result));
    }

    @Override
    public void onFailure2(String code, String msg) {
        // The code argument is dropped, and only msg reaches the user.
        jsBridge.fragment.runOnUiThread(() -> showFailure(msg));
    }

    @Override
    public void onError(String msg) {
        jsBridge.fragment.runOnUiThread(() -> showError(msg));
    }

}
