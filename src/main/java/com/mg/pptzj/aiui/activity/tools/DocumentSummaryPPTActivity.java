/*
 * Lets a member pick a document and opens a summary of it on another screen. Picking goes through
 * pickDocument, which either asks for storage access or opens the picker screen. The picker's
 * result arrives in the launcher callback registered in initView, which stores fileInfo and
 * updates the picker button. Submitting checks login, then membership, then fileInfo. It then
 * uploads the file and sends the string the upload returns as content to CommandApi. On success it
 * opens ResultShowActivity and finishes, and the loading dialog stays up across both network
 * calls.
 */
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
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.extract.TextWordActivity;
import com.mg.pptzj.network.bean.DataResultsBean;
import com.landevia.ppty.network.bean.Mp3Info;
import com.landevia.ppty.network.CommandApi;
import callbacks.OnItemClickListener;
import callbacks.ResponseCallback;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.FileUploadManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.utils.LogUtil;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The bound fields below are filled by DocumentSummaryPPTActivity_ViewBinding, and its unbind sets
 * them back to null.
 */
public class DocumentSummaryPPTActivity extends BaseActivity {


    /**
     * Banner shown only to non-members; tapping it opens VipCenterActivity.
     */
    @BindView(R.id.tip_ll)
    LinearLayout mVipTipLl;
    /**
     * Its current label decides the click: the cancel text closes the screen, and any other text
     * starts picking again.
     */
    @BindView(R.id.cancel_or_update_tv)
    TextView mCancelOrUpdateTv;
    /**
     * Shows the picked file's name and a type icon, and tapping it starts picking a file.
     */
    @BindView(R.id.update_tv)
    TextView mUpdateTv;
    /**
     * Set only by the picker result; it stays null until a file has been picked, and submit checks
     * it before use.
     */
    private Mp3Info fileInfo;
    /**
     * Created in initView, and pickDocument launches it, so picking only works after initView has
     * run.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_document_summary;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        applyLightStatusBar(findViewById(R.id.m_root_ll));
        setTitleText("文档总结");
        //注册事件总线
        RxBus.get().register(this);
        if (ChargeManager.getInstance().isVip()) {
            mVipTipLl.setVisibility(View.GONE);
        } else {
            mVipTipLl.setVisibility(View.VISIBLE);
        }
        // Registration happens during setup, before the activity is started, as the Activity
        // Result API requires; the callback runs when the picker screen returns.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // 调用日志工具
                        LogUtil.log(String.valueOf(result.getData()));
                        // A cancelled or failed pick leaves any earlier fileInfo and the button as
                        // they were.
                        if (result.getResultCode() == RESULT_OK) {
                            // The picker returns the chosen file as an Mp3Info under the same
                            // "key" name used to send it the size limit.
                            fileInfo = (Mp3Info) result.getData().getSerializableExtra("key");
                            // Skips the label update when the view field is null, for example
                            // after unbind has cleared it; fileInfo is still kept.
                            if (mUpdateTv != null) {
                                mUpdateTv.setText(fileInfo.getFileName());
                                // The icon is chosen from the URL's extension, so "report.docx"
                                // gets the Word icon. Any extension other than doc, docx, pdf or
                                // txt leaves the previous icon in place.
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
     * Handles all four views bound in the ViewBinding class and branches on the clicked id.
     */
    @OnClick({R.id.update_tv, R.id.submit_tv, R.id.tip_ll, R.id.cancel_or_update_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_tv:
                // A logged-out user goes straight to login, and a non-member gets a toast and the
                // member center, before any picking.
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(this);
                    return;
                }

                if (!ChargeManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }
                pickDocument();
                break;
            case R.id.submit_tv:
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    // Unlike the picker button, a logged-out submit asks first; index 1 is the
                    // second button, the login one.
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            if (index == 1) {
                                Utils.goLogin(DocumentSummaryPPTActivity.this);
                            }
                        }
                    });
                } else {

                    if (!ChargeManager.getInstance().isVip()) {
                        showToast("当前功能需要开通会员使用");
                        startActivity(new Intent(this, VipCenterActivity.class));
                        return;
                    }

                    // Submitting before a file has been picked stops here with a toast.
                    if (fileInfo == null) {
                        showToast("请先选择文档");
                        return;
                    }
                    // Every callback below closes this dialog, whether the upload or the summary
                    // request ends it.
                    showLoading("总结中...");
                    // 1. 上传文件
                    FileUploadManager.getInstance(this).upload(this, fileInfo.getUrl(), UUID.randomUUID().toString(), new ResponseCallback() {
                        @Override
                        public void onSuccess(String data) {
                            // 2. 发起总结请求
                            LogUtil.log(data);
                            // The upload's returned string becomes "content", and the ChatFile
                            // plugin is sent as a one-element array; the map goes out as JSON.
                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("content", data);
                            paramsMap.put("plugins", new String[]{"ChatFile"});
                            CommandApi.request(DocumentSummaryPPTActivity.this, "1066", GsonUtils.beanToJson(paramsMap), 0, new ResponseCallback() {
                                @Override
                                public void onSuccess(String data) {

                                    // The response is used only while the loading dialog is still
                                    // showing. If the dialog was closed in the meantime, the
                                    // response is dropped and the screen stays open.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        hideLoading();
                                        DataResultsBean dataResultsBean = GsonUtils.jsonToBean(data, DataResultsBean.class);
                                        Intent intent = new Intent(DocumentSummaryPPTActivity.this, ResultShowActivity.class);
                                        intent.putExtra("from", "文档总结");
                                        // The results go under "result", and "key" carries the
                                        // same command code sent in the request.
                                        intent.putExtra("result", dataResultsBean.getData().getResults());
                                        intent.putExtra("key", "1066");
                                        startActivity(intent);
                                        // Finishing removes this screen, so going back from the
                                        // result skips it.
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailed(String errorMsg) {
                                    hideLoading();
                                    showToast(errorMsg);
                                }

                                @Override
                                public void onFailed(String code, List<String> notRepairable) {
                                    hideLoading();
                                }

                                @Override
                                public void onFailed(String code, String errorMsg) {
                                    // An error here is logged, the loading dialog closed and the message shown.
                                    LogUtil.log(errorMsg);
                                    hideLoading();
                                    showToast(errorMsg);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            LogUtil.log(errorMsg);
                            showToast(errorMsg);
                            hideLoading();
                        }


                    });

                }
                break;
            case R.id.tip_ll:
                startActivity(new Intent(this, VipCenterActivity.class));
                break;
            case R.id.cancel_or_update_tv:
                // The label text is compared exactly, so any other label, even one with extra
                // spaces, picks a file.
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
            // Without the all-files storage permission, a matching pair of reason and permission
            // lists goes to Utils.goPermission and the picker does not open. The user has to tap
            // again after granting it.
            desc.add("存储权限用于获取SD卡中的文件,视频等!");
            ArrayList<String> permission = new ArrayList<>();
            permission.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(DocumentSummaryPPTActivity.this, desc, permission);
        } else {
            // The size limit from ConfigManager is passed to the picker under "key".
            Intent intent = new Intent(DocumentSummaryPPTActivity.this, TextWordActivity.class);
            intent.putExtra("key", ConfigManager.getInstance().getMaxFileSize());
            filePickerLauncher.launch(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus that initView registered with, so this activity is not kept
        // after it is destroyed.
        super.onDestroy();
        //注销事件总线
        RxBus.get().unregister(this);
    }


}
