/*
 * Lists three year-end entries, each leading to presentation creation. The first and third open
 * CreaterActivity through openCreater for the same prompt id, differing only in the "key" extra
 * ("1" or "2"). The second checks login, VIP status and storage permission, then starts
 * TextWordActivity through the launcher registered in initView. On an OK result it uploads the
 * returned file under a random UUID and, on success, opens TemplateActivity with a CONTENT tag
 * holding the file name and URL. That non-empty CONTENT is what makes TemplateActivity add its
 * upload page.
 */
package com.mg.pptzj.aiui.activity;

import android.app.Activity;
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

import callbacks.ResponseCallback;
import callbacks.OnItemClickListener;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.extract.TextWordActivity;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.FileUploadManager;
import com.mg.pptzj.manager.SortInfoManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.network.bean.ExampleBean;
import com.landevia.ppty.network.bean.Mp3Info;
import com.mg.pptzj.network.bean.SortInfo;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;

import com.landevia.ppty.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class YearEndSpecialTopicActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;

    private ActivityResultLauncher<Intent> launcher;
    private Mp3Info mp3Info;
    /**
     * Sent as the "Language" extra to TemplateActivity after a successful upload.
     */
    String language3 = "zh_hans";

    /**
     * If SortInfoManager has no entry for promptId, it shows a toast and returns without
     * navigating. Otherwise it passes title, promptId, creaters and key, plus examples only when
     * that list is non-null. The Serializable casts fail with ClassCastException if the runtime
     * lists are not serializable.
     */
    private void openCreater(String promptId, String key) {

        SortInfo sortInfo = SortInfoManager.getInstance().getSortInfo(promptId);
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CreaterActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        intent.putExtra("key", key);
        List<ExampleBean> exampleBeans = sortInfo.example;
        if (exampleBeans != null) {
            intent.putExtra("examples", (Serializable) exampleBeans);
        }
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setupRootLayout(mRootLl);
        mTitleTv.setText("年终专题");
        // androidx only accepts result registrations made before the activity is started, so the
        // launcher is created here rather than inside the click handler.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        LogUtil.log(String.valueOf(result.getData()));

                        // A cancelled result, or one without data, leaves the screen unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData() != null) {
                                // The picked file comes back as an Mp3Info under "key", and its
                                // getUrl value is handed to the uploader.
                                mp3Info = (Mp3Info) result.getData().getSerializableExtra("key");
                                // A fresh UUID string is generated for each upload, so repeated
                                // picks do not share one.
                                UUID uuid = UUID.randomUUID();
                                FileUploadManager.getInstance(YearEndSpecialTopicActivity.this).upload(YearEndSpecialTopicActivity.this, mp3Info.getUrl(), uuid.toString(),
                                        new ResponseCallback() {
                                            @Override
                                            public void onSuccess(final String data) {
                                                LogUtil.log(data);

                                                // If the name helper returned "report.docx", the
                                                // CONTENT extra would read "< file>report.docx<
                                                // /file><url>" followed by the returned data and
                                                // "</url>".
                                                String name = FileUtil.getFileNameAndEx(data);
                                                Intent intent = new Intent(YearEndSpecialTopicActivity.this, TemplateActivity.class);

                                                intent.putExtra("Language", language3);
                                                intent.putExtra("CONTENT", "< file>" + name + "< /file><url>" + data + "</url>");
                                                // Becomes fromFile in TemplateActivity. Together
                                                // with the non-empty CONTENT, it gives that screen
                                                // its second page.
                                                intent.putExtra("key", true);
                                                startActivity(intent);
                                                // Both callbacks end by hiding the loading
                                                // indicator, the success one after starting the
                                                // template screen.
                                                hideLoading();

                                            }

                                            @Override
                                            public void onFailed(String msg) {
                                                LogUtil.log(msg);
                                                showToast(msg);
                                                hideLoading();
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.m_special_ll_1, R.id.m_special_ll_2, R.id.m_special_ll_3})
    public void onViewClicked(View view) {
        // Only the second entry uses this Intent; the others build their own in openCreater.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_special_ll_1:
                UmengUtil.useEvent("", "进入年终总结-一键生成年终总结和述职PPT");

                // Entries 1 and 3 share this prompt id and differ only in the key "1" versus "2".
                openCreater("11372", "1");
                break;
            case R.id.m_special_ll_2:
                // In the dialog, position 1 is the second button, which opens login. The return
                // stops the handler whatever the user picks, so the user must tap the entry again
                // after logging in.
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if (position == 1) {
                                Utils.goLogin(YearEndSpecialTopicActivity.this);
                            }
                        }
                    });
                    return;
                }

                // Non-VIP users get a toast and the VIP centre, and the file flow does not start.
                if (!ChargeManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }
                // Without MANAGE_EXTERNAL_STORAGE, this only asks for it; after granting, the user
                // must tap the entry again to reach the picker.
                if (!PermissionUtils.checkPermission(this, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> rationales = new ArrayList<>();
                    rationales.add("存储权限用于获取SD卡中的文件,视频等!");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this, rationales, permissions);
                } else {
                    UmengUtil.useEvent("", "进入年终总结-导入文件生成述职PPT");

                    intent.setClass(this, TextWordActivity.class);
                    // The configured maximum file size goes to the picker under "key", and the
                    // result returns through the launcher callback.
                    intent.putExtra("key", ConfigManager.getInstance().getMaxFileSize());
                    launcher.launch(intent);

                }

                break;
            case R.id.m_special_ll_3:
                UmengUtil.useEvent("", "进入年终总结-输入需求生成述职PPT");

                openCreater("11372", "2");
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_end_special_topic;
    }


}
