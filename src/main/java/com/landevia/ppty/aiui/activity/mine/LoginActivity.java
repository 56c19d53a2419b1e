/*
 * Runs the login screen and offers several routes: one-key phone auth through
 * PhoneNumberAuthHelper, WeChat and QQ through UMShareAPI, MiCommplatform login, and a jump to
 * MobileLoginActivity. The one-key, WeChat, QQ and Xiaomi routes are gated by isAgreed and end in
 * a LoginManager call with this activity as callback. onSuccess and onFailed post to handler,
 * which closes the screen on the main thread. One-key login takes two steps: the carrier token is
 * sent to CommandApi, the returned telephone triggers message 2000, and that starts loginBySms.
 * RxBus registration in initView is paired with unregistration in onDestroy.
 */
package com.landevia.ppty.aiui.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.PptConstants;
import com.landevia.ppty.R;
import com.mg.pptzj.aiui.activity.BaseVBActivity;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.DialogUtils2;
import com.landevia.ppty.manager.LoginManager;
import com.landevia.ppty.manager.AppThreadPool;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import callbacks.ResultCallback;
import app.ui.binding.LoginActivityBinding;

/**
 * Implements LoginCallback so LoginManager reports results here, and OnLoginProcessListener so
 * MiCommplatform delivers its result to finishLoginProcess.
 */
public class LoginActivity extends BaseVBActivity<LoginActivityBinding> implements LoginManager.LoginCallback, OnLoginProcessListener {

    UMShareAPI shareApi;
    /**
     * Holds the account passed to finishLoginProcess in the -3007 case.
     */
    MiAccountInfo miAccount;
    /**
     * Written in the CommandApi success callback before message 2000 is sent, so
     * loginWithTelephone reads the number from the server response.
     */
    String telephone;
    /**
     * Starts false and becomes true when the checkbox is ticked or a confirm dialog is accepted;
     * the one-key, WeChat, QQ and Xiaomi routes check it first.
     */
    boolean isAgreed = false;
    /**
     * Created lazily by showProgress and reused afterwards; only its message text changes.
     */
    private ProgressDialog progressDialog;
    /**
     * Built first in initAuthHelper, then replaced in startOneKeyLogin by an instance obtained
     * with the application context.
     */
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;
    // 0: login succeeded, 1: login failed, 2000: phone number obtained from one-key login
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Drops late results, such as a LoginManager reply arriving after the user has left,
            // so no toast or finish() runs on a closing activity.
            if (isFinishing()) return false;
            switch (msg.what) {
                case 0:
                    // Records the current version code before the screen closes.
                    SPUtils.put("version", Utils.getVersionCode());
                    dismissProgress();
                    finish();
                    break;
                case 1:
                    // The text here is the one onFailed stored in msg.obj.
                    String errorMessage = (String) msg.obj;
                    dismissProgress();
                    ToastUtils.show(LoginActivity.this, errorMessage);
                    finish();
                    break;
                case 2000:
                    SPUtils.put("version", Utils.getVersionCode());
                    // Unlike cases 0 and 1, this case keeps the activity open, because it starts
                    // the SMS-login step with the number stored in telephone.
                    loginWithTelephone();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        // Needed for onRefresh to receive events on the "refresh" tag.
        RxBus.get().register(this);
        String key = "YOUR_AUTH_SDK_SECRET";
        initAuthHelper(key);
        shareApi = UMShareAPI.get(this);
        Utils.UMInit(this);

        // Shows the Xiaomi row only when cachedDownloadPath equals "xiaomi2"; any other value,
        // null included, hides it.
        if ("xiaomi2".equals(PptConstants.cachedDownloadPath)) {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.m_xiaomi_ll).setVisibility(View.GONE);
        }

