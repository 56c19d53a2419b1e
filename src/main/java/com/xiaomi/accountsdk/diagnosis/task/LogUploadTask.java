/*
 * Zips every ".log" file in the diagnosis log directory together with a newly created log file,
 * naming the archive after a random access key, and uploads it through LogUploader on a background
 * thread. The folders of the archive and of the new log file are deleted afterwards, whatever the
 * outcome. onPostExecute passes the key to the listener on the main thread when the upload
 * returned a result, and null otherwise.
 */
package com.xiaomi.accountsdk.diagnosis.task;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.accountsdk.diagnosis.DiagnosisController;
import com.xiaomi.accountsdk.diagnosis.DiagnosisPaths;
import com.xiaomi.accountsdk.diagnosis.util.FileUtils;
import com.xiaomi.accountsdk.diagnosis.util.LocaleUtils;
import com.xiaomi.accountsdk.diagnosis.util.LogFileFactory;
import com.xiaomi.accountsdk.diagnosis.util.ZipUtils;
import com.xiaomi.accountsdk.diagnosis.upload.LogUploader;
import com.xiaomi.infra.galaxy.fds.android.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class LogUploadTask extends AsyncTask<Void, Void, String> {
    public interface OnUploadFinishedListener {
        void onFinished(boolean success, String accessKey);
    }

    private final OnUploadFinishedListener listener;
    /**
     * When true, the upload goes ahead even with no configured domain, and LogUploader then
     * chooses its own endpoint.
     */
    private final boolean forceUpload;

    public LogUploadTask(OnUploadFinishedListener listener, boolean forceUpload) {
        this.listener = listener;
        this.forceUpload = forceUpload;
    }

    private Random random = new Random();

    private String nextRandomNumber() {
        // Gives a number in 0..999999 as an unpadded decimal string, e.g. "4071".
        return String.valueOf(random.nextInt(1000000));
    }

    /**
     * Joins the prefix, log name, encoded model, locale and the current time in whole seconds with
     * dashes.
     */
    private String buildArchiveName(String prefix) {
        return prefix + "-"
                + DiagnosisController.getLogName() + "-"
                + getEncodedDeviceModel() + "-"
                + LocaleUtils.formatLocale(Locale.getDefault()) + "-"
                + System.currentTimeMillis() / 1000L;
    }

    private String getEncodedDeviceModel() {
        String deviceModel = Build.MODEL;
        // URL_SAFE avoids '/' and '+', so the model can sit inside a file name; NO_WRAP keeps it
        // on one line.
        return Base64.encodeToString(deviceModel.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    @Override
    protected String doInBackground(Void... params) {
        // fetch config
        String logDomain = DiagnosisController.get().getDiagnosisDomain();

        // With no domain and no force flag, nothing is zipped or uploaded and the listener
        // receives null.
        if (TextUtils.isEmpty(logDomain) && !forceUpload) {
            return null;
        }

        File recentFile = LogFileFactory.createLogFile();
        File fileDir = DiagnosisPaths.getLogDir();
        ArrayList<File> toUpload = new ArrayList<>();
        File[] logFiles = fileDir.listFiles();
        if (logFiles != null) {
            for (File file : logFiles) {
                if (file.isFile() && file.getName().endsWith(".log")) {
                    toUpload.add(file);
                }
            }
        }
        // The new file is always included, even when it lies outside the scanned directory.
        toUpload.add(recentFile);

        String accessKey = nextRandomNumber();
        String archiveName = buildArchiveName(accessKey);
        File zipFile = new File(DiagnosisPaths.getArchiveDir(),
                archiveName + ".zip");
        boolean uploadSuccess = false;
        File zipParent = zipFile.getParentFile();
        if (!zipParent.exists()) {
            zipParent.mkdirs();
        }
        try {
            File[] inputFiles = toUpload.toArray(new File[0]);
            ZipUtils.zipFiles(inputFiles, zipFile);
            PutObjectResult result = LogUploader.upload(zipFile, logDomain);
            // A null result counts as failure. An IOException while zipping skips the upload and
            // also leaves the result as failure.
            uploadSuccess = result != null;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            // Whole parent folders are removed, not just the files. Errors here are printed and do
            // not change the result.
            FileUtils.deleteDirectory(zipFile.getParentFile());
            FileUtils.deleteDirectory(recentFile.getParentFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (uploadSuccess) {
            return accessKey;
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String accessKey) {
        notifyResult(accessKey);
    }

    protected void notifyResult(String accessKey) {
        // A null or empty key means failure, so the flag matches whether doInBackground returned a
        // key.
        boolean isSuccess = !TextUtils.isEmpty(accessKey);
        listener.onFinished(isSuccess, accessKey);
    }
}
