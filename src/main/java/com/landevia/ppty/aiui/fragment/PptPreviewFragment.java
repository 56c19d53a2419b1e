/*
 * Shows a generated presentation in a WebView and links the page to native export, save and share
 * actions. initView reads the fragment arguments, wipes WebView storage, configures the WebView,
 * registers BlobDownloadBridge as "Android" and JsBridge as "trans_obj", then loads the preview
 * URL. Page callbacks on JsBridge switch to the UI thread and update the status code, which the
 * host activity reads through getStatus. An export choice sets exportType and calls the page's
 * startDownload; the URL the page hands back decides shareFilePath, which the save and share
 * buttons then download. The export dialog and the blob progress dialog share the dialog field.
 */
package com.landevia.ppty.aiui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.FragmentPptWebviewBinding;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.AppInfoManager;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.ExportManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.DocConverter;
import com.landevia.ppty.network.DocumentConverter;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.network.bean.RecordData;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.Base64DES;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.DownloadUtil;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.LogUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.webview.BlobDownloadBridge;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts the preview page. The outer activity drives it through handleExport, executeEdit and
 * getStatus, and the page drives it through JsBridge.
 */
public class PptPreviewFragment extends BaseViewBindingFragment<FragmentPptWebviewBinding> {

    /**
     * Export format chosen in the dialog: 0 until a choice is made, 1 PDF, 2 PPT, 3 image. It must
     * be set before the page returns a URL, because handleDownloadUrl branches on it at that
     * moment.
     */
    private int exportType = 0;
    /**
     * Last URL the page passed to startDownload. While it is null, the save and share buttons
     * change the state but start no download.
     */
    private String resultPath;
    /**
     * Progress code read by the host: -1 initial, 0 user info sent to the page, 1 page flow ended
     * with code 200, 2 page reported failure, 3 save or share requested, 4 file written.
     * handleExport refuses to start while the value is 3.
     */
    private int status = -1;
    /**
     * mainIdea holds the title cut to at most 18 characters and is used as the base name of every
     * saved file. shareFilePath is the address that save and share actually download.
     */
    String shareFilePath, mainIdea, pdfPath, imagePath, pptUrl, taskId, params, outlineId, templateId;
    LinearLayout buttonLayout;
    private LinearLayout exportLayout, saveLayout;
    /**
     * Chooses what happens after a download finishes: 0 hands the file to the WeChat export, and
     * any other value, including the initial -1, only shows the saved path.
     */
    private int downloadType = -1;
    /**
     * One field serves both the bottom export dialog and the blob download progress dialog, so
     * building either one replaces the reference to the other.
     */
    CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> dialog;
    ImageView fileIcon;
    TextView pptTitleText, tipText;
    private TextView titleText;
    /**
     * These are assigned only when the download dialog is built and stay null otherwise, so
     * progress updates check them first.
     */
    private ProgressBar downloadProgressBar;
    private TextView progressText;

