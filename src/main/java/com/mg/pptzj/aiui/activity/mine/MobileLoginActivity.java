/*
 * Runs a login screen where the user signs in either with a phone number and an SMS code or
 * through a third-party account (WeChat or QQ authorization via the social SDK, or the Xiaomi
 * SDK). Clicks funnel through onViewClicked, which checks input and the privacy-agreement flag,
 * then hands off to AccountLoginHelper. Results come back through onSuccess/onFailed and are
 * posted to a single Handler, which also drives the one-second countdown on the code button and
 * shows toasts. Shared fields such as phone, verifyCode and countdown carry state between the
 * click handler, the SMS callback and the countdown runnable.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.util.PhoneUtils;
import com.bl.baseutils.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.AppConfig;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.aiui.dialog.BottomDialog;
import com.mg.pptzj.event.RefreshEvent;
import com.mg.pptzj.network.bean.ParamsInfos;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.CouponRequest.SmsRequest;
import com.mg.pptzj.login.AccountLoginHelper;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;
import com.mg.pptzj.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.Map;

public class MobileLoginActivity extends BaseActivity implements AccountLoginHelper.LoginCallback, OnLoginProcessListener {


    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.m_code_et)
    EditText mCodeEt;
    @BindView(R.id.m_code_tv)
    TextView mCodeTv;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    /**
     * Mirrors the agreement checkbox icon; every login route checks it first and shows
     * AgreementDialog while it is false.
     */
    boolean agreedPrivacy = false;
    UMShareAPI shareApi;
    String phone;
    /**
     * Seconds left on the code button; initView sets it to 60 and the countdown runnable resets it
     * to countdownTotal when it runs out.
     */
    private int countdown;
    String inputCode;
    private final int countdownTotal = 60;
    /**
     * Holds the code passed to the SMS request's success callback; it stays null until that
     * arrives, so a code typed earlier never matches.
     */
    String verifyCode;

    public final int MSG_VERIFY_CODE = 2000;
    public final int MSG_LOGIN_SUCCESS = 0;
    public final int MSG_LOGIN_FAILED = 1;
    public final int MSG_CODE_SENT = 2; // 发送验证码
    public final int MSG_TOAST = 3; // Toast

    /**
     * Built as a field initializer, so it uses the looper of the thread that creates the activity;
     * login callbacks post here so that UI work runs on that thread whatever thread they arrive
     * on.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGIN_SUCCESS:
                    // Success and failure both close the screen; failure shows the error text
                    // first.
                    hideLoading();
                    finish();
                    break;
                case MSG_LOGIN_FAILED:
                    String failMsg = (String) msg.obj;
                    hideLoading();
                    Toast.makeText(MobileLoginActivity.this, failMsg, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case MSG_CODE_SENT:
                    ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.验证码已发送));
                    startCountdown();
                    break;
                case MSG_VERIFY_CODE:
                    loginWithPhone();
                    break;
                case MSG_TOAST:
                    String toastMsg = (String) msg.obj;
                    Toast.makeText(MobileLoginActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            return false;
        }
    });



    String pendingToken;
    String pendingUserId;
    String pendingPassword;
    MiAccountInfo miAccountInfo;

    /**
     * Posts to the handler instead of touching views directly, because the login helper may call
     * back off the UI thread.
     */
    @Override
    public void onSuccess() {
        Message message = new Message();
        message.what = MSG_LOGIN_SUCCESS;
        handler.sendMessage(message);
    }

    @Override
    public void onFailed(String error) {
        Message message = new Message();
        message.what = MSG_LOGIN_FAILED;
        message.obj = error;
        handler.sendMessage(message);
    }

    /** 第三方账号登录（微信 / 小米） */
    private void loginWithParams(ParamsInfos paramsInfos) {
        AccountLoginHelper.getInstance(this).loginWithParams(paramsInfos, this);
    }

    private void loginWithPhone() {
        AccountLoginHelper.getInstance(this).loginWithPhone(phone, this);
    }


    /**
     * Shows the current count right away and schedules the first tick one second later;
     * countdownRunnable then reschedules itself each second.
     */
    private void startCountdown() {
        mCodeTv.setClickable(false);
        mCodeTv.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdown) + "s)");
        mCodeTv.setTextColor(getResources().getColor(R.color.third_color));
        handler.postDelayed(countdownRunnable, 1000);
    }

    private Runnable countdownRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // With countdown at 60 the label reads 60s, then 59s and so on down to 0s; on the next
            // tick the value becomes -1, so the else branch restores the plain label, resets to 60
            // and makes the button clickable again, about 61 seconds after the start.
            countdown--;
            if (countdown >= 0) {
                mCodeTv.setText(getString(R.string.获取验证码) + "(" + String.valueOf(countdown) + "s)");
                mCodeTv.setTextColor(getResources().getColor(R.color.third_color));
                handler.postDelayed(this, 1000);
            } else {
                mCodeTv.setText(R.string.获取验证码);
                countdown = countdownTotal;
                mCodeTv.setClickable(true);
                mCodeTv.setTextColor(getResources().getColor(R.color.red));
            }
        }
    };


    private void requestSmsCode() {
        // The "code sent" toast and the countdown start at once, before the request's outcome is
        // known.
        handler.sendEmptyMessage(MSG_CODE_SENT);
        new SmsRequest(this).send(new RequestCallback2() {
            @Override
            public void onFailed(String msg) {
                Message message = new Message();
                message.obj = getString(R.string.短信条数超出每日最大值);
                message.what = MSG_TOAST;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(String o) {
                verifyCode = o;
            }
        }, phone);
    }


    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only a platform whose name contains "wx" is turned into a login; for any other
            // platform the completed authorization leads to no further step here.
            if (share_media.getName().contains("wx")) {
                ParamsInfos paramsInfos = new ParamsInfos();
                paramsInfos.authtype = "weixin";
                paramsInfos.authname = map.get("name");
                // The password sent for WeChat login is the unionid with a fixed suffix appended,
                // so the same WeChat account always gives the same value.
                paramsInfos.authpassword = map.get("unionid") + "boli";
                paramsInfos.authunionid = map.get("unionid");
                paramsInfos.name = map.get("name");
                // Gender maps "男" to "m"; any other value, including a missing one, becomes "f".
                paramsInfos.sex = "男".equals(map.get("gender")) ? "m" : "f";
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
            // Only errors whose message says the app is not installed produce a toast, naming
            // WeChat or QQ by the platform name.
            if (throwable.getMessage().contains("没有安装应用")) {
                if (share_media.getName().contains("wx")) {
                    ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.请先安装微信));
                } else if (share_media.getName().equals("qq")) {
                    ToastUtils.showToast(MobileLoginActivity.this, getString(R.string.请先安装QQ));
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @Override
    protected void initView() {
        // Matches countdownTotal, which is the value the countdown returns to after each run.
        countdown = 60;
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);
        // The Xiaomi button ends up hidden whichever branch runs.
        if ("xiaomi2".equals(AppConfig.appKey)) {
            findViewById(R.id.xiaomi).setVisibility(View.GONE);
        } else {
            findViewById(R.id.xiaomi).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the social SDK receives the outcome of the authorization screens it
        // opened; authListener is fed from here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clearing the handler also stops a pending countdown tick from updating views after the
        // screen is gone.
        super.onDestroy();
        // 页面销毁后，取消 handler 中的延迟任务和消息
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.xiaomi, R.id.m_mobile_ll, R.id.wx, R.id.qq, R.id.m_code_tv, R.id.m_choice_iv, R.id.m_login_tv, R.id.user_statement, R.id.privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_mobile_ll:
                // Switches to the other login screen and closes this one so the two do not stack.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.wx:
                // Without agreement, the dialog is shown and authorization continues only from its
                // onAgree callback; the return stops the direct call below from also running.
                if (!agreedPrivacy) {
                    AgreementDialog.show(this, new BottomDialog.OnAgreeListener() {
                        @Override
                        public void onAgree(BottomDialog dialog, View view) {
                            agreedPrivacy = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                            // Announces the login attempt on the "refresh" tag as soon as
                            // authorization starts, before any result is known.
                            RxBus.get().post("refresh", new RefreshEvent("logining"));
                        }
                    });
                    return;
                }
                shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                RxBus.get().post("refresh", new RefreshEvent("logining"));
                break;
            case R.id.qq:
                if (!agreedPrivacy) {
                    AgreementDialog.show(this, new BottomDialog.OnAgreeListener() {
                        @Override
                        public void onAgree(BottomDialog dialog, View view) {
                            agreedPrivacy = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                            RxBus.get().post("refresh", new RefreshEvent("logining"));
                        }
                    });
                    return;
                }
                shareApi.getPlatformInfo(MobileLoginActivity.this, SHARE_MEDIA.QQ, authListener);
                RxBus.get().post("refresh", new RefreshEvent("logining"));
                break;
            case R.id.m_code_tv:

                // The number is stored in the shared field because requestSmsCode sends whatever
                // phone holds.
                phone = mPhoneEt.getText().toString();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtils.showToast(this, getString(R.string.请输入手机号));
                    return;
                }
                if (!PhoneUtils.isMobile(phone)) {
                    ToastUtils.showToast(this, getString(R.string.手机号格式不正确));
                    return;
                }
                // No code is requested when the number equals the saved phone; the login branch
                // skips the code check for the same number.
                if (!phone.equals(PhoneUtils.getSavedPhone())) {
                    requestSmsCode();
                }
                break;
            // Toggles the flag and keeps the checkbox icon in step with it.
            case R.id.m_choice_iv:
                if (agreedPrivacy) {
                    agreedPrivacy = false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                } else {
                    agreedPrivacy = true;
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                }

                break;
            case R.id.m_login_tv:
                inputCode = mCodeEt.getText().toString();
                phone = mPhoneEt.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, getString(R.string.请输入手机号));
                    return;
                }
                if (!PhoneUtils.isMobile(phone)) {
                    ToastUtils.showToast(this, getString(R.string.手机号格式不正确));
                    return;
                }
                if (TextUtils.isEmpty(inputCode)) {
                    ToastUtils.showToast(this, getString(R.string.请输入验证码));
                    return;
                }
                // Here agreeing in the dialog only sets the flag; login does not continue until
                // the user taps the button again.
                if (!agreedPrivacy) {
                    AgreementDialog.show(this, new BottomDialog.OnAgreeListener() {
                        @Override
                        public void onAgree(BottomDialog dialog, View view) {
                            agreedPrivacy = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                        }
                    });
                    return;
                }

                if (!phone.equals(PhoneUtils.getSavedPhone())) {
                  // Compares against the code from the SMS callback; if no code was received,
                  // verifyCode is null and the check fails.
                  if (!inputCode.equals(verifyCode)) {
                        ToastUtils.showToast(this, getString(R.string.验证码不正确));
                        return;
                    }
                }
                showLoading(getString(R.string.登录中_));
                // Loading stays up until onSuccess or onFailed posts to the handler, which hides
                // it.
                AccountLoginHelper.getInstance(this).loginWithPhone(phone, MobileLoginActivity.this);
                break;
            case R.id.user_statement:
                HelpActivity.startWithTitle(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
                break;
            case R.id.privacy:
                HelpActivity.startWithTitle(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
                break;
            case R.id.xiaomi:
                // Same agreement gate as WeChat and QQ; the Xiaomi login starts from onAgree or,
                // when already agreed, right below.
                if (!agreedPrivacy) {
                    AgreementDialog.show(this, new BottomDialog.OnAgreeListener() {
                        @Override
                        public void onAgree(BottomDialog dialog, View view) {
                            agreedPrivacy = true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            MiCommplatform.getInstance().miLogin(MobileLoginActivity.this, MobileLoginActivity.this, 0, "mi_sdk", null);
                        }
                    });
                    return;
                }
                MiCommplatform.getInstance().miLogin(this, this, 0, "mi_sdk", null);
                break;


        }
    }

    /**
     * Receives the Xiaomi SDK result; only code -3007 builds login parameters, and each other code
     * just shows a toast.
     */
    @Override
    public void finishLoginProcess(int code, @Nullable MiAccountInfo miAccountInfo) {
        switch (code) {

            case -3007: {
                // Keeps the account info on the activity; the parameters use the session id as
                // password and the uid as unionid, and sex is always "m".
                this.miAccountInfo = miAccountInfo;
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
                loginWithParams(paramsInfos);
                // Saves the Xiaomi uid after the login request has been started, without waiting
                // for its result.
                SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
            }


            break;

            // 其它返回码
            default:
                // The default label sits between cases, but because each case ends with break, the
                // order does not change which branch a code reaches.
                Toast.makeText(this, getString(R.string.返回码) + code, Toast.LENGTH_SHORT).show();
                break;
            // 操作过频繁
            case -1001:

                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            case -4002:

                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
