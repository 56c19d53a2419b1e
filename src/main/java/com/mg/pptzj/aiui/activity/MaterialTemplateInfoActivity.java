/*
 * Shows a document template's title and preview images, opens a tapped image full screen, and
 * downloads the template file for logged-in VIP users. initView reads the OfficeDTO and the file
 * type from the launching intent and fills the preview list. The submit button checks, in order,
 * login, storage permission, VIP status and a stored download count, then sends request "1120"
 * with the file type and resource id. A non-empty response hands its first file to downloadFile,
 * which saves it into the works folder while the loading dialog shows progress, then raises the
 * stored count and asks the media scanner to index the file. The loading dialog and its progress
 * views are built once and reused for later downloads.
 */
package com.mg.pptzj.aiui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landevia.baseutils.utils.DateUtils;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.adapter.rv.PreviewImageAdapter;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.network.bean.OfficeDTO;
import com.mg.pptzj.network.bean.OfficeDownBean;
import com.landevia.ppty.network.CommandApi;
import callbacks.ResponseCallback;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.ChargeManager;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.DownloadUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import com.landevia.ppty.utils.LogUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MaterialTemplateInfoActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    PreviewImageAdapter mPreviewAdapter;
    /**
     * Template passed in the "TITLE" extra; its resource id is sent as fileid.
     */
    OfficeDTO mOffice;
    /**
     * Read from the "KEY" extra and sent unchanged as the filetype request parameter.
     */
    String mFileType;

    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.tv)
    TextView mTv;
    /**
     * The adapter and PhotoViewer both get this list, so a tapped adapter position indexes the
     * same URL in the viewer.
     */
    private ArrayList<String> mPreviewList = new ArrayList<>();

    /**
     * Created on the first VIP download. mProgressBar and mProgressTv are looked up from it at
     * that moment and stay null until then, which is why the progress callback checks for null.
     */
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> mLoadingDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_templater_info;
    }

    @Override
    protected void initView() {
        applyLightStatusBar(mRootLl);
        // The extra must hold an OfficeDTO; if it is missing, mOffice is null and the next line
        // throws a NullPointerException.
        mOffice = (OfficeDTO) getIntent().getSerializableExtra("TITLE");
        mFileType = getIntent().getStringExtra("KEY");
        mTitleTv.setText(mOffice.getFiletitle());
        mTv.setText(mOffice.getFiletitle());
        // Shows the current date, not a date taken from the template.
        mTimeTv.setText(DateUtils.formatNow("yyyy-MM-dd"));

        mPreviewList.addAll(mOffice.getPreviewList());

        mPreviewAdapter = new PreviewImageAdapter(this);
        mPreviewAdapter.setData(mPreviewList);
        mPreviewAdapter.setOnItemClickListener((recyclerView1, itemView, position) -> showPhotoPreview(recyclerView1, itemView, position));

        mRecyclerView.setAdapter(mPreviewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    // 显示预览
    private void showPhotoPreview(RecyclerView recyclerView, View itemView, int position) {
        // The viewer opens at the tapped position over the whole list, with the RecyclerView as
        // its image container. Each image loads through Glide on the application context, with a
        // loading placeholder and an error image.
        PhotoViewer.INSTANCE
                .setData(mPreviewList)
                .setCurrentPage(position)
                .setImgContainer(recyclerView)
                .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                    @Override
                    public void show(@NonNull ImageView imageView, @NonNull String url) {
                        com.bumptech.glide.Glide.with(BaseApplication.getInstance())
                                .load(url)
                                .placeholder(R.mipmap.bg_loading).error(R.mipmap.bg_load_err).into(imageView);
                    }
                }).start(this);
    }

    /**
     * The back button closes the screen; the submit button runs the download checks in order, and
     * each failed check stops the click.
     */
    @OnClick({R.id.m_back_iv, R.id.submit_gv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.submit_gv:
                if (UserInfoManager.getInstance().isLoggedIn()) {
                    // Without storage access, the permission screen opens with an explanatory tip
                    // and the click ends; the user must tap again after granting.
                    if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                        ArrayList<String> tips = new ArrayList<>();
                        tips.add("存储权限用于保存模版文档");
                        ArrayList<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                        Utils.goPermission(MaterialTemplateInfoActivity.this, tips, permissions);
                        return;
                    }
                    // Reached only once permission is held, so the stored refusal flag is cleared.
                    SPUtils.put("refuse_sdcard", false);

                    if (ChargeManager.getInstance().isVip()) {
                        int used = (int) SPUtils.get("material_downloads_limit", 0);
                        // A download is allowed only while the configured count is greater than
                        // the stored used count: with a count of 5, used 4 proceeds and used 5 is
                        // blocked.
                        if (ConfigManager.getRecord().getDownloadCount() <= used) {
                            showToast("今日下载次数已达上限");
                            return;
                        }
                        if (mLoadingDialog == null) {
                            mLoadingDialog = new CommonDialog.DialogBuilder(this)
                                    .setLayout(R.layout.dialog_loading2)
                                    .setGravity(Gravity.CENTER)
                                    .setAnimStyle(R.style.IOSAnimStyle)
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false);
                            mProgressBar = (ProgressBar) mLoadingDialog.findViewById(R.id.progress_bar);
                            mProgressTv = (TextView) mLoadingDialog.findViewById(R.id.progress_tv);
                        }
                        // Shown before the request; every failure path below dismisses it.
                        mLoadingDialog.show();
                        Map<String, Object> params = new HashMap<>();
                        params.put("filetype", mFileType);
                        params.put("fileid", mOffice.getResourceid());
                        // The body is JSON holding the two keys filetype and fileid.
                        String data = GsonUtils.beanToJson(params);
                        CommandApi.request(this, "1120", data
                                , new ResponseCallback() {
                                    @Override
                                    public void onSuccess(String content) {
                                        LogUtil.log(content);
                                        OfficeDownBean office = GsonUtils.jsonToBean(content, OfficeDownBean.class);
                                        // A null or empty file list counts as a failure even
                                        // though the request itself succeeded.
                                        if (office.getFile() == null || office.getFile().size() == 0) {
                                            showToastResId(R.string.download_failed);
                                            if (mLoadingDialog != null)
                                                mLoadingDialog.dismiss();
                                        } else {
                                            downloadFile(office);
                                        }
                                    }

                                    @Override
                                    public void onFailed(String content) {
                                        showToastResId(R.string.download_failed);
                                        if (mLoadingDialog != null)
                                            mLoadingDialog.dismiss();
                                    }
                                });
                    } else {
                        // Non-VIP users get a cancelable dialog whose iv view leads to the VIP
                        // center.
                        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder<>(this);
                        builder.setLayout(R.layout.dialog_material)
                                .setGravity(Gravity.CENTER)
                                .setAnimStyle(R.style.IOSAnimStyle)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setViewClickListener(R.id.iv, this::onVipClick);
                        builder.show();
                    }
                } else {
                    Utils.goLogin(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the first returned file is used. The saved name is filetitle + "." + extension, so
     * "Report" and "pptx" give "Report.pptx" inside the works path.
     */
    private void downloadFile(OfficeDownBean office) {
        try {
            OfficeDTO file = (OfficeDTO) office.getFile().get(0);
            String worksPath = CommonConfig.getWorksPath();
            LogUtil.log(file.getDownUrl());
            // new URL throws MalformedURLException for a bad download URL, which the catch below
            // handles.
            DownloadUtil.get().download(new URL(file.getDownUrl()), worksPath, file.getFiletitle() + "." + file.getExtension(), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(final File file) {
                    showToastLong("文件下载成功" + file.getAbsolutePath());
                    int used = (int) SPUtils.get("material_downloads_limit", 0);
                    // The used count rises only after a successful download, so failed attempts do
                    // not use up the limit.
                    SPUtils.put("material_downloads_limit", ++used);
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss();

                    // API 19 and up index the single file through MediaScannerConnection; older
                    // versions broadcast ACTION_MEDIA_MOUNTED with the file's Uri.
                    if (Build.VERSION.SDK_INT >= 19) {
                        MediaScannerConnection.scanFile(MaterialTemplateInfoActivity.this,
                                new String[] {file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });
                    } else {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file)));
                    }
                }

                @Override
                @SuppressLint("SetTextI18n")
                public void onDownloading(final int progress) {
                    // The bar and label are updated inside a posted runnable. The null check
                    // covers a dialog whose views were never looked up.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressBar != null) {
                                mProgressBar.setProgress(progress);
                                // The label shows the raw progress value with a percent sign, so
                                // 42 becomes "42%".
                                mProgressTv.setText(progress + "%");
                            }
                        }
                    });
                }

                @Override
                public void onDownloadFailed(String e) {
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismiss();
                    showToastResId(R.string.download_failed);
                }
            });
        } catch (MalformedURLException e) {
            // A bad URL gets the same toast and dialog dismissal as a failed request.
            showToastResId(R.string.download_failed);
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the VIP prompt, if one is given, before opening the VIP center.
     */
    private void onVipClick(CommonDialog bottomDialog, View view) {
        if (bottomDialog != null) bottomDialog.dismiss();
        Intent vip = new Intent(this, VipCenterActivity.class);
        startActivity(vip);
    }
}
