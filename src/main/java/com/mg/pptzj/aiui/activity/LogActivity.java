/*
 * Shows a log screen where the user can share either of two log files through WeChat or delete
 * both. Clicks arrive at onClick through the binding, which maps each row to a file path held by
 * LogUtils. shareFile picks its transport by API level: on API 24 and later it sends a
 * FileProvider content URI to a specific WeChat activity, and below that it hands the plain path
 * to the WeChat open SDK.
 */
package com.mg.pptzj.aiui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.RxBus.ToastUtils;
import com.mg.pptzj.R;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.LogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class LogActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    /**
     * fp is the file's path on disk; title is used only in the SDK branch, as the message title.
     */
    private void shareFile(final String fp, final String title) {
        File log = new File(fp);
        // If the file is missing, the user sees a toast and nothing is sent.
        if (!log.exists()) {
            ToastUtils.show(this, "文件不存在");
            return;
        }
        final int version = Build.VERSION.SDK_INT;
        // From API 24 on, raw file URIs cannot be passed to other apps, so this branch shares a
        // content URI instead.
        if (version >= 24) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".fileprovider", which has to match a
            // provider declared for this app; getUriForFile rejects files outside that provider's
            // configured paths.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(LogActivity.this, getPackageName() + ".fileprovider", log));
            shareIntent.setType("text/plain");
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // Setting both the package and the component aims the intent at one WeChat screen
            // instead of showing a chooser.
            shareIntent.setPackage("com.tencent.mm");
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            shareIntent.setComponent(componentName);
            startActivity(shareIntent);

        } else {
            // 注册微信
            IWXAPI wxapi = WXAPIFactory.createWXAPI(LogActivity.this, "YOUR_WECHAT_APP_ID", true);
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            //2.初始化一个WXFileObject对象
            WXFileObject file = new WXFileObject();
            file.setFilePath(fp);

            //3.用WXFileObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage();
            msg.description = "日志";
            msg.mediaObject = file;
            msg.mediaTagName = "日志";
            msg.title = title;
            //4.构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Appending the current time in millis gives each request a distinct transaction id.
            req.transaction = "file" + System.currentTimeMillis();
            // WXSceneSession sends the file to a chat session.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            //5.调用api接口、发送数据到微信
            wxapi.sendReq(req);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("日志");
        applyLightStatusBar(mRootLl);
    }


    @OnClick({R.id.m_back_iv, R.id.m_al_log_ll, R.id.m_log_ll, R.id.m_clear_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_al_log_ll:
                shareFile(LogUtils.alFilePath, "debug.txt");
                break;
            case R.id.m_log_ll:
                shareFile(LogUtils.sFilePath, "log.txt");
                break;
            case R.id.m_clear_ll:
                // Each file is checked before deletion, so clearing works when either or both are
                // absent; the toast is shown in every case.
                if (FileUtil.isExist(LogUtils.alFilePath)) {
                    FileUtil.delFile(LogUtils.alFilePath);
                }
                if (FileUtil.isExist(LogUtils.sFilePath)) {
                    FileUtil.delFile(LogUtils.sFilePath);
                }
                ToastUtils.show(this, "日志已清除!");
                break;
        }
    }
}
