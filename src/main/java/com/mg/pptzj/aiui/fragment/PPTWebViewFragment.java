/*
 * Hosts a WebView that shows a generated presentation page and links it to native code for
 * preview, generation results and file export. initWebView reads the fragment arguments,
 * configures the WebView and registers two JavaScript objects: a WebDownloader as "Android" for
 * blob downloads and a JsBridge as "trans_obj" for page callbacks. The page calls loadJosn to get
 * request parameters or user info, endFlow to report generation success or failure, and
 * startDownload to return a file path. The export sheet sets exportAction and calls the page's
 * startDownload(); the returned path, sometimes uploaded first, becomes exportPath, which
 * saveToPhone and shareToWx download. The callbacks share resultState, downloadType and the cached
 * paths, and view work from JavaScript callbacks goes through runOnMain.
 */
package com.mg.pptzj.aiui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.AppConfig;
import com.mg.pptzj.AppConfig2;
import com.mg.pptzj.CouponRequest.ExportTypes;
import com.mg.pptzj.CouponRequest.OssUploader;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.mg.pptzj.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.aiui.dialog.BottomDialog;
import com.mg.pptzj.download.WebDownloader;
import com.mg.pptzj.manager.AgreementChecker;
import com.mg.pptzj.manager.ExportHelper;
import com.mg.pptzj.manager.UserManager;
import com.mg.pptzj.network.bean.ParamsInfos;
import com.mg.pptzj.network.bean.RecordData;
import com.mg.pptzj.utils.Base64DES;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.DownloadUtil;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.PermissionUtils;
import com.mg.pptzj.utils.ProgressWheel;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.UmengUtil;
import com.mg.pptzj.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import logging.core.ReportLogger.LogUtils2;

/**
 * PPT预览Fragment
 */