    /**
     * 初始化视图 + 初始化 WebView 设置等。
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {

        RxBus.get().register(this);
        // The keys read here match the ones newInstance writes. A fragment created without
        // arguments keeps null fields and falls back to the configured preview URL further down.
        Bundle bundle = getArguments();

        if (bundle != null) {
            pptUrl = bundle.getString("PPTUrl");
            mainIdea = bundle.getString("MainIdea");
            params = bundle.getString("key");
            templateId = bundle.getString("TemplateId");
            taskId = bundle.getString("mTaskId");
            outlineId = bundle.getString("OutlineId");


            // Example: a 25-character title keeps its first 18 characters, so an exported deck
            // becomes those 18 characters plus ".pptx". Null and empty titles are left untouched.
            if (StringUtil.isNotEmpty(mainIdea) && mainIdea.length() > 18) {
                com.landevia.ppty.utils.LogUtil.log("mMainIdea 截取前 ::" + mainIdea);
                mainIdea = mainIdea.substring(0, 18);
            }
        }

        com.landevia.ppty.utils.LogUtil.log("urlString = " + pptUrl + ";mMainIdea = " + mainIdea + ";mParams = " + params + ";mId = "
                + templateId);

        //清除缓存
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        // Removes web storage for every origin, so each preview starts without localStorage or
        // database state left by an earlier page.
        WebStorage.getInstance().deleteAllData();
        // The setPluginState(ON) call after the progress wheel setup replaces the ON_DEMAND value
        // set in this block, because the last call wins.
        android.webkit.WebSettings settings = getBinding().webView.getSettings();
        // 启用 JavaScript 支持
        settings.setJavaScriptEnabled(true);
        // 启用 DOM 存储
        settings.setDomStorageEnabled(true);
        // 允许内容访问
        settings.setAllowContentAccess(true);
        // 禁止文件访问
        settings.setAllowFileAccess(false);
        // 使用默认的缓存策略
        settings.setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        // 允许自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 使用窄列布局
        settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 禁用缩放支持
        settings.setSupportZoom(false);
        // 启用内置缩放控件
        settings.setBuiltInZoomControls(true);
        // 启用多窗口支持
        settings.setSupportMultipleWindows(true);
        // 启用地理位置
        settings.setGeolocationEnabled(true);
        // 设置插件状态
        settings.setPluginState(android.webkit.WebSettings.PluginState.ON_DEMAND);
        // 设置渲染优先级
        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        // 设置混合内容模式
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        getBinding().progressWheel.setBarWidth(Utils.dip2px(requireActivity(), 1.5F));
        //支持插件
        settings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the loading layout again, so a reload or a new load
                // brings the spinner back until it completes.
                if (!isDetached()) {
                    //更新加载圆圈
                    if (100 == newProgress) {
                        getBinding().loadingLayout.setVisibility(View.GONE);
                    } else {
                        getBinding().loadingLayout.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        getBinding().webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完毕
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means the WebView never navigates by itself. Link
                // clicks are only logged, while script calls and bridge calls still work.
                com.landevia.ppty.utils.LogUtil.log("url: " + url);
                return true;
            }

        });
        getBinding().webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Nothing happens for an empty URL or once the fragment is detached, because
                // requireActivity would throw then.
                if (!TextUtils.isEmpty(url) && !isDetached()) {
                    com.landevia.ppty.utils.LogUtil.log("url：" + url);
                    // Without storage permission the user is sent to the permission screen and the
                    // download is dropped, so it has to be triggered again after the permission is
                    // granted.
                    if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        ArrayList<String> msg = new ArrayList<>();
                        msg.add(getString(R.string.存储权限用于保存ppt文件到本地sd));
                        ArrayList<String> per = new ArrayList<>();
                        per.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        Utils.goPermission(requireActivity(), msg, per);
                        return;
                    }
                    if (url.startsWith("blob")) {
                        com.landevia.ppty.utils.LogUtil.log("filename：" + mainIdea);
                        // A blob URL can only be read inside the page, so a script built by
                        // BlobDownloadBridge runs there with the MIME type and title. Its results
                        // come back through the "Android" listener below.
                        getBinding().webView.loadUrl(BlobDownloadBridge.buildBlobScript(url, mimetype, mainIdea));
                        return;
                    }
                    if (url.startsWith("http")) {
                        LogUtils.saveLogFile2(url);
                        // Plain HTTP downloads are always named with the title plus ".pptx",
                        // whatever MIME type the server reports.
                        DialogUtils2.downloadFile(PptPreviewFragment.this.requireActivity(), url, mainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadFailed(String error) {
                                showToast(getString(R.string.导出失败_) + error);
                            }

                            @Override
                            public void onDownloadSuccess(File file) {
                                showToast(getString(R.string.下载成功_) + file.getAbsolutePath());
                            }
                        });

                    }

                }
            }

        });

        // JS 下载桥，回调下载进度与结果
        BlobDownloadBridge bridge = new BlobDownloadBridge(requireContext());
        // The bridge reports from a background thread, so each callback switches to the UI thread
        // before it touches views or dialogs.
        bridge.setListener(new BlobDownloadBridge.DownloadListener2() {
            @Override
            public void onProgress(final int downloadProgress) {
                com.landevia.ppty.utils.LogUtil.log("downloadProgress = " + downloadProgress);
                runOnUiThread(() -> updateProgress(downloadProgress));

            }

            private void updateProgress(int progress) {
                // Progress can arrive after the dialog has been dismissed or before it was built.
                // The null check then drops the update, and progressText is assumed to be set
                // whenever the bar is.
                if (downloadProgressBar != null) {
                    downloadProgressBar.setProgress(progress);
                    progressText.setText(String.format("%d%%", progress));
                }

            }

            private void dismissDialog() {
                if (dialog != null) {
                    // Clearing the reference makes the next onStart build a fresh dialog instead
                    // of reusing a closed one.
                    dialog.dismiss();
                    dialog = null;
                }
            }

            private void showDownloadDialog() {
                // A new dialog is built when none exists or when the held dialog has no progress
                // bar, for example while the field still holds the export dialog. That old dialog
                // is replaced without being dismissed.
                if (dialog == null || dialog.findViewById(R.id.progress_bar) == null) {
                    dialog = new CommonDialog.DialogBuilder<>(requireContext());
                    dialog.setLayout(R.layout.dialog_download)
                            .setGravity(Gravity.CENTER)
                            .setAnimation(CommonDialog.AnimStyle.IOS)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    downloadProgressBar = dialog.findViewById(R.id.progress_bar);
                    progressText = dialog.findViewById(R.id.progress_tv);
                    dialog.show();
                } else {
                    // When the dialog is reused, only the bar is reset. The percentage text keeps
                    // its last value until the next progress update.
                    downloadProgressBar.setProgress(0);
                }
            }

            @Override
            public void onStart() {
                com.landevia.ppty.utils.LogUtil.log("downloadStart");
                runOnUiThread(this::showDownloadDialog);

            }

            @Override
            public void onComplete(String path) {
                // The check runs on the bridge thread before anything is posted. Detaching between
                // this check and the posted block is not checked again.
                if (isDetached() || getActivity() == null) return;
                // Marking the file as written releases the status-3 block in handleExport.
                status = 4;
                // The file is written on a pool thread; the screen and the share go on the UI thread.
                runOnUiThread(() -> {
                    refreshView();
                    dismissDialog();
                    com.landevia.ppty.utils.LogUtil.log("mDownloadType = " + downloadType);
                    // The same branch as in downloadAndSaveFile: 0 hands the file name to the
                    // WeChat export, and every other value only shows where the file went.
                    if (downloadType == 0) {
                        RecordData recordData = new RecordData();
                        recordData.setTxtFileName(FileUtil.getFileNameAndEx(path));
                        ExportManager.getInstance(requireActivity()).export(ExportManager.ExportTarget.ExportToWX, recordData);

                    } else {
                        showSavedPath(getString(R.string.保存成功_路径_) + path);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // Closes the progress dialog and shows the bridge's message after the
                // export-failed prefix. status is left unchanged.
                runOnUiThread(() -> {
                    dismissDialog();
                    showToast(getString(R.string.导出失败_) + message);
                });
            }
        });
        // The page reaches these objects as window.Android and window.trans_obj. Only methods
        // marked @JavascriptInterface are callable from script.
        getBinding().webView.addJavascriptInterface(bridge, "Android");
        getBinding().webView.addJavascriptInterface(new JsBridge(), "trans_obj");
        // Without a URL argument, the URL from ConfigManager is loaded, so pptUrl is expected to
        // be non-null from here on, because startsWith is called on it.
        if (StringUtil.isEmpty(pptUrl)) {
            pptUrl = ConfigManager.getInstance().getPptPreviewUrl();
        }
        com.landevia.ppty.utils.LogUtil.log("mUrl = " + pptUrl);
        //预览页，布局不一样。
        ViewGroup.MarginLayoutParams marginParams = (ConstraintLayout.LayoutParams) getBinding().webView.getLayoutParams();
        // The layout margins are kept only for the office viewer address. Every other page is
        // stretched to the full area.
        if (!pptUrl.startsWith("https://view.officeapps")) {
            marginParams.setMargins(0, 0, 0, 0);
            getBinding().webView.setLayoutParams(marginParams);
        }

        getBinding().webView.loadUrl(pptUrl);
    }

    /**
     * 显示导出对话框。
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showExportDialog(Activity activity) {
        (dialog = new CommonDialog.DialogBuilder<>(activity))
                .setLayout(R.layout.dialog_export_ppt)
                .setGravity(Gravity.BOTTOM).setAnimation(CommonDialog.AnimStyle.BOTTOM)
                .setCancelable(false).setCanceledOnTouchOutside(true);
        // The dialog builder was just stored in the shared dialog field. These views stay
        // referenced after the dialog closes and are reused by the click handlers and
        // handleDownloadUrl.
        exportLayout = dialog.findViewById(R.id.m_export_ll);
        saveLayout = dialog.findViewById(R.id.m_save_ll);
        buttonLayout = dialog.findViewById(R.id.m_btn_ll);
        titleText = dialog.findViewById(R.id.m_title);
        pptTitleText = dialog.findViewById(R.id.m_title_ppt);
        tipText = dialog.findViewById(R.id.m_tip);
        fileIcon = dialog.findViewById(R.id.m_file_iv);

        // Every option passes the CommonDialog it was tapped in. The handlers treat a null dialog
        // as a no-op.
        dialog.setOnClickListener(R.id.m_pdf_ll, this::onExportPdfClicked);
        dialog.setOnClickListener(R.id.m_ppt_ll, this::onExportPptClicked);
        dialog.setOnClickListener(R.id.m_img_ll, (commonDialog, view) -> onExportImgClicked(commonDialog, view));
        dialog.setOnClickListener(R.id.m_save_phone, (commonDialog, v) -> onSavePhoneClicked(commonDialog, v));
        dialog.setOnClickListener(R.id.m_share_wx, (commonDialog, v) -> onShareWxClicked(commonDialog, v));
        dialog.setOnClickListener(R.id.m_close_iv, (commonDialog, v) -> onCloseClicked(commonDialog, v));

        dialog.show();
    }

    /**
     * 创建预览片段实例。
     *
     * @param pptUrl    预览地址
     * @param title     PPT标题
     * @param key       参数
     * @param id        模板ID
     * @param taskId    任务ID
     * @param outlineId 大纲ID
     * @return 片段实例
     */
    public static PptPreviewFragment newInstance(String pptUrl, String title, String key, String id, String taskId, String outlineId) {

        // These keys must stay identical to the getString keys in initView, or the values arrive
        // as null.
        Bundle args = new Bundle();
        args.putString("PPTUrl", pptUrl);
        args.putString("MainIdea", title);
        args.putString("key", key);
        args.putString("TemplateId", id);
        args.putString("mTaskId", taskId);
        args.putString("OutlineId", outlineId);
        PptPreviewFragment fragment = new PptPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Exporting as PPT needs no conversion, so the button row stays visible and save or share can
     * be used once the page returns its URL.
     */
    private void onExportPptClicked(CommonDialog commonDialog, View v) {
        if (commonDialog != null) {
            exportType = 2;
            // The page answers, if it does, through JsBridge.startDownload. Because exportType is
            // already 2, handleDownloadUrl stores the URL directly as shareFilePath.
            getBinding().webView.loadUrl("javascript:startDownload()");
            exportLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            pptTitleText.setText(mainIdea + ".pptx");
        }
    }

    private void onSavePhoneClicked(CommonDialog commonDialog, View v) {
        if (commonDialog != null) {
            // status becomes 3 before the null check. Even when no URL has arrived yet,
            // handleExport then answers with the wait toast until status changes again.
            status = 3;
            downloadType = 1;
            if (resultPath != null) {
                // resultPath is the guard, but the file fetched is shareFilePath, which
                // handleDownloadUrl fills according to the export type.
                downloadAndSaveFile(shareFilePath);
            }
        }
    }

    private void onShareWxClicked(CommonDialog commonDialog, View v) {
        if (commonDialog != null) {
            status = 3;
            // The same flow as saving to the phone, except that downloadType 0 makes the finished
            // download go to the WeChat export.
            downloadType = 0;
            if (resultPath != null) {
                downloadAndSaveFile(shareFilePath);
            }
        }

    }

    /**
     * Static because it only needs the dialog it was tapped in.
     */
    private static void onCloseClicked(CommonDialog commonDialog, View v) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    /**
     * PDF requires conversion after the URL arrives, so the buttons are hidden and the tip is
     * shown until handleDownloadUrl has a result. The title keeps ".pptx" until the real extension
     * is set.
     */
    private void onExportPdfClicked(CommonDialog commonDialog, View v) {
        if (commonDialog != null) {
            exportType = 1;
            getBinding().webView.loadUrl("javascript:startDownload()");
            exportLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            pptTitleText.setText(mainIdea + ".pptx");
        }

    }

    /**
     * The image export follows the PDF flow with exportType 3. handleDownloadUrl later swaps the
     * icon and the extension.
     */
    private void onExportImgClicked(CommonDialog commonDialog, View v) {
        if (commonDialog != null) {
            exportType = 3;
            getBinding().webView.loadUrl("javascript:startDownload()");
            exportLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            pptTitleText.setText(mainIdea + ".pptx");
        }

    }

    /**
     * Returns the progress code described on the status field. The host uses it to decide which
     * buttons to show.
     */
    public int getStatus() {
        return status;
    }

    public WebView getWebView() {
        return getBinding().webView;
    }

    /**
     * Editing is handed to the page's executiveEdit function. A logged-out user is sent to login
     * instead, and nothing reaches the page.
     */
    public void executeEdit() {
        if (!isDetached() && getActivity() != null) {
            if (UserInfoManager.getInstance().isLoggedIn()) {
                getBinding().webView.loadUrl("javascript:executiveEdit()");
            } else {
                Utils.goLogin(requireActivity());
            }
        }
    }

    /**
     * Lets the host reset the code, for example to release the status-3 block in handleExport.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Requires a logged-in user. status 0 and the visible toast mark that the page is now working,
     * and handleResponse hides the toast when the page calls endFlow.
     */
    private void sendUserInfoToWeb(String params) {
        if (!isDetached() && getActivity() != null) {
            if (UserInfoManager.getInstance().isLoggedIn()) {
                status = 0;
                // The params string is placed inside a single-quoted JavaScript string literal.
                getBinding().webView.loadUrl("javascript:sendUserInfo('" + params + "')");
                getBinding().toastTv.setVisibility(View.VISIBLE);
            } else {
                Utils.goLogin(requireActivity());
            }
        }
    }


    /**
     * Storage permission is checked before anything else. A missing permission opens the
     * permission screen and ends the call, even for tags that would do nothing.
     */
    public void handleExport(String tag) {
        if (!isDetached() && getActivity() != null) {

            if (!PermissionUtils.checkPermission(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                ArrayList<String> msg = new ArrayList<>();
                msg.add("存储权限用于导出文件，保存到SD卡!");
                ArrayList<String> per = new ArrayList<>();
                per.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                Utils.goPermission(requireActivity(), msg, per);
                return;
            }
            // Blocks a second export while a save or share download is pending.
            if (status == 3) {
                showToast(R.string.请耐心等待);
                return;
            }

            // Only "export_wx_ppt" opens the export dialog. Every other tag is ignored.
            switch (tag) {

                case "export_wx_ppt":
                    showExportDialog(requireActivity());
                    break;
                default:
                    break;
            }
        }
    }

    private void downloadAndSaveFile(String url) {
        // The saved name is mainIdea plus the extension FileUtil.getExtensionName takes from the
        // URL, so PDF and image results keep their own suffix.
        String selectedExtension = FileUtil.getExtensionName(url);

        DialogUtils2.downloadFile(requireActivity(), url, mainIdea + "." + selectedExtension, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadFailed(String error) {
                showToast(getString(R.string.导出失败_) + error);
            }

            @Override
            public void onDownloadSuccess(File file) {
                // The callback may arrive after the user left the screen. In that case the status
                // and the media work are skipped.
                if (isDetached() || getActivity() == null) return;
                status = 4;
                String filePath = file.getAbsolutePath();
                showToast(getString(R.string.导出成功_) + filePath);
                try {
                    // 将文件插入到媒体存储
                    ContentResolver resolver = requireActivity().getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Files.FileColumns.DATA, filePath);
                    values.put(MediaStore.Files.FileColumns.TITLE, file.getName());
                    // 使用 MediaStore 特定字段：
                    values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation"); // 可根据实际 MIME 类型修改
                    values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis());
                    // Any exception from the insert is only printed, so the scanner broadcast and
                    // the share step below still run.
                    resolver.insert(MediaStore.Files.getContentUri("external"), values);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The broadcast points at the works folder rather than the single file.
                intentBc.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
                requireActivity().sendBroadcast(intentBc);
                com.landevia.ppty.utils.LogUtil.log("mDownloadType = " + downloadType);
                // 0 came from the WeChat button and opens the share flow. 1 came from the
                // phone-save button and only shows the path.
                if (downloadType == 0) {
                    RecordData recordData = new RecordData();
                    recordData.setTxtFileName(FileUtil.getFileNameAndEx(filePath));
                    ExportManager.getInstance(requireActivity()).export(ExportManager.ExportTarget.ExportToWX, recordData);

                } else {
                    showSavedPath(getString(R.string.保存成功_路径_) + filePath);
                }
            }
        });
    }

