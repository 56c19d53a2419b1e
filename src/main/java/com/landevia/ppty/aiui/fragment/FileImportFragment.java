/*
 * Lets the user pick a Word, PDF or plain-text document, choose an output language and one of two
 * generation modes, then uploads the file for outline generation and opens the matching next
 * screen. initView restores the "INPUT_ALL" switch, registers the file-picker launcher and binds
 * every click handler, so pickFile can only be reached after that setup. The picker result fills
 * selectedFile and sets hasFile. startGenerate reads hasFile and the login and VIP state before
 * calling uploadFile. uploadFile then uses mode, language and inputAll to build the next screen's
 * intent.
 */
package com.landevia.ppty.aiui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.aiui.activity.main.SelectTemplateActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.FileUploadManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.bean.Mp3Info;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.UUID;

import binding.FilePptBinding;
import com.landevia.ppty.aiui.fragment.OnDialogClickListener;
import callbacks.OnItemClickListener;
import callbacks.ResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import com.landevia.ppty.utils.LogUtil;
import com.fenvero.common.utils.StringUtils;

public class FileImportFragment extends BaseViewBindingFragment<FilePptBinding> {
    /**
     * True only after the picker returns an accepted file. It is cleared on every add-file tap and
     * on a cancelled pick, and startGenerate relies on it to decide between picking and uploading.
     */
    boolean hasFile = false;
    /**
     * 0 keeps the original text and opens template selection, 1 builds a summary outline. The
     * initial 0 matches the keep-original choice.
     */
    int mode = 0;

    /**
     * Holds the local path, display name and formatted size of the accepted file. uploadFile reads
     * its path as the upload source.
     */
    private Mp3Info selectedFile;
    /**
     * Passed on as the "Language" extra. The selection handlers set it only to "zh_hans" or "en".
     */
    private String language = "zh_hans";
    /**
     * Single-element holder for the "input all" switch state. It is sent as "IsInputAll" only in
     * mode 1.
     */
    boolean[] inputAll = {false};

    private ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Optional. Every call site checks it for null before calling onFinish.
     */
    private OnDialogClickListener dialogListener;