public class PPTWebViewFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView and set to null in onDestroy, which is why every
     * callback below first checks wv == null before touching it.
     */
    @BindView(R.id.webView1)
    WebView wv;
    @BindView(R.id.progress_wheel)
    ProgressWheel mProgressWheel;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.toast_tv)
    TextView mToastTv;
    /**
     * These six values are copied from the argument Bundle in initWebView. pptUrl may fall back to
     * the AgreementChecker URL, and mainIdea is cut to 18 characters and used as the base name of
     * every exported or downloaded file.
     */
    String pptUrl;
    String mainIdea;
    String params;
    String templateId;
    String taskId;
    String outlineId;
    /**
     * 当前的操作结果
     * 0---生成中
     * 1---获取结果成功
     * 2---获取结果失败
     */
    private int resultState = -1;

    /**
     * 当前的操作
     * 0---默认
     * 1---pdf
     * 2---ppt
     * 3---图片
     */
    private int exportAction = 0;

    /**
     * 下载完成后的操作
     * 0---分享到微信
     * 1---保存到手机
     */
    private int downloadType = -1;

    /**
     * These views belong to the sheet built by showExportDialog and are looked up again each time
     * it is built. The export handlers and the upload callbacks in JsBridge switch their
     * visibility between the option list and the save/share panel.
     */
    private TextView pptTitleTv;
    private TextView tipTv;
    private TextView titleTv;
    private ImageView fileIv;
    private LinearLayout exportLayout;
    private LinearLayout saveLayout;
    private LinearLayout buttonLayout;
    /**
     * Holds either the export bottom sheet or the download progress dialog. showProgressDialog
     * builds a new dialog only when this is null, and dismissProgressDialog dismisses whatever
     * dialog is stored here and clears the field.
     */
    private BottomDialog.Builder<BottomDialog.Builder<?>> exportDialog;
    /**
     * Set only when showProgressDialog builds its dialog; updateProgress does nothing while
     * progressBar is still null.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    //当前在webview 生成的pdf地址
    String savedPdfPath;

    // 当前在webview生成的图片地址
    String imagePath;

    /**
     * The location that saveToPhone and shareToWx download. handleDownloadPath sets it to the
     * page's raw path for PPT, or to the cached or freshly uploaded URL for PDF and image.
     */
    String exportPath;

    /**
     * 保持最后一次文件路径
     */
    String pendingPath;

    public PPTWebViewFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PPTWebViewFragment.
     */
    public static PPTWebViewFragment newInstance(String url,
                                                 String mainIdea,
                                                 String params,
                                                 String templateId,
                                                 String taskId,
                                                 String outlineId) {

        // These keys must match the ones initWebView reads back. Note that params travels under
        // "key".
        Bundle args = new Bundle();
        args.putString("PPTUrl", url);
        args.putString("MainIdea", mainIdea);
        args.putString("key", params);
        args.putString("TemplateId", templateId);
        args.putString("mTaskId", taskId);
        args.putString("OutlineId", outlineId);
        PPTWebViewFragment fragment = new PPTWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ppt_webview, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        // initWebView uses the bound views (wv, mProgressWheel, loadingLayout), so
        // ButterKnife.bind must run before it.
        initWebView();
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        Bundle args = getArguments();
        if (args != null) {
            pptUrl = args.getString("PPTUrl");
            mainIdea = args.getString("MainIdea");
            params = args.getString("key");
            templateId = args.getString("TemplateId");
            taskId = args.getString("mTaskId");
            outlineId = args.getString("OutlineId");
            // Example: a 25-character mainIdea keeps only its first 18 characters, so an exported
            // PPT is named from those 18 characters plus ".pptx". Null or empty values are left as
            // they are.
            if (StringUtil.isNotEmpty(mainIdea)) {
                if (mainIdea.length() > 18) {
                    LogUtils2.log("mMainIdea 截取前 ::" + mainIdea);
                    mainIdea = mainIdea.substring(0, 18);
                }
            }
        }

        LogUtils2.log("urlString = " + pptUrl + ";mMainIdea = " + mainIdea + ";mParams = " + params + ";mId = " + templateId);
        //清空html缓存
        wv.clearCache(true);
        wv.clearFormData();
        wv.clearHistory();
        WebStorage.getInstance().deleteAllData();

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置支持Javascript
        webSettings.setDomStorageEnabled(true);
        //开启Android访问更多文件
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode lets an https page load some http subresources; the API exists only
        // from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mProgressWheel.setBarWidth(Utils.dip2px(requireActivity(), 1.5f));

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The loading overlay is visible for any progress below 100 and hidden at exactly
                // 100. Updates that arrive after the fragment is detached are ignored.
                if (!isDetached()) {
                    if (100 == newProgress) {
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils2.log("url: " + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
                // getDescription on WebResourceError needs API 23, so on older devices this
                // overload logs nothing. The deprecated overload below still logs there.
                if (Build.VERSION.SDK_INT >= 23) {
                    String description = error.getDescription().toString();
                    LogUtils2.log("onReceivedError " + description);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils2.log("onReceivedError description = " + description + " ;failingUrl = " + failingUrl);
            }
        });

        wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {

                // An empty URL, or a fragment that is detached or has no activity, drops the
                // download silently.
                if (!TextUtils.isEmpty(url) && !isDetached() && getActivity() != null) {
                    LogUtils2.log("url：" + url);

                    // Without MANAGE_EXTERNAL_STORAGE the user is sent to the permission flow and
                    // this download is abandoned; the page has to start it again after the grant.
                    if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        ArrayList<String> permissionTips = new ArrayList<String>();
                        permissionTips.add(getString(R.string.存储权限用于保存ppt文件到本地sd));
                        ArrayList<String> permissions = new ArrayList<String>();
                        String requestPermission = "android.permission.MANAGE_EXTERNAL_STORAGE";
                        permissions.add(requestPermission);
                        Utils.goPermission(requireActivity(), permissionTips, permissions);
                        return;
                    }

                    // A blob URL cannot be fetched natively. The string WebDownloader.download
                    // builds is loaded into the page, and the WebDownloader registered as
                    // "Android" then reports progress and completion through Callback2.
                    if (url.startsWith("blob")) {
                        // blob协议的下载
                        LogUtils2.log("filename：" + mainIdea);
                        wv.loadUrl(WebDownloader.download(url, mimetype, mainIdea));

                    } else if (url.startsWith("http")) {

                        // Plain http(s) downloads are fetched natively and are always saved as
                        // mainIdea plus ".pptx", whatever the mimetype reports.
                        AgreementDialog.download(requireActivity(), url, mainIdea + ".pptx",
                                new DownloadUtil.OnDownloadListener() {

                                    /**
                                     * 下载成功
                                     */
                                    @Override
                                    public void onDownloadSuccess(File file) {
                                        showToast(getString(R.string.下载成功_) + file.getAbsolutePath());
                                    }


                                    /**
                                     * 下载失败
                                     */
                                    @Override
                                    public void onDownloadFailed(String error) {
                                        showToast(getString(R.string.导出失败_) + error);
                                    }
                                });
                    }
                }
            }
        });

        // 网页下载的进度回调
        WebDownloader webDownloader = new WebDownloader(requireContext());
        // These callbacks drive the progress dialog for blob downloads. onStart opens it,
        // onProgress updates it and onFinish closes it and then shares or reports the file
        // according to downloadType.
        webDownloader.setCallback(
                new WebDownloader.Callback2() {

                    private void updateProgress(int progress) {
                        if (progressBar != null) {
                            progressBar.setProgress(progress);
                            // Example: a progress of 42 sets the bar to 42 and the label to "42%".
                            progressText.setText(String.format("%d%%", progress));
                        }
                    }

                    private void showProgressDialog() {
                        // If exportDialog already holds a dialog, such as the export sheet, no
                        // progress dialog is built and only an existing progressBar is reset to 0.
                        if (exportDialog == null) {
                            exportDialog = new BottomDialog.Builder<>(requireContext());
                            exportDialog.setLayout(R.layout.dialog_download)
                                    .setGravity(Gravity.CENTER)
                                    .setAnimStyle(R.style.IOSAnimStyle)
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false);
                            progressBar = exportDialog.findViewById(R.id.progress_bar);
                            progressText = exportDialog.findViewById(R.id.progress_tv);
                            exportDialog.show();
                        } else if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }

                    private void dismissProgressDialog() {
                        if (exportDialog != null) {
                            // Clearing the field lets the next onStart build a fresh dialog.
                            exportDialog.dismiss();
                            exportDialog = null;
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        LogUtils2.log("downloadProgress = " + progress);
                        runOnMain(() -> updateProgress(progress));
                    }

                    @Override
                    public void onStart() {
                        LogUtils2.log("downloadStart");
                        runOnMain(() -> showProgressDialog());
                    }

                    @Override
                    public void onFinish(String fileUri) {

                        // A finish that arrives after the fragment is destroyed or detached is
                        // ignored, leaving resultState unchanged.
                        if (wv == null || isDetached() || getActivity() == null) {
                            return;
                        }
                        // 4 marks the export as done. This clears the 3 set by saveToPhone or
                        // shareToWx, so handleExportCommand accepts commands again.
                        resultState = 4;
                        hideLoading();
                        runOnMain(() -> dismissProgressDialog());
                        LogUtils2.log("mDownloadType = " + downloadType);
                        // downloadType 0 hands the file name to ExportHelper for sharing to
                        // WeChat. Any other value, including the initial -1, only shows the saved
                        // path.
                        if (downloadType == 0) {
                            RecordData record = new RecordData();
                            record.setTxtFileName(FileUtil.getFileNameAndEx(fileUri));
                            ExportHelper.of(requireActivity()).export(ExportHelper.ExportType.ExportToWX, record);

                        } else {
                            showToastLong(getString(R.string.保存成功_路径_) + fileUri);
                        }
                    }
                });

        wv.addJavascriptInterface(webDownloader, "Android");

        wv.addJavascriptInterface(new JsBridge(), "trans_obj");

        // An empty pptUrl argument falls back to the URL held by the AgreementChecker singleton.
        if (StringUtil.isEmpty(pptUrl)) {
            AgreementChecker pptData = AgreementChecker.getInstance();
            pptUrl = pptData.getUrl();
        }
        LogUtils2.log("mUrl = " + pptUrl);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) wv.getLayoutParams();
        // Office viewer URLs keep the layout's margins; any other URL has them set to zero so the
        // WebView fills its parent.
        if (!pptUrl.startsWith("https://view.officeapps")) {
            layoutParams.setMargins(0, 0, 0, 0);
            wv.setLayoutParams(layoutParams);
        }
        wv.loadUrl(pptUrl);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showExportDialog(Activity activity) {

        // Each call builds a new sheet, replacing exportDialog and all the cached view fields with
        // the new sheet's views.
        exportDialog = new BottomDialog.Builder<>(activity);
        exportDialog.setLayout(R.layout.dialog_export_ppt)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        exportLayout = exportDialog.findViewById(R.id.m_export_ll);
        saveLayout = exportDialog.findViewById(R.id.m_save_ll);
        buttonLayout = exportDialog.findViewById(R.id.m_btn_ll);
        titleTv = exportDialog.findViewById(R.id.m_title);
        pptTitleTv = exportDialog.findViewById(R.id.m_title_ppt);
        tipTv = exportDialog.findViewById(R.id.m_tip);
        fileIv = exportDialog.findViewById(R.id.m_file_iv);

        // Each handler receives the dialog and the clicked view. The three export options set
        // exportAction and ask the page to download; the two save options then use the path the
        // page returns.
        exportDialog.setOnClick(R.id.m_pdf_ll, this::exportPdf);
        exportDialog.setOnClick(R.id.m_ppt_ll, this::exportPpt);
        exportDialog.setOnClick(R.id.m_img_ll, this::exportImage);
        exportDialog.setOnClick(R.id.m_save_phone, this::saveToPhone);
        exportDialog.setOnClick(R.id.m_share_wx, this::shareToWx);
        // Closing only dismisses the sheet; the exportDialog field still refers to it.
        exportDialog.setOnClick(R.id.m_close_iv, (v1, v) -> {
            if (v1 != null) {
                v1.dismiss();
            }
        });
        exportDialog.show();
    }

    //导出pdf
    private void exportPdf(BottomDialog v1, View v) {
        // exportAction must be set before the page is asked to download, because the page answers
        // asynchronously through JsBridge.startDownload and handleDownloadPath branches on it. The
        // sheet switches to the save panel with the wait tip shown and the buttons hidden until a
        // result arrives; the ".pptx" title is replaced with the real extension by then.
        if (v1 != null) {
            exportAction = 1;
            //下载文件
            wv.loadUrl("javascript:startDownload()");

            exportLayout.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            tipTv.setVisibility(View.VISIBLE);
            pptTitleTv.setText(mainIdea + ".pptx");
        }
    }

    //导出ppt
    private void exportPpt(BottomDialog v1, View v) {
        // Unlike the PDF and image handlers, this one leaves buttonLayout and tipTv as they are,
        // and handleDownloadPath only stores the returned path for PPT.
        if (v1 != null) {
            exportAction = 2;
            //下载文件
            wv.loadUrl("javascript:startDownload()");
            exportLayout.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            pptTitleTv.setText(mainIdea + ".pptx");
        }
    }

    //导出图片
    private void exportImage(BottomDialog v1, View v) {
        // Same flow as exportPdf, except that handleDownloadPath uploads through
        // OssUploader.uploadFile and caches the result in imagePath.
        if (v1 != null) {
            exportAction = 3;
            //下载文件
            wv.loadUrl("javascript:startDownload()");
            exportLayout.setVisibility(View.GONE);
            titleTv.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            tipTv.setVisibility(View.VISIBLE);
            pptTitleTv.setText(mainIdea + ".pptx");
        }
    }

    /**
     * 下载文件
     */
    private void downloadFile(String path) {
        // The saved file name is mainIdea plus the extension FileUtil.getExtensionName takes from
        // path, so a path ending in ".pdf" is saved as mainIdea + ".pdf".
        String extension = FileUtil.getExtensionName(path);
        AgreementDialog.download(requireActivity(), path, mainIdea + "." + extension, new DownloadUtil.OnDownloadListener() {

            /**
             * 下载成功
             */
            @Override
            public void onDownloadSuccess(File file) {
                // A success that arrives after the fragment is gone is dropped before any toast,
                // MediaStore entry or share.
                if (wv == null || isDetached() || getActivity() == null) {
                    return;
                }
                resultState = 4;
                String savePath = file.getAbsolutePath();
                showToast(getString(R.string.导出成功_) + savePath);

                // The file is added to the MediaStore Files table under its absolute path, always
                // with the presentation MIME type. Any exception is only printed, and the scan
                // broadcast and share still run.
                try {
                    ContentResolver localContentResolver = requireActivity().getContentResolver();
                    ContentValues localContentValues = new ContentValues();
                    localContentValues.put(MediaStore.MediaColumns.DATA, savePath);
                    localContentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
                    localContentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                    localContentValues.put("date_added", System.currentTimeMillis() / 1000);
                    localContentValues.put("date_modified", System.currentTimeMillis());
                    Uri pdfuri = MediaStore.Files.getContentUri("external");
                    localContentResolver.insert(pdfuri, localContentValues);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The scan broadcast names the works directory from CommonConfig, not the
                // downloaded file itself.
                Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                localIntent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
                requireActivity().sendBroadcast(localIntent);

                LogUtils2.log("mDownloadType = " + downloadType);
                // Same split as onFinish above: 0 shares the saved file name to WeChat, and
                // anything else shows the saved path.
                if (downloadType == 0) {
                    RecordData record = new RecordData();
                    record.setTxtFileName(FileUtil.getFileNameAndEx(savePath));
                    ExportHelper.of(requireActivity()).export(ExportHelper.ExportType.ExportToWX, record);

                } else {
                    showToastLong(getString(R.string.保存成功_路径_) + savePath);
                }
            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed(String error) {
                // A failed download also sets 4, so a failure still unblocks handleExportCommand.
                resultState = 4;
                showToast(getString(R.string.导出失败_) + error);
            }
        });
    }

    /**
     * Public entry point for host commands. The checks run in order: fragment alive, storage
     * permission granted, no export in progress (resultState 3). Only "export_wx_ppt" is
     * recognised, and it opens the export sheet; any other command is ignored.
     */
    public void handleExportCommand(String command) {
        if (wv == null || isDetached() || getActivity() == null) {
            return;
        }
        if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> permissionTips = new ArrayList<String>();
            permissionTips.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(requireActivity(), permissionTips, permissions);
            return;
        }

        if (resultState == 3) {
            showToastRes(R.string.请耐心等待);
            return;
        }
        switch (command) {
            case "export_wx_ppt":
                //分享至微信
                showExportDialog(requireActivity());
                break;
        }
    }

    /**
     * Marks an export as in progress and chooses "save" for the download callbacks. The download
     * starts only once handleDownloadPath has set pendingPath; before then nothing is downloaded,
     * and resultState stays 3, so handleExportCommand keeps showing the wait toast.
     */
    private void saveToPhone(BottomDialog v1, View v) {
        //保存到手机
        if (v1 != null) {
            resultState = 3;
            downloadType = 1;
            if (pendingPath != null) {
                downloadFile(exportPath);
            }
        }
    }

    /**
     * Same as saveToPhone, but downloadType 0 makes the download callback share the file to WeChat
     * through ExportHelper.
     */
    private void shareToWx(BottomDialog v1, View v) {
        //分享到微信
        if (v1 != null) {
            resultState = 3;
            downloadType = 0;
            if (pendingPath != null) {
                downloadFile(exportPath);
            }
        }
    }

    /**
     * 向网页发送用户信息
     */
    private void sendUserInfo2(String params) {
        // Called from loadPreview when params were supplied. Nothing is sent if the fragment is
        // gone, and a user who is not logged in is sent to login instead.
        if (wv == null || isDetached() || getActivity() == null) {
            return;
        }
        if (UserManager.getInstance().isLogin()) {
            // 0 means generation is running; mToastTv stays visible until handleResult hides it
            // when the page calls endFlow.
            resultState = 0;
            // 转义后放入JS单引号字符串
            String escaped = params.replace("\\", "\\\\").replace("'", "\\'");
            wv.loadUrl("javascript:sendUserInfo('" + escaped + "')");
            mToastTv.setVisibility(View.VISIBLE);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * 执行编辑
     */
    public void executeEdit() {
        if (wv == null || isDetached() || getActivity() == null) {
            return;
        }
        // Login is checked before every edit; a user who is not logged in is sent to the login
        // screen, and the page is not called.
        if (UserManager.getInstance().isLogin()) {
            wv.loadUrl("javascript:executiveEdit()");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * Returns -1 until the page reports anything. Besides the documented 0 to 2, this code sets 3
     * while a save or share is pending and 4 once a download finishes or fails.
     */
    public int getResultState() {
        return resultState;
    }

    /**
     * Lets the host reset the state, for example to clear a 3 that would otherwise block
     * handleExportCommand.
     */
    public void setResultState(int resultState) {
        this.resultState = resultState;
    }

    public WebView getWebView() {
        return wv;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A blank page is loaded and the WebView is removed from its parent before destroy.
        // Setting wv to null makes every late JavaScript or download callback stop at its wv ==
        // null check.
        if (wv != null) {
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            //防止内存泄漏
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
    }

    /**
     * 负责各种回调逻辑的类对象
     */
    public class JsBridge {

        @JavascriptInterface
        public void getUserInfos() {
            LogUtils2.log("getUserInfos");
        }

        @JavascriptInterface
        public void loadJosn(String type) {
            LogUtils2.log("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());
            // The page calls this when it is ready for its request data, passing "0" or "2" as the
            // type; the actual work runs in loadPreview.
            runOnMain(() -> loadPreview(type));
        }

        private void loadPreview(String type) {
            if (wv == null || isDetached() || getActivity() == null) {
                return;
            }
            // When params came in the "key" argument it is sent unchanged through sendUserInfo2.
            // Otherwise a ParamsInfos request is built for the template or record preview. A type
            // other than "0" or "2" leaves cmd unset and calls no page function.
            if (StringUtil.isEmpty(params)) {
                ParamsInfos paramsInfos = new ParamsInfos();
                if ("0".equals(type)) {
                    paramsInfos.cmd = "previewTemplate";
                } else if ("2".equals(type)) {
                    paramsInfos.cmd = "pptRecordJson";
                }

                // The base block carries device and app identity. The device id comes from
                // UserManager when the user is logged in and from Utils.getDeviceId otherwise.
                ParamsInfos baseParams = new ParamsInfos();
                paramsInfos.base = baseParams;
                baseParams.sha1 = "YOUR_APP_SHA1";
                baseParams.userid = UserManager.getInstance().channel;
                String deviceID = "";

                if (UserManager.getInstance().isLogin()) {
                    deviceID = UserManager.getInstance().deviceId;
                } else {
                    deviceID = Utils.getDeviceId(requireActivity());
                }

                baseParams.deviceid = deviceID;
                baseParams.sid = "";
                baseParams.osid = "android";
                baseParams.lg = "zh_hans";
                baseParams.df = Utils.getAppChannel();
                paramsInfos.base.version = Utils.getVersionName();
                paramsInfos.base.ua = AppConfig.getInstance().ua;
                paramsInfos.base.ap = "wifi";
                paramsInfos.base.apiVersion = "2";
                paramsInfos.base.appId = "YOUR_APP_ID";
                ParamsInfos inner = new ParamsInfos();
                paramsInfos.param = inner;
                // The inner param block carries the template, task and outline ids from the
                // fragment arguments, any of which may be null.
                inner.templateId = templateId;
                inner.taskId = taskId;
                inner.outlineId = outlineId;
                // 解析jsonStr
                Gson gson = new Gson();
                // The Gson JSON is encrypted with Base64DES.encrypt2 using a key chosen per type.
                // Type "0" passes the result to the page's getPreviewJSON and type "2" to
                // previewWorkID, each as a single-quoted argument.
                String jsonStr = gson.toJson(paramsInfos);
                if ("0".equals(type)) {
                    // 进行DES加密
                    String sign = Base64DES.encrypt2(jsonStr, "1059");
                    wv.loadUrl("javascript:getPreviewJSON('" + sign + "')");
                } else if ("2".equals(type)) {
                    // 进行DES加密
                    String sign = Base64DES.encrypt2(jsonStr, "1061");
                    wv.loadUrl("javascript:previewWorkID('" + sign + "')");
                }
            } else {
                sendUserInfo2(params);
            }
        }

        @JavascriptInterface
        public void startDownload(String path) {
            // The page returns the file path for the current export here; handleDownloadPath
            // handles it on the main thread.
            runOnMain(() -> handleDownloadPath(path));
        }

        /**
         * 处理pdf  ppt 图片 导出
         */
        private void handleDownloadPath(String path) {
            if (wv == null || isDetached() || getActivity() == null) {
                return;
            }
            // Recording the path is what enables saveToPhone and shareToWx to start a download.
            pendingPath = path;
            // For PDF, a URL cached in savedPdfPath is reused straight away, so only the first PDF
            // export in this fragment uploads. Otherwise the path is uploaded with the type name
            // ExportTypes gives for 5, and the returned URL becomes both exportPath and the cache.
            if (exportAction == 1) {//pdf
                String pdfType = ExportTypes.typeName(5);
                if (savedPdfPath != null) {
                    String extension = FileUtil.getExtensionName(savedPdfPath);
                    buttonLayout.setVisibility(View.VISIBLE);
                    tipTv.setVisibility(View.GONE);
                    fileIv.setImageResource(R.mipmap.ic_export_pdf);
                    pptTitleTv.setText(mainIdea + "." + extension);
                    exportPath = savedPdfPath;
                } else {

                    OssUploader.upload(path, pdfType,
                            new OssUploader.Callback2() {
                                @Override
                                public void onSuccess(String url) {
                                    runOnMain(() -> showResult(url));
                                }

                                @Override
                                public void onFailed(String msg) {
                                    runOnMain(() -> showError(msg));
                                }

                                @Override
                                public void onError(String url, String msg) {
                                    runOnMain(() -> showFailed(msg));
                                }

                                // Shows the save and share buttons, hides the wait tip, sets the
                                // PDF icon and titles the file with the uploaded URL's extension.
                                private void showResult(String url) {
                                    String extension = FileUtil.getExtensionName(url);
                                    buttonLayout.setVisibility(View.VISIBLE);
                                    tipTv.setVisibility(View.GONE);
                                    fileIv.setImageResource(R.mipmap.ic_export_pdf);
                                    pptTitleTv.setText(mainIdea + "." + extension);
                                    exportPath = url;

                                    savedPdfPath = url;
                                    removeCallbacks();
                                }

                                // Both failure callbacks toast the message and dismiss the export
                                // sheet. The cache stays null, so the next PDF export uploads
                                // again.
                                private void showError(String msg) {
                                    showToast(msg);
                                    exportDialog.dismiss();
                                }

                                private void showFailed(String msg) {
                                    showToast(msg);
                                    exportDialog.dismiss();
                                }
                            });
                }
            } else if (exportAction == 2) {//ppt
                // A PPT path is used as it is, with no upload and no change to the sheet.
                exportPath = path;
            } else if (exportAction == 3) {//图片
                // Image export mirrors the PDF branch but uses the type name for 6,
                // OssUploader.uploadFile and the imagePath cache.
                String imgType = ExportTypes.typeName(6);
                if (imagePath != null) {
                    String extension = FileUtil.getExtensionName(imagePath);
                    buttonLayout.setVisibility(View.VISIBLE);
                    tipTv.setVisibility(View.GONE);
                    fileIv.setImageResource(R.mipmap.ic_export_img);
                    pptTitleTv.setText(mainIdea + "." + extension);
                    exportPath = imagePath;

                } else {
                    OssUploader.uploadFile(path, imgType,
                            new OssUploader.Callback2() {
                                @Override
                                public void onSuccess(String url) {
                                    runOnMain(() -> showResult(url));
                                }

                                @Override
                                public void onFailed(String msg) {
                                    runOnMain(() -> showError(msg));
                                }

                                @Override
                                public void onError(String url, String msg) {
                                    runOnMain(() -> showFailed(msg));
                                }

                                // Same result handling as the PDF branch, with the image icon and
                                // the imagePath cache.
                                private void showResult(String url) {
                                    String extension = FileUtil.getExtensionName(url);
                                    buttonLayout.setVisibility(View.VISIBLE);
                                    tipTv.setVisibility(View.GONE);
                                    fileIv.setImageResource(R.mipmap.ic_export_img);
                                    pptTitleTv.setText(mainIdea + "." + extension);
                                    exportPath = url;

                                    imagePath = url;
                                    removeCallbacks();
                                }

                                // Both failures toast the message and close the sheet; imagePath
                                // stays null, so a retry uploads again.
                                private void showError(String msg) {
                                    showToast(msg);
                                    exportDialog.dismiss();
                                }

                                private void showFailed(String msg) {
                                    showToast(msg);
                                    exportDialog.dismiss();
                                }
                            });
                }
            }
        }

        @JavascriptInterface
        public void error(int code, String message) {
            LogUtils2.log("error ::code " + code + ";message = " + message);
            // Only the state changes here. No view is touched, so no main-thread hop is needed.
            resultState = 2;
        }

        @JavascriptInterface
        public void endFlow(int code, String message) {
            LogUtils2.log("endFlow ::code " + code + ";message = " + message);
            // The page ends generation through this call; handleResult updates the views and state
            // on the main thread.
            runOnMain(() -> handleResult(code, message));
        }

        private void handleResult(int code, String message) {

            Activity activity = getActivity();
            if (wv == null || isDetached() || activity == null) {
                return;
            }
            // Code 200 means success: the state becomes 1, the host preview activity refreshes its
            // bottom bar, and the analytics event is sent only when params were supplied.
            if (200 == code) {
                resultState = 1;
                Activity activity1 = requireActivity();
                if (activity1 instanceof PPTPreviewActivity) {
                    ((PPTPreviewActivity) activity1).refreshBottomBar();
                }

                if (!StringUtil.isEmpty(params)) {
                    UmengUtil.useEvent("", "PPT生成成功");
                }
            } else {
                // Any other code counts as failure. A message containing 次数已用完 opens
                // VipCenterActivity and finishes the host activity, returning before the notice is
                // hidden or refresh events are posted. Other failures log the code, channel and
                // message to analytics.
                resultState = 2;
                showToast(message);
                if (message.contains("次数已用完")) {
                    startActivity(new Intent(activity, VipCenterActivity.class));
                    activity.finish();
                    return;
                }

                UmengUtil.useEventMap(code + "", UserManager.getInstance().channel, message);
            }

            // Hides the generating notice shown by sendUserInfo2. When params were supplied, two
            // RefreshEvents are posted on the "refresh" tag: HOME_INDEX with type 3, then
            // SHOW_MY_WORK.
            mToastTv.setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(params)) {
                // 通知首页和我的作品刷新
                AppConfig2.RefreshEvent refreshEvent = new AppConfig2.RefreshEvent("HOME_INDEX");
                refreshEvent.type = 3;
                RxBus.get().post("refresh", refreshEvent);

                AppConfig2.RefreshEvent refreshEvent2 = new AppConfig2.RefreshEvent("SHOW_MY_WORK");
                RxBus.get().post("refresh", refreshEvent2);
            }
        }

        /**
         * Used by loadSuccess; it does nothing unless the host activity is a PPTPreviewActivity.
         */
        private void notifyPreviewActivity() {
            if (wv == null || isDetached() || getActivity() == null) {
                return;
            }
            Activity activity = requireActivity();
            if (activity instanceof PPTPreviewActivity) {
                ((PPTPreviewActivity) activity).refreshBottomBar();
            }
        }

        @JavascriptInterface
        public void exportFile(int code, String message) {
            // Only logs; export results reach native code through startDownload instead.
            LogUtils2.log("exportFile ::code " + code + ";message = " + message);
        }

        @JavascriptInterface
        public void loadSuccess(int code, String message) {
            // When the page reports a successful load, the host's bottom bar is refreshed on the
            // main thread.
            LogUtils2.log("loadSuccess code = " + code + ";message = " + message);
            runOnMain(() -> notifyPreviewActivity());
        }
    }
}