    // JS -> Android 桥
    public class JsBridge {
        final PptPreviewFragment fragment = PptPreviewFragment.this;

        /**
         * Handles the page's final result code on the UI thread. 200 means success, and every
         * other code is treated as failure.
         */
        private void handleResponse(int code, String message) {
            // The activity is captured before the detach check so the failure branch can still
            // start the VIP screen and finish it.
            Activity activity = getActivity();
            if (isDetached() || getActivity() == null) return;
            if (200 == code) {
                status = 1;
                FragmentActivity fragmentActivity = requireActivity();
                // Only PPTPreviewActivity is told to redraw its buttons. Other hosts just see the
                // new status.
                if (fragmentActivity instanceof PPTPreviewActivity) {
                    PPTPreviewActivity activityGeneral = (PPTPreviewActivity) fragmentActivity;
                    activityGeneral.refreshButtons();
                }
            } else {
                status = 2;
                showToast(message);
                // When the failure message says the usage count is used up, the user is sent to
                // the VIP center and the preview activity closes. The method returns early, so the
                // toast view stays visible and no refresh events are posted.
                if (message.contains("次数已用完")) {
                    Intent intent = new Intent(activity, VipCenterActivity.class);
                    startActivity(intent);
                    activity.finish();
                    return;
                }
                // All other failures are reported to analytics with the numeric code as a string,
                // the user id and the message.
                String errCode = code + "";
                UmengUtil.useEventMap(errCode, UserInfoManager.getInstance().userId, message);
            }
            // Hides the "working" toast that sendUserInfoToWeb showed.
            getBinding().toastTv.setVisibility(View.GONE);
            // A non-empty params value means a new work was generated, so listeners on the
            // "refresh" tag get a home-index event with code 2 and a show-my-work event.
            if (StringUtil.isNotEmpty(params)) {
                BusEvent busEvent = new BusEvent("HOME_INDEX");
                busEvent.code = 2;
                RxBus.get().post("refresh", busEvent);
                RxBus.get().post("refresh", new BusEvent("SHOW_MY_WORK"));
            }
        }

