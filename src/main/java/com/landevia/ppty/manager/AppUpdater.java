/*
 * Checks whether ConfigManager advertises a newer version code than the installed one, asks the
 * user, downloads the APK on a worker thread into external storage's Download directory, and opens
 * it with an ACTION_VIEW intent once its package name and signatures match the installed app.
 * DownloadThread writes the shared progress field and posts MSG_PROGRESS and MSG_INSTALL to the
 * handler, which updates the bar and calls installApk on its own thread. The cancelled flag is set
 * from the download dialog and ends the read loop. A download dialog must set dialog and
 * progressBar before startDownload runs, because the thread and the handler both use them.
 */
package com.landevia.ppty.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class AppUpdater {
    /**
     * Message codes carry no payload: MSG_PROGRESS tells the handler to redraw from the progress
     * field, and MSG_INSTALL tells it to run installApk.
     */
    private static final int MSG_PROGRESS = 1;
    private static final int MSG_INSTALL = 2;
    /**
     * 下载对话框
     */
    private Dialog dialog;


    /**
     * 下载路径
     */
    private String downloadDir;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs AppUpdater, so UI
     * work posted from DownloadThread runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case MSG_PROGRESS:
                    // Reads the progress field the worker thread last wrote, so quick updates may
                    // be shown only once.
                    progressBar.setProgress(progress);
                    break;
                case MSG_INSTALL:
                    installApk();
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * 是否取消下载
     */
    private boolean cancelled = false;
    /**
     * 当前下载进度
     */
    private int progress;
    private Context context;

    /**
     * The context is used for dialogs, layout inflation, package lookups and starting the
     * installer activity.
     */
    public AppUpdater(Context context) {
        super();
        this.context = context;
    }

    /**
     * 显示软件下载对话框
     */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // The loop checks the flag only after each chunk is written, so one more chunk may land
        // before it stops, and no install message is sent after a cancel.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelled = true;
            }
        });
        dialog = builder.create();
        // Back press or an outside touch cancels the dialog without the negative button, so this
        // listener also stops the download.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface arg0) {

                cancelled = true;
            }
        });

        dialog.show();
        // Starts only after progressBar and dialog are assigned, because the handler and the
        // worker thread both dereference them.
        startDownload();
    }

    /**
     * Returns 0 when the hard-coded package is not found, so any positive advertised code then
     * counts as newer.
     */
    private int getVersionCode(Context context) {

        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().
                    getPackageInfo("com.landevia.ppty", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void installApk() {
        // downloadDir is set only inside DownloadThread after its permission check passes, and
        // MSG_INSTALL is only posted from that same path.
        File apkfile = new File(downloadDir, "tmp.apk");
        if (!apkfile.exists()) {
            return;
        }
        // An archive that fails the match is deleted so it is not offered to the installer.
        if (!matchesInstalledPackage(apkfile)) {
            apkfile.delete();
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FileProvider.getUriForFile throws IllegalArgumentException if the file is outside the
        // paths configured for this authority.
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefileprovider", apkfile);
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.setDataAndType(apkUri, "application/vnd.android.package-archive");

        context.startActivity(i);
    }

    /**
     * Returns true only when the archive parses, its package name equals this app's, it has at
     * least one signature, and both signature arrays are equal element by element in the same
     * order; an unparsable partial download gives null and fails.
     */
    private boolean matchesInstalledPackage(File apkfile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // A NameNotFoundException for the app's own package yields false.
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 下载该软件
     */
    private void startDownload() {
        new DownloadThread().start();
    }

    /**
     * The advertised code is a string parsed with Integer.valueOf, which throws
     * NumberFormatException if it is not numeric; with 12 installed and "13" advertised this
     * returns true.
     */
    private boolean hasNewVersion() {
        int oldVersion = getVersionCode(context);
        return Integer.valueOf(ConfigManager.getInstance().getNewVersionCode()) > oldVersion;
    }


    private void showUpdateDialog() {
        AlertDialog updateDialog = new AlertDialog.Builder(context, R.style.DialogStyle).setTitle("").setMessage("").create();
        View dlgView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        updateDialog.setView(dlgView);
        updateDialog.show();
        // The window is sized to full screen width and full height after show, then its content is
        // replaced by dialog_update, so the views below are looked up in the window and not in
        // dlgView.
        updateDialog.getWindow().setLayout((int) (1f * Utils.getScreenW(context)), ViewGroup.LayoutParams.MATCH_PARENT);
        updateDialog.getWindow().setContentView(R.layout.dialog_update);
        TextView desc = updateDialog.getWindow().findViewById(R.id.desc);
        // An empty description falls back to a fixed default text.
        if (StringUtil.isEmpty(ConfigManager.getInstance().getNewVersionDesc())) {
            desc.setText("修复若干bug");
        } else {
            desc.setText(ConfigManager.getInstance().getNewVersionDesc());
        }
        updateDialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
            }
        });

        updateDialog.getWindow().findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDialog.dismiss();
                // The prompt closes first, then the progress dialog opens and starts the download.
                showDownloadDialog();
            }
        });
    }

    /**
     * With type 2 the user is told the app is current; any other type stays silent when no update
     * exists.
     */
    public void checkUpdate(int type) {
        if (hasNewVersion()) {
            showUpdateDialog();
        } else {
            if (type == 2) {
                ToastUtils.show(context, "已经是最新版本");
            }
        }
    }

    /**
     * 从网络上获取安装包，并显示下载的进度条
     */
    public void showDownloadProgress() {
        // Unlike showDownloadDialog, this one has no cancel button or cancel listener, so nothing
        // here sets cancelled.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);
        builder.setTitle("正在更新");
        View v = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        dialog = builder.create();
        dialog.show();
        startDownload();
    }

    private class DownloadThread extends Thread {


        @Override
        public void run() {
            // 判断是否具有存储权限
            try {
                // Without the permission nothing is downloaded, and the thread goes straight to
                // dismissing the dialog.
                if (PermissionUtils.checkPermission(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    String sdcardPath = Environment.getExternalStorageDirectory() + "/";
                    // Gives the external storage root plus "/" plus
                    // Environment.DIRECTORY_DOWNLOADS, i.e. the "Download" directory.
                    downloadDir = sdcardPath + Environment.DIRECTORY_DOWNLOADS;
                    int length;
                    URL url = new URL(ConfigManager.getInstance().getNewVersionUrl());
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int filesize = conn.getContentLength();// 根据响应获取文件大小
                    InputStream is = conn.getInputStream();
                    File file = new File(downloadDir);
                    if (!file.exists()) {// 判断文件目录是否存在
                        // mkdir creates only the last path level.
                        file.mkdir();
                    }
                    File apkfile = new File(downloadDir, "tmp.apk");
                    // Opening the stream truncates any earlier tmp.apk.
                    FileOutputStream fos = new FileOutputStream(apkfile);
                    byte[] bt = new byte[1024];
                    int total = 0;// 统计当前总共下载了多少
                    // Reads up to 1024 bytes per pass and posts progress each time; a read of 0 or
                    // -1 posts MSG_INSTALL and breaks before writing.
                    do {
                        // 将文件写入SD卡
                        length = is.read(bt);
                        total += length;
                        // For example, with total 256000 and filesize 1024000 this gives 0.25 ×
                        // 100 = 25.
                        progress = (int) (((float) total / filesize) * 100);
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        if (length <= 0) {
                            handler.sendEmptyMessage(MSG_INSTALL);
                            break;
                        }
                        fos.write(bt, 0, length);

                    } while (!cancelled);
                    fos.close();
                    is.close();
                }
            }catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after completion, cancellation, a denied permission or an IOException;
            // Dialog.dismiss posts to the dialog's own thread when called from another.
            dialog.dismiss();

        }
    }

    /**
     * Returns true if the next release version is 0, else if it is at least the installed code or
     * the advertised code is at most 0; next 10, installed 12 and advertised 13 give false.
     */
    public boolean isLatestVersion() {
        if (Integer.valueOf(ConfigManager.getInstance().getNextReleaseVersion()) == 0) {
            return true;
        }

        int oldVersion = getVersionCode(context);
        return Integer.valueOf(ConfigManager.getInstance().getNextReleaseVersion()) >= oldVersion || Integer.valueOf(ConfigManager.getInstance().getNewVersionCode()) <= 0;
    }


}
