package com.mg.pptzj.aiui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.activity.ResultShowActivity;
import com.mg.pptzj.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.extract.TextWordActivity;
import com.mg.pptzj.network.bean.DataResultsBean;
import com.mg.pptzj.network.bean.Mp3Info;
import com.mg.pptzj.api.ApiClient;
import com.mg.pptzj.api.OfficeCallbacks.ErrorHandler;
import com.mg.pptzj.api.OfficeCallbacks.OnItemsClickListener;
import com.mg.pptzj.api.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.manager.AgreementChecker;
import com.mg.pptzj.manager.FileUploader;
import com.mg.pptzj.manager.UserManager;
import com.mg.pptzj.manager.VipManager;
import logging.report.ReportLogger;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.GsonUtils;
import com.mg.pptzj.utils.PermissionUtils;
import com.mg.pptzj.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Screen that picks a document, uploads it and requests a summary; picking and submitting need a
 * logged-in VIP user.
 */
public class DocumentSummaryPPTActivity extends BaseActivity {


    @BindView(R.id.tip_ll)
    LinearLayout mVipTipLl;
    @BindView(R.id.cancel_or_update_tv)
    TextView mCancelOrUpdateTv;
    @BindView(R.id.update_tv)
    TextView mUpdateTv;
    /**
     * Set only by the picker result; it stays null until a file has been picked, and submit reads
     * it without a check.
     */
    private Mp3Info fileInfo;
    private ActivityResultLauncher<Intent> filePickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_summary;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Registers with the event bus here; onDestroy unregisters, so the two calls must stay
        // paired.
        applyLightStatusBar(findViewById(R.id.m_root_ll));
        setTitleText("文档总结");
        //注册事件总线
        RxBus.get().register(this);
        // The upgrade tip is shown only to non-VIP users, checked once when the view is built.
        if (VipManager.getInstance().isVip()) {
            mVipTipLl.setVisibility(View.GONE);
        } else {
            mVipTipLl.setVisibility(View.VISIBLE);
        }
        // Registered in initView so it exists before any click can call pickDocument and launch
        // it.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 调用日志工具
                        ReportLogger.INSTANCE.log(GsonUtils.beanToJson(result.getData()));
                        if (result.getResultCode() == RESULT_OK) {
                            // The picker returns its Mp3Info under the extra "key", the same key
                            // the launch intent uses for the token.
                            fileInfo = result.getData().getParcelableExtra("key");
                            // The bound view may already be cleared when a late result arrives, so
                            // the label is only updated while it is still bound.
                            if (mUpdateTv != null) {
                                mUpdateTv.setText(fileInfo.getFileName());
                                // The icon is chosen from the file extension; any other extension
                                // keeps the current icon.
                                switch (FileUtil.getExtensionName(fileInfo.getUrl())) {
                                    case "doc":
                                    case "docx":
                                        Utils.setTopDrawable(DocumentSummaryPPTActivity.this, mUpdateTv, R.mipmap.ic_add_word, -1, -1);
                                        break;

                                    case "pdf":
                                        Utils.setTopDrawable(DocumentSummaryPPTActivity.this, mUpdateTv, R.mipmap.ic_add_pdf, -1, -1);
                                        break;

                                    case "txt":
                                        Utils.setTopDrawable(DocumentSummaryPPTActivity.this, mUpdateTv, R.mipmap.ic_add_txt, -1, -1);
                                        break;

                                }
                            }
                        }
                    }
                });
    }


    /**
     * One handler for all four bound views, dispatched on the view id.
     */
    @OnClick({R.id.update_tv, R.id.submit_tv, R.id.tip_ll, R.id.cancel_or_update_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_tv:
                // Picking checks login before VIP, so a logged-out user is sent to login rather
                // than to the VIP page.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }

                if (!VipManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }
                pickDocument();
                break;
            case R.id.submit_tv:
                if (!UserManager.getInstance().isLogin()) {
                    // Index 1 is the second button, "登录"; index 0 ("取消") just closes the tip.
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            if (index == 1) {
                                Utils.goLogin(DocumentSummaryPPTActivity.this);
                            }
                        }
                    });
                } else {

                    if (!VipManager.getInstance().isVip()) {
                        showToast("当前功能需要开通会员使用");
                        startActivity(new Intent(this, VipCenterActivity.class));
                        return;
                    }

                    // The loading dialog doubles as a flag: the summary result is used only while
                    // it is still showing.
                    showLoading("总结中...");
                    // 1. 上传文件
                    FileUploader.getInstance(this).upload(this, fileInfo.getUrl(), UUID.randomUUID().toString(), new RequestCallback2() {
                        @Override
                        public void onSuccess(String data) {
                            // 2. 发起总结请求
                            ReportLogger.INSTANCE.log(data);
                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("content", data);
                            // The request asks for the ChatFile plugin, with the uploaded data as
                            // content, under key "1066".
                            paramsMap.put("plugins", new String[]{"ChatFile"});
                            ApiClient.request(DocumentSummaryPPTActivity.this, "1066", GsonUtils.beanToJson(paramsMap), 0, new RequestCallback2() {
                                @Override
                                public void onSuccess(String data) {

                                    // If the dialog was already dismissed, the result is dropped
                                    // and this screen stays open.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        hideLoading();
                                        DataResultsBean dataResultsBean = GsonUtils.jsonToBean(data, DataResultsBean.class);
                                        Intent intent = new Intent(DocumentSummaryPPTActivity.this, ResultShowActivity.class);
                                        intent.putExtra("from", "文档总结");
                                        intent.putExtra("result", dataResultsBean.getData().getResults());
                                        intent.putExtra("key", "1066");
                                        startActivity(intent);
                                        // Finishing means back from the result screen skips this
                                        // one.
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    hideLoading();
                                    showToast(errorMsg);
                                }

                                @Override
                                public void onWarning(String code, List<String> notRepairable) {
                                    // A warning from the summary request only closes the dialog,
                                    // with no message.
                                    hideLoading();
                                }

                                @Override
                                public void onError(String code, String errorMsg) {
                                    // An error here is only logged; the loading dialog stays up.
                                    ReportLogger.INSTANCE.log(errorMsg);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            ReportLogger.INSTANCE.log(errorMsg);
                            showToast(errorMsg);
                            hideLoading();
                        }

                        @Override
                        public void onWarning(String code, List notRepairable) {
                            // Upload warnings and errors go to ErrorHandler, with the callback
                            // itself as the first argument.
                            ErrorHandler.handleWarning(this, code, notRepairable);
                        }

                        @Override
                        public void onError(String code, String errorMsg) {
                            ErrorHandler.handleError(this, code, errorMsg);
                        }
                    });

                }
                break;
            case R.id.tip_ll:
                startActivity(new Intent(this, VipCenterActivity.class));
                break;
            case R.id.cancel_or_update_tv:
                // This view's label decides its action: "取消" closes the screen, any other text
                // reopens the picker.
                if ("取消".equals(mCancelOrUpdateTv.getText().toString())) {
                    finish();
                } else {
                    pickDocument();
                }
                break;
        }

    }


    /**
     * 选择文件
     */
    private void pickDocument() {
        // 检查存储权限，未开启则弹出授权提示
        if (!PermissionUtils.checkPermission(DocumentSummaryPPTActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            //提示需要存储权限
            ArrayList<String> desc = new ArrayList<>();
            desc.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(DocumentSummaryPPTActivity.this, desc, permission);
        } else {
            Intent intent = new Intent(DocumentSummaryPPTActivity.this, TextWordActivity.class);
            // The picker gets the agreement token under "key"; its result arrives in
            // filePickerLauncher's callback.
            intent.putExtra("key", AgreementChecker.getInstance().getToken());
            filePickerLauncher.launch(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Calls super first, then unregisters from the event bus.
        super.onDestroy();
        //注销事件总线
        RxBus.get().unregister(this);
    }


}
