package com.landevia.ppty.aiui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.adapter.PicAdapter;
import com.landevia.ppty.manager.FileUploadManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.FeedbackService;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.aiui.activity.BaseVBActivity;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;
import app.ui.binding.ActivityReportDetailsBinding;

/**
 * Complaint form for one problem type (extra "key"): description, contact and up to three pictures,
 * sent to the server as feedback (command 1112).
 */
public class ReportDetailsActivity extends BaseVBActivity<ActivityReportDetailsBinding> {

    private static final int REQUEST_PICKER = 900;
    private static final int MAX_PICTURES = 3;

    private String problemType;
    private PicAdapter picAdapter;
    private final List<String> picPaths = new ArrayList<>();
    private final List<String> picUrls = new ArrayList<>();

    @Override
    protected void initView() {
        setTitleBarDark(getBinding().includeTitle.rootLayout);
        problemType = getIntent().getStringExtra("key");
        if (StringUtil.isEmpty(problemType)) {
            problemType = getString(R.string.举报);
        }
        getBinding().includeTitle.titleText.setText(problemType);
        getBinding().feedbackTypeTv.setText(problemType);
        getBinding().includeTitle.backIcon.setOnClickListener(v -> finish());

        picAdapter = new PicAdapter(this);
        picAdapter.setOnCallBackListener(position -> {
            picPaths.remove(position);
            picUrls.remove(position);
            picAdapter.setUrls(picPaths);
            picAdapter.notifyDataSetChanged();
            getBinding().picIv.setVisibility(View.VISIBLE);
        });
        getBinding().picGv.setAdapter(picAdapter);
        getBinding().picIv.setOnClickListener(this::onPictureClick);
        getBinding().commitTv.setOnClickListener(this::onCommitClick);
    }

    private void onPictureClick(View view) {
        if (PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(this, PickerActivity.class);
            intent.putExtra("select_mode", 100);
            intent.putExtra("max_select_count", 1);
            startActivityForResult(intent, REQUEST_PICKER);
        } else {
            ArrayList<String> tips = new ArrayList<>();
            tips.add(getString(R.string.存储权限用于举报_));
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tips, permissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICKER || data == null) {
            return;
        }
        ArrayList<Media> selected = data.getParcelableArrayListExtra("select_result");
        if (selected == null || selected.isEmpty()) {
            return;
        }
        String path = selected.get(0).path;
        FileUploadManager.getInstance(this).submitOpinion(this, path, "png", () -> runOnUiThread(() -> onPictureUploaded(path)));
    }

    private void onPictureUploaded(String path) {
        picPaths.add(path);
        picUrls.add(CommonSetting.instance().getFeedBackUrl());
        if (picPaths.size() >= MAX_PICTURES) {
            getBinding().picIv.setVisibility(View.GONE);
        }
        picAdapter.setUrls(picPaths);
        picAdapter.notifyDataSetChanged();
    }

    private void onCommitClick(View view) {
        String content = getBinding().feedbackEt.getText().toString();
        String mobile = getBinding().mobileEt.getText().toString();
        if (StringUtil.isEmpty(content)) {
            showToast("请留下您的反馈");
            return;
        }
        if (StringUtil.isEmpty(mobile)) {
            showToast(getString(R.string.请留下您的联系方式));
            return;
        }
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            Utils.showTip(this, getString(R.string.您尚未登录_请先登录), getString(R.string.取消), getString(R.string.登录), position -> {
                if (position == 1) {
                    Utils.goLogin(ReportDetailsActivity.this);
                }
            });
            return;
        }
        getBinding().commitTv.setClickable(false);
        updateLoading(getString(R.string.提交中));
        new FeedbackService(this).submitFeedback(getString(R.string.意见反馈), problemType, content, mobile,
                String.join("\r\n", picUrls), new ResponseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        runOnUiThread(() -> {
                            dismissLoading();
                            showToast(getString(R.string.反馈已提交));
                            finish();
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        runOnUiThread(() -> {
                            dismissLoading();
                            getBinding().commitTv.setClickable(true);
                            showToast(msg);
                        });
                    }
                });
    }
}
