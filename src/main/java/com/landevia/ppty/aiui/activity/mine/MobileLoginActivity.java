/*
 * Signs a user in by phone number plus SMS code, or through WeChat, QQ or Xiaomi accounts, and
 * every path ends in a LoginManager call with this activity as the callback. Each login path is
 * gated by the `agreed` flag; when it is false, a confirm dialog sets it first. The SMS path asks
 * SmsService for a code, keeps the returned value in authCode and compares it with the typed code
 * before calling loginBySms. The third-party paths turn the provider's profile into a ParamsInfos
 * and call login. Results from LoginManager and SmsService become Messages on the single handler,
 * which shows toasts, runs the 60-second resend countdown and finishes the activity.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hwangjr.rxbus.RxBus;
import com.landevia.baseutils.utils.ChineseCharUtils;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.manager.LoginManager;
import com.landevia.ppty.network.SmsService;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.Map;

import app.ui.binding.ActivityMobileLoginBinding;

/**
 * Implements LoginManager.LoginCallback for both login kinds, and OnLoginProcessListener so that
 * the Xiaomi SDK reports back to finishLoginProcess.
 */
public class MobileLoginActivity extends BaseVBActivity<ActivityMobileLoginBinding> implements LoginManager.LoginCallback, OnLoginProcessListener {

    UMShareAPI shareApi;
    /**
     * False on every new screen. It is flipped by the check icon, or set to true by confirming any
     * agreement dialog, and it must be true before any login request is sent.
     */
    boolean agreed = false;
    String userName;
    String phone;
    String verifyCode;
    String password;
    String token;
    String authCode;
    /**
     * Seconds left before the code button can be tapped again. It is set to countdownSeconds in
     * initView and again when a tick takes it below zero.
     */
    private int countdown;
    private final int countdownSeconds = 60;

    //小米
    MiAccountInfo miAccountInfo;
    /**
     * These values go into Message.what and are matched by the handler switch by value alone, so
     * each must stay distinct.
     */
    public final int MSG_SAVE_VERSION = 2000;
    public final int MSG_SUCCESS = 0;
    public final int MSG_FAILED = 1;
    public final int MSG_CODE_SENT = 2;

    public final int MSG_TOAST = 3;





    @Override
    public void finishLoginProcess(int returnCode, @Nullable MiAccountInfo accountInfo) {
        // Only -3007 goes on to a server login. The two other listed codes show fixed messages,
        // and any other code is shown as a label followed by its number.
        switch (returnCode) {
            case -4002:
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            case -1001:
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            case -3007:
                // The session id is sent as authpassword and the uid as authunionid, sex is always
                // "m", and the contact fields are empty strings.
                miAccountInfo = accountInfo;
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "xiaomi";
                paramsInfos.authname = miAccountInfo.getNickName();
                paramsInfos.authpassword = miAccountInfo.getSessionId();
                paramsInfos.authunionid = miAccountInfo.getUid();
                paramsInfos.name = miAccountInfo.getNickName();
                paramsInfos.sex = "m";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = miAccountInfo.getHeadImg();
                thirdPartyLogin(paramsInfos);

                // The uid is saved under "xiaomi_uid" as soon as the login request is issued,
                // whatever that login later returns.
                SPUtils.put("xiaomi_uid",miAccountInfo.getUid());
                break;
            default:
                Toast.makeText(this, getString(R.string.返回码) + returnCode, Toast.LENGTH_SHORT).show();
                break;
        }

    }


    /**
     * Locks the button and shows the current count, e.g. "(60s)". The first tick runs one second
     * later, and from then on countdownRunnable reposts itself.
     */
    private void startCountdown() {
        getBinding().codeTv.setClickable(false);
        getBinding().codeTv.setText(getString(R.string.获取验证码)+ "(" + String.valueOf(countdown) + "s)");
        getBinding().codeTv.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    @Override
    protected void initView() {
        // Each new screen starts the countdown from the full 60 seconds.
        countdown = countdownSeconds;
        shareApi = UMShareAPI.get(this);

        Utils.UMInit(this);

        // The Xiaomi row is shown only when PptConstants.cachedDownloadPath equals "xiaomi2".
        // Otherwise it is GONE, so it takes no layout space.
        if ("xiaomi2".equals(PptConstants.cachedDownloadPath)){
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.GONE);
        }
        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().loginTv.setOnClickListener(v -> onLoginClick(v));
        getBinding().choiceIv.setOnClickListener(v -> onAgreementCheckClick(v));
        getBinding().codeTv.setOnClickListener(v -> onSendCodeClick(v));
        getBinding().userStatementTv.setOnClickListener(v -> onUserStatementClick(v));
        getBinding().privacyTv.setOnClickListener(v -> onPrivacyClick(v));
        getBinding().wxLl.setOnClickListener(v -> onWeChatLoginClick(v));
        getBinding().qqLl.setOnClickListener(v -> onQqLoginClick(v));
        getBinding().mobileLl.setOnClickListener(v -> onPasswordLoginClick(v));
        getBinding().xiaomiLl.setOnClickListener(v -> onXiaomiLoginClick(v));
    }