        // Listeners are set last, after authHelper and shareApi exist, so an early click cannot
        // reach a null field.
        setClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK can finish a WeChat or QQ authorisation and
        // call authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Goes through handler so that dismissing the dialog and finishing happen on the main thread,
     * whatever thread LoginManager reports on.
     */
    @Override
    public void onSuccess() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onFailed(String errorMessage) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = errorMessage;
        handler.sendMessage(msg);
    }

    @Subscribe(
            tags = {
                    @Tag("refresh")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(BusEvent busEvent) {
        if (busEvent.type.equals("login_complete")) {
            finish();
        }
    }

    private void initAuthHelper(String key) {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String ret) {
                // Both the SDK's loading view and this activity's spinner are hidden before the
                // result code is examined.
                authHelper.hideLoginLoading();
                dismissProgress();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    // Codes 700000 and 700001 just close the auth page with no message; any other
                    // code shows the one-key failure toast.
                    if ("700000".equals(tokenRet.getCode())) {
                        authHelper.quitLoginPage();
                    } else if ("700001".equals(tokenRet.getCode())) {
                        authHelper.quitLoginPage();
                    } else {
                        ToastUtils.show(LoginActivity.this, getString(R.string.一键登录失败_));
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the listener is still cleared below.
                    e.printStackTrace();
                }
                // Detaches the listener after a failure; the next attempt passes tokenListener to
                // getInstance again in startOneKeyLogin.
                authHelper.setAuthListener(null);
            }

            @Override
            public void onTokenSuccess(String ret) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                    }
                    // Only code 600000 forwards the token, and only then is the listener detached,
                    // so other success codes leave it attached for later callbacks.
                    if ("600000".equals(tokenRet.getCode())) {
                        onTokenObtained(tokenRet.getToken());
                        authHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // This first instance is made with the activity context; startOneKeyLogin fetches it again
        // with the application context before each attempt.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener);
        authHelper.getReporter().setLoggerEnable(true);
        authHelper.setAuthSDKInfo(key);

        AuthUIConfig config = new AuthUIConfig.Builder()
                .setLogBtnText(getString(R.string.一键登录))
                .setLogBtnTextColor(0xFFFFFFFF)
                .setLogoHidden(false)
                .setNavColor(0xFF026ED2)
                .setStatusBarColor(0xFF026ED2)
                .setNavText(getString(R.string.免密登录))
                .setNavTextColor(0xFFFFFFFF)
                .setNumberColor(0xFFFFFFFF)
                .setNumberSize(28)
                .setNumberColor(0xFF000000)
                .create();
        authHelper.setAuthUIConfig(config);
    }

    /**
     * Requests the token and then shows the spinner; onTokenFailed or onTokenObtained hides it.
     * startOneKeyLogin passes 5000 as the timeout.
     */
    public void startAuthPage(int timeout) {
        authHelper.getLoginToken(this, timeout);
        showProgress(getString(R.string.正在唤起授权页));
    }

    /**
     * The null check matters because the dialog may never have been created. For example, a WeChat
     * login that succeeds reaches handler case 0 without showProgress ever running.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Cancelable, so the user can back out of a stuck wait; a later call only swaps the message
     * and shows the same dialog again.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    /**
     * Sends the token to the server first, then hides the spinner, then closes the auth page. The
     * close goes through the thread pool and back to the UI thread via runOnUiThread.
     */
    public void onTokenObtained(String token) {
        postAccessToken(token);
        dismissProgress();
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        authHelper.quitLoginPage();
                    }
                });
            }
        });
    }

    private void postAccessToken(String accessToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", accessToken);
        // Posts {"accessToken": token} as command "1092". If the reply has no "telephone" field,
        // getString throws, the exception is logged, and message 2000 is never sent.
        CommandApi.post(this, "1092", new Gson().toJson(map), new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    telephone = object.getString("telephone");
                    handler.sendEmptyMessage(2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /**
     * Shared by the WeChat and QQ routes. The platform name decides which parameter set is built;
     * a name matching neither branch is ignored.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // WeChat is matched by the substring "wx", QQ by the exact name "qq".
            if (platform.getName().contains("wx")) {
                ParamsInfos pInfos = new ParamsInfos();
                pInfos.authtype = "weixin";
                pInfos.authname = map.get("name");
                // The unionid with a fixed suffix appended; if the map has no unionid, string
                // concatenation produces "null" followed by the suffix.
                pInfos.authpassword = map.get("unionid") + "peiyin";
                pInfos.authunionid = map.get("unionid");
                pInfos.name = map.get("name");
                // Only an exact "男" gives "m"; any other value, or a missing gender, gives "f".
                pInfos.sex = "男".equals(map.get("gender")) ? "m" : "f";
                pInfos.qq = "";
                pInfos.telephone = "";
                pInfos.weixin = "";
                pInfos.email = "";
                pInfos.photo = map.get("iconurl");

                SPUtils.put("isWeixinInstalled", true);
                thirdPartyLogin(pInfos);

            } else if (platform.getName().equals("qq")) {
                ParamsInfos pInfos = new ParamsInfos();
                pInfos.authtype = "qq";
                pInfos.authname = map.get("name");
                // Unlike the WeChat branch, QQ uses uid as the password and sends unionid
                // separately.
                pInfos.authpassword = map.get("uid");
                pInfos.authunionid = map.get("unionid");
                pInfos.name = map.get("name");
                pInfos.sex = "男".equals(map.get("gender")) ? "m" : "f";
                pInfos.qq = "";
                pInfos.telephone = "";
                pInfos.weixin = "";
                pInfos.email = "";
                pInfos.photo = map.get("iconurl");
                thirdPartyLogin(pInfos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Only the "not installed" error produces a toast, chosen by platform name; all other
            // errors are silent.
            if (throwable.getMessage().contains("没有安装应用")) {
                if (share_media.getName().contains("wx")) {
                    ToastUtils.show(LoginActivity.this, getString(R.string.请先安装微信));
                } else if (share_media.getName().equals("qq")) {
                    ToastUtils.show(LoginActivity.this, getString(R.string.请先安装QQ));
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    /**
     * The result comes back through onSuccess or onFailed and then to handler.
     */
    private void thirdPartyLogin(ParamsInfos info) {
        LoginManager.getInstance(this).login(info, this);
    }

    @Override
    public void finishLoginProcess(int packageCode, @Nullable MiAccountInfo miAccountInfo) {
        // Only -3007 starts a login. -4002 and -1001 show fixed messages, and any other code is
        // shown appended to a prefix; for example, -18006 shows as prefix plus "-18006".
        switch (packageCode) {
            case -3007:
                miAccount = miAccountInfo;
                ParamsInfos pInfos = new ParamsInfos();
                pInfos.authtype = "xiaomi";
                pInfos.authname = miAccount.getNickName();
                pInfos.authpassword = miAccount.getSessionId();
                pInfos.authunionid = miAccount.getUid();
                pInfos.name = miAccount.getNickName();
                // Sex is fixed to "m" for this route, since the account info is not read for it.
                pInfos.sex = "m";
                pInfos.qq = "";
                pInfos.telephone = "";
                pInfos.weixin = "";
                pInfos.email = "";
                pInfos.photo = miAccount.getHeadImg();
                thirdPartyLogin(pInfos);
                // The uid is saved as soon as the request is issued, before LoginManager reports
                // any result.
                SPUtils.put("xiaomi_uid", miAccount.getUid());
                break;
            case -4002:
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            case -1001:
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, getString(R.string.返回码) + packageCode, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void setClickListeners() {
        // Each view delegates to a small handler, so click wiring stays apart from the login
        // logic.
        getBinding().oneLoginLayout.setOnClickListener(v -> onOneKeyClick(v));
        getBinding().choiceIv.setOnClickListener(v -> onAgreementCheckClick(v));
        getBinding().userStatementTv.setOnClickListener(v -> onUserAgreementClick(v));
        getBinding().privacyTv.setOnClickListener(v -> onPrivacyClick(v));
        getBinding().mobileLayout.setOnClickListener(v -> onMobileLoginClick(v));
        getBinding().wxLayout.setOnClickListener(v -> onWeixinClick(v));
        getBinding().qqLayout.setOnClickListener(v -> onQQClick(v));
        getBinding().xiaomiLayout.setOnClickListener(v -> onXiaomiClick(v));
    }

    private void onOneKeyClick(View v) {
        ensureAgreedThenOneKey();
    }

    private void onAgreementCheckClick(View v) {
        toggleAgreement();
    }

    private void onUserAgreementClick(View v) {
        openUserAgreement();
    }

    private void onPrivacyClick(View v) {
        openPrivacyPolicy();
    }

    private void onMobileLoginClick(View v) {
        goToMobileLogin();
    }

    private void onWeixinClick(View v) {
        loginWithWeixin();
    }

    private void onQQClick(View v) {
        loginWithQQ();
    }

    private void onXiaomiClick(View v) {
        loginWithXiaomi();
    }

    private void ensureAgreedThenOneKey() {
        // Without agreement, a confirm dialog is shown first; accepting it ticks the checkbox and
        // continues. The WeChat, QQ and Xiaomi routes use the same pattern.
        if (!isAgreed) {
            DialogUtils2.showConfirmDialog(this, new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CommonDialog dialog, View view) {
                    isAgreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    startOneKeyLogin();
                }
            });
        } else {
            startOneKeyLogin();
        }
    }

    private void startOneKeyLogin() {
        // Fetches the helper again with the application context, checks the environment with
        // argument 2, and opens the page in full-screen landscape with a 5000 timeout.
        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        authHelper.checkEnvAvailable(2);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        startAuthPage(5000);
    }

    /**
     * Keeps the checkbox icon in step with isAgreed on every tap.
     */
    private void toggleAgreement() {
        if (isAgreed) {
            isAgreed = false;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_unchoose);
        } else {
            isAgreed = true;
            getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
        }
    }

    private void openUserAgreement() {
        HelpActivity.startWithTitle(this, getString(R.string.用户服务条款), Utils.getUserStatementUrl());
    }

    private void openPrivacyPolicy() {
        HelpActivity.startWithTitle(this, getString(R.string.app_name) + getString(R.string.隐私政策), Utils.getPricacyUrl());
    }

    private void goToMobileLogin() {
        // Not gated by isAgreed. This screen is closed once MobileLoginActivity starts.
        Intent intent = new Intent();
        intent.setClass(this, MobileLoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Second step of one-key login, reached only through handler message 2000. Its result returns
     * through onSuccess or onFailed.
     */
    private void loginWithTelephone() {
        showProgress(getString(R.string.登录中_));
        LoginManager.getInstance(this).loginBySms(telephone, this);
    }

    private void loginWithWeixin() {
        if (!isAgreed) {
            DialogUtils2.showConfirmDialog(this, new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CommonDialog dialog, View view) {
                    isAgreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                    // Posted on the "refresh" tag so other subscribers learn that a login is under
                    // way.
                    RxBus.get().post("refresh", new BusEvent("logining"));
                }
            });
        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
            RxBus.get().post("refresh", new BusEvent("logining"));
        }
    }

    private void loginWithQQ() {
        if (!isAgreed) {
            DialogUtils2.showConfirmDialog(this, new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CommonDialog dialog, View view) {
                    isAgreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    // The flow is the same as in loginWithWeixin, but with SHARE_MEDIA.QQ; the
                    // result lands in the QQ branch of authListener.
                    shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, authListener);
                    RxBus.get().post("refresh", new BusEvent("logining"));
                }
            });
        } else {
            shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
            RxBus.get().post("refresh", new BusEvent("logining"));
        }
    }

    private void loginWithXiaomi() {
        if (!isAgreed) {
            DialogUtils2.showConfirmDialog(this, new CommonDialog.OnConfirmListener() {
                @Override
                public void onConfirm(CommonDialog dialog, View view) {
                    isAgreed = true;
                    getBinding().choiceIv.setImageResource(R.mipmap.icon_choice_blue);
                    // Passes this activity as the listener, so the SDK's answer arrives in
                    // finishLoginProcess.
                    MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this, 0, "mi_sdk", null);
                }
            });
        } else {
            MiCommplatform.getInstance().miLogin(this, this, 0, "mi_sdk", null);
        }
    }
}
