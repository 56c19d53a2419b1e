package com.mg.pptzj.aiui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import applog.util.logger.LogUtils2;

import com.bl.baseutils.widget.ClearEditText;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.AppConfig;
import com.mg.pptzj.AppConfig2;
import com.mg.pptzj.CouponRequest;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.adapter.rv.TemplateAdapter2;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.aiui.dialog.BottomDialog;
import com.mg.pptzj.aiui.fragment.PPTWebViewFragment;
import com.mg.pptzj.manager.AgreementChecker;
import com.mg.pptzj.manager.FreeTrialManager;
import com.mg.pptzj.manager.UserManager;
import com.mg.pptzj.manager.VipManager;
import com.mg.pptzj.network.bean.ListPptTemplateItemBean;
import com.mg.pptzj.network.bean.ParamsInfos;
import com.mg.pptzj.utils.Base64DES;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.PermissionUtils;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PPTPreviewActivity extends BaseActivity {

    private static final int REQUEST_CODE_REPLACE_TEMPLATE = 1;
    private static final int ACTION_EXPORT = 0;
    private static final int ACTION_DOWNLOAD_LOCAL = 1;

    @BindView(R.id.loading_tv)
    TextView mLoadingTv;
    @BindView(R.id.loading_ll)
    LinearLayout mLoadingLl;
    @BindView(R.id.result_ll)
    LinearLayout mResultLl;

    @BindView(R.id.collect_tv)
    TextView mCollectTv;
    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLL;
    @BindView(R.id.bottom_ll2)
    LinearLayout mBottomLL2;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_right_tv)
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
    PPTWebViewFragment webViewFragment;

    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_preview;
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        applyLightStatusBar(mRootLl);
        tvRight.setVisibility(View.GONE);
        tvRight.setText("我的作品");
        tvRight.setHeight(28);
        tvRight.setTextColor(getResources().getColor(R.color.white));
        tvRight.setBackgroundResource(R.drawable.rect_blue_10);
        loadIntentExtras(getIntent());
    }

    @Override
    protected void initBackButton() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REPLACE_TEMPLATE && resultCode == Activity.RESULT_OK) {
            loadIntentExtras(getIntent());
        }
    }

    @Override
    public void onBackPressed() {
        if (webViewFragment != null && webViewFragment.getWebView().canGoBack()) {
            webViewFragment.getWebView().goBack();
        } else {
            // webView 不可后退且结果状态为 0 时，显示确认退出弹窗
            if (webViewFragment != null && webViewFragment.getResultState() == 0) {
                AgreementDialog.show(this, this::onExitConfirm);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        removeCallbacks();
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(AppConfig2.RefreshEvent event) {
        if (event.tag.equals("SHOW_MY_WORK")){
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    List<String> loadingTexts = new ArrayList<>();

    /**
     * 导出PPT操作
     */
    private void exportPpt() {
        // 检查VIP状态
        if (!VipManager.getInstance().isVip()) {
            pendingAction = -1;
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        // 执行导出命令
        if (webViewFragment != null) {
            webViewFragment.handleExportCommand("export_wx_ppt");
        }
    }

    /**
     * 下载PPT到本地
     */
    private void download() {
        Integer downCount = (Integer) SPUtils.get("template_downloads_limit", 0);
        if (AgreementChecker.getConfig().getDownloadCount() <= downCount) {
            showToast("今日下载次数已达上限");
            return;
        }
        pendingAction = -1;
        FileUtil.exportPPT(this, new FileUtil.DownloadListener() {

            /**
             * 累计当日下载次数
             */
            @Override
            public void outLogNow() {
                SPUtils.put("template_downloads_limit", downCount + 1);
            }
        });
    }


    TemplateAdapter2 adapter;
    BottomDialog.Builder<BottomDialog.Builder<?>> dialogBuilder;
    private List<ListPptTemplateItemBean> templateItems = new ArrayList<>();
    private int pageNum = 1;

    /**
     * 跳转到模板替换界面
     */
    private void goToReplaceTemplate() {
        Intent intent = new Intent(this, ReplaceTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        intent.putExtra("MainIdea", mainIdea);
        startActivityForResult(intent, REQUEST_CODE_REPLACE_TEMPLATE);
        finish();
    }

    private void showInputDialog() {
        final BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(this);
        builder.setLayoutRes(R.layout.dialog_menu_theme_input)
                .setHeight(80)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.submit_tv, (dialog, v) -> generateOutline(builder, dialog, v));
        builder.show();
    }

    private void generateOutline(BottomDialog.Builder builder, BottomDialog dialog, View v) {
        ClearEditText inputCet = (ClearEditText) builder.findViewById(R.id.input_cet);
        String inputContent = inputCet.getText().toString();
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
        startActivity(intent);
        finish();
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
        reporter = intent.getStringExtra("PEPORTER");
        LogUtils2.log("mPPTUrl = " + pptUrl);
        LogUtils2.log("mPPTName = " + mainIdea);
        LogUtils2.log("mTemplateId = " + templateId);
        LogUtils2.log("mTemplateCover = " + templateCover);
        LogUtils2.log("mOutlineId = " + outlineId);
        LogUtils2.log("mRecordId = " + recordId);
        LogUtils2.log("mTaskId = " + taskId);
        LogUtils2.log("mStatus = " + status);
        LogUtils2.log("isCustomTemplate = " + isCustomTemplate);
        LogUtils2.log("customTemplateId = " + customTemplateId);
        LogUtils2.log("mReporter = " + reporter);

        loadingTexts.clear();
        loadingTexts.addAll(Arrays.asList(getResources().getStringArray(R.array.generate_ppt_loading)));
        loadPreview();
        updateCollectIcon();
    }

    private void updateCollectIcon() {
        if ("0".equals(status)) {
            Utils.setTopDrawable(this, mCollectTv, R.mipmap.ic_collect_checked, -1, -1);
        } else {
            Utils.setTopDrawable(this, mCollectTv, R.mipmap.ic_uncollect, -1, -1);
        }
    }

    private void loadPptStream() {
        if (!VipManager.getInstance().isVip() && FreeTrialManager.getInstance().getRemainCount() < 1) {
            showToast("试用次数已用尽！请开通会员后继续");
            startActivity(new Intent(this, VipCenterActivity.class));
            finish();
            return;
        }
        setBottomBarState(3);
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.cmd = "pptTaskStream";
        ParamsInfos base = new ParamsInfos();
        paramsInfos.base = base;
        base.sha1 = "YOUR_APP_SHA1";
        base.userid = UserManager.getInstance().channel;
        String deviceId = UserManager.getInstance().isLogin() ? UserManager.getInstance().deviceId : Utils.getDeviceId(this);
        paramsInfos.base.deviceid = deviceId;
        paramsInfos.base.sid = "";
        paramsInfos.base.osid = "android";
        paramsInfos.base.lg = "zh_hans";
        paramsInfos.base.df = Utils.getAppChannel();
        paramsInfos.base.version = Utils.getVersionName();
        paramsInfos.base.ua = AppConfig.getAppInfo().userAgent;
        paramsInfos.base.ap = "wifi";
        paramsInfos.base.apiVersion = "2";
        paramsInfos.base.appId = "YOUR_APP_ID";
        ParamsInfos param = new ParamsInfos();
        paramsInfos.param = param;
        param.outlineId = outlineId;
        param.templateId = templateId;
        // 添加自定义模板参数
        param.isCustomTemplate = isCustomTemplate;
        param.customTemplateId = customTemplateId;
        param.coverLink = templateCover;
        param.reporter = reporter;
        String content = new Gson().toJson(paramsInfos);
        String jiami = Base64DES.encrypt2(content, "1053");

        LogUtils2.log(content);
        LogUtils2.log(jiami);
        if (pptUrl == null || !pptUrl.contains("http")) {
            pptUrl = AgreementChecker.getConfig().getPptBaseUrl() + "2";
        }
        webViewFragment = PPTWebViewFragment.newInstance(pptUrl, mainIdea, jiami, null, null, outlineId);
        // 显示预览Fragment
        getSupportFragmentManager().beginTransaction().嬟鐦揬旻膐鍘穣村饣山忍(R.id.fl_container, webViewFragment)
                .祏奀脎剰();
    }

    private void toggleCollect() {
        showLoading("请稍后...");
        String newStatus;
        if ("0".equals(status)) {
            newStatus = "1";

        } else {
            newStatus = "0";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("templateId", templateId);
        map.put("status", newStatus);
        CouponRequest.ApiClient.request(this, "1049", GsonUtils.beanToJson(map), 0,
                new CouponRequest.OfficeCallbacks.RequestCallback2() {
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
                        AppConfig2.RefreshEvent refreshEvent = new AppConfig2.RefreshEvent("refresh_the_collection");
                        refreshEvent.setTemplateId(templateId);
                        refreshEvent.setStatus(status);
                        RxBus.get().post("refresh", refreshEvent);
                    }

                    @Override
                    public void onMessageError(String s, String s1) {
                        CouponRequest.OfficeCallbacks.ErrorHandler.handleError(this, s, s1);
                    }

                    @Override
                    public void onListError(String s, List list) {
                        CouponRequest.OfficeCallbacks.ErrorHandler.handleListError(this, s, list);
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
    private void onExitConfirm(BottomDialog dialog, View v) {
        finish();
    }

    /**
     * 设置底部按钮状态
     *
     * @param state 1 显示 mBottomLL，2 显示 mBottomLL2，3 生成状态，全部隐藏
     */
    private void setBottomBarState(int state) {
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
        if (StringUtil.isNotEmpty(pptUrl)) {
            hideLoading();
            if (!pptUrl.contains("http")) {
                pptUrl = AgreementChecker.getConfig().getImageBaseUrl() + pptUrl;
            }
            webViewFragment = PPTWebViewFragment.newInstance(pptUrl, mainIdea, null, templateId, taskId, outlineId);
            // 显示预览Fragment
            getSupportFragmentManager().beginTransaction().嬟鐦揬旻膐鍘穣村饣山忍(R.id.fl_container, webViewFragment)
                    .祏奀脎剰();
            return;
        } else {
            hideLoading();
        }
        if (!StringUtil.isEmpty(templateId) || !StringUtil.isEmpty(customTemplateId)) {
            loadPptStream();
        }
    }

    @OnClick({R.id.editor_tv, R.id.export_tv, R.id.switch_tv, R.id.download_tv, R.id.collect_tv, R.id.m_back_iv,
            R.id.submit_tv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.editor_tv:
                // 触发在线编辑
                if (webViewFragment != null) {
                    webViewFragment.executeEdit();
                }
                break;
            case R.id.export_tv:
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
            case R.id.switch_tv:
                if (webViewFragment != null && webViewFragment.getResultState() == 3) {
                    showToast("请耐心等待");
                    return;
                }
                goToReplaceTemplate();
                break;
            case R.id.download_tv:
                if (!UserManager.getInstance().isLogin()) {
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
            case R.id.collect_tv:
                toggleCollect();
                break;
            case R.id.submit_tv:
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }
                showInputDialog();
                break;
            case R.id.m_back_iv:
                onBackPressed();
                break;
            case R.id.m_right_tv:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("index", 3);
                startActivity(intent);
                AppConfig2.RefreshEvent refreshEvent = new AppConfig2.RefreshEvent("refresh_works");
                RxBus.get().post("refresh", refreshEvent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    public void refreshBottomBar() {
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
        removeCallbacks();
        mResultLl.setVisibility(View.VISIBLE);
        mLoadingLl.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String text) {
        if (StringUtil.isEmpty(text)) {
            mResultLl.setVisibility(View.GONE);
            mLoadingLl.setVisibility(View.VISIBLE);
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
