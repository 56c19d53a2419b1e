/*
 * Decides at launch whether the user must be asked again to accept the terms, then starts the
 * app's SDKs and opens the main screen. The stored version code is compared with the current one.
 * A match goes straight to init, and a mismatch shows the permission dialog first. Consent can
 * come from that dialog, from the statement dialog, or from StatementActivity through an RxBus
 * "refresh" event. Every consent stores the version code and calls init, which leads through
 * AgreementChecker to initSdk and a delayed MSG_MAIN. A refusal posts MSG_EXIT, which reopens
 * consent as the statement dialog.
 */
package com.mg.pptzj.aiui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.AppConfig;
import com.mg.pptzj.AppConfig2;
import com.mg.pptzj.AppConfig3;
import com.mg.pptzj.BaseApplication;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.mine.HelpActivity;
import com.mg.pptzj.aiui.activity.personal.PrivacyUtil;
import com.mg.pptzj.aiui.dialog.BottomDialog;
import com.mg.pptzj.aiui.dialog.PermissionDialog;
import com.mg.pptzj.manager.AgreementChecker;
import com.mg.pptzj.manager.ErrorHandler;
import com.mg.pptzj.manager.PrivacyManager;
import com.mg.pptzj.manager.UserManager;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;
import com.fenvero.jni.curl.utils.CryptographicUtils;
import com.fenvero.jni.curl.utils.Misc;
import com.umeng.commonsdk.UMConfigure;
import devlog.util.log.LogUtils;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * SPUtils key holding the version code the user last agreed under, so an app update with a new
     * version code asks for consent again.
     */
    private static final String VERSION_KEY = "version";
    private static final int MSG_MAIN = 1;
    private static final int MSG_PROTOCOL = 2;
    /**
     * Despite its name, this message does not exit; the handler answers it by showing the
     * statement dialog.
     */
    private static final int MSG_EXIT = 2000;
    private PermissionDialog.Builder dialog;
    /**
     * Built during field initialisation, so it is bound to the looper of the thread creating the
     * activity and all three messages are handled there.
     */
    private Handler handler = new Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_MAIN:
                    gotoMain();
                    break;
                case MSG_PROTOCOL: {
                    // arg1 carries AgreementSpan.type: 1 opens the terms page, and any other value
                    // opens the privacy page titled with the app name.
                    if (msg.arg1 == 1) {
                        HelpActivity.startWithTitle(SplashActivity.this, "用户服务条款", (String) msg.obj);
                    } else {
                        HelpActivity.startWithTitle(SplashActivity.this, getString(R.string.app_name) + "隐私政策", (String) msg.obj);
                    }
                }
                break;
                case MSG_EXIT:
                    showStatementDialog();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        RxBus.get().register(this);
        // A missing entry defaults to 0. For example, a stored 5 with a current version code of 6
        // shows the permission dialog, while a stored 6 skips it.
        if ((int) SPUtils.get(VERSION_KEY, 0) == Utils.getVersionCode()) {
            init();
        } else {
            showPermissionDialog();
        }
    }

    private void init() {
        // Each caller of init follows an agreement, so the flag is recorded as true here before
        // the SDKs start.
        SPUtils.put("agree_permission", true);
        BaseApplication.getInstance().initSdks();
        // finish continues into initSdk, which schedules navigation. onError only passes the
        // callback to ErrorHandler, so no MSG_MAIN is scheduled on that path.
        AgreementChecker.getInstance().check(new AgreementChecker.Callback2() {
            @Override
            public void finish() {
                PrivacyManager.getInstance().dismiss();
                initSdk();
            }

            @Override
            public void onError() {
                ErrorHandler.handle(this);
            }
        });
    }


    private void showStatementDialog() {
        // Shown before setContentView because AlertDialog builds its own content when first shown,
        // which would replace a layout set earlier.
        final Dialog statementDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        statementDialog.show();
        statementDialog.setCancelable(false);
        statementDialog.setContentView(R.layout.dialog_statement);

        String message = "感谢您使用" + getString(R.string.app_name) + "软件，在使用我们的软件前请您仔细阅读《隐私政策》及《用户协议》、为保证您可以正常使用本软件所有功能，请同意我们的协议。";
        TextView contentView = (TextView) statementDialog.findViewById(R.id.content);

        SpannableString spannedString = new SpannableString(message);
        // Every occurrence gets its own span. The end offset of start + 6 is the length of 《用户协议》
        // including both brackets, and the search resumes one character past the last match.
        int agreementStart = message.indexOf("《用户协议》");
        while (agreementStart != -1) {
            spannedString.setSpan(new AgreementSpan(this, 1, Utils.getUserStatementUrl()), agreementStart, agreementStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementStart = message.indexOf("《用户协议》", agreementStart + 1);
        }

        int privateContractStart = message.indexOf("《隐私政策》");
        while (privateContractStart != -1) {
            spannedString.setSpan(new AgreementSpan(this, 2, Utils.getPricacyUrl()), privateContractStart, privateContractStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privateContractStart = message.indexOf("《隐私政策》", privateContractStart + 1);
        }
        contentView.setText(spannedString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        statementDialog.findViewById(R.id.agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //agree
                SPUtils.put(VERSION_KEY, Utils.getVersionCode());
                init();
                statementDialog.dismiss();
            }
        });
        statementDialog.findViewById(R.id.disagreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing here terminates the whole process.
                System.exit(0);
                statementDialog.dismiss();
            }
        });
    }

    /**
     * Passes clicks to the activity's handler as MSG_PROTOCOL with the URL in obj and the type in
     * arg1, instead of starting HelpActivity itself.
     */
    private class AgreementSpan extends ClickableSpan {
        private Context context;
        private String url;
        /// 1： 用户协议 2: 隐私政策
        int type;

        public AgreementSpan(SplashActivity context, int type, String url) {
            super();
            this.context = context;
            this.url = url;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            // 显示协议
            Message message = handler.obtainMessage(MSG_PROTOCOL);
            message.obj = url;
            message.arg1 = type;
            message.sendToTarget();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links draw in blue with no underline.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 初始化
     */
    private void initSdk() {
        //初始化第三方SDK
        if (StringUtil.isEmpty(AppConfig.getInstance().channelId)) {
            // Third-party setup here runs only when no channel id is set yet.
            BaseApplication.getInstance().initThirdParty();
        }
        AppConfig.getInstance().init();
        PrivacyUtil.isAgreePrivacy = true;
        CryptographicUtils cryptographicUtils = new CryptographicUtils();
        // Uses the logged-in user's id, otherwise the device id. An empty id, and likewise an
        // empty channel id, is sent as "1".
        String userId = UserManager.getInstance().isLogin() ? UserManager.getInstance().userId : Utils.getDeviceId(this);
        cryptographicUtils.initAppinfo(StringUtil.isEmpty(userId) ? "1" : userId, AppConfig3.appKey, !StringUtil.isEmpty(AppConfig.getInstance().channelId) ? AppConfig.getInstance().channelId : "1", UserManager.getInstance().channel, this);
        Misc.copyCertFile(this);
        // Waits 1500 ms before MSG_MAIN. onDestroy clears the queue, so a splash destroyed earlier
        // does not navigate.
        handler.sendEmptyMessageDelayed(MSG_MAIN, 1500);
    }


    private void showPermissionDialog() {
        // Kept in a field so onKeyDown can check it later.
        dialog = new PermissionDialog.Builder(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(new PermissionDialog.Listener() {
            @Override
            public void onAgree(BottomDialog dialog) {
                dialog.dismiss();
                SPUtils.put(VERSION_KEY, Utils.getVersionCode());
                init();
            }

            @Override
            public void onDisagree(BottomDialog dialog) {
                dialog.dismiss();
                // Reports the refusal to UMConfigure and stores it, then gives a second chance
                // through the statement dialog.
                UMConfigure.submitPolicyGrantResult(SplashActivity.this, false);
                SPUtils.put("agree_permission", false);
                handler.sendEmptyMessage(MSG_EXIT);
            }
        });
        dialog.show();
    }

    private void gotoMain() {
        // Clears any queued messages so a pending MSG_MAIN or MSG_EXIT cannot fire after
        // navigation.
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Drops the delayed MSG_MAIN so gotoMain never runs on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.showToast("onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only when the permission dialog exists and dialog.getOaid() is
            // true. It then takes the same refusal path as onDisagree, and other keys fall through
            // to default handling.
            if (dialog != null && dialog.getOaid()) {
                UMConfigure.submitPolicyGrantResult(this, false);
                SPUtils.put("agree_permission", false);
                handler.sendEmptyMessage(MSG_EXIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(AppConfig2.RefreshEvent event) {
        // Receives StatementActivity's choice on the main thread. Registration happens in initView
        // and ends in onDestroy.
        if (event.action.equals("agree_xieyi")) {
            SPUtils.put(VERSION_KEY, Utils.getVersionCode());
            init();
        } else if (event.action.equals("refuse_xieyi")) {
            UMConfigure.submitPolicyGrantResult(this, false);
            SPUtils.put("agree_permission", false);
            handler.sendEmptyMessage(MSG_EXIT);
        }
    }
}
