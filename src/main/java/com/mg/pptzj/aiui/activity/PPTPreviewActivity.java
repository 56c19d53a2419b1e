/*
 * Shows a PPT in a preview fragment and offers actions on it: export, local download, switching
 * template, toggling a favourite, online editing and starting a new outline. Launch extras, or the
 * result returned by the template-replacement screen, are read by loadIntentExtras. It either
 * shows an existing URL directly or, when only a template id is known, has loadPptStream build an
 * encrypted task request for the fragment. Export and download need storage permission; when it is
 * missing they are recorded in pendingAction and retried from onResume. The activity is registered
 * on RxBus from initView to onDestroy, listens on the "refresh" tag and posts its own refresh
 * events on that tag.
 */
package com.mg.pptzj.aiui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.landevia.ppty.AppInfoManager;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.aiui.activity.main.TopicSensitivityCallback;
import com.landevia.ppty.aiui.activity.main.ReplaceTemplateActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.aiui.fragment.PptPreviewFragment;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.CoinHelper;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.Base64DES;
import com.mg.pptzj.utils.DownloadUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.SensitivityCheckUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.PptPreviewBinding;
import callbacks.ResultCallback;

public class PPTPreviewActivity extends BaseVBActivity<PptPreviewBinding> {

    /**
     * Request code that onActivityResult matches in order to reload the screen from the
     * template-replacement result.
     */
    private static final int REQUEST_CODE_REPLACE_TEMPLATE = 1;
    /**
     * Export and download-local are the two values pendingAction takes while storage permission is
     * being requested.
     */
    private static final int ACTION_EXPORT = 0;
    private static final int ACTION_DOWNLOAD_LOCAL = 1;

    TextView mLoadingTv;
    LinearLayout mLoadingLl;
    LinearLayout mResultLl;

    TextView mCollectTv;
    LinearLayout mBottomLL;
    LinearLayout mBottomLL2;
    LinearLayout mRootLl;
    TextView tvRight;
    private String pptUrl;
    private String templateId;
    private String templateName;
    private String customTemplateId;
    /**
     * 是否为自定义模板
     */
    private boolean isCustomTemplate = false;
    private String templateCover;      //模板图片
    String mainIdea;//ppt名称
    private String outlineId;
    private String  recordId;
    private String taskId;
    private String status;
    String downloadLink;
    private String reporter;
    PptPreviewFragment webViewFragment;

    /**
     * -1 means nothing is waiting. onViewClicked sets it before opening the permission flow, and
     * exportPpt and download reset it once they pass their checks.
     */
    private int pendingAction = -1;

    @Override
    protected void initView() {
        mLoadingTv = getBinding().loadingTv;
        mLoadingLl = getBinding().loadingLl;
        mResultLl = getBinding().resultLl;
        mCollectTv = getBinding().collectTv;
        mBottomLL = getBinding().bottomLl;
        mBottomLL2 = getBinding().bottomLl2;
        mRootLl = getBinding().includeTitle.rootLl;
        tvRight = getBinding().includeTitle.rightTv;
        bindClickListeners();
        // Registered here and unregistered in onDestroy, so onRefresh only receives events while
        // the activity exists.
        RxBus.get().register(this);
        setTitleBarDark(mRootLl);
        // The "my works" button stays hidden until onRefresh receives a SHOW_MY_WORK event.
        tvRight.setVisibility(View.GONE);
        tvRight.setText("我的作品");
        tvRight.setHeight(28);
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvRight.setBackgroundResource(R.drawable.rect_blue_10);
        // Runs last because it uses the views bound above, such as the collect icon and the title.
        loadIntentExtras(getIntent());
    }

    /**
     * Overridden with an empty body. The back icon is routed through onViewClicked to
     * onBackPressed instead.
     */
    @Override
    protected void initBackButton() {
    }

