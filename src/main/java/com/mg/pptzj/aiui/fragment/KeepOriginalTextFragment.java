/*
 * Lets a logged-in VIP user pick a document, uploads it, and opens TemplateActivity with the
 * uploaded file's name and URL wrapped in tags plus the chosen language code. A click on either
 * add area checks login, then membership, then storage permission, and only then launches
 * TextWordActivity through the launcher registered in onCreateView. The picker's result fills in
 * the file name, cover icon and submit styling, and starts the upload at once under a fresh UUID.
 * Upload failure always notifies the optional CompletionListener; success notifies it only if the
 * host activity is still alive. The language field is changed by the two language rows and read
 * only when an upload succeeds.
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
import com.mg.pptzj.aiui.activity.TemplateActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.extract.TextWordActivity;
import com.landevia.ppty.network.bean.Mp3Info;
import callbacks.OnItemClickListener;
import com.mg.pptzj.api.OfficeCallbacks.CompletionListener;
import callbacks.ResponseCallback;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.FileUploadManager;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.landevia.ppty.utils.LogUtil;

public class KeepOriginalTextFragment extends BaseFragment {

    /**
     * Assigned by the binding class; mAddLl is the empty picker area, and mAddLl2 replaces it once
     * a file has been chosen.
     */
    @BindView(R.id.add_ll)
    LinearLayout mAddLl;
    @BindView(R.id.add_ll2)
    LinearLayout mAddLl2;
    @BindView(R.id.file_cover_iv)
    ImageView mFileCoverIv;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.file_name_tv)
    TextView mFileNameTv;
    @BindView(R.id.select_zh_iv)
    ImageView mSelectZhIv;
    @BindView(R.id.select_en_iv)
    ImageView selectEnIv;

    /**
     * Set in onCreateView, so a click that reaches launch() depends on the view having been
     * created first.
     */
    private ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Last file returned by the picker; null until the first successful pick, and uploadFile reads
     * it without a null check.
     */
    private Mp3Info mp3Info;

    /**
     * Sent as the "Language" extra; starts as "zh_hans" and changes only through the language
     * rows.
     */
    String language = "zh_hans";

    /**
     * registerForActivityResult must run before the fragment is started, which calling it from
     * onCreateView satisfies.
     */
    private void registerResultLauncher() {
        resultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),

                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                LogUtil.log(String.valueOf(result.getData()));
                                // A cancelled pick or an empty result leaves the previous
                                // selection and views untouched.
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    if (result.getData() != null) {
                                        // The picker returns the chosen file as a serialized
                                        // Mp3Info under "key", the same key this fragment uses to
                                        // send the size limit.
                                        mp3Info=(Mp3Info) result.getData().getSerializableExtra("key");
                                        mFileNameTv.setText(mp3Info.getFileName());
                                        mAddLl2.setVisibility(View.VISIBLE);
                                        mAddLl.setVisibility(View.GONE);
                                        mSubmitTv.setBackgroundResource(R.drawable.rect_blue_30);
                                        mSubmitTv.setTextColor(getColor(R.color.white));
                                        // The icon follows the URL's extension, so "notes.docx"
                                        // gives "docx" and the Word icon; any other extension
                                        // keeps the current image.
                                        String extensionName = FileUtil.getExtensionName(mp3Info.getUrl());
                                        switch (extensionName) {
                                            case "doc":
                                            case "docx":
                                                mFileCoverIv.setImageResource(R.mipmap.ic_add_word);
                                                break;
                                            case "pdf":
                                                mFileCoverIv.setImageResource(R.mipmap.ic_add_pdf);
                                                break;
                                            case "txt":
                                                mFileCoverIv.setImageResource(R.mipmap.ic_add_txt);
                                                break;
                                            default:
                                                break;
                                        }
                                        // Upload starts as soon as a file is chosen, with no
                                        // further tap needed.
                                        uploadFile();
                                    }
                                }
                            }
                        });

    }
    /**
     * Optional; told when an upload attempt ends, and may stay null.
     */
    private CompletionListener listener;

    /**
     * Needs mp3Info to be set; each call uploads under a new random UUID string, so repeated picks
     * never share an upload id.
     */
    private void uploadFile() {
        UUID uuid = UUID.randomUUID();
        FileUploadManager.getInstance(requireActivity()).upload(requireActivity(),
                mp3Info.getUrl(),
                uuid.toString(),
                new ResponseCallback() {
                    @Override
                    public void onFailed(String msg) {
                        LogUtil.log(msg);
                        // On failure the message is shown and the listener still fires, so the
                        // caller learns the attempt ended.
                        showToast(msg);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        LogUtil.log(url);
                        // The upload can finish after the user has left this screen.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        String fileNameAndEx = FileUtil.getFileNameAndEx(url);
                        Intent intent = new Intent(requireActivity(), TemplateActivity.class);
                        intent.putExtra("Language",language);
                        // Builds "< file>NAME< /file><url>URL</url>" from the returned URL; the
                        // spaced file tags are kept exactly as written.
                        intent.putExtra("CONTENT", "< file>" + fileNameAndEx + "< /file>" + "<url>" + url + "</url>");
                        startActivity(intent);
                        // Reached only after TemplateActivity is started; the early return above
                        // skips this call.
                        if (listener!=null){
                            listener.onComplete();
                        }

                        //友盟统计
                        if (!ChargeManager.getInstance().isVip()) {
                            UmengUtil.useEventNonmember("", "文件(保持原文) 生成ppt大纲");
                        }
                    }

                    // delegate to the callback's default behaviour

                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keep_original_text, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        // A new launcher is registered each time the view is created.
        registerResultLauncher();
        return view;
    }


    @OnClick({R.id.add_ll, R.id.add_ll2, R.id.submit_tv, R.id.language_zh_ll, R.id.language_en_ll })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_ll:
            case R.id.add_ll2:
                // The gates run in order, login, VIP, then permission, and each failing gate
                // returns, so the picker opens only when all three pass.
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    // Only dialog position 1 leads to the login screen; other choices just close
                    // the tip.
                    Utils.showTip(requireActivity(), "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goLogin(requireActivity());
                            }
                        }
                    });
                    return;
                }
                if (!ChargeManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(getActivity(), VipCenterActivity.class));
                    return;
                }

                // Without all-files access, the user is sent to the permission flow; the
                // explanation and permission lists are paired by index.
                if (!PermissionUtils.checkPermission(getActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {

                    ArrayList<String> list = new ArrayList<>();
                    list.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> list1 = new ArrayList<>();
                    list1.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(getActivity(), list, list1);
                    return;
                }
                Intent intent=new Intent(getActivity(), TextWordActivity.class);
                // The configured maximum file size goes to the picker under "key".
                intent.putExtra("key", ConfigManager.getInstance().getMaxFileSize());
                resultLauncher.launch(intent);
                break;
            // Each language row sets the code and swaps the two icons, so exactly one shows as
            // selected.
            case R.id.language_zh_ll:
                language = "zh_hans";
                mSelectZhIv.setImageResource(R.mipmap.ic_lang_select);
                selectEnIv.setImageResource(R.mipmap.ic_lang_unselect);
                break;
            case R.id.language_en_ll:
                language = "en";
                mSelectZhIv.setImageResource(R.mipmap.ic_lang_unselect);
                selectEnIv.setImageResource(R.mipmap.ic_lang_select);
                break;
        }
    }


    public CompletionListener getListener() {
        return listener;
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }
}
