/*
 * Holds app startup until the user accepts the privacy terms, then sets up services and opens the
 * main screen. initView registers for bus events and compares the version stored under VERSION_KEY
 * with the current version code. A match goes straight to initPage; otherwise a PrivacyDialog is
 * shown and the flow waits for a "refresh" bus event. Agreeing stores the version code and runs
 * initPage, which loads config asynchronously, then sets the device id and queues the move to
 * MainActivity through mHandler. Refusing shows a second, non-cancelable dialog whose only choices
 * are to agree or to exit the process.
 */
package com.landevia.ppty.aiui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.mine.HelpActivity;
import com.landevia.ppty.aiui.dialog.PrivacyDialog;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.TokenManager2;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.AppInfoManager;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.umeng.commonsdk.UMConfigure;

public class SplashActivity extends BaseActivity {

    /**
     * Message codes dispatched by mHandler. MSG_LINK_CLICK carries the link type in arg1 and the
     * URL in obj.
     */
    private static final int MSG_GO_MAIN = 1;
    private static final int MSG_SHOW_PRIVACY_DIALOG = 2000;
    private static final int MSG_LINK_CLICK = 2;
    /**
     * Preferences key holding the version code for which the terms were last accepted. A new
     * version code makes checkVersion ask again.
     */
    public static final String VERSION_KEY = "version";


    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GO_MAIN:
                    gotoMain();
                    break;
                case MSG_SHOW_PRIVACY_DIALOG:
                    showPrivacyDialog();
                    break;
                case MSG_LINK_CLICK:
                    // arg1 of 1 comes from the user-agreement span. Any other value, such as the 2
                    // set by the privacy span, opens the page with the privacy-policy title.
                    if (msg.arg1 == 1) {
                        HelpActivity.startWithTitle(SplashActivity.this, "用户服务条款", (String) msg.obj);
                    } else {
                        HelpActivity.startWithTitle(SplashActivity.this, getString(R.string.app_name) + "隐私政策", (String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private void checkVersion() {
        // Seeds the server time with the local clock in seconds.
        AppInfoManager.getInstance().setServerTime(System.currentTimeMillis() / 1000);
        // Falls back to 0 when nothing is stored, so a first launch differs from any positive
        // version code and shows the consent dialog.
        int localVersion = (int) SPUtils.get(VERSION_KEY, 0);
        int versionCode = getVersionCode();
        if (localVersion == versionCode) {
            initPage();
        } else {
            showUpdateDialog();
        }
    }

    private int getVersionCode() {
        return Utils.getVersionCode();
    }

    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogStyle);

        final AlertDialog dialog = builder.create();
        dialog.show();
        // With cancel disabled, the user has to press one of the two buttons below.
        dialog.setCancelable(false);

        // The custom layout supplies the content, agreement and disagreement views looked up
        // below.
        dialog.setContentView(R.layout.dialog_statement);

        String content = "感谢您使用" + getString(R.string.app_name) + "软件，在使用我们的软件前请您仔细阅读《隐私政策》及《用户协议》、为保证您可以正常使用本软件所有功能，请同意我们的协议。";

        TextView textView = dialog.findViewById(R.id.content);
        SpannableString spanStr = new SpannableString(content);
        int index = -1;
        //查找用户协议
        index = content.indexOf("《用户协议》");
        // Links every occurrence of the phrase. The span length 6 is the length of "《用户协议》"
        // including both brackets, and index++ restarts the search past the current match so the
        // loop ends. With the phrase appearing once, the second indexOf returns -1 after one span.
        while (index != -1) {
            spanStr.setSpan(new LinkSpan(this, 1, Utils.getUserStatementUrl()),
                    index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
            index = content.indexOf("《用户协议》", index);
        }

        //查找隐私政策
        index = content.indexOf("《隐私政策》");
        // Same loop for the privacy phrase, using link type 2 and the privacy URL.
        while (index != -1) {
            spanStr.setSpan(new LinkSpan(this, 2, Utils.getPricacyUrl()),
                    index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
            index = content.indexOf("《隐私政策》", index);
        }

        textView.setText(spanStr);
        // Without LinkMovementMethod, taps would not reach the LinkSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the current version code lets later launches skip consent until the
                // version code changes.
                SPUtils.put(VERSION_KEY, getVersionCode());
                initPage();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.disagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing here ends the whole process.
                System.exit(0);
                dialog.dismiss();
            }
        });
    }

    private void showUpdateDialog() {
        Dialog dialog = new PrivacyDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void initPage() {
        // Records consent before the SDKs are initialized on the next line.
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSdk();
        // Token refresh and device setup wait for the config listener's finish callback, so
        // navigation is queued only after that.
        ConfigManager.getInstance().requestConfig(new ConfigManager.FinishListener() {
            @Override
            public void finish() {
                TokenManager2.getInstance().scheduleRefresh();
                initAppAndDevice();
            }
        });
    }

    private void gotoMain() {
        // Drops any queued messages so that none is handled after this activity finishes.
        mHandler.removeCallbacksAndMessages(null);
        Intent it = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(it);
        finish();
    }

    private void initAppAndDevice() {
        // initConfig runs only when no device info is present yet.
        if (StringUtil.isEmpty(AppInfoManager.getInstance().deviceInfo)) {
            BaseApplication.getInstance().initConfig();
        }
        // A logged-in user keeps the device id held by UserInfoManager. Otherwise the id comes
        // from Utils.getDeviceId.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            BaseApplication.setDeviceId(UserInfoManager.getInstance().deviceId);
        } else {
            BaseApplication.setDeviceId(Utils.getDeviceId(this));
        }
		//启动第一个页面
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, 1500);
    }


    @Override
    protected void initView() {
        RxBus.get().register(this);
        checkVersion();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Clears pending messages so a destroyed splash never starts MainActivity or shows the
        // dialog.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives BusEvents posted on the "refresh" tag, on the main thread. The type string selects
     * agreement or refusal, and any other type is ignored.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEvent event) {
        String type = event.type;
        if (type.equals("agree_xieyi")) {
            SPUtils.put(VERSION_KEY, getVersionCode());
            initPage();
        } else if (type.equals("refuse_xieyi")) {
            // Reports the refusal to the Umeng SDK and clears the consent flag before showing the
            // fallback dialog.
            UMConfigure.submitPolicyGrantResult(SplashActivity.this, false);
            SPUtils.put("agree_permission", false);
            mHandler.sendEmptyMessage(MSG_SHOW_PRIVACY_DIALOG);

        }
    }

    /**
     * Forwards clicks to mHandler as MSG_LINK_CLICK rather than opening the page directly. A type
     * of 1 marks the user agreement.
     */
    private class LinkSpan extends ClickableSpan {
        int type;
        private Context activity;
        private String url;

        public LinkSpan(SplashActivity mainActivity, int type, String url) {
            super();
            activity = mainActivity;
            this.url = url;
            this.type = type;


        }

        @Override
        public void onClick(View widget) {
            Message msg = mHandler.obtainMessage(MSG_LINK_CLICK);
            msg.obj = url;
            msg.arg1 = type;
            msg.sendToTarget();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws links in blue without an underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

}