    private void onAgreementCheckClick(View v) {
        toggleAgreed();
    }

    private void onLoginClick(View v) {
        submitLogin();
    }

    private void onSendCodeClick(View v) {
        sendVerifyCode();
    }

    private void onUserStatementClick(View v) {

        HelpActivity.startWithTitle(MobileLoginActivity.this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    private void onPrivacyClick(View v) {
        HelpActivity.startWithTitle(MobileLoginActivity.this,getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
    }

    private void onWeChatLoginClick(View v) {
        loginWithWeChat();
    }

    private void onQqLoginClick(View v) {
        loginWithQq();
    }

    private void onPasswordLoginClick(View v) {
        goToPasswordLogin();
    }

    private void onXiaomiLoginClick(View v) {
        loginWithXiaomi();
    }


    private void toggleAgreed() {
        // The icon always follows the flag, so the two must be changed together; the dialogs below
        // do the same.
        if(agreed) {
            agreed = false;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            agreed = true;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
        }
    }

    /**
     * Runs the same phone checks as submitLogin but needs no agreement, so a code can be requested
     * before the box is ticked.
     */
    private void sendVerifyCode() {
        phone = getBinding().phoneEt.getText().toString();
        if(StringUtil.isEmpty(phone)) {
            ToastUtils.showToast(MobileLoginActivity.this,getString(R.string.请输入手机号));
            return;
        }
        else if(!ChineseCharUtils.isValidPhone(phone)){
            ToastUtils.showToast(MobileLoginActivity.this,getString(R.string.手机号格式不正确));
            return;
        }
        // 如果绑定手机号相同，就不用重新获取了

        if(!phone.equals(ChineseCharUtils.getSavedPhone())) {
            requestSmsCode();
        }
    }


    private void loginWithQq() {
        // When agreed, the QQ profile request starts at once and "refresh" subscribers are told a
        // login is under way. Otherwise both steps run only after the dialog is confirmed.
        if(agreed) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
            RxBus.get().post("refresh", new BusEvent("logining"));
        } else {
            DialogUtils2.showConfirm(MobileLoginActivity.this, new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CommonDialog dialog, View v) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);

                    shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                    RxBus.get().post("refresh", new BusEvent("logining"));
                }
            });
        }
    }

    private void loginWithXiaomi() {
        if(agreed) {
            // This activity is passed as both context and listener, so the outcome arrives in
            // finishLoginProcess.
            MiCommplatform.getInstance().miLogin(this, MobileLoginActivity.this, 0, "mi_sdk", null);
        } else {
            DialogUtils2.showConfirm(MobileLoginActivity.this, new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CommonDialog dialog, View v) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);

                    MiCommplatform.getInstance().miLogin(MobileLoginActivity.this, MobileLoginActivity.this, 0, "mi_sdk", null);
                }
            });
        }
    }

    private void loginWithWeChat() {
        // Same gate as QQ; the completed profile is handled by the "wx" branch of authListener.
        if(agreed) {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            RxBus.get().post("refresh", new BusEvent("logining"));
        } else {
            DialogUtils2.showConfirm(MobileLoginActivity.this, new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CommonDialog dialog, View v) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);

                    shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    RxBus.get().post("refresh", new BusEvent("logining"));
                }
            });
        }
    }

    /**
     * Each tick decrements first, so from 60 it shows 59, 58 … 0, one second apart. The tick that
     * reaches -1 restores the plain label, resets to 60, re-enables clicks and turns the text red,
     * so the button stays locked for about 61 seconds.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        @SuppressLint("SetTextI18n")
        public void run() {
            countdown --;
            if(countdown >= 0) {
                getBinding().codeTv.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdown) + "s)");
                getBinding().codeTv.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                getBinding().codeTv.setText(R.string.获取验证码);
                countdown = countdownSeconds;
                getBinding().codeTv.setClickable(true);
                getBinding().codeTv.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the UMeng share SDK, which uses it to finish the WeChat or QQ
        // authorization started by getPlatformInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only a platform whose name contains "wx" becomes a login request; a QQ completion
            // produces nothing here. authpassword is the unionid with a fixed suffix appended.
            // Gender "男" maps to "m", and any other value, including a missing one, maps to "f".
            if(share_media.getName().contains("wx")) {
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "weixin";
                paramsInfos.authname = map.get("name");
                paramsInfos.authpassword = map.get("unionid")+"peiyin";
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                paramsInfos.sex = "男".equals(map.get("gender")) ? "m" : "f";
                paramsInfos.qq = "";
                paramsInfos.telephone = "";
                paramsInfos.weixin = "";
                paramsInfos.email = "";
                paramsInfos.photo = map.get("iconurl");
                thirdPartyLogin(paramsInfos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only the not-installed error, found by that substring of the message, gives a toast.
            // WeChat is matched by "wx" anywhere in the name, QQ only by an exact "qq", and other
            // errors stay silent.
            if(throwable.getMessage().contains("没有安装应用")) {
                if(share_media.getName().contains("wx")) {
                    ToastUtils.showToast(MobileLoginActivity.this,getString(R.string.请先安装微信));
                } else if (share_media.getName().equals("qq")) {
                    ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.请先安装QQ));
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    /**
     * Built while the activity is constructed, so the countdown Runnable and every message run on
     * that thread. Returning false lets the Handler's own handleMessage run as well, and that does
     * nothing here.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SUCCESS:
                    // Stores the current version code before the screen closes.
                    SPUtils.put("version",Utils.getVersionCode());
                    dismissLoading();
                    finish();
                    break;
                // A failed login also closes the screen after the info text is shown.
                case MSG_FAILED:
                    String info = (String)msg.obj;
                    dismissLoading();
                    Toast.makeText(MobileLoginActivity.this, info, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                // requestSmsCode sends this before the SMS request answers, so the toast and
                // countdown begin at once.
                case MSG_CODE_SENT:
                    ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.验证码已发送));
                    startCountdown();
                    break;
                // Stores the version code, then calls loginBySms for the current phone without the
                // input checks of submitLogin.
                case MSG_SAVE_VERSION:
                    SPUtils.put("version",Utils.getVersionCode());
                    phoneLogin();
                    break;
                case MSG_TOAST:
                    String infoToast = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this,infoToast,Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and queued messages, so nothing touches the binding after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The checks run in order (phone present, phone format, code present, agreement, code match),
     * and the first one that fails shows its message and stops.
     */
    private void submitLogin() {
        verifyCode = getBinding().codeEt.getText().toString();
        phone = getBinding().phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.请输入手机号));
            return;
        }
        if (!ChineseCharUtils.isValidPhone(phone)) {
            ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.手机号格式不正确));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.请输入验证码));
            return;
        }
        // Confirming only records agreement and sends nothing, so the user must tap login again.
        if (!agreed) {
            DialogUtils2.showConfirm(MobileLoginActivity.this, new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CommonDialog dialog, View v) {
                    agreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                }
            });

            return;
        }
        // 已保存的手机号无需校验验证码
        if (!phone.equals(ChineseCharUtils.getSavedPhone()) && !verifyCode.equals(authCode)) {
            ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.验证码不正确));
            return;
        }

        // The loading view stays until MSG_SUCCESS or MSG_FAILED dismisses it.
        updateLoading(getString(R.string.登录中_));
        LoginManager.getInstance(MobileLoginActivity.this).loginBySms(phone, MobileLoginActivity.this);
    }

    private void phoneLogin() {
        LoginManager.getInstance(MobileLoginActivity.this).loginBySms(phone, MobileLoginActivity.this);
    }

    @Override
    public void onSuccess() {
        // LoginManager callbacks are relayed as messages so that the UI work runs on the handler's
        // thread.
        Message message = new Message();
        message.what = MSG_SUCCESS;
        handler.sendMessage(message);
    }

    @Override
    public void onFailed(String info) {
        Message message = new Message();
        message.what = MSG_FAILED;
        message.obj = info;
        handler.sendMessage(message);
    }

    private void goToPasswordLogin() {
        startActivity(new Intent(MobileLoginActivity.this, LoginActivity.class));
        // The activity finishes here, so going back from the password screen does not return to
        // this one.
        finish();
    }

    private void thirdPartyLogin(ParamsInfos paramInfo) {
        // Shares the same callback as the SMS login, so both success paths save the version and
        // close the screen.
        LoginManager.getInstance(MobileLoginActivity.this).login(paramInfo, MobileLoginActivity.this);
    }

    private void requestSmsCode() {
        // Starts the "sent" toast and countdown before the request, whatever its outcome.
        handler.sendEmptyMessage(MSG_CODE_SENT);

        SmsService smsService = new SmsService(this);
        smsService.sendSmsCode(new callbacks.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The returned string becomes the expected code that submitLogin compares against.
                authCode = result;
            }

            @Override
            public void onFailed(String errorInfo) {
                // Whatever errorInfo holds, the toast shows the fixed daily-limit message.
                Message message = new Message();
                message.obj = getString(R.string.短信条数超出每日最大值);
                message.what = MSG_TOAST;
                handler.sendMessage(message);
            }
        }, phone);
    }
}
