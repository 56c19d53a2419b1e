/*
 * Lets a logged-in VIP user pick a PowerPoint file, copies it into app storage and records it in
 * the local database, uploads the copy, then streams the server's analysis of it as a custom
 * template. When that is done, the submit button opens a preview with the template id it received.
 * Control runs from the add click through the permission check and the system picker to the picker
 * result. That result calls uploadWorksFile, whose success callback starts the analysis stream
 * handled by the shared listener. uploadStatus, worksFile and customTemplateId are written by
 * these callbacks and read by the submit button.
 */
package com.mg.pptzj.aiui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.R;
import com.landevia.ppty.network.ChatStreamApi;
import callbacks.StreamCallback;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.adapter.rv.TemplateAdapter;
import com.landevia.ppty.export.UploadCallback;
import com.landevia.ppty.export.OssUploader;
import com.mg.pptzj.greendao.GreenDaoManager;
import com.landevia.ppty.manager.DataManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.mg.pptzj.network.bean.AnalysisTempBean;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.network.bean.WorksFileBean;
import stream.StreamEventSource;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.Utils;
import com.fenvero.jni.curl.utils.ThreadUtils;

import com.landevia.ppty.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传模板fragment
 */
public class UploadTemplateFragment extends BaseFragment {
    @BindView(R.id.temp_title_tv)
    TextView tempTitleTv;
    @BindView(R.id.temp_name_tv)
    TextView tempNameTv;
    @BindView(R.id.temp_add_ll)
    LinearLayout tempAddLl;
    @BindView(R.id.temp_title_iv)
    ImageView tempTitleIv;
    @BindView(R.id.temp_directory_iv)
    ImageView tempDirectoryIv;
    @BindView(R.id.temp_topic_iv)
    ImageView tempTopicIv;
    @BindView(R.id.temp_content_iv)
    ImageView tempContentIv;
    @BindView(R.id.temp_progress_tv)
    TextView tempProgressTv;
    @BindView(R.id.temp_progress_ll)
    LinearLayout tempProgressLl;
    @BindView(R.id.temp_file_ll)
    LinearLayout tempFileLl;
    @BindView(R.id.m_guide_rv)
    RecyclerView mGuideRv;
    @BindView(R.id.update_progress)
    ProgressBar mUpdateProgress;


