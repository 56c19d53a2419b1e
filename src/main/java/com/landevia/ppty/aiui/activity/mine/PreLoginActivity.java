/*
 * Runs the pre-login screen, which offers WeChat sign-in, a link to the regular login page, and
 * pages for the service terms and privacy policy. WeChat sign-in needs the agreement flag: if it
 * is unset, a confirm dialog sets it and starts authorization. The authorization listener turns
 * the returned profile map into ParamsInfos and passes it to LoginManager. LoginManager reports
 * back through onSuccess or onFailed, and both go through the handler, which shows any failure and
 * closes the screen. The screen registers with RxBus in initView and unregisters in onDestroy, so
 * "refresh" events can also close it.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.manager.LoginManager;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import app.ui.binding.ActivityPreloginBinding;

public class PreLoginActivity extends BaseVBActivity<ActivityPreloginBinding> implements LoginManager.LoginCallback {


    /**
     * Set in initView and used by both WeChat paths in loginWeChat to request platform info.
     */
    UMShareAPI shareApi;


    // Whether the user has accepted the terms and privacy policy
    boolean agreed = false;
    /**
     * Any exception thrown while building or starting the intent is printed and not passed on, so
     * callers never see a launch failure.
     */
    public static void start2(Activity activity) {
        try {
            Intent intent = new Intent(activity, PreLoginActivity.class);

            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected boolean isPortraitOnly() {
        return false;
    }

    @Override
    protected void initView() {
        // Registering here lets onRefresh receive "refresh" events for the whole life of the
        // screen; onDestroy undoes it.
        RxBus.get().register(this);
        shareApi = UMShareAPI.get(this);

        Utils.UMInit(this);
        bindClicks();
    }

    private void onCloseClick(View v) {
        closeWithRefresh();
    }

    private void onWeChatClick(View v) {
        loginWeChat();
    }


    private void onAgreementClick(View v) {
        toggleAgreement();
    }


    private void onPrivacyClick(View v) {
        HelpActivity.startWithTitle(this, getString(R.string.app_name)+ getString(R.string.隐私政策), Utils.getPricacyUrl());
    }

    private void onTermsClick(View v) {
        HelpActivity.startWithTitle(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }



    /**
     * Posts a "userinfo" refresh event so other subscribers can reload user data, then sets the
     * exit animation before finish so the animation applies to this close.
     */
    private void closeWithRefresh() {
        RxBus.get().post("refresh", new BusEvent("userinfo"));
        overridePendingTransition(R.anim.exportclose, 0);
        finish();
    }

    private void loginWeChat() {
        // Without consent, auth waits for the dialog's confirm; with consent, it starts at once
        // and shows the loading text.
        if (!agreed) {
            // Ask for consent first; confirming counts as accepting the terms
            DialogUtils2.showConfirmDialog(this, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm(CommonDialog dialog, View view) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    // After confirming, the flag and the checkbox icon are set together, the same
                    // way toggleAgreement keeps them matched.
                    shareApi.getPlatformInfo(PreLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);

                    // Tells other "refresh" subscribers that a login is in progress.
                    RxBus.get().post("refresh", new BusEvent("logining"));

                    finish();
                }
            });

        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            updateLoading(getString(R.string.登录中_));
        }

    }



    /**
     * Only a completed result whose platform name contains "wx" builds login parameters; other
     * platforms are ignored.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            String name = platform.getName();
            if (name.contains("wx")) {

                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "weixin";
                paramsInfos.authname = map.get("name");
                // The password is the unionid plus a fixed suffix, so a unionid "abc" becomes
                // "abcpeiyin".
                paramsInfos.authpassword = map.get("unionid") + "peiyin";
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                // Only an exact "男" maps to "m"; any other value, including a missing gender, maps
                // to "f".
                paramsInfos.sex = "男".equals(map.get("gender")) ? "m" : "f";
                // The contact fields go to the server as empty strings and not as nulls.
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = map.get("iconurl");


                loginWithParams(paramsInfos);

            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            // The install prompt appears only when the error message holds that text; in every
            // case the screen then closes.
            if(throwable.getMessage().contains("没有安装应用")){
                ToastUtils.show(PreLoginActivity.this, getString(R.string.请先安装微信));
            }

           finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            finish();
        }
    };



    /**
     * This activity is the callback, so the result comes back through onSuccess or onFailed.
     */
    private void loginWithParams(ParamsInfos paramInfo) {
        LoginManager.getInstance(this).login(paramInfo, this);
    }

    /**
     * Finishing after the start replaces this screen with the login page rather than stacking it.
     */
    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void bindClicks() {
        getBinding().exitLl.setOnClickListener(this::onCloseClick);
        getBinding().signWxLl.setOnClickListener(this::onWeChatClick);
        getBinding().signOtherLl.setOnClickListener(this::onLoginClick);
        getBinding().choiceIv.setOnClickListener(this::onAgreementClick);
        getBinding().userStatementTv.setOnClickListener(this::onTermsClick);
        getBinding().privacyTv.setOnClickListener(this::onPrivacyClick);

    }

    /**
     * Flips the flag and swaps the checkbox icon in the same step, so the icon always shows the
     * current consent.
     */
    private void toggleAgreement() {
        if (agreed) {
            agreed = false;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            agreed = true;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
        }

    }


    /**
     * Built with the no-argument constructor while the activity is being constructed, so messages
     * run on that thread's looper. Message what 1 carries an error string in obj and shows it as a
     * toast; any message finishes the screen.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String err = (String) msg.obj;
                Toast.makeText(PreLoginActivity.this, getString(R.string.登录失败_)+err, Toast.LENGTH_SHORT).show();

            }
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        // Hides the loading indicator that loginWeChat may have shown.
        dismissLoading();
    }

    @Override
    public void onFailed(String err) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = err;
        handler.sendMessage(msg);

        finish();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(BusEvent type) {

        String t = type.type;

        // Every other event type is ignored, so only these two close the screen.
        if ("hide_logining".equals(t) || "login_complete".equals(t)) {
            finish();
        }
    }

    @Override
    public void onSuccess() {
        // A what 0 message has no toast, so the handler only calls finish; the delayed runnable
        // also calls finish after 2000 ms.
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }



    private void onLoginClick(View v){
        gotoLogin();
    }

}