    /**
     * Only reached from startGenerate when hasFile is true, which is set only after selectedFile
     * has been filled. The selected path therefore exists here.
     */
    private void uploadFile() {
        // Random UUID used as the name for this upload, so repeated generations of the same file
        // get distinct names.
        UUID audioName = UUID.randomUUID();
        if (getActivity().isFinishing()){
            return;
        }
        // Sends the local file path. The callback receives either an error text or the URL of the
        // processed file.
        FileUploadManager.getInstance(requireActivity()).generateOutline(requireActivity(), selectedFile.getUrl(), audioName.toString(), new ResultCallback() {
            @Override
            public void onFailed(String info) {
                LogUtil.log(info);
                showToast(info);
                // On failure the file selection is kept, so the user can tap generate again
                // without re-picking.
                dismissDialog();
            }

            @Override
            public void onSuccess(String url) {
                LogUtil.log(url);
                FileUtil.getFileNameAndEx(url);
                // The callback can arrive after the host activity has closed, so both null and
                // finishing are checked before any intent is built.
                if (getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                // mode is read when the callback fires, not when the upload started. A mode tap
                // during the upload therefore changes which screen opens.
                if (mode == 0) {
                    // 选择保持原文
                    Intent sk3 = new Intent(requireActivity(), SelectTemplateActivity.class);
                    sk3.putExtra("Language", language);
                    sk3.putExtra("FileUrl", url);
                    startActivity(sk3);
                    if (dialogListener != null) {
                        dialogListener.onFinish();
                    }
                    // 非会员
                    if (!ChargeManager.getInstance().isVip()) {
                        UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                    }

                } else if (mode == 1) {
                    // 帮生成摘要
                    Intent sk4 = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
                    sk4.putExtra("FileUrl", url);
                    sk4.putExtra("Language", language);
                    // Only the summary path receives the switch value; the template path ignores
                    // it.
                    sk4.putExtra("IsInputAll", inputAll[0]);
                    startActivity(sk4);
                    if (dialogListener != null) {
                        dialogListener.onFinish();
                    }
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Hides the input-all switch because that option only affects mode 1.
     */
    private void selectTemplateMode() {
        mode = 0;
        getBinding().selectKeepImage.setImageResource(R.mipmap.ic_lang_select);
        getBinding().selectSummaryImage.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().inputLayout.setVisibility(View.GONE);

    }

    private void selectEnglish() {
        language = "en";
        getBinding().selectZhImage.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().selectEnImage.setImageResource(R.mipmap.ic_lang_select);
    }

    /**
     * Runs once from initView; each view forwards to a small handler that calls the matching
     * action.
     */
    private void bindClickListeners() {
        getBinding().wayKeepLayout.setOnClickListener(this::onTemplateModeClick);
        getBinding().waySummaryLayout.setOnClickListener(this::onOutlineModeClick);
        getBinding().languageZhLayout.setOnClickListener(this::onChineseClick);
        getBinding().languageEnLayout.setOnClickListener(this::onEnglishClick);
        getBinding().picImage.setOnClickListener(this::onAddFileClick);
        getBinding().createText.setOnClickListener(this::onGenerateClick);
    }

    private void onChineseClick(View view) {
        selectChinese();
    }

    /**
     * Shows the input-all switch, which only matters for the summary path.
     */
    private void selectOutlineMode() {
        mode = 1;
        getBinding().selectKeepImage.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().selectSummaryImage.setImageResource(R.mipmap.ic_lang_select);
        getBinding().inputLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
       super.onDestroy();
    }

    /**
     * The listener's onFinish is called right after the next activity is started in either mode.
     */
    public void setDialogListener(OnDialogClickListener listener) {
        this.dialogListener = listener;
    }


    public OnDialogClickListener getDialogListener(){
        return dialogListener;
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        // Restores the persisted choice, defaulting to false on first use, and the next line makes
        // the switch match it.
        inputAll = new boolean[]{(boolean) SPUtils.get("INPUT_ALL", false)};
        getBinding().inputSwitch.setChecked(inputAll[0]);
        getBinding().inputSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Keeps memory and storage in step, so the choice survives the next initView.
                inputAll[0] = isChecked;
                SPUtils.put("INPUT_ALL", isChecked);
            }
        });
        // Registration happens here during view setup, before any click handler can call pickFile
        // and use the launcher.
        registerFilePicker();
        bindClickListeners();

    }

    private void selectChinese() {
        language = "zh_hans";
        getBinding().selectZhImage.setImageResource(R.mipmap.ic_lang_select);
        getBinding().selectEnImage.setImageResource(R.mipmap.ic_lang_unselect);
    }

    private void onEnglishClick(View view) {
        selectEnglish();
    }

    private void onTemplateModeClick(View view) {
        selectTemplateMode();
    }


    private void onAddFileClick(View view) {
        // Cleared before opening the picker; the result callback sets it again only for an
        // accepted file.
        hasFile = false;
        pickFile();
    }

    private void pickFile() {
        // Without the storage permission, the permission flow is started and the picker is not
        // opened. The user must tap again afterwards.
        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> message = new ArrayList<>();
            message.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(), message, permission);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/pdf",
                "text/plain"
        });
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    private void onOutlineModeClick(View view) {
        selectOutlineMode();
    }

    private void onGenerateClick(View view) {
        startGenerate();
    }

    /**
     * Checks run in this order: no file opens the picker, then login, then VIP, and only a
     * logged-in VIP reaches uploadFile.
     */
    private void startGenerate() {
        if (!hasFile) {
            pickFile();
        } else {
            //判断是否登录,vip
            if (!UserInfoManager.getInstance().isLoggedIn()) {
                Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Index 1 is the second button, "登录" (login); index 0 is cancel and does
                        // nothing.
                        if (position == 1) {
                            Utils.goLogin(requireActivity());
                        }
                    }
                });
            } else if (!ChargeManager.getInstance().isVip()) {
                // Non-VIP users see a toast and are sent to the VIP center instead of uploading.
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
            } else {
                uploadFile();
            }
        }
    }

    // 注册文件选择的ActivityResultLauncher
    private void registerFilePicker() {
        // Handles the picker's result: an accepted file updates selectedFile and the card views,
        // while a cancel resets the card to its empty prompt.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        LogUtil.log(String.valueOf(result.getData()));
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            String realPath = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);
                            // An unresolvable URI ends handling without touching the views or
                            // selectedFile.
                            if (realPath == null) {
                                return;
                            }
                            long fileSize = FileUtil.getFileSize(realPath);// 计算文件大小
                            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes. A file of exactly
                            // that size passes, and one byte more shows the toast and is rejected.
                            if (fileSize > 5 * 1024 * 1024) {
                                showToast("文件大小不能超过5M");
                                return;
                            }
                            selectedFile = new Mp3Info();
                            selectedFile.setUrl(realPath);
                            selectedFile.setFileName(FileUtil.getFileName(realPath));
                            selectedFile.setFileSize(StringUtils.formatFileSize(fileSize));
                            getBinding().fileNameText.setText(selectedFile.getFileName());
                            getBinding().fileSizeText.setVisibility(View.VISIBLE);
                            getBinding().fileSizeText.setText(selectedFile.getFileSize());
                            // Picks the card icon by extension. Any extension other than pdf, doc,
                            // docx or txt leaves the current icon unchanged.
                            switch (FileUtil.getExtensionName(selectedFile.getUrl())) {
                                case "pdf":
                                    getBinding().picImage.setImageResource(R.mipmap.ic_add_pdf);
                                    break;
                                case "doc":
                                case "docx":
                                    getBinding().picImage.setImageResource(R.mipmap.ic_add_word);
                                    break;
                                case "txt":
                                    getBinding().picImage.setImageResource(R.mipmap.ic_add_txt);
                                    break;

                            }
                            // Set only after the views are updated. The button text changes to
                            // "开始生成" (start generating) so the next tap uploads instead of
                            // picking.
                            hasFile = true;
                            getBinding().createText.setText("开始生成");
                        } else {
                            // A cancelled or failed pick restores the empty-state hint, hides the
                            // size and resets the icon. The button goes back to "选择文档" (choose
                            // document).
                            getBinding().fileNameText.setText("支持Word/PDF/TXT,大小5MB以内");
                            getBinding().fileSizeText.setVisibility(View.GONE);
                            hasFile = false;
                            getBinding().picImage.setImageResource(R.mipmap.ic_update_file);
                            getBinding().createText.setText("选择文档");
                        }
                    }
                }
        );
    }


}
