/*
 * Responds to an export menu choice by giving the activity's mainIdea a .pptx name and passing the
 * activity's downloadLink, that name and a download listener carrying the chosen index to
 * AgreementDialog.show.
 */
package com.mg.pptzj.aiui.activity;

import com.mg.pptzj.aiui.dialog.AgreementDialog;
import callbacks.OnItemClickListener;

class ExportMenuListener implements OnItemClickListener {
    final PPTPreviewActivity activity;
    final Integer downloadCount;

    ExportMenuListener(PPTPreviewActivity activity, Integer downloadCount) {
        this.activity = activity;
        this.downloadCount = downloadCount;
    }

    @Override
    public void onItemsClick(int which) {
        String fileName = this.activity.mainIdea;
        // The check is case-sensitive: "Plan" becomes "Plan.pptx", but "Plan.PPTX" becomes
        // "Plan.PPTX.pptx".
        if (!fileName.endsWith(".pptx")) {
            fileName = fileName + ".pptx";
        }
        PPTPreviewActivity previewActivity = this.activity;
        AgreementDialog.show(previewActivity, previewActivity.downloadLink, fileName, new ExportDownloadListener(this, which));
    }

}
