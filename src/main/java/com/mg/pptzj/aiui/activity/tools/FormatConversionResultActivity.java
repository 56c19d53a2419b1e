/*
 * Shows one conversion result, a WorksFileBean read from the intent extra "key", with an icon
 * chosen by file extension and the file name as its label. Tapping save calls exportFile, which
 * checks storage permission, then membership, and then either fetches the converted file through
 * AgreementDialog or exports the stored record directly. After a successful fetch, the record gets
 * the new size and status, is saved through GreenDao and is exported. The converted flag stops
 * later saves from fetching the file again.
 */
package com.mg.pptzj.aiui.activity.tools;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.greendao.GreenDaoManager;
import com.landevia.ppty.network.bean.WorksFileBean;
import com.landevia.ppty.manager.ChargeManager;
import com.mg.pptzj.utils.DownloadUtil;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.PermissionUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;

public class FormatConversionResultActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.result_update_tv)
    TextView mResultUpdateTv;

    /**
     * Read once in initView; exportFile reads it and, after a fetch, updates and stores it.
     */
    private WorksFileBean worksFile;

    // Set once the converted file has been downloaded and stored locally
    private boolean converted = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_format_conversion_result;
    }

    @Override
    protected void initView() {
        setTitleText("格式转换结果");
        adjustRootLayout(mRootLl);
        worksFile = getIntent().getParcelableExtra("key");
        LogUtil.log(GsonUtils.beanToJson(worksFile));
        // An extension of "docx" selects the Word icon, and "xlsx" selects the Excel icon; any
        // extension not listed, such as "png", falls to the image icon.
        switch (FileUtil.getExtensionName(worksFile.getFileName())) {
            case "doc":
            case "docx":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_word, -1, -1);
                break;
            case "ppt":
            case "pptx":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_ppt, -1, -1);
                break;
            case "xls":
            case "xlsx":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_excel, -1, -1);
                break;
            case "pdf":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_pdf, -1, -1);
                break;
            case "txt":
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_add_txt, -1, -1);
                break;
            default:
                Utils.setTopDrawable(this, mResultUpdateTv, R.mipmap.ic_tools_img, -1, -1);
                break;
        }
        mResultUpdateTv.setText(worksFile.getFileName());
    }

    @OnClick({R.id.m_back_iv, R.id.save_tv})
    public void onClick(View view) {
        // Bound to the back and save views through the @OnClick annotation above.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.save_tv:
                exportFile(worksFile);
                break;
        }
    }

    private void exportFile(WorksFileBean worksFile) {
        if (worksFile == null) {
            showToast("文件丢失");
            return;
        }
        // The checks run in a fixed order: permission, then membership, then export. Each failed
        // check prompts the user and returns, so the user must tap save again after granting
        // permission or subscribing.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> permissionDescribe = new ArrayList<>();
            permissionDescribe.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, permissionDescribe, permissions);
            return;
        }
        if (!ChargeManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        // A fetch happens only when the file has not been fetched in this screen and a download
        // path exists. A second save after success, or a record with an empty download path, goes
        // to the direct export below.
        if (!converted && !StringUtil.isEmpty(worksFile.getDownloadFile())) {
            AgreementDialog.show(
                    this,
                    worksFile.getDownloadFile(),
                    worksFile.getFileName(),
                    new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadFailed(String ex) {
                            showToast("导出失败：" + ex);
                        }

                        @Override
                        public void onDownloadSuccess(File file) {
                            LogUtil.log("Thread:: " + Thread.currentThread().getName());
                            post(() -> {
                                LogUtil.log("onDownloadSuccess:: " + file.getAbsolutePath());
                                // The binding nulls this field on unbind, so a callback that
                                // arrives after the screen is torn down does nothing.
                                if (mResultUpdateTv == null) return;
                                converted = true;
                                worksFile.setFileSize(file.length());
                                worksFile.setFileSwitchResult(2);
                                // insertOrReplace overwrites any stored row with the same key, so
                                // saving the same file again updates that row.
                                GreenDaoManager.getDaoSession().getWorksFileBeanDao().insertOrReplace(worksFile);
                                FileUtil.exportPPT(FormatConversionResultActivity.this, worksFile);
                            });
                        }
                    }
            );
        } else {
            // Exports the record as it is, with no fetch and no database write.
            FileUtil.exportPPT(this, worksFile);
        }
    }

}
