/*
 * Lets the user choose a Word, PDF or text document of at most 5 MB, then sends its path to
 * FileUploadManager to generate an outline and opens PPTOutlineStreamActivity with the returned
 * url. The isPickMode flag decides what the selectDocTv button does: true opens the system picker
 * after a storage permission check, false starts generation after a login check. Two paths fill
 * fileInfo and set isPickMode to false together: the picker result callback and an RxBus "refresh"
 * event handled in onRefresh. The activity registers with RxBus in initView and unregisters in
 * onDestroy.
 */
package com.landevia.ppty.aiui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.manager.FileUploadManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.bean.Mp3Info;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.rxbus.BusEvent;

import java.util.ArrayList;
import java.util.UUID;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import callbacks.OnItemClickListener;
import callbacks.ResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import com.fenvero.common.utils.StringUtils;
import com.landevia.ppty.utils.LogUtil;

import app.ui.binding.ActivityFilePptBinding;

public class FilePPTActivity extends BaseVBActivity<ActivityFilePptBinding> {

    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Holds the chosen document and stays null until a pick or bus event supplies one; generatePpt
     * reads its url only when isPickMode is false, and both paths that clear the flag set this
     * field first.
     */
    private Mp3Info fileInfo;
    /**
     * True while no document is chosen, so the button opens the picker; false once a document is
     * set, so the button generates.
     */
    boolean isPickMode = true;

    @Override
    protected void initView() {

        // Registration is what lets onRefresh receive "refresh" events; onDestroy undoes it.
        RxBus.get().register(this);
        setTitleBarDark(getBinding().includeTitle.rootLl);
        setTitleText("文档生成PPT");
        getBinding().picIv.setImageResource(R.mipmap.icon_add_file);
        getBinding().fileNameTv.setText("支持Word/PDF/TXT，大小5MB以内");
        getBinding().fileSizeTv.setVisibility(View.GONE);
        isPickMode = true;


        // registerForActivityResult must be called before the activity is started, so the launcher
        // is created here rather than in openFilePicker.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Uri uri = result.getData().getData();

                        // A null path ends the callback with no message, leaving the view in pick
                        // mode.
                        String filePath = FileUtil.getPathFromUriOnKitKat(FilePPTActivity.this, uri);
                        if (filePath == null) {
                            return;
                        }

                        long fileSize = FileUtil.getFileSize(filePath);
                        // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; for example, a
                        // 5,300,000-byte file gets a toast and leaves fileInfo and the view
                        // unchanged.
                        if (fileSize > 5 * 1024 * 1024) {
                            showToast("文件大小不能超过5M");
                            return;
                        }
                        // The path goes into url, which generatePpt later uploads; onRefresh
                        // applies the same view changes when a document arrives by bus event.
                        fileInfo = new Mp3Info();
                        fileInfo.setUrl(filePath);
                        fileInfo.setFileName(FileUtil.getFileName(filePath));
                        fileInfo.setFileSize(StringUtils.formatFileSize(fileSize));
                        getBinding().fileNameTv.setText(fileInfo.getFileName());
                        getBinding().fileSizeTv.setVisibility(View.VISIBLE);
                        getBinding().fileSizeTv.setText(fileInfo.getFileSize());
                        getBinding().picIv.setImageResource(R.mipmap.icon_doc);
                        // From here the same button starts generation instead of opening the
                        // picker.
                        isPickMode = false;
                        getBinding().selectDocTv.setText("开始生成");

                    }
                }
        );

        bindClickListeners();
    }


    private void bindClickListeners() {

        getBinding().picIv.setOnClickListener(this::onFileIconClick);
        getBinding().selectDocTv.setOnClickListener(this::onGenerateClick);
    }

    // 事件处理方法
    private void onFileIconClick(View v) {

        // Only resets the mode, so the next tap on selectDocTv opens the picker rather than
        // generating.
        isPickMode = true;

    }

    private void onGenerateClick(View v) {

        generatePpt();
    }

    private void generatePpt() {

        if (isPickMode) {

            openFilePicker();
        } else {

            // When the user is not logged in, a dialog is shown and generation stops; only
            // position 1, the second button, goes to login.
            if (!UserInfoManager.getInstance().isLoggedIn()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {

                        if (position == 1) {
                            Utils.goLogin(FilePPTActivity.this);
                        }
                    }
                });

                return;
            }

            // Each request gets a new random UUID, passed with the file path to generateOutline.
            UUID uuid = UUID.randomUUID();
            // Both callbacks call dismissLoading; on success the url is passed to
            // PPTOutlineStreamActivity under the extra "key".
            FileUploadManager.getInstance(FilePPTActivity.this).generateOutline(this,fileInfo.getUrl(), uuid.toString(), new ResultCallback() {
                @Override
                public void onFailed(String info) {

                    LogUtil.log(info);
                    showToast(info);
                    dismissLoading();
                }

                @Override
                public void onSuccess(String url) {

                    LogUtil.log(url);
                    Intent intent = new Intent(FilePPTActivity.this, PPTOutlineStreamActivity.class);
                    intent.putExtra("key", url);
                    startActivity(intent);
                    dismissLoading();
                }
            });
        }
    }

    private void openFilePicker() {

        // Without MANAGE_EXTERNAL_STORAGE, Utils.goPermission gets one reason text and one
        // permission, and the method returns without opening the picker, so the user must tap
        // again.
        if (!PermissionUtils.checkPermission(this,android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {

            ArrayList<String> strings = new ArrayList<>();
            strings.add("存储权限用于获取SD卡中需要转换的文件!");

            ArrayList<String> permission = new ArrayList<>();
            permission.add(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this,strings,permission);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimeTypes = new String[]{
                "application/msword",//doc文件
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",//docx文件
                "application/pdf",//pdf文件
                "text/plain",
        };
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.setType(("*/*"));
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        filePickerLauncher.launch(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregister is printed instead of being thrown out of onDestroy.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")
    })
    public void onRefresh(BusEvent busEvent) {

        String type = busEvent.type;
        LogUtil.log("type = " + type);
        // fileInfo is only replaced, and the view only switches to generate mode, when an
        // "update_audio" event has tradeNo "txt".
        if (type.equals("update_audio")) {

            Mp3Info info = busEvent.getMp3Info();
            LogUtil.log(GsonUtils.beanToJson(info));

            String tradeNo = busEvent.getTradeNo();
            // The null check on fileNameTv keeps the view from being touched when the binding has
            // no view.
            if ("txt".equals(tradeNo) && null != getBinding().fileNameTv) {
                fileInfo = info;
                getBinding().fileNameTv.setText(fileInfo.getFileName());
                getBinding().fileSizeTv.setVisibility(View.VISIBLE);
                getBinding().fileSizeTv.setText(fileInfo.getFileSize());
                getBinding().picIv.setImageResource(R.mipmap.icon_doc);
                isPickMode = false;
                getBinding().selectDocTv.setText("开始生成");

            }
        }

    }
}