        /**
         * Runs after the page reports a successful load. It only asks a PPTPreviewActivity host to
         * refresh its buttons.
         */
        private void notifyPreviewReady() {
            if (isDetached() || getActivity() == null) return;
            FragmentActivity fragmentActivity = requireActivity();
            if (fragmentActivity instanceof PPTPreviewActivity) {
                PPTPreviewActivity activity = (PPTPreviewActivity) fragmentActivity;
                activity.refreshButtons();
            }
        }

        /**
         * Without params, the page is answering a preview request, and an encrypted request JSON
         * is built for it. With params, the user info is sent instead.
         */
        private void fetchPreviewJson(String type) {
            if (isDetached() || getActivity() == null) return;
            // 保存到文件

            if (StringUtil.isEmpty(params)) {
                ParamsInfos paramsEncode = new ParamsInfos();
                // Type "0" asks for a template preview and type "2" for a saved record. Any other
                // type leaves cmd unset.
                if ("0".equals(type)) {
                    paramsEncode.cmd = "previewTemplate";
                } else if ("2".equals(type)) {
                    paramsEncode.cmd = "pptRecordJson";
                }

                // The common request header: user and device ids, app identity, version and device
                // info. The remaining fields are fixed values.
                paramsEncode.base = new ParamsInfos();
                AppInfoManager.getInstance();
                paramsEncode.base.sha1 = "384b1a9efda3980b0d2dbba9bffec03f72f73169";
                paramsEncode.base.userid = UserInfoManager.getInstance().userId;
                paramsEncode.base.deviceid = BaseApplication.getAppDeviceId();
                paramsEncode.base.sid = "";
                paramsEncode.base.osid = "android";
                paramsEncode.base.lg = "zh_hans";
                paramsEncode.base.df = PptConstants.cachedDownloadPath;
                paramsEncode.base.version = AppInfoManager.getInstance().appVersion;
                paramsEncode.base.ua = AppInfoManager.getInstance().deviceInfo;
                paramsEncode.base.ap = "wifi";
                paramsEncode.base.apiVersion = "4";
                paramsEncode.base.appId = "pptzzy";
                paramsEncode.base.pid = "ppt";
                paramsEncode.param = new ParamsInfos();
                // The three ids come from the fragment arguments and may be null. Gson leaves null
                // fields out of the JSON by default.
                paramsEncode.param.templateId = templateId;
                paramsEncode.param.taskId = taskId;
                paramsEncode.param.outlineId = outlineId;
                Gson gson = new Gson();
                String json = gson.toJson(paramsEncode);
                // Each type uses its own key string and its own page function. For any other type
                // the JSON is built but nothing is sent to the page.
                if ("0".equals(type)) {
                    String enc = Base64DES.encrypt2(json, "1059");
                    // The encrypted request is also written to the config path before it is passed
                    // to the page.
                    com.landevia.ppty.utils.LogUtil.writeToFile(new File(CommonConfig.getConfPath()), enc);
                    getBinding().webView.loadUrl("javascript:getPreviewJSON('" + enc + "')");
                } else if ("2".equals(type)) {
                    String enc = Base64DES.encrypt2(json, "1061");
                    com.landevia.ppty.utils.LogUtil.writeToFile(new File(CommonConfig.getConfPath()), enc);
                    getBinding().webView.loadUrl("javascript:previewWorkID('" + enc + "')");
                }
            } else {
                sendUserInfoToWeb(params);
            }
        }

