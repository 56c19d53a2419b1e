/*
 * Starts account logins through LoginService from Android Handlers and reports the outcome to a
 * caller's LoginCallback. login and loginBySms each store the callback in one shared field and
 * post a message, which smsHandler or loginHandler turns into a LoginService.login call. On
 * success, each path increments its own counter in SPUtils, posts the "login" refresh event and
 * calls VipManager.payForVip. Because the callback field is shared, a call made before an earlier
 * login finishes replaces the callback that both results are delivered to.
 */
package com.landevia.ppty.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.aiui.activity.personal.PersonalInfoCache;
import com.landevia.ppty.network.LoginService;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.rxbus.BusEvent;
import com.landevia.ppty.utils.SPUtils;

public class LoginManager implements ContractHost.ClipboardOperator {
    private Context context;

    private LoginManager(Context context) {
        this.context = context;
    }

    private static LoginManager instance;

    /**
     * The first caller's context is kept, and contexts passed later are ignored.
     */
    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
        }
        return instance;
    }

    public void login(ParamsInfos paramInfo, final LoginCallback callBack) {
        callback = callBack;
        Message message = new Message();
        message.what = 0;
        message.obj = paramInfo;
        loginHandler.sendMessage(message);
    }

    public void loginBySms(String phone, final LoginCallback callBack) {
        callback = callBack;
        Message message = new Message();
        message.what = 0;
        message.obj = phone;
        smsHandler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String phone = (String) msg.obj;
            LoginService loginService = new LoginService(context);
            // SMS login sends the phone number as account name, nickname and union id
            loginService.login(new LoginService.LoginCallback() {
                @Override
                public void onFailed(String error) {
                    callback.onFailed(error);
                }

                @Override
                public void onSuccess(String phone) {
                    // This path tells the caller of success before the counter, the refresh event
                    // and the VIP call, whereas loginHandler notifies last.
                    callback.onSuccess();

                    // Counts successful SMS logins, starting from 0 when nothing is stored yet.
                    int phoneCount = (int) SPUtils.get(PersonalInfoCache.userInfoPhoneKey, 0);
                    SPUtils.put(PersonalInfoCache.userInfoPhoneKey, phoneCount + 1);
                    RxBus.get().post("refresh", new BusEvent("login"));
                    VipManager.getInstance(context).payForVip("", null);
                }
            }, "SMS", phone, phone + "PASSWORD_SUFFIX", phone, "", "", phone, "", "", "", phone);
        }
    };

    /**
     * Shared by both handlers and replaced on every login call.
     */
    private LoginCallback callback;
    @SuppressLint("HandlerLeak")
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final ParamsInfos params = (ParamsInfos) msg.obj;
            LoginService loginService = new LoginService(context);
            // Fields of ParamsInfos are passed by position, with empty strings in the slots this
            // path does not fill.
            loginService.login(new LoginService.LoginCallback() {
                @Override
                public void onFailed(String error) {
                    callback.onFailed(error);
                    // Failure here also posts the hide_logining refresh event, which the SMS path
                    // does not.
                    RxBus.get().post("refresh", new BusEvent("hide_logining"));
                }

                @Override
                public void onSuccess(String basic) {
                    RxBus.get().post("refresh", new BusEvent("login"));

                    int thirdCount = (int) SPUtils.get(PersonalInfoCache.userInfoThirdKey, 0);
                    SPUtils.put(PersonalInfoCache.userInfoThirdKey, thirdCount + 1);
                    VipManager.getInstance(context).payForVip("", null);
                    callback.onSuccess();
                }
            }, params.authtype, params.authname, params.authpassword, params.name, params.sex, "", "", "", "", params.photo, params.authunionid);
        }
    };

    /**
     * Receives the result of either login path; onFailed gets LoginService's error text unchanged.
     */
    public interface LoginCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