    /**
     * Read from the fragment arguments in initViews and forwarded unchanged to the preview screen
     * on submit.
     */
    private String title;
    private String outlineId;
    private String reporter;
    /**
     * Record of the picked and copied file; the stream listener later reads its title to label the
     * progress and result rows.
     */
    private WorksFileBean worksFile;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    public static final int UPLOAD_STATUS_FILE_UPLOAD = 1;
    public static final int UPLOAD_STATUS_FILE_ANALYSIS = 4;
    public static final int UPLOAD_STATUS_FILE_DONE = 5;
    public static final int UPLOAD_STATUS_ERROR = 6;
    /**
     * Values used: -1 before any file, 0 once the copy succeeds, 1 uploading, 4 analysing, 5
     * analysis done, 6 failed. Submit picks its toast from this value and only proceeds at 5.
     */
    private int uploadStatus = -1;//上传状态
    private TemplateAdapter adapter;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_template, null);
        // Binding must come before initViews, which uses mGuideRv and registers the picker
        // launcher.
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        initViews();
        return view;
    }

    @OnClick({R.id.temp_add_ll, R.id.temp_file_ll, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.temp_add_ll:
            case R.id.temp_file_ll:
                LogUtil.log("点击了添加");
                // The login check runs first, so a logged-out user goes to login even if not VIP.
                // Only a logged-in VIP reaches the picker.
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                if (!ChargeManager.getInstance().isVip()) {
                    startActivity(new Intent(requireContext(), VipCenterActivity.class));
                    return;
                }
                onAddClick();
                break;
            case R.id.submit_tv:
                // The preview needs the template id, which only arrives in an "id" message from
                // the analysis stream. So submit is allowed only after the progress message
                // reports completion.
                if (uploadStatus == UPLOAD_STATUS_FILE_DONE) {
                    Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                    if (customTemplateId != null) {
                        intent.putExtra("MainIdea", title);
                        intent.putExtra("CustomTemplateId", customTemplateId);
                        intent.putExtra("IsCustomTemplate", true);
                        intent.putExtra("OutlineId", outlineId);
                        intent.putExtra("PEPORTER", reporter);
                        startActivity(intent);
                        // Setting RESULT_OK before finishing tells the hosting activity's caller
                        // that a template flow was started.
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    } else {
                        showToast("请选择上传模板");
                    }
                } else {
                    // Any state other than 5 only shows a waiting or prompt toast. For example,
                    // status 4 shows the parsing message and status 6 falls to the final generic
                    // one.
                    if (uploadStatus == -1) {
                        showToast("请上传文件");
                    } else if (uploadStatus == UPLOAD_STATUS_FILE_UPLOAD) {
                        showToast("文件上传中，请耐心等待");
                    } else if (uploadStatus == 2) {
                        showToast("文件上传成功，请耐心等待");
                    } else if (uploadStatus == UPLOAD_STATUS_FILE_ANALYSIS) {
                        showToast("文件解析中，请耐心等待");
                    } else {
                        showToast("解析中，请耐心等待");
                    }
                }
                break;
        }
    }


    private void onAddClick() {
        openFilePicker();
    }

    private void initViews() {
        // Without arguments the three fields stay null. With arguments, missing keys become empty
        // strings.
        Bundle bundle = getArguments();
        if (bundle != null) {
            outlineId = bundle.getString("mOutlineId", "");
            title = bundle.getString("mTitle", "");
            reporter = bundle.getString("mReporter", "");
        }
        adapter = new TemplateAdapter(requireContext());
        adapter.setData(DataManager.getInstance().getTemplates());
        mGuideRv.setAdapter(adapter);
        // Four columns, so the template list fills rows of four.
        mGuideRv.setLayoutManager(new GridLayoutManager(requireContext(), 4));

        // The launcher is registered while the view is created, before openFilePicker can launch
        // it.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled pick returns a non-OK code and is ignored, leaving the
                        // status unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            String path = FileUtil.getPathFromUriOnKitKat(requireContext(), uri);
                            // If the Uri cannot be turned into a file path, nothing happens and no
                            // message is shown.
                            if (path == null) {//获取路径失败
                                return;
                            }
                            String name = FileUtil.getFileName(path);
                            // The record is built first so that getFileSavePath can give the
                            // destination for the copy. The upload later reads that copy, not the
                            // original path.
                            worksFile = FileUtil.saveImportFile(path, name);
                            String copyPath = FileUtil.getFileSavePath(worksFile);
                            boolean copy = FileUtil.fileChannelCopy(path, copyPath);
                            // A failed copy aborts before the status changes, the database write
                            // or the upload.
                            if (!copy) {
                                return;
                            }
                            uploadStatus = 0;
                            worksFile.setFileSize(FileUtil.getFileSize(path));
                            // insertOrReplace overwrites any stored row with the same key instead
                            // of adding a duplicate.
                            GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(worksFile);
                            LogUtil.log(GsonUtils.beanToJson(worksFile));
                            if (worksFile != null) {
                                uploadWorksFile(worksFile);
                            }

                        }
                    }
                }
        );
    }

    /**
     * The argument keys here must match the ones initViews reads.
     */
    public static UploadTemplateFragment newInstance(String title, String outlineId, String reporter) {
        Bundle arg = new Bundle();
        arg.putString("mTitle", title);
        arg.putString("mOutlineId", outlineId);
        arg.putString("mReporter", reporter);
        UploadTemplateFragment fragment = new UploadTemplateFragment();
        fragment.setArguments(arg);
        return fragment;
    }


    private void openFilePicker() {
        // Without the all-files storage permission, the permission screen opens with the hint and
        // the picker does not. The user has to tap add again after granting it.
        if (!PermissionUtils.checkPermission(requireContext(), android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> hints = new ArrayList<>();
            hints.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(), hints, permissions);
            return;
        }

        // The type is the wildcard so the picker accepts EXTRA_MIME_TYPES, which narrows the
        // choice to .pptx and .ppt. CATEGORY_OPENABLE asks only for entries that can be opened as
        // streams.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.ms-powerpoint"
        });
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    /**
     * Set by the stream's "id" message and required by submit.
     */
    private String customTemplateId;
    private String traceId;
    private StreamCallback uploadListener;

    /**
     * The listener is built once and shared by all later uploads.
     */
    private StreamCallback getUploadListener() {
        // The listener is created on first use. Later analysis requests reuse the same instance
        // and its access to this fragment's fields.
        if (uploadListener == null) {
            uploadListener = new StreamCallback() {

                @Override
                public void onStart() {
                    post(() -> handleOpen());
                }

                @Override
                public void onMessage(StreamEventSource webSocket, String id, String code, String msg) {
                    try {
                        LogUtil.log(msg);
                        // Each stream message is JSON whose type field selects the branch: "id",
                        // "progress", "cover" or "status". Other types are ignored.
                        AnalysisTempBean analysisTempBean = GsonUtils.jsonToBean(msg, AnalysisTempBean.class);
                        if ("id".equals(analysisTempBean.getType())) {
                            customTemplateId = analysisTempBean.getData().getCustomTemplateId();
                            traceId = analysisTempBean.getData().getTraceId();
                            LogUtil.log("customTemplateId:" + customTemplateId);
                        } else if ("progress".equals(analysisTempBean.getType())) {
                            uploadStatus = UPLOAD_STATUS_FILE_ANALYSIS;
                            tempTitleTv.setVisibility(View.VISIBLE);
                            tempTitleTv.setText(worksFile.getFileTitle());

                            tempProgressTv.setText("PPT解析中....");
                            postProgress(((int) (analysisTempBean.getData().getPercent() * 100)), 1);
                            if (analysisTempBean.getData().getPercent() == 1) {
                                uploadStatus = UPLOAD_STATUS_FILE_DONE;
                                tempNameTv.setText(worksFile.getFileTitle());
                                tempFileLl.setVisibility(View.VISIBLE);
                                tempProgressLl.setVisibility(View.GONE);
                            }
                        } else if ("cover".equals(analysisTempBean.getType())) {
                            // Each of the four page types fills its own preview image with the
                            // link from the message. Other page types are skipped.
                            if ("home".equals(analysisTempBean.getData().getPageType())) {
                                Glide.with(getActivity()).load(analysisTempBean.getData().getOssLink()).into(tempTitleIv);
                            } else if ("catalog".equals(analysisTempBean.getData().getPageType())) {
                                Glide.with(getActivity()).load(analysisTempBean.getData().getOssLink()).into(tempDirectoryIv);
                            } else if ("chapter".equals(analysisTempBean.getData().getPageType())) {
                                Glide.with(getActivity()).load(analysisTempBean.getData().getOssLink()).into(tempTopicIv);
                            } else if ("content".equals(analysisTempBean.getData().getPageType())) {
                                Glide.with(getActivity()).load(analysisTempBean.getData().getOssLink()).into(tempContentIv);
                            }
                        } else if ("status".equals(analysisTempBean.getType())) {//重试状态
                            uploadStatus = UPLOAD_STATUS_ERROR;
                            tempAddLl.setVisibility(View.VISIBLE);
                            tempProgressLl.setVisibility(View.GONE);
                            tempFileLl.setVisibility(View.GONE);
                            showToast(analysisTempBean.getData().getMsg());
                        }
                    } catch (Exception e) {
                        LogUtil.log(e.getMessage());
                        webSocket.cancel();
                    }

                }


                @Override
                public void onClose() {
                    LogUtil.log("onClose");
                    postAtDelay(() -> {
                    }, 2000);
                }

                @Override
                public void onIllegalContent(String id, List<String> strings, String message) {
                    // The server's rejection message is shown on the UI thread.
                    post(() -> showToastMessage(message));
                }


                private void handleOpen() {
                }

                private void showToastMessage(String message) {
                    showToast(message);
                }

            };
        }
        return uploadListener;
    }


    /**
     * what selects the phase: 0 for upload sets status 1, 1 for analysis sets status 4. arg1 is
     * the percentage for the bar. Any other what value only moves the bar.
     */
    private void updateProgress(int what, int arg1) {
        switch (what) {
            case 0:
                tempProgressTv.setText("正在上传文件，请稍等...");
                uploadStatus = 1;
                break;
            case 1:
                tempProgressTv.setText("PPT解析中....");
                uploadStatus = 4;
                break;
        }
        mUpdateProgress.setProgress((int) arg1);
    }

    /**
     * A null record only prompts for a file. Otherwise the views switch to the progress row with
     * the bar reset to 0 in the upload phase.
     */
    private void uploadWorksFile(WorksFileBean worksFile) {
        if (worksFile == null) {
            showToast("请上传文件");
            return;
        }
        LogUtil.log(GsonUtils.beanToJson(worksFile));
        tempAddLl.setVisibility(View.GONE);
        tempTitleTv.setVisibility(View.GONE);
        tempFileLl.setVisibility(View.GONE);
        tempProgressLl.setVisibility(View.VISIBLE);
        tempProgressTv.setText("正在上传文件，请稍等...");
        postProgress(0, 0);

        // link is the local path of the copy. Its suffix becomes the upload type and the stored
        // file name without its suffix becomes the upload name.
        String link = FileUtil.getFileSavePath(worksFile);
        String type = FileUtil.getFileSuffix(link);
        String name = FileUtil.getFileNameWithoutSuffix(worksFile.getFileName());

        // Uploads into the "PPTConvert" location and reports progress and completion through the
        // callback below.
        OssUploader.getInstance(requireContext()).upload(link, "PPTConvert", name, type, null, new UploadCallback() {
            @Override
            public void onFinished(boolean success, String value, String url) {
                if (success) {
                    LogUtil.log("上传成功:" + url);
                    ParamsInfos paramsInfos = new ParamsInfos();
                    paramsInfos.link = url;
                    // The uploaded file's remote url is the only parameter passed for analysis.
                    // Stream messages then go to the shared listener.
                    ChatStreamApi.getInstance().requestTemplateAnalysis(paramsInfos, getUploadListener());
                } else {
                    // Failure shows a toast, hides the progress row and brings the add button
                    // back, so another file can be picked.
                    post(() -> {
                        uploadStatus = UPLOAD_STATUS_ERROR;
                        tempAddLl.setVisibility(View.VISIBLE);
                        tempProgressLl.setVisibility(View.GONE);
                        tempFileLl.setVisibility(View.GONE);
                        showError(value);
                    });

                }
            }

            @Override
            public void onProgress(float progress) {
                // Upload progress is a fraction. For example, 0.5 shows 50 in the upload phase.
                postProgress((int) (progress * 100), 0);
            }

            private void showError(String message) {
                showToast(message);
            }
        });

    }

    // Progress changes touch views, so they are handed to the UI thread
    private void postProgress(int progress, int statusType) {
        // The arguments are swapped into updateProgress's order: statusType becomes what and
        // progress becomes arg1.
        ThreadUtils.runOnUiThread(() -> updateProgress(statusType, progress));
    }
}
