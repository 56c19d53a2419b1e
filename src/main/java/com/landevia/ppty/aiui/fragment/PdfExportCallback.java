/*
 * Handles the outcome of a PDF conversion from DocumentConverter by updating the
 * PptPreviewFragment held by the JsBridge. Every callback posts its work to the UI thread through
 * runOnUiThread. On success the panel shows the PDF icon and file name and records the path. On
 * failure or error it shows a toast and dismisses the dialog.
 */
package com.landevia.ppty.aiui.fragment;

import android.view.View;

import com.landevia.ppty.R;
import com.landevia.ppty.network.DocumentConverter;
import com.landevia.ppty.utils.FileUtil;

class PdfExportCallback implements DocumentConverter.ConvertCallback {
    final PptPreviewFragment.JsBridge jsBridge;

    PdfExportCallback(final PptPreviewFragment.JsBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    private void showFailure(String msg) {
        jsBridge.fragment.showToast(msg);
        jsBridge.fragment.dialog.dismiss();
    }

    private void showExportPdf(String path) {
        String extensionName = FileUtil.getExtensionName(path);
        jsBridge.fragment.buttonLayout.setVisibility(View.VISIBLE);
        jsBridge.fragment.tipText.setVisibility(View.GONE);
        jsBridge.fragment.fileIcon.setImageResource(R.mipmap.ic_export_pdf);
        // The title is built as mainIdea, a dot, then the extension FileUtil takes from the path.
        // For example, Report and pdf give Report.pdf.
        jsBridge.fragment.pptTitleText.setText(jsBridge.fragment.mainIdea + "." + extensionName);
        jsBridge.fragment.shareFilePath = path;
        // Sets the share target and pdfPath to the same file.
        jsBridge.fragment.pdfPath = path;
    }

    private void showError(String msg) {
        jsBridge.fragment.showToast(msg);
        jsBridge.fragment.dialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {
        jsBridge.fragment.runOnUiThread(() -> showExportPdf(result));
    }

    @Override
    public void onFailure2(String code, String msg) {
        // Only msg is shown to the user, and the code argument is dropped.
        jsBridge.fragment.runOnUiThread(() -> showFailure(msg));
    }

    @Override
    public void onError(String msg) {
        jsBridge.fragment.runOnUiThread(() -> showError(msg));
    }

}
