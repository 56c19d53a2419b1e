/*
 * Drives a login screen with several sign-in routes: one-tap phone-number login through
 * PhoneNumberAuthHelper, third-party authorization through UMShareAPI for SHARE_MEDIA.QQ and
 * SHARE_MEDIA.WEIXIN, a MiCommplatform login whose button shows only for one build flag, and a
 * link to MobileLoginActivity. Each third-party route turns the returned profile into a
 * ParamsInfos and hands it to AccountLoginHelper, which reports back through onSuccess or
 * onFailed. The one-tap route first exchanges the SDK token for a telephone number through
 * ApiClient and then logs in by telephone. Outcomes go through the handler, which dismisses
 * progress and closes the screen, and the agreed flag gates the one-tap, QQ, WEIXIN and Mi routes
 * behind AgreementDialog.
 */
package com.mg.pptzj.aiui.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.baseutils.toast.ToastUtils;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.dialog.AgreementDialog;
import com.mg.pptzj.aiui.dialog.BottomDialog;
import com.mg.pptzj.event.RefreshEvent;
import com.mg.pptzj.network.bean.ParamsInfos;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.ErrorHandler;
import com.mg.pptzj.CouponRequest.OfficeCallbacks.RequestCallback2;
import com.mg.pptzj.CouponRequest.ApiClient;
import com.mg.pptzj.helper.AccountLoginHelper;
import com.mg.pptzj.helper.TaskRunner;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.Utils;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements AccountLoginHelper.LoginCallback, OnLoginProcessListener {
    /**
     * Whether the user has accepted the agreements; the choice icon toggles it, any
     * AgreementDialog accept sets it, and onViewClicked checks it before starting the one-tap, QQ,
     * WEIXIN or Mi login.
     */
    boolean agreed=false;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    private ProgressDialog progressDialog2;
    /**
     * Built on the main thread, so it runs login outcomes there: what 2000 starts the telephone
     * login once fetchTelephone has stored the number, 0 closes the screen after success, and 1
     * toasts the failure text carried in obj. Messages that arrive after finishing has begun are
     * dropped by the isFinishing check, so a late result cannot toast on or re-finish a closing
     * screen.
     */
    private final Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (isFinishing()) return false;
            switch (message.what){
                case 2000:
                    loginWithTelephone();
                    break;
                case 0:
                    dismissProgress();
                    LoginActivity.this.finish();

                    break;
                case 1:
                    String des=((String) message.obj);
                    dismissProgress();
                    ToastUtils.showToast(LoginActivity.this,des );
                    // A failure also closes the screen, so the user has to reopen login to try
                    // again.
                    LoginActivity.this.finish();
                    break;
            }
            return false;
        }
    });
    private PhoneNumberAuthHelper authHelper;
    private TokenResultListener tokenListener;


    UMShareAPI shareApi;
    MiAccountInfo miAccountInfo;

    /**
     * Receives profile maps from UMShareAPI.getPlatformInfo. onStart and onCancel are empty, so a
     * cancelled authorization leaves the screen open with no feedback.
     */
    UMAuthListener authListener=new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Platforms are matched by name: any name containing "wx" counts as WEIXIN, QQ needs
            // an exact "qq", and any other platform is ignored.
            if (share_media.getName().contains("wx")){
                ParamsInfos paramsInfos=new ParamsInfos();
                paramsInfos.authtype="weixin";
                paramsInfos.authname=map.get("name");
                // The WEIXIN password is the unionid plus a fixed suffix, while the QQ branch uses
                // uid as the password; both send unionid as authunionid.
                paramsInfos.authpassword=map.get("unionid")+"boli";
                paramsInfos.authunionid=map.get("unionid");
                paramsInfos.name=map.get("name");
                // Only the exact value "男" maps to "m"; any other value, including a missing
                // gender, becomes "f".
                paramsInfos.sex="男".equals(map.get("gender"))?"m":"f";
                paramsInfos.qq="";
                paramsInfos.telephone="";
                paramsInfos.weixin="";
                paramsInfos.email="";
                paramsInfos.photo=map.get("iconurl");

                // Stored under isWeixinInstalled once a WEIXIN authorization completes, just
                // before the login request is sent.
                SPUtils.put("isWeixinInstalled",true);
                loginWithParams(paramsInfos);
            }else if (share_media.getName().equals("qq")){
                ParamsInfos paramsInfos=new ParamsInfos();
                paramsInfos.authtype="qq";
                paramsInfos.authname=map.get("name");
                paramsInfos.authpassword=map.get("uid");
                paramsInfos.authunionid=map.get("unionid");
                paramsInfos.name=map.get("name");
                paramsInfos.sex="男".equals(map.get("gender"))?"m":"f";
                paramsInfos.qq="";
                paramsInfos.telephone="";
                paramsInfos.weixin="";
                paramsInfos.email="";
                paramsInfos.photo=map.get("iconurl");
                loginWithParams(paramsInfos);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            // Only an error whose message contains the not-installed text gives a toast, chosen by
            // platform name as in onComplete; every other error is silent.
            if (throwable.getMessage().contains("没有安装应用")){
                if (share_media.getName().contains("wx")){
                    ToastUtils.showToast(LoginActivity.this,getString(R.string.请先安装微信));
                }else if (share_media.getName().equals("qq")){
                    ToastUtils.showToast(LoginActivity.this,getString(R.string.请先安装QQ));
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };



    /**
     * Builds the token listener and the one-tap SDK instance with its page styling. initView calls
     * it, and checkAuthEnv later reuses tokenListener when it fetches the instance again. Result
     * codes are read from the JSON and compared as strings.
     */
    private void initAuthHelper(){
        tokenListener=new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try{
                    TokenRet tokenRet=TokenRet.fromJson(s);
                    // Code 600001 falls through with no action; only 600000 passes its token on to
                    // onTokenReceived.
                    if ("600001".equals(tokenRet.getCode())){
                    }else if ("600000".equals(tokenRet.getCode())){
                       onTokenReceived(tokenRet.getToken());
                        // Clears the SDK listener once the token has been passed on.
                        authHelper.setAuthListener(null);
                    }

                }catch (Exception e){
                    e.printStackTrace();

                }

            }

            @Override
            public void onTokenFailed(String s) {
                // Whatever the code, the SDK loading view and the progress dialog are hidden
                // first. Codes 700000 and 700001 only close the auth page, and every other code
                // also shows a failure toast. If parsing throws, both steps are skipped, but the
                // listener is still cleared at the end.
                authHelper.hideLoginLoading();
                dismissProgress();
                try {
                    TokenRet tokenRet=TokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode())){
                        authHelper.quitLoginPage();
                    }else if ("700001".equals(tokenRet.getCode())) {
                        authHelper.quitLoginPage();
                    }else {
                        ToastUtils.showToast(LoginActivity.this,getString(R.string.一键登录失败_));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                authHelper.setAuthListener(null);
            }
        };

        authHelper=PhoneNumberAuthHelper.getInstance(this,tokenListener);
        authHelper.getReporter().setLoggerEnable(true);

        //设置秘钥
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        AuthUIConfig config=new AuthUIConfig.Builder()
                .setLogBtnText(getString(R.string.一键登录))
                .setLogBtnTextColor(0xffffffff)
                .setLogoHidden(false)
                .setNavColor(0xff026ed2)
                .setStatusBarColor(0xff026ed2)
                .setNavText(getString(R.string.免密登录))
                .setNavTextColor(0xffffffff)
                .setNumberColor(0xffffffff)
                .setNumberSize(28)
                .setNumberColor(0xff000000)
                .create();
        authHelper.setAuthUIConfig(config);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Registers with RxBus so onRefresh gets "refresh" events; onDestroy holds the matching
     * unregister. The Mi button shows only when AppConfig3.xiaomi equals "xiaomi2".
     */
    @Override
    protected void initView() {
        RxBus.get().register(this);
        initAuthHelper();
        shareApi= UMShareAPI.get(this);
        Utils.UMInit(this);
        if ("xiaomi2".equals(com.mg.pptzj.AppConfig3.xiaomi)){
            findViewById(R.id.xiaomi).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.xiaomi).setVisibility(View.GONE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, so the QQ or WEIXIN authorization can report
        // back through authListener.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * AccountLoginHelper failure callback: puts the message in a what 1 Message, so the dismiss,
     * toast and finish run on the handler's thread whatever thread calls this.
     */
    @Override
    public void onFailed(String value) {
        Message message=new Message();
        message.what =1;
        message.obj=value;
        handler.sendMessage(message);

    }

    /**
     * Closes this screen when a "login_complete" action is posted on the "refresh" tag; the
     * "logining" events this class posts do not match.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("refresh")}
    )
    public void onRefresh(RefreshEvent refreshEvent){
        if (refreshEvent.action.equals("login_complete")){
            finish();
        }
    }

    /**
     * AccountLoginHelper success callback: posts what 0, so the handler dismisses progress and
     * finishes.
     */
    @Override
    public void onSuccess() {
        Message message=new Message();
        message.what =0;
        handler.sendMessage(message);

    }

    /**
     * For one-tap, QQ, WEIXIN and Mi, if agreed is false the AgreementDialog is shown and the
     * login starts only from its onAgree, which also sets agreed and ticks the icon; if already
     * agreed, the login starts at once. Only the mobile branch uses the intent.
     */
    @OnClick({R.id.qq, R.id.wx, R.id.m_one_login_ll, R.id.mobile, R.id.user_statement, R.id.privacy, R.id.m_choice_iv,R.id.xiaomi})
    public void onViewClicked(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.m_one_login_ll: //一键登录
                    if (!agreed){
                        AgreementDialog.show(this, new BottomDialog.OnAgreeListener() {
                            @Override
                            public void onAgree(BottomDialog dialog, View view) {
                                agreed=true;
                                mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                                checkAuthEnv();
                            }
                        });
                    }else {
                        checkAuthEnv();
                    }
                break;
            case R.id.m_choice_iv:
                if (agreed){
                    agreed=false;
                    mChoiceIv.setImageResource(R.mipmap.icon_unchoose);
                }else {
                    agreed=true;
                    mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                }
                break;
            case R.id.user_statement:
                HelpActivity.startWithTitle(this,getString(R.string.用户服务条款),Utils.getUserStatementUrl());
                break;
            case R.id.privacy:
                HelpActivity.startWithTitle(this,getString(R.string.app_name)+getString(R.string.隐私政策),Utils.getPricacyUrl());
                break;
            case R.id.mobile:
                intent.setClass(this, MobileLoginActivity.class);
                startActivity(intent);
                // Finishes so MobileLoginActivity takes the place of this screen in the back
                // stack.
                this.finish();
                break;
            case R.id.qq: //qq登录
                if (!agreed){
                    AgreementDialog.show(this, new BottomDialog.OnAgreeListener() {
                        @Override
                        public void onAgree(BottomDialog dialog, View view) {
                            agreed=true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ,authListener);
                            // Posts "logining" on the refresh tag right after starting the
                            // authorization, before any result comes back.
                            RxBus.get().post("refresh",new RefreshEvent("logining"));
                        }
                    });
                }else {
                    shareApi.getPlatformInfo(this,SHARE_MEDIA.QQ,authListener);
                    RxBus.get().post("refresh",new RefreshEvent("logining"));
                }
                break;
            case R.id.wx:  //微信登录
                if (!agreed){
                    AgreementDialog.show(this, new BottomDialog.OnAgreeListener() {
                        @Override
                        public void onAgree(BottomDialog dialog, View view) {
                            agreed=true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            shareApi.getPlatformInfo(LoginActivity.this,SHARE_MEDIA.WEIXIN,authListener);
                            RxBus.get().post("refresh",new RefreshEvent("logining"));
                        }
                    });
                }else {
                    shareApi.getPlatformInfo(this,SHARE_MEDIA.WEIXIN,authListener);
                    RxBus.get().post("refresh",new RefreshEvent("logining"));
                }
                break;
            case R.id.xiaomi:
                if (!agreed){
                    AgreementDialog.show(this, new BottomDialog.OnAgreeListener() {
                        @Override
                        public void onAgree(BottomDialog dialog, View view) {
                            agreed=true;
                            mChoiceIv.setImageResource(R.mipmap.icon_choice_blue);
                            // This activity is passed as the OnLoginProcessListener, so the result
                            // comes back through finishLoginProcess.
                            MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this, 0, "mi_sdk", null);

                        }
                    });
                }else {
                    MiCommplatform.getInstance().miLogin(LoginActivity.this, LoginActivity.this, 0, "mi_sdk", null);
                }
                break;
        }
    }

    /**
     * Handles the Mi SDK result code. On -3007 it builds ParamsInfos from the account info, with
     * the session id as password, uid as union id and sex fixed to "m", then logs in. -4002 and
     * -1001 show their own toasts, and any other code shows its number in a toast.
     */
    @Override
    public void finishLoginProcess(int code, @Nullable MiAccountInfo miAccountInfo) {
        switch (code) {
            case -3007://登录成功
                this.miAccountInfo=miAccountInfo;
                ParamsInfos paramsInfos=new ParamsInfos();
                paramsInfos.authtype="xiaomi";
                paramsInfos.authname=this.miAccountInfo.getNickName();
                paramsInfos.authpassword=this.miAccountInfo.getSessionId();
                paramsInfos.authunionid=this.miAccountInfo.getUid();
                paramsInfos.name=this.miAccountInfo.getNickName();
                paramsInfos.sex="m";
                paramsInfos.qq="";
                paramsInfos.telephone="";
                paramsInfos.weixin="";
                paramsInfos.email="";
                paramsInfos.photo=this.miAccountInfo.getHeadImg();
                loginWithParams(paramsInfos);
                // Written right after the login call, without waiting for onSuccess, so the uid is
                // stored even when onFailed follows.
                SPUtils.put("xiaomi_uid",this.miAccountInfo.getUid());

                break;
            case -4002:
                Toast.makeText(this, getString(R.string.参数错误), Toast.LENGTH_SHORT).show();
                break;
            case -1001://短时间内过多操作
                Toast.makeText(this, getString(R.string.点太快了_), Toast.LENGTH_SHORT).show();
                break;
            default://其他返回码
                Toast.makeText(this, getString(R.string.返回码) + code, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Passes this activity as the LoginCallback, so the result arrives at onSuccess or onFailed.
     */
    private void loginWithParams(ParamsInfos newParams) {
        AccountLoginHelper.getInstance(this).login(newParams,this);

    }

    /**
     * Fetches the SDK instance again with the application context and the tokenListener set by
     * initAuthHelper, so initView must have run before this. It then asks for a token with a
     * timeout of 5000, passed as is to getLoginToken.
     */
    private void checkAuthEnv(){
        authHelper=PhoneNumberAuthHelper.getInstance(getApplicationContext(),tokenListener);
        authHelper.checkEnvAvailable(2);
        authHelper.keepAuthPageLandscapeFullSreen(true);
        requestLoginToken(5000);
    }
    /**
     * Shows progress after starting the request; onTokenFailed or onTokenReceived dismisses it.
     */
    public void requestLoginToken(int timeOut) {
        authHelper.getLoginToken(this, timeOut);
        showProgress(getString(R.string.正在唤起授权页));
    }

    /**
     * Creates one spinner dialog on first use and reuses it, so later calls only swap the message.
     * It stays cancelable, so the user can back out of a request that hangs.
     */
    public void showProgress(String message) {
        if (progressDialog2==null){
            progressDialog2=new ProgressDialog(this);
            progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog2.setMessage(message);
        progressDialog2.setCancelable(true);
        progressDialog2.show();
    }

    public void dismissProgress() {
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
    }

    /**
     * Starts the telephone lookup, hides progress, then closes the auth page. runOnUiThread puts
     * quitLoginPage on the main thread whatever thread TaskRunner runs the task on.
     */
    public void onTokenReceived(String token) {
        fetchTelephone(token);
        dismissProgress();
        TaskRunner.execute(new Runnable() {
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
    /**
     * Set by fetchTelephone's success callback and read by loginWithTelephone. The what 2000
     * message is posted only after the assignment, so the login always sees the fetched number.
     */
    String telephone;
    private void fetchTelephone(String token) {
        Map<String,Object> map=new HashMap<>();
        map.put("accessToken",token);
        // Sends the token as {"accessToken": token} under action "1092". On success it reads the
        // "telephone" field and posts 2000 to the handler. If the field is missing, the exception
        // is caught and no login follows. onFailed is empty, so a failed request leaves the screen
        // as it is.
        ApiClient.request(this, "1092", new Gson().toJson(map), new RequestCallback2() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    telephone=jsonObject.getString("telephone");

                    handler.sendEmptyMessage(2000);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String response) {
            }

            @Override
            public void onError(String msg, List paramsList) {
                // this here is the RequestCallback2 instance, not the activity.
                ErrorHandler.handleError(this, msg, paramsList);
            }

            @Override
            public void onWarning(String action, String msg) {
                ErrorHandler.showError(this, action, msg);
            }
        });

    }

    /**
     * Runs from the handler's what 2000 case; the progress shown here is dismissed when onSuccess
     * or onFailed reaches the handler.
     */
    private void loginWithTelephone() {
        showProgress(getString(R.string.登录中_));
        AccountLoginHelper.getInstance(this).loginByTelephone(telephone,this);
    }
}
