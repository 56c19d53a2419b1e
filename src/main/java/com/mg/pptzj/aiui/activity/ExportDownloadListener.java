/*
 * Handles the result of a presentation download started from the export menu, using the
 * ExportMenuListener that created it for the activity and the stored download count. A failure
 * only shows a toast with the message. A success is ignored when the activity's mBottomLL2 is
 * null. Otherwise it saves an increased download count, adds a media store row for the file and
 * asks for a scan of the works folder. Then it either hands the file name to ExportManager with
 * the ExportToWX target (menu index 2) or shows the saved path.
 */
package com.mg.pptzj.aiui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.landevia.ppty.network.bean.RecordData;
import com.landevia.ppty.manager.ExportManager;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.DownloadUtil;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.SPUtils;

import java.io.File;

class ExportDownloadListener implements DownloadUtil.OnDownloadListener {
    /**
     * Gives access to the activity and to the download count captured when the menu listener was
     * built.
     */
    final ExportMenuListener clickListener;
    /**
     * Menu position chosen by the user; only the value 2 changes what happens after a successful
     * download.
     */
    final int itemIndex;

    ExportDownloadListener(ExportMenuListener clickListener, int itemIndex) {
        this.clickListener = clickListener;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onDownloadFailed(String message) {
        this.clickListener.activity.showToast("导出失败：" + message);
    }

    @Override
    public void onDownloadSuccess(File file) {
        if (this.clickListener.activity.mBottomLL2 == null) {
            return;
        }

        // Uses the count captured when the menu was opened, not a fresh read, so a count of 3
        // stores 4.
        SPUtils.put("template_downloads_limit", this.clickListener.downloadCount + 1);
        String path = file.getAbsolutePath();
        // Register the exported file with the media store so other apps can see it
        try {
            ContentResolver resolver = this.clickListener.activity.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("_data", path);
            values.put("title", file.getName());
            values.put("mime_type", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            // Media store dates are in seconds, so a millisecond time of 1700000000123 becomes
            // 1700000000.
            values.put("date_added", System.currentTimeMillis() / 1000);
            values.put("date_modified", System.currentTimeMillis() / 1000);
            resolver.insert(MediaStore.Files.getContentUri("external"), values);
        } catch (Exception e) {
            // A failed insert is only logged, so the scan broadcast and the final step still run.
            e.printStackTrace();
        }

        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The scan targets the whole works folder rather than the single downloaded file.
        scanIntent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
        this.clickListener.activity.sendBroadcast(scanIntent);

        if (this.itemIndex == 2) {
            RecordData record = new RecordData();
            // Only the name and extension of the path are passed on, not the full path.
            record.setTxtFileName(FileUtil.getFileNameAndEx(path));
            ExportManager.getInstance(this.clickListener.activity).export(ExportManager.ExportTarget.ExportToWX, record);
        } else {
            this.clickListener.activity.showToastLong("保存成功，路径：" + path);
        }
    }
}