        /**
         * Receives the URL the page produced after a startDownload call. exportType decides
         * whether it is used as it is or converted first.
         */
        private void handleDownloadUrl(String url) {
            if (getBinding().webView == null || isDetached() || getActivity() == null) return;
            // Setting resultPath is what lets the save and share buttons start their download.
            resultPath = url;
            if (exportType == 1) {
                String host = DocConverter.toExtension(5);
                // When pdfPath is already set, it is reused and the dialog is switched straight to
                // its result state with the PDF icon and the real extension.
                if (pdfPath != null) {
                    String selectedExtension = FileUtil.getExtensionName(pdfPath);
                    buttonLayout.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.GONE);
                    fileIcon.setImageResource(R.mipmap.ic_export_pdf);
                    pptTitleText.setText(mainIdea + "." + selectedExtension);
                    shareFilePath = pdfPath;
                } else {
                    // Otherwise the URL is handed to DocumentConverter with a callback that holds
                    // this bridge.
                    DocumentConverter.convertWord(url, host, new PdfExportCallback(this));
                }

            } else if (exportType == 2) {
                // A PPT export needs no conversion: the page URL is the file that gets shared.
                shareFilePath = url;
            } else if (exportType == 3) {
                String host = DocConverter.toExtension(6);

                // The image branch mirrors the PDF branch, with imagePath, the image icon and
                // convertToImage.
                if (imagePath != null) {
                    String selectedExtension = FileUtil.getExtensionName(imagePath);
                    buttonLayout.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.GONE);
                    fileIcon.setImageResource(R.mipmap.ic_export_img);
                    pptTitleText.setText(mainIdea + "." + selectedExtension);
                    shareFilePath = imagePath;
                } else {
                    DocumentConverter.convertToImage(url, host, new ImageExportCallback(this));
                }
            }
        }

        /**
         * JavaScript interface methods are called on a WebView background thread, so any work that
         * touches views is posted to the UI thread.
         */
        @JavascriptInterface
        public void endFlow(int status, String msg) {
            com.landevia.ppty.utils.LogUtil.log("endFlow ::code " + status + ";message = " + msg);
            runOnUiThread(() -> handleResponse(status, msg));
        }

        /**
         * Only records the failure code. No view is touched, so it runs directly on the bridge
         * thread.
         */
        @JavascriptInterface
        public void error(int code, String msg) {
            com.landevia.ppty.utils.LogUtil.log("error ::code " + code + ";message = " + msg);
            status = 2;
        }

        /**
         * These two callbacks are only logged.
         */
        @JavascriptInterface
        public void exportFile(int code, String msg) {
            com.landevia.ppty.utils.LogUtil.log("exportFile ::code " + code + ";message = " + msg);
        }

        @JavascriptInterface
        public void getUserInfos() {
            com.landevia.ppty.utils.LogUtil.log("getUserInfos");
        }


        /**
         * The page asks for its request data here. The type string picks the request kind in
         * fetchPreviewJson.
         */
        @JavascriptInterface
        public void loadJosn(String type) {
            com.landevia.ppty.utils.LogUtil.log("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());
            runOnUiThread(() -> fetchPreviewJson(type));
        }

        /**
         * A successful page load only triggers the host's button refresh. The code and message are
         * just logged.
         */
        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            com.landevia.ppty.utils.LogUtil.log("loadSuccess code = " + code + ";message = " + message);
            runOnUiThread(this::notifyPreviewReady);
        }


        /**
         * 下载链接
         */
        @JavascriptInterface
        public void startDownload(String url) {
            // The URL is passed on unchanged. handleDownloadUrl checks that the view and activity
            // still exist before it uses them.
            runOnUiThread(() -> handleDownloadUrl(url));
        }
    }

}
