/*
 * Runs one file-format conversion, from picking a source file to opening a result page. The kind
 * of conversion is an integer type passed in the launching intent. The type sets the labels and
 * icons, the picker's MIME filter and an output mode, and the start button uses that mode to pick
 * one of three conversion methods. Most routes upload the imported copy, run a timed progress
 * counter while the result downloads, then store a local record and hand it to
 * FormatConversionResultActivity; PDF-to-image instead renders a JPEG locally on a pool thread.
 * The integer taskStatus is shared by the upload, polling and download callbacks, and it controls
 * both the start button and the back key.
 */
package com.mg.pptzj.aiui.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.pptzj.api.ExportTypes;
import com.landevia.ppty.export.OssUploader;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.mg.pptzj.greendao.GreenDaoManager;
import com.mg.pptzj.greendao.WorksFileBeanDao;
import com.landevia.ppty.network.bean.WorksFileBean;
import com.landevia.ppty.export.UploadCallback;
import com.landevia.ppty.manager.AppThreadPool;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;

import com.landevia.ppty.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

 public class FormatConversionActivity extends BaseActivity {

    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    /**
     * Shown when a conversion starts; nothing in this class hides it again.
     */
    @BindView(R.id.progress_cl)
    ConstraintLayout mProgressCl;
    @BindView(R.id.update_iv)
    ImageView mUpdateIv;
    @BindView(R.id.update_tv)
    TextView mUpdateTv;
    @BindView(R.id.object_file_iv)
    ImageView mObjectFileIv;
    @BindView(R.id.start_conversion_tv)
    TextView mSubmitTv;
    /**
     * Receives the same 0–100 value that is printed in mTvProgressPercentage.
     */
    @BindView(R.id.update_progress)
    ProgressBar mUpdateProgress;

    //转换类型
    private int conversionType;
    /**
     * Tip row offering the VIP page; its visibility is decided once in initView.
     */
    @BindView(R.id.tip_ll)
    LinearLayout mVipTipLl;
    @BindView(R.id.tv_progress_percentage)
    TextView mTvProgressPercentage;

 
    //上传的文件
    private WorksFileBean selectedFile;
    //转换方式
    private int outputMode = -1;
    //任务状态
    private int taskStatus = -1;
    /**
     * Registered in initView. Its callback imports the picked file and enables the start button.
     */
    private ActivityResultLauncher<Intent> pickFileLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_format_conversion;
    }

    /**
     * registerForActivityResult must be called before the activity reaches the STARTED state, so
     * the launcher registration cannot be moved into a click handler.
     */
    @Override
    protected void initView() {
        applyLightStatusBar(findViewById(R.id.m_root_ll));
        setTitleText("格式转换");

        if (ChargeManager.getInstance().isVip()) {
            mVipTipLl.setVisibility(View.GONE);
        }else {
            mVipTipLl.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        if (intent != null){
            // A missing extra gives 0, the PDF-to-Excel type; a null intent also leaves the field
            // at 0.
            conversionType = intent.getIntExtra("key",0);
        }
        setupTypeUi();

        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick is ignored, leaving taskStatus and selectedFile
                        // unchanged.
                        if(result.getResultCode() == RESULT_OK){
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            // If the URI cannot be resolved to a file path, the pick is dropped
                            // without any message.
                            String filePath = FileUtil.getPathFromUriOnKitKat(FormatConversionActivity.this, uri);
                            if (filePath == null) {
                                return ;
                            }
                            // Builds a record for the imported file and copies the picked file to
                            // that record's own save path, so later steps read the app's copy
                            // rather than the picked location.
                            selectedFile = FileUtil.saveImportFile(filePath, FileUtil.getFileName(filePath));
                            boolean copy = FileUtil.fileChannelCopy(filePath, FileUtil.getFileSavePath(selectedFile));
                            // A failed copy returns before taskStatus is set, so a first pick that
                            // fails to copy leaves the start button showing the choose-a-file
                            // prompt.
                            if (!copy){
                                return;
                            }
                            // 0 marks a file as ready; the start click converts only in states 0
                            // and 3.
                            taskStatus=0;
                            selectedFile.setFileSize(FileUtil.getFileSize(filePath));
                            // Saved now so the upload callback can later find this record by its
                            // file id and by its file name.
                            GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(selectedFile);
                            mUpdateTv.setText(selectedFile.getFileTitle());
                            // The themed background marks the start button as ready.
                            mSubmitTv.setBackgroundResource(R.drawable.rect_theme_r9);
                            LogUtil.log(GsonUtils.beanToJson(selectedFile));

                        }
                    }
                });
    }

    /**
     * Body left empty; the back icon is handled through onClick, which calls onBackPressed.
     */
    @Override
    protected void initBackButton() {

    }


    //重写返回键盘事件
    @Override
    public void onBackPressed() {
        LogUtil.log("onBackPressed mStatus = "+taskStatus);
        // Exits at once only before any file is picked (-1), after an upload failure (3) or after
        // a download or status failure (6). Every other state asks for confirmation first,
        // including a picked but not yet started file (0).
        if (taskStatus == -1 || taskStatus == 3 || taskStatus == 6){
            super.onBackPressed();
        }else {
            // The dialog's confirm action goes to onLeaveConfirmed, which finishes the activity;
            // onDestroy then removes pending posted callbacks.
            AgreementDialog.show(FormatConversionActivity.this, "退出后会导致转换失败，已扣除次数不予返还。", (dialog, view) -> onLeaveConfirmed(dialog, view));
        }
    }

    /**
     * ButterKnife routes the four bound views here; the back icon goes through onBackPressed so it
     * shows the same confirmation.
     */
    @OnClick({R.id.m_back_iv, R.id.update_cl, R.id.start_conversion_tv, R.id.tip_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                onBackPressed();
                break;
            case R.id.update_cl:
                // The picker needs a logged-in user and then VIP; each failed check returns before
                // the picker opens.
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(this);
                    return;
                }
                if (!ChargeManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(FormatConversionActivity.this, VipCenterActivity.class));
                    return;
                }

                requestFilePicker();

                break;
            case R.id.start_conversion_tv:
                // taskStatus values used here: -1 no file, 0 file imported, 1 uploading, 2 upload
                // finished, 3 upload failed, 4 converting, 5 downloaded, 6 failure after upload, 7
                // downloading. Only 0 and 3 start work, so a failed upload can be retried with the
                // same file. States 4 to 7 all fall to the last toast.
                if(taskStatus==0 || taskStatus==3){
                        // outputMode comes from setupTypeUi: 1 for PDF source types 0 to 3, 0 for
                        // types 5, 7 and 10, and 2 for type 6.
                        if (outputMode==1){
                            convertPdfToOffice(selectedFile);
                        }else if (outputMode==0){
                            convertToPdf(selectedFile);
                        } else if (outputMode==2){
                            //ppt转图片
                        convertPptToImage(selectedFile);
                        }
                }else if (taskStatus==-1){
                    showToast("请选择文件");
                }else if (taskStatus==1){
                    showToast("文件上传中，请耐心等待");
                }else if (taskStatus==2){
                    showToast("文件上传成功，请耐心等待");
                }else {
                    showToast("转换中，请耐心等待");
                }
                break;
            case R.id.tip_ll:
                startActivity(new Intent(FormatConversionActivity.this, VipCenterActivity.class));
                break;
        }
    }

    /**
     * Each case sets the title, the source and target icons, the tip text and, for most types,
     * outputMode. Unknown types keep the title set in initView.
     */
    private void setupTypeUi() {
        switch (conversionType) {
            case 0:
                setTitleText("PDF转Excel");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_excel);
                // All four PDF-source types share mode 1, so convertPdfToOffice handles them;
                // inside that method, type 2 takes the local image branch.
                outputMode=1;
                mTipTv.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Excel到手机上");
                break;
            case 1:
                setTitleText("PDF转PPT");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                outputMode=1;
                mTipTv.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 2:
                setTitleText("PDF转图片");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_img);
                outputMode=1;
                mTipTv.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载图片到手机上");
                break;

            case 3:
                setTitleText("PDF转Word");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_word);
                outputMode=1;
                mTipTv.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 5:
                setTitleText("PPT转PDF");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                outputMode=0;
                mTipTv.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 6:
                setTitleText("PPT转图片");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_img);
                // Mode 2 is set only here, which routes type 6 to convertPptToImage.
                outputMode=2;
                mTipTv.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 7:
                setTitleText("图片转PDF");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_img);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                outputMode=0;
                mTipTv.setText("1. 支持jpg、jpeg、png图片，5MB以内\n2. 转换完成后，你可以下载PDF到手机上");
                break;

            // Cases 8 and 9 set no outputMode, so it stays at its initial -1 and a start click
            // matches none of the three branches.
            case 8:
                setTitleText("PPT转Word");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_word);
                mTipTv.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载Word到手机上");
                break;

            case 9:
                setTitleText("Word转PPT");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_word);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_ppt);
                mTipTv.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 10:
                setTitleText("Word转PDF");
                mUpdateIv.setBackgroundResource(R.mipmap.ic_tools_word);
                mObjectFileIv.setBackgroundResource(R.mipmap.ic_tools_pdf);
                outputMode=0;
                mTipTv.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;

            default:
                break;

        }
    }

    //弹出文件选择框
    private void requestFilePicker() {
        chooseFile();
    }

    /**
     * Checks the storage permission first. Without it, the permission flow starts and the picker
     * does not open, so the user has to tap again after granting.
     */
    private void chooseFile() {
        if (!PermissionUtils.checkPermission(this, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, tips, permissions);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimeTypes = null;
        // Types 4 and 8 have no case here, so mimeTypes stays null for them.
        switch (conversionType) {
            case 0:// PDF转Excel
            case 1:// PDF转PPT
            case 2:// PDF转图片
            case 3:// PDF转Word
                mimeTypes = new String[]{"application/pdf"};
                break;
            case 5:// PPT转PDF
            case 6:// PPT转图片
                // Offers both the pptx MIME type and the older ppt MIME type.
                mimeTypes = new String[]{"application/vnd.openxmlformats-officedocument.presentationml.presentation","application/vnd.ms-powerpoint"};
                break;
            case 7:// 图片转PDF
                mimeTypes = new String[]{"image/*"};
                break;
            case 9:// Word转PPT
            case 10:// Word转PDF
                mimeTypes = new String[]{"application/vnd.openxmlformats-officedocument.wordprocessingml.document","application/msword"};
                break;
        }
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        pickFileLauncher.launch(intent);
    }

    //转换
    private void convertPdfToOffice(WorksFileBean file) {
        if (file == null) {
            showToast("请上传文件");
            return;
        }
        LogUtil.log(GsonUtils.beanToJson(file));
        // The trial key is per type; for example, type 3 uses FormatConversionActivity3. A trial
        // is consumed only on the success paths after a download or local save, so a failed run
        // leaves the count unchanged.
        if (ChargeManager.getInstance().isVip() || SPUtils.judgeTrialTimes("FormatConversionActivity" + conversionType)) {
            mProgressCl.setVisibility(View.VISIBLE);
            mSubmitTv.setText("正在转换中...");
            // State 0 sets taskStatus to 1, so further start clicks show the uploading toast. On
            // the UI thread, runOnUiThread applies this at once.
            updateProgress(0,0);
            String filePath = FileUtil.getFileSavePath(file);
            // The suffix is taken from the saved copy's path, and the upload name is the record's
            // file name without its suffix.
            String type = FileUtil.getFileSuffix(filePath);
            String fileName = FileUtil.getFileNameWithoutSuffix(file.getFileName());

            // PDF-to-image skips the upload and renders locally. The pool thread keeps bitmap
            // decoding and JPEG encoding off the UI thread, and progress is reported in state 1.
            if (conversionType ==2){
                updateProgress(0,1);
                AppThreadPool.getInstance().execute(()->{
                    //PDF转图片
                    saveImageAsJpegSync(file);
                });
                return;
            }

            OssUploader.getInstance(this).upload(filePath, "PPTConvert", fileName, type, null, new UploadCallback() {
                @Override
                public void onProgress(float progress) {
                    // Upload progress is treated as a fraction of 1 and truncated by the cast:
                    // 0.456 shows as 45%.
                    updateProgress((int) (progress * 100),0);
                }

                @Override
                public void onFinished(boolean success, String error, String resultUrl) {
                    if (success) {
                        // Starts the timed counter that fills the bar in state 1 while the server
                        // converts and the result downloads.
                        schedulePoll();
                        // Finds the source record by file id, stores the returned URL on it and
                        // sets its switch result to 2. This depends on the record saved when the
                        // file was picked.
                        WorksFileBean worksFileBean = GreenDaoManager.getDaoSession().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(file.getFileId())).unique();
                        worksFileBean.setOssUrl(resultUrl);
                        worksFileBean.setFileSwitchResult(2);
                        GreenDaoManager.getDaoSession().getWorksFileBeanDao().update(worksFileBean);

                        // The result's MIME type and suffix both come from ExportTypes, keyed by
                        // conversionType.
                        String mediaType = ExportTypes.getMimeType(conversionType);
                        String fileType = ExportTypes.getSuffix(conversionType);
                        // Swaps the source suffix for the result's: with a suffix of docx, a title
                        // report.pdf would become report.docx.
                        String title = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileTitle()) + "." + fileType;

                        //检测数据本地是否有重复文件
                        if (selectedFile != null && !TextUtils.isEmpty(selectedFile.getFileName())) {
                            WorksFileBean queryFile = GreenDaoManager.getDaoSession().getWorksFileBeanDao()
                                    .queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(selectedFile.getFileName())).unique();
                            if (queryFile != null) {
                                selectedFile = queryFile;
                                selectedFile.setFileTitle(title);
                                selectedFile.setFileName(title);
                                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(selectedFile);
                            }else {
                                selectedFile = FileUtil.creatMyWorksFileBean(fileType, title);
                            }
                        }else {
                            selectedFile = FileUtil.creatMyWorksFileBean(fileType, title);
                        }

                        // 2 makes start clicks show the upload-succeeded toast until the next
                        // counter tick sets 4.
                        taskStatus=2;

                        // Only this route passes conversionType to the download call, and only
                        // this route sends its errors to handleFail.
                        OssUploader.downloadResult(conversionType, resultUrl, mediaType, new OssUploader.Callback2() {
                            @Override
                            public void onSuccess(String localPath) {
                                // 5 marks the download as done. updateProgress with state 1 then
                                // sets taskStatus to 4 again before the result page opens and this
                                // activity finishes.
                                taskStatus=5;
                                removeCallbacks();//关闭定时选项
                                updateProgress(100,1);
                                // The downloaded path is stored on the result record and saved
                                // before the trial is consumed and the page opens with that
                                // record.
                                selectedFile.setDownloadFile(localPath);
                                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(selectedFile);
                                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                                openResultPage(selectedFile);
                            }

                            @Override
                            public void onError(String error) {
                                // Errors and non-success statuses both go through handleFail,
                                // which stops the counter and sets state 6, so the back key then
                                // exits directly.
                                post(()-> {
                                    handleFail(error);
                                });
                            }

                            @Override
                            public void onStatus(String worksStatus, String errMsg) {
                                post(()-> {
                                    handleFail(errMsg);
                                });
                            }
                        });

                    } else {
                        // Upload failure sets 3. This allows a retry with the same file from the
                        // start button and a direct exit with the back key; the counter was never
                        // started on this path.
                        post(()-> {
                            taskStatus=3;
                            showToast(error);
                            LogUtil.log(resultUrl);
                        });
                    }
                }
            });
        } else {
            // Without VIP or a remaining trial, nothing is uploaded and the VIP page opens.
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(FormatConversionActivity.this, VipCenterActivity.class));
        }
    }

    /**
     * Moves status updates to the UI thread. Upload, download and pool-thread callbacks all report
     * through here, and the state argument also changes taskStatus.
     */
    private void updateProgress(int progress, int state){
        runOnUiThread(()->{
            updateStatusView(state, progress);
        });
    }

    /**
     * State 0 means uploading (taskStatus 1), 1 converting (4) and 2 downloading (7); any other
     * state only updates the bar. Callers pass a progress value already scaled to 0–100.
     */
    private void updateStatusView(int state, int progress) {
        switch (state){
            case 0:
                mSubmitTv.setText("上传中...");
                taskStatus=1;
                break;
            case 1:
                mSubmitTv.setText("转换中...");
                taskStatus=4;
                break;
            case 2:
                mSubmitTv.setText("下载中...");
                taskStatus=7;
                break;
        }
        //进度条数转换
        mUpdateProgress.setProgress(progress);
        mTvProgressPercentage.setText(progress+"%");
    }

    /**
     * Handles outputMode 2 with the same flow as convertPdfToOffice, with these differences: the
     * local branch calls saveImageAsJpegAsync, the result is fetched with download, and taskStatus
     * is not set to 2 after upload or to 5 after download.
     */
    private void convertPptToImage(WorksFileBean file) {
        if (file == null) {
            showToast("请上传文件");
            return;
        }
        LogUtil.log(GsonUtils.beanToJson(file));
        if (ChargeManager.getInstance().isVip() || SPUtils.judgeTrialTimes("FormatConversionActivity" + conversionType)) {
            mProgressCl.setVisibility(View.VISIBLE);
            mSubmitTv.setText("正在转换中...");
            updateProgress(0,0);
            String filePath = FileUtil.getFileSavePath(file);
            String type = FileUtil.getFileSuffix(filePath);
            String fileName = FileUtil.getFileNameWithoutSuffix(file.getFileName());
            
            if (conversionType ==2){
                updateProgress(0,1);
                AppThreadPool.getInstance().execute(()->{
                    //PDF转图片
                    saveImageAsJpegAsync(file);
                });
                return;
            }

            // The upload arguments are built the same way as in convertPdfToOffice: saved-copy
            // path, PPTConvert, bare name and suffix.
            OssUploader.getInstance(this).upload(filePath, "PPTConvert", fileName, type, null, new UploadCallback() {
                @Override
                public void onProgress(float progress) {
                    updateProgress((int) (progress * 100),0);
                }

                @Override
                public void onFinished(boolean success, String error, String resultUrl) {
                    if (success) {
                        schedulePoll();
                        WorksFileBean worksFileBean = GreenDaoManager.getDaoSession().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(file.getFileId())).unique();
                        worksFileBean.setOssUrl(resultUrl);
                        worksFileBean.setFileSwitchResult(2);
                        GreenDaoManager.getDaoSession().getWorksFileBeanDao().update(worksFileBean);

                        String mediaType = ExportTypes.getMimeType(conversionType);
                        String fileType = ExportTypes.getSuffix(conversionType);
                        String title = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileTitle()) + "." + fileType;

                        // Uses the same reuse-by-file-name rule as convertPdfToOffice.
                        if (selectedFile != null && !TextUtils.isEmpty(selectedFile.getFileName())) {
                            WorksFileBean queryFile = GreenDaoManager.getDaoSession().getWorksFileBeanDao()
                                    .queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(selectedFile.getFileName())).unique();
                            if (queryFile != null) {
                                selectedFile = queryFile;
                                selectedFile.setFileTitle(title);
                                selectedFile.setFileName(title);
                                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(selectedFile);
                            }else {
                                selectedFile = FileUtil.creatMyWorksFileBean(fileType, title);
                            }
                        }else {
                            selectedFile = FileUtil.creatMyWorksFileBean(fileType, title);
                        }

                        // As in the PDF path, failures here stop the polling and set state 6,
                        // so the user can leave without the back dialog.
                        OssUploader.download( resultUrl,  mediaType, new OssUploader.Callback2() {
                            @Override
                            public void onSuccess(String localPath) {
                                // Stops the counter before the final 100% so a pending tick cannot
                                // lower the bar again.
                                removeCallbacks();//关闭定时选项
                                updateProgress(100,1);
                                selectedFile.setDownloadFile(localPath);
                                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(selectedFile);
                                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                                openResultPage(selectedFile);
                            }

                            @Override
                            public void onError(String error) {
                                post(()-> {
                                    handleError(error);
                                });
                            }

                            @Override
                            public void onStatus(String worksStatus, String errMsg) {
                                post(()-> {
                                    handleError(errMsg);
                                });
                            }
                        });

                    } else {
                        // Upload failure sets 3 inside the posted runnable, which allows a retry
                        // from the start button.
                        post(()-> {
                            taskStatus=3;
                            showToast(error);
                        });
                    }
                }
            });
        } else {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(FormatConversionActivity.this, VipCenterActivity.class));
        }
    }

    /**
     * Sets 6, one of the three states in which back exits without the dialog; in this state, start
     * clicks show the converting toast.
     */
    private void handleFail(String msg){
        removeCallbacks();
        taskStatus = 6;
        showToast(msg);
    }

    /**
     * Used by the download callbacks of convertPptToImage and convertToPdf; it does the same steps
     * as handleFail.
     */
    private void handleError(String msg){
        removeCallbacks();
        taskStatus = 6;
        showToast(msg);
    }

    /**
     * All six show*Error helpers show the same conversion-failed toast; the JPEG savers choose one
     * according to the kind of failure.
     */
    private void showConvertError(){
        showToast("转换失败");
    }

    private void showPdfConvertError(){
        showToast("转换失败");
    }

    private void showJpegConvertError(){
        showToast("转换失败");
    }

    private void showImageConvertError(){
        showToast("转换失败");
    }
    private void showImageSaveError(){
        showToast("转换失败");
    }
    private void showBitmapSaveError(){
        showToast("转换失败");
    }
    /**
     * Handles outputMode 0 (types 5, 7 and 10) with the same upload flow; the result is fetched
     * with downloadFile, and failures go to handleError.
     */
    private void convertToPdf(WorksFileBean file) {
        if (file == null) {
            showToast("请上传文件");
            return;
        }
        LogUtil.log(GsonUtils.beanToJson(file));
        if (ChargeManager.getInstance().isVip() || SPUtils.judgeTrialTimes("FormatConversionActivity" + conversionType)) {
            mProgressCl.setVisibility(View.VISIBLE);
            mSubmitTv.setText("正在转换中...");
            updateProgress(0,0);
            String filePath = FileUtil.getFileSavePath(file);
            String type = FileUtil.getFileSuffix(filePath);
            String fileName = FileUtil.getFileNameWithoutSuffix(file.getFileName());
            if (conversionType == 2){
                updateProgress(0,1);
                AppThreadPool.getInstance().execute(()->{
                    saveImageAsJpeg(file);
                });
                return;
            }
            OssUploader.getInstance(this).upload(filePath, "PPTConvert", fileName, type, null, new UploadCallback() {
                @Override
                public void onProgress(float progress) {
                    // Upload progress drives the bar in state 0, so taskStatus stays at 1 while
                    // bytes are sent.
                    updateProgress((int) (progress * 100),0);
                }

                @Override
                public void onFinished(boolean success, String error, String resultUrl) {
                    if (success) {
                        schedulePoll();
                        WorksFileBean worksFileBean = GreenDaoManager.getDaoSession().getWorksFileBeanDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(file.getFileId())).unique();
                        worksFileBean.setOssUrl(resultUrl);
                        worksFileBean.setFileSwitchResult(2);
                        GreenDaoManager.getDaoSession().getWorksFileBeanDao().update(worksFileBean);

                        String mediaType = ExportTypes.getMimeType(conversionType);
                        String fileType = ExportTypes.getSuffix(conversionType);
                        String title = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileTitle()) + "." + fileType;

                        if (selectedFile != null && !TextUtils.isEmpty(selectedFile.getFileName())) {
                            WorksFileBean queryFile = GreenDaoManager.getDaoSession().getWorksFileBeanDao()
                                    .queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(selectedFile.getFileName())).unique();
                            if (queryFile != null) {
                                selectedFile = queryFile;
                                selectedFile.setFileTitle(title);
                                selectedFile.setFileName(title);
                                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(selectedFile);
                            }else {
                                selectedFile = FileUtil.creatMyWorksFileBean(fileType, title);
                            }
                        }else {
                            selectedFile = FileUtil.creatMyWorksFileBean(fileType, title);
                        }

                        OssUploader.downloadFile( resultUrl,  mediaType, new OssUploader.Callback2() {
                            @Override
                            public void onSuccess(String localPath) {
                                removeCallbacks();//关闭定时选项
                                updateProgress(100,1);
                                selectedFile.setDownloadFile(localPath);
                                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(selectedFile);
                                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                                openResultPage(selectedFile);
                            }

                            @Override
                            public void onError(String error) {
                                post(()-> {
                                    handleError(error);
                                });
                            }

                            @Override
                            public void onStatus(String worksStatus, String errMsg) {
                                post(()-> {
                                    handleError(errMsg);
                                });
                            }
                        });

                    } else {
                        post(()-> {
                            taskStatus=3;
                            showToast(error);
                        });
                    }
                }
            });
        } else {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(FormatConversionActivity.this, VipCenterActivity.class));
        }
    }

    /**
     * Value shown as the percentage during the timed wait. It is never reset, so a retry in the
     * same activity continues from the last value.
     */
    int pollCount = 0;

    /**
     * Posts one tick after 1666 ms. Each tick posts schedulePoll after another 1666 ms, so ticks
     * arrive about 3332 ms apart: tick 1 comes at about 1.7 s and tick 100 at about 1.666 + 99 ×
     * 3.332 ≈ 331.5 s.
     */
    private void schedulePoll() {
        postAtDelay(() -> {
            pollTaskProgress();
        }, 1666L);
    }

    /**
     * 轮询任务进度
     */
    private void pollTaskProgress() {
        // When the bound view is null, returns without updating or rescheduling, which ends the
        // chain.
        if (mSubmitTv == null) {
            return;
        }
        // The pre-increment shows 1% on the first tick; state 1 also sets taskStatus to 4 on every
        // tick.
        updateProgress(++pollCount,1);

        // Once pollCount reaches 100, nothing more is posted. removeCallbacks in the download
        // success or failure path or in onDestroy stops it earlier.
        if (pollCount < 100) {
            postAtDelay(() -> {
                schedulePoll();
            }, 1666L);
        }
    }

    /**
     * Passes the record under the same key extra this activity reads its type from. Finishing here
     * means backing out of the result page does not return to this screen.
     */
    private void openResultPage(WorksFileBean bean) {
        Intent intent = new Intent(FormatConversionActivity.this, FormatConversionResultActivity.class);
        intent.putExtra("key", bean);
        startActivity(intent);
        finish();
    }

    /**
     * Called by convertToPdf's type-2 branch on a pool thread. It renders the source file to a
     * bitmap through ExportTypes, writes it as JPEG at quality 100 to a new record's save path,
     * then records the size, consumes a trial and opens the result.
     */
    private void saveImageAsJpeg(WorksFileBean bean) {
        String filePath = FileUtil.getFileSavePath(bean);
        File file = new File(filePath);

        // The new record with switch result 2 is created before encoding but saved only if
        // compression succeeds.
        WorksFileBean jpegFile = FileUtil.creatMyWorksFileBean("jpeg");
        jpegFile.setFileSwitchResult(2);
        File saveFile = new File(FileUtil.getFileSavePath(jpegFile));

        //获取位图
        Bitmap bitmap = ExportTypes.loadBitmap(this, file,
                progress -> {
                    // Rendering progress uses state 1, so the converting label shows while the
                    // bitmap loads.
                    updateProgress((int) (progress * 100), 1);
                });

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
            Boolean isBoolean = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            // The stream is closed before the result is checked, so the file length read below
            // includes all buffered bytes.
            bos.close();
            LogUtil.d("++++++"+isBoolean);
            // Recycled after encoding to free its pixel memory before the page switch.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (isBoolean) {
                //更新数据表记录
                jpegFile.setFileSize(saveFile.length());
                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(jpegFile);
                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                openResultPage(jpegFile);
            } else {
                // A false compress result and an IOException are reported through different
                // helpers that show the same toast; neither one consumes a trial.
                post(()-> {
                    showBitmapSaveError();
                });
            }

        } catch (IOException e) {
            e.printStackTrace();
            post(()-> {
                showPdfConvertError();
            });
        }
    }


    /**
     * Same steps as saveImageAsJpeg, called from convertPdfToOffice's type-2 branch, which the
     * PDF-to-image type reaches from the start button. It runs on the calling thread, here a pool
     * thread.
     */
    private void saveImageAsJpegSync(WorksFileBean bean) {
        String filePath = FileUtil.getFileSavePath(bean);
        File file = new File(filePath);
        WorksFileBean jpegFile = FileUtil.creatMyWorksFileBean("jpeg");
        jpegFile.setFileSwitchResult(2);
        File saveFile = new File(FileUtil.getFileSavePath(jpegFile));
         //获取位图
        Bitmap bitmap = ExportTypes.loadBitmap(this, file,
                progress -> {
                    updateProgress((int) (progress * 100), 1);
                });

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
            Boolean isBoolean = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
            LogUtil.d("++++++"+isBoolean);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (isBoolean) {
                //更新数据表记录
                jpegFile.setFileSize(saveFile.length());
                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(jpegFile);
                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                openResultPage(jpegFile);
            } else {
                post(()-> {
                    showImageSaveError();
                });
            }

        } catch (IOException e) {
            e.printStackTrace();
            post(()-> {
                showImageConvertError();
            });
        }
    }

    /**
     * Same steps again, called from convertPptToImage's type-2 branch; it also runs on the calling
     * thread, which the caller supplies from the pool.
     */
    private void saveImageAsJpegAsync(WorksFileBean bean) {
        String filePath = FileUtil.getFileSavePath(bean);
        File file = new File(filePath);
        WorksFileBean jpegFile = FileUtil.creatMyWorksFileBean("jpeg");
        jpegFile.setFileSwitchResult(2);
        File saveFile = new File(FileUtil.getFileSavePath(jpegFile));
        //获取位图
        Bitmap bitmap = ExportTypes.loadBitmap(this, file,
                progress -> {
                    updateProgress((int) (progress * 100), 1);
                });

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
            Boolean isBoolean = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.close();
            LogUtil.d("++++++"+isBoolean);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (isBoolean) {
                //更新数据表记录
                jpegFile.setFileSize(saveFile.length());
                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(jpegFile);
                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                openResultPage(jpegFile);
            } else {
                post(()-> {
                    showJpegConvertError();
                });
            }

        } catch (IOException e) {
            e.printStackTrace();
            post(()-> {
                showConvertError();
            });
        }
    }

    /**
     * Queries a server task by id. A Doing status queries again after 3000 ms. Success stores the
     * returned local path on the given record, consumes a trial and opens the result. Any other
     * status or error only shows a toast and leaves taskStatus as the last progress update set it.
     */
    private void pollTaskResult(String taskId, WorksFileBean file) {
        OssUploader.queryTask( taskId, new OssUploader.Callback2() {
            @Override
            public void onSuccess(String localPath) {
                file.setDownloadFile(localPath);
                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(file);
                SPUtils.useTrialTimes("FormatConversionActivity" + conversionType);
                openResultPage(file);
            }

            @Override
            public void onError(String error) {
                post(()-> {
                    showToast(error);
                });
            }

            @Override
            public void onStatus(String worksStatus, String errMsg) {
                if ("Doing".equals(worksStatus)) {
                    postAtDelay(() -> {
                        pollTaskResult(taskId,file);
                    }, 3000L);
                } else {
                    post(()-> {
                        showToast(errMsg);
                    });
                }
            }

            @Override
            public void onProgress(double progress) {
                LogUtil.log("progress = "+progress);
                // Server progress feeds the bar in state 1, on the same fraction-to-percent scale
                // as the upload updates.
                updateProgress((int) (progress * 100),1);
            }
        });
    }


    /**
     * Confirm action of the leave dialog; it only finishes the activity.
     */
    private void onLeaveConfirmed(CommonDialog dialog, View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending posted callbacks, so queued counter ticks and failure handlers are
        // dropped once the page is destroyed.
        removeCallbacks();
    }
}