    private void bindClickListeners() {
        // Looked up by id and null-checked, unlike the bound views, so a layout without an editor
        // view still works.
        View editor = findViewById(R.id.editor_tv);
        if (editor != null) {
            editor.setOnClickListener(this::onViewClicked);
        }
        getBinding().exportTv.setOnClickListener(this::onViewClicked);
        getBinding().switchTv.setOnClickListener(this::onViewClicked);
        getBinding().downloadTv.setOnClickListener(this::onViewClicked);
        getBinding().collectTv.setOnClickListener(this::onViewClicked);
        getBinding().includeTitle.backIv.setOnClickListener(this::onViewClicked);
        getBinding().submitTv.setOnClickListener(this::onViewClicked);
        getBinding().includeTitle.rightTv.setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful replacement reloads. Every field is then overwritten from the returned
        // intent, and extras it lacks become null or false.
        if (requestCode == REQUEST_CODE_REPLACE_TEMPLATE && resultCode == Activity.RESULT_OK) {
            loadIntentExtras(data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history. Only when that is exhausted does fragment status 0
        // ask for confirmation before leaving.
        if (webViewFragment != null && webViewFragment.getWebView().canGoBack()) {
            webViewFragment.getWebView().goBack();
        } else {
            // webView 不可后退且结果状态为 0 时，显示确认退出弹窗
            if (webViewFragment != null && webViewFragment.getStatus() == 0) {
                DialogUtils2.showBackDialog(this, this::onExitConfirm);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Stops any loading-text rotation still posted by showLoading.
        removeCallbacks();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(BusEvent event) {
        // Other event types on the "refresh" tag are ignored here.
        if ("SHOW_MY_WORK".equals(event.type)){
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refilled from the generate_ppt_loading array on every loadIntentExtras call. The showLoading
     * runnable shows one entry per 45-second tick.
     */
    List<String> loadingTexts = new ArrayList<>();

    /**
     * 导出PPT操作
     */
    private void exportPpt() {
        // 检查VIP状态
        if (!ChargeManager.getInstance().isVip()) {
            // Clearing pendingAction before sending a non-VIP user to the VIP screen keeps
            // onResume from retrying the export when the user comes back.
            pendingAction = -1;
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        pendingAction = -1;
        // 执行导出命令
        if (webViewFragment != null) {
            // The fragment receives the "export_wx_ppt" command. With no fragment, nothing is
            // exported.
            webViewFragment.handleExport("export_wx_ppt");
        }
    }

    /**
     * 下载PPT到本地
     */
    private void download() {
        // The stored value counts downloads so far, defaulting to 0. Example: with a configured
        // count of 3, a stored 3 blocks (3 <= 3) and a stored 2 proceeds.
        Integer downCount = (Integer) SPUtils.get("template_downloads_limit", 0);
        if (ConfigManager.getRecord().getDownloadCount() <= downCount) {
            showToast("今日下载次数已达上限");
            return;
        }
        pendingAction = -1;
        // Null or empty names pass through unchanged. "Report" becomes "Report.pptx", while
        // "Report.pptx" keeps its name.
        String fileName = StringUtil.isEmpty(mainIdea) || mainIdea.endsWith(".pptx") ? mainIdea : mainIdea + ".pptx";
        DialogUtils2.downloadFile(this, downloadLink, fileName, new DownloadUtil.OnDownloadListener() {

            /**
             * 累计当日下载次数
             */
            @Override
            public void onDownloadSuccess(File file) {
                // Writes the value captured before the download plus one rather than re-reading
                // the stored count.
                SPUtils.put("template_downloads_limit", downCount + 1);
                showToast(getString(R.string.下载成功_) + file.getAbsolutePath());
            }

            @Override
            public void onDownloadFailed(String error) {
                showToast(getString(R.string.导出失败_) + error);
            }
        });
    }

    /**
     * 跳转到模板替换界面
     */
    private void goToReplaceTemplate() {
        Intent intent = new Intent(this, ReplaceTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        // The result arrives in onActivityResult under REQUEST_CODE_REPLACE_TEMPLATE.
        startActivityForResult(intent, REQUEST_CODE_REPLACE_TEMPLATE);
    }

    private void showInputDialog() {
        final CommonDialog.DialogBuilder<?> builder = new CommonDialog.DialogBuilder<>(this);
        // The builder is passed to generateOutline so it can find the input field inside the
        // dialog layout.
        builder.setLayout(R.layout.dialog_menu_theme_input)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.submit_tv, (dialog, v) -> generateOutline(builder, dialog, v));
        builder.show();
    }

    private void generateOutline(CommonDialog.DialogBuilder<?> builder, CommonDialog dialog, View v) {
        EditText inputCet = builder.findViewById(R.id.input_cet);
        String inputContent = inputCet.getText().toString();
        // An empty topic shows a toast and leaves the dialog open.
        if (StringUtil.isEmpty(inputContent)) {
            showToastResId(R.string.请输入主题);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("MainIdea", inputContent);
        intent.putExtra("TemplateId", templateId);
        intent.putExtra("TemplateName", templateName);
        intent.putExtra("TemplateCover", templateCover);
        // The prepared intent, carrying the topic and current template, is handed to
        // TopicSensitivityCallback for the topic's sensitivity check rather than started here.
        SensitivityCheckUtils.sensitivityCheck(this, inputContent, new TopicSensitivityCallback(this, intent));
    }

    private void loadIntentExtras(Intent intent) {
        pptUrl = intent.getStringExtra("PPTUrl");
        templateId = intent.getStringExtra("TemplateId");
        templateName = intent.getStringExtra("TemplateName");
        customTemplateId = intent.getStringExtra("CustomTemplateId");
        isCustomTemplate = intent.getBooleanExtra("IsCustomTemplate", false);
        templateCover = intent.getStringExtra("TemplateCover");
        mainIdea = intent.getStringExtra("MainIdea");
        outlineId = intent.getStringExtra("OutlineId");
        recordId = intent.getStringExtra("RecordId");
        status = intent.getStringExtra("Status");
        taskId = intent.getStringExtra("mTaskId");
        downloadLink = intent.getStringExtra("downloadLink");
        reporter = intent.getStringExtra("Reporter");
        // Falls back to the "PEPORTER" key when "Reporter" is absent.
        if (reporter == null) {
            reporter = intent.getStringExtra("PEPORTER");
        }

        // Clearing first stops repeated loads, such as after a template switch, from duplicating
        // the texts.
        loadingTexts.clear();
        loadingTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));
        loadPreview();
        updateCollectIcon();
    }

    private void updateCollectIcon() {
        // "0" means collected, matching the "收藏成功" toast in toggleCollect. Any other value, null
        // included, shows the uncollected icon.
        if ("0".equals(status)) {
            mCollectTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_collect_checked, 0, 0);
        } else {
            mCollectTv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_uncollect, 0, 0);
        }
    }

    private void loadPptStream() {
        // A non-VIP user with fewer than one available coin is sent to the VIP screen, and this
        // screen closes.
        if (!ChargeManager.getInstance().isVip() && CoinHelper.getInstance().getAvailableCoins() < 1) {
            showToast("试用次数已用尽！请开通会员后继续");
            startActivity(new Intent(this, VipCenterActivity.class));
            finish();
            return;
        }
        // State 3 hides both bottom bars while the PPT is being generated.
        setBottomBarState(3);
        // Request shape: cmd at the top, a base block of device and app fields, and a param block
        // holding outline, template, cover link and reporter.
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.cmd = "pptTaskStream";
        ParamsInfos base = new ParamsInfos();
        paramsInfos.base = base;
        base.sha1 = "384b1a9efda3980b0d2dbba9bffec03f72f73169";
        base.userid = UserInfoManager.getInstance().userId;
        paramsInfos.base.deviceid = BaseApplication.getAppDeviceId();
        paramsInfos.base.sid = "";
        paramsInfos.base.osid = "android";
        paramsInfos.base.lg = "zh_hans";
        paramsInfos.base.df = PptConstants.cachedDownloadPath;
        paramsInfos.base.version = AppInfoManager.getInstance().appVersion;
        paramsInfos.base.ua = AppInfoManager.getInstance().deviceInfo;
        paramsInfos.base.ap = "wifi";
        paramsInfos.base.apiVersion = "4";
        paramsInfos.base.appId = "pptzzy";
        paramsInfos.base.pid = "ppt";
        ParamsInfos param = new ParamsInfos();
        paramsInfos.param = param;
        param.outlineId = outlineId;
        param.templateId = templateId;
        param.coverLink = templateCover;
        param.reporter = reporter;
        String content = new Gson().toJson(paramsInfos);
        // The Gson JSON is encrypted with Base64DES.encrypt2, and the cipher text becomes the
        // fragment's third argument.
        String jiami = Base64DES.encrypt2(content, "1053");

        // With no usable http URL, the configured preview URL with "2" appended is used.
        if (pptUrl == null || !pptUrl.contains("http")) {
            pptUrl = ConfigManager.getInstance().getPptPreviewUrl() + "2";
        }
        // This path passes the encrypted payload and no template or task id, the reverse of what
        // loadPreview passes.
        webViewFragment = PptPreviewFragment.newInstance(pptUrl, mainIdea, jiami, null, null, outlineId);
        // 显示预览Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.m_fl_container, webViewFragment)
                .commit();
    }

    private void toggleCollect() {
        showLoading("请稍后...");
        String newStatus;
        // Flips the state: "0" becomes "1", and anything else, null included, becomes "0".
        if ("0".equals(status)) {
            newStatus = "1";

        } else {
            newStatus = "0";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("templateId", templateId);
        map.put("status", newStatus);
        // Command "1049" carries the template id and the new status. status and the icon change
        // only in onSuccess, so a failure leaves the old state.
        CommandApi.request(this, "1049", GsonUtils.beanToJson(map), 0,
                new ResultCallback() {
                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        status = newStatus;
                        updateCollectIcon();
                        if ("0".equals(status)) {
                            showToast("收藏成功");
                        } else if ("1".equals(status)) {
                            showToast("取消收藏");
                        }
                        // Other screens get the template id in the loginId field and the new
                        // status in the tradeNo field.
                        BusEvent refreshEvent = new BusEvent("refresh_the_collection");
                        refreshEvent.setLoginId(templateId);
                        refreshEvent.setTradeNo(status);
                        RxBus.get().post("refresh", refreshEvent);
                    }

                    @Override
                    public void onFailed(String error) {
                        showToast("操作失败");
                        hideLoading();
                    }
                });
    }

    /**
     * 退出确认后关闭页面
     */
    private void onExitConfirm(CommonDialog dialog, View v) {
        finish();
    }

    /**
     * 设置底部按钮状态
     *
     * @param state 1 显示 mBottomLL，2 显示 mBottomLL2，3 生成状态，全部隐藏
     */
    private void setBottomBarState(int state) {
        // Any state other than 1, 2 or 3 leaves both bars as they are.
        switch (state) {
            case 1:
                mBottomLL2.setVisibility(View.GONE);
                mBottomLL.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBottomLL2.setVisibility(View.VISIBLE);
                mBottomLL.setVisibility(View.GONE);
                break;
            case 3:
                mBottomLL2.setVisibility(View.GONE);
                mBottomLL.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * 加载PPT预览
     */
    private void loadPreview() {
        setTitleText(mainIdea);
        // A stored URL is shown at once. A relative path such as "a/b.html" becomes the configured
        // base URL plus "a/b.html".
        if (StringUtil.isNotEmpty(pptUrl)) {
            hideLoading();
            if (!pptUrl.contains("http")) {
                pptUrl = ConfigManager.getInstance().getPptBaseUrl() + pptUrl;
            }
            // Gets template and task ids but no encrypted payload, unlike the stream path.
            webViewFragment = PptPreviewFragment.newInstance(pptUrl, mainIdea, null, templateId, taskId, outlineId);
            // 显示预览Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.m_fl_container, webViewFragment)
                    .commit();
            return;
        } else {
            hideLoading();
        }
        // Without a URL, generation starts only when a template id or custom template id is
        // present. Otherwise the screen stays empty.
        if (!StringUtil.isEmpty(templateId) || !StringUtil.isEmpty(customTemplateId)) {
            loadPptStream();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editor_tv:
                // 触发在线编辑
                if (webViewFragment != null) {
                    webViewFragment.executeEdit();
                }
                break;
            case R.id.m_export_tv:
                // 检查存储权限
                if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    pendingAction = ACTION_EXPORT;
                    ArrayList<String> message = new ArrayList<>();
                    message.add("存储权限用于保存ppt文件到本地sd卡");
                    ArrayList<String> permission = new ArrayList<>();
                    permission.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                    Utils.goPermission(this, message, permission);
                } else {
                    // 导出PPT的操作
                    exportPpt();
                }
                break;
            case R.id.m_switch_tv:
                // Fragment status 3 blocks switching templates.
                if (webViewFragment != null && webViewFragment.getStatus() == 3) {
                    showToast("请耐心等待");
                    return;
                }
                goToReplaceTemplate();
                break;
            case R.id.m_download_tv:
                // Download and new-outline both require a logged-in user first.
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(this);
                    return;
                }
                // 检查存储权限
                if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    pendingAction = ACTION_DOWNLOAD_LOCAL;
                    ArrayList<String> message = new ArrayList<>();
                    message.add("存储权限用于保存ppt文件到本地sd卡");
                    ArrayList<String> permission = new ArrayList<>();
                    permission.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                    Utils.goPermission(this, message, permission);
                } else {
                    // 下载PPT到本地的操作
                    download();
                }
                break;
            case R.id.m_collect_tv:
                toggleCollect();
                break;
            case R.id.m_submit_tv:
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(this);
                    return;
                }
                showInputDialog();
                break;
            case R.id.m_back_iv:
                onBackPressed();
                break;
            case R.id.m_right_tv:
                // Opens MainActivity on index 2 and posts refresh_works so that list reloads.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("index", 2);
                startActivity(intent);
                BusEvent refreshEvent = new BusEvent("refresh_works");
                RxBus.get().post("refresh", refreshEvent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries only once the permission is granted. Otherwise the action stays pending for the
        // next resume. Any pending value other than ACTION_DOWNLOAD_LOCAL runs the export.
        if (pendingAction != -1) {
            if (PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                if (pendingAction == ACTION_DOWNLOAD_LOCAL) {
                    download();
                } else {
                    exportPpt();
                }
            }
        }
    }

    public void refreshButtons() {
        // Acts only when a URL is shown. Bar 1 appears when there is no download link, bar 2 when
        // there is one.
        if (StringUtil.isNotEmpty(pptUrl)) {
            if (StringUtil.isEmpty(downloadLink)) {
                setBottomBarState(1);
            } else {
                setBottomBarState(2);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the text rotation and swaps the loading layout for the result layout.
        removeCallbacks();
        mResultLl.setVisibility(View.VISIBLE);
        mLoadingLl.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String text) {
        // An empty text shows the full-screen loading layout with rotating texts; any other text
        // uses the base class loading. Example with three texts: they appear at 45, 90 and 135
        // seconds, then the runnable stops reposting.
        if (StringUtil.isEmpty(text)) {
            mResultLl.setVisibility(View.GONE);
            mLoadingLl.setVisibility(View.VISIBLE);
            // Removing earlier callbacks first keeps two rotations from running at once.
            removeCallbacks();
            postAtDelay(new Runnable() {
                int i = 0;

                @Override
                public void run() {
                    if (mLoadingTv != null && i < loadingTexts.size()) {
                        mLoadingTv.setText(loadingTexts.get(i));
                        i++;
                        postAtDelay(this, 45 * 1000);
                    }
                }
            }, 45 * 1000);
        } else {
            super.showLoading(text);
        }
    }
}
