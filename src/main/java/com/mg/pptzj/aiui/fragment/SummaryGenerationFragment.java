/*
 * Lets the user pick a document, choose a summary language of "zh_hans" or "en", then upload the
 * file and open the outline streaming screen with the uploaded URL and the chosen language.
 * Picking and submitting both require a logged-in VIP user, and picking also requires the
 * MANAGE_EXTERNAL_STORAGE permission. The picker result fills selectedFile and swaps the empty
 * "add" row for the file row. The visible file row is what marks a file as ready to submit. Every
 * upload, whether it succeeds or fails, ends in resetState, so the next submit needs a fresh pick.
 */
package com.mg.pptzj.aiui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.R;
import com.mg.pptzj.api.OfficeCallbacks.CompletionListener;
import callbacks.OnItemClickListener;
import callbacks.ResponseCallback;
import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.extract.TextWordActivity;
import com.landevia.ppty.network.bean.Mp3Info;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.FileUploadManager;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.Utils;

import com.landevia.ppty.utils.LogUtil;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Its views and click handler are bound through ButterKnife in onCreateView, and the file launcher
 * is registered at the same point, before any click can use it.
 */
public class SummaryGenerationFragment extends BaseFragment {

    @BindView(R.id.add_ll)
    LinearLayout mAddLl;
    @BindView(R.id.add_ll2)
    LinearLayout mAddLl2;
    @BindView(R.id.file_cover_iv)
    ImageView mFileCoverIv;
    @BindView(R.id.file_name_tv)
    TextView mFileNameTv;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.select_zh_iv)
    ImageView mSelectZhIv;
    @BindView(R.id.select_en_iv)
    ImageView selectEnIv;

    /**
     * Set from the picker result and read on submit for its URL. It is non-null while the file row
     * is visible, because the row is shown only after assignment and resetState hides the row when
     * it clears the field.
     */
    private Mp3Info selectedFile;
    private ActivityResultLauncher<Intent> fileLauncher;

    /**
     * Optional listener, notified only after a successful upload has started the outline screen;
     * it stays null unless setCallback is called.
     */
    private CompletionListener callback;

    /**
     * Sent as the "Language" extra when the outline screen opens; it starts as "zh_hans" until the
     * user taps a language row.
     */
    String language = "zh_hans";

    /**
     * Builds the launcher for the picking activity from the fragment's result registry;
     * fileLauncher is null until this runs, so clicks on the add rows depend on onCreateView
     * having run.
     */
    private void registerFileLauncher() {
        // 初始化 ActivityResultLauncher 来处理活动结果
        fileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        LogUtil.log(String.valueOf(result.getData()));
                        // 确保结果码为 RESULT_OK 且数据不为空
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            // 从返回的 Intent 中获取文件信息
                            Intent data = result.getData();
                            // The picker returns the chosen file under the "key" extra, the same
                            // key the outgoing intent uses for the maximum file size.
                            selectedFile = (Mp3Info) data.getSerializableExtra("key");

                            // 更新 UI 显示文件名
                            mFileNameTv.setText(selectedFile.getFileName());

                            // 显示文件信息布局，隐藏添加文件布局
                            mAddLl2.setVisibility(View.VISIBLE);
                            mAddLl.setVisibility(View.GONE);
                            // Restyling the submit button signals that a file is now ready to
                            // submit.
                            mSubmitTv.setBackgroundResource(R.drawable.rect_blue_30);
                            mSubmitTv.setTextColor(getColor(R.color.white));

                            // 根据文件扩展名设置不同的文件封面图标
                            switch (FileUtil.getExtensionName(selectedFile.getUrl())){
                                case "pdf":
                                    mFileCoverIv.setImageResource(R.mipmap.ic_add_pdf);
                                    break;
                                case "doc":
                                case "docx":
                                    mFileCoverIv.setImageResource(R.mipmap.ic_add_word);
                                    break;
                                case "txt":
                                    mFileCoverIv.setImageResource(R.mipmap.ic_add_txt);
                                    break;
                            }
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not taken from
        // the container.
        View v = inflater.inflate(R.layout.fragment_summary_generation, null);
        ButterKnife.bind(this, v);
        RxBus.get().register(this);
        // Registration runs on each view creation, so fileLauncher always refers to the launcher
        // from the latest onCreateView.
        registerFileLauncher();
        return v;
    }

    /**
     * Handles all five clickable views; the generated binding forwards each click here.
     */
    @OnClick({R.id.add_ll, R.id.submit_tv, R.id.add_ll2,R.id.language_zh_ll,R.id.language_en_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.language_zh_ll:
                // 选择中文
                language = "zh_hans";
                mSelectZhIv.setImageResource(R.mipmap.ic_lang_select);
                selectEnIv.setImageResource(R.mipmap.ic_lang_unselect);
                break;
            case R.id.language_en_ll:
                // 选择英文
                language = "en";
                mSelectZhIv.setImageResource(R.mipmap.ic_lang_unselect);
                selectEnIv.setImageResource(R.mipmap.ic_lang_select);
                break;
            case R.id.add_ll:
            case R.id.add_ll2:
                // 登录状态检查
                if(!UserInfoManager.getInstance().isLoggedIn()){
                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                        @Override
                        public void onItemsClick(int which) {
                            if(which == 1){
                                Utils.goLogin(requireActivity());
                            }
                        }
                    });
                    return;
                }

                // VIP权限检查
                if(!ChargeManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(getActivity(), VipCenterActivity.class));
                    return;
                }
                // Without the permission, the explanation screen opens and the handler returns, so
                // the user must tap again after granting it.
                if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> tips = new ArrayList<>();
                    tips.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(getActivity(), tips, permissions);
                    return;
                }
                // 启动文件选择界面
                Intent intent = new Intent(getActivity(), TextWordActivity.class);
                // Passes the configured size limit to the picker under the "key" extra.
                intent.putExtra("key", ConfigManager.getInstance().getMaxFileSize());
                fileLauncher.launch(intent);
                break;
            case R.id.submit_tv:
                // File-row visibility serves as the "file chosen" flag, so tapping submit before a
                // pick does nothing.
                if(mAddLl2.getVisibility() != View.VISIBLE){
                    return;
                }
                // 登录状态检查
                if(!UserInfoManager.getInstance().isLoggedIn()){
                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                        @Override
                        public void onItemsClick(int which) {
                            if(which == 1){
                                Utils.goLogin(requireActivity());
                            }
                        }
                    });
                    return;
                }

                // VIP权限检查
                if(!ChargeManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(getActivity(), VipCenterActivity.class));
                    return;
                }
                // A fresh random UUID is made for each submit, so repeated uploads of the same
                // file get different identifiers.
                UUID uuid = UUID.randomUUID();
                // 上传文件
                FileUploadManager.getInstance(requireActivity()).upload(requireActivity(),selectedFile.getUrl(),uuid.toString(), new ResponseCallback() {
                    @Override
                    public void onSuccess(String url) {
                        LogUtil.log(url);
                        // Runs in the upload callback, which can come after the user has left.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // The guard above ensures requireActivity has an attached activity here;
                        // without the guard it would throw after the user left.
                        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
                        intent.putExtra("FileUrl",url);
                        intent.putExtra("Language",language);
                        startActivity(intent);

                        // The listener runs only after the outline screen is started, so it can
                        // react to a completed hand-off.
                        if(callback != null){
                            callback.onComplete();
                        }
                        // Returns the UI to the add state; the language choice is kept.
                        resetState();
                    }

                    @Override
                    public void onFailed(String msg) {
                        LogUtil.log(msg);
                        showToast(msg);
                        // A failed upload also discards the selection, so the user must pick the
                        // file again before retrying.
                        resetState();
                    }
                });

                break;
        }
    }

    /**
     * Clears the chosen file and swaps the file row back to the add row; the submit button keeps
     * its current styling.
     */
    private void resetState() {
        selectedFile = null;
        mFileNameTv.setText("");
        mAddLl2.setVisibility(View.GONE);
        mAddLl.setVisibility(View.VISIBLE);
    }

    public void setCallback(CompletionListener callback) {
        this.callback = callback;
    }

    public CompletionListener getCallback() {
        return callback;
    }
}
