// Stand-in for the Aliyun phone-number auth SDK (not served by any registry here): a sign-in service that answers with the token a test set, else the one the run names (system property signin.onelogin), else as cancelled by the user.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper instance;
    private static String presetToken;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String authSDKInfo;
    private AuthUIConfig authUIConfig;
    private boolean landscapeFullScreen;
    private boolean loginPageShown;
    private boolean loginLoading;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.setAuthListener(listener);
        return instance;
    }

    /** Sets the one-tap sign-in token the carrier gives (for tests and runs); null means no SIM sign-in is available. */
    public static synchronized void setPresetToken(String token) {
        presetToken = token;
    }

    /** A test's token, else the one the run names (system property signin.onelogin), else none. */
    private static synchronized String presetToken() {
        String named = System.getProperty("signin.onelogin", "");
        return presetToken != null || named.isEmpty() ? presetToken : named;
    }

    public synchronized void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        authUIConfig = config;
    }

    public AuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    public void keepAuthPageLandscapeFullSreen(boolean fullScreen) {
        landscapeFullScreen = fullScreen;
    }

    public void checkEnvAvailable(int type) {
        if (presetToken() != null && authSDKInfo != null) {
            answer(true, new TokenRet(ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "终端支持认证", null));
        } else {
            answer(false, new TokenRet(ResultCode.CODE_ERROR_ENV_CHECK_FAIL, "终端环境检查失败", null));
        }
    }

    public void getLoginToken(Context context, int timeout) {
        String token = presetToken();
        if (token == null || authSDKInfo == null) {
            answer(false, new TokenRet(ResultCode.CODE_ERROR_USER_CANCEL, "用户取消登录", null));
            return;
        }
        loginPageShown = true;
        loginLoading = true;
        answer(true, new TokenRet(ResultCode.CODE_SUCCESS, "获取token成功", token));
    }

    public void hideLoginLoading() {
        loginLoading = false;
    }

    public void quitLoginPage() {
        loginPageShown = false;
        loginLoading = false;
    }

    public boolean isLoginPageShown() {
        return loginPageShown;
    }

    private void answer(final boolean success, TokenRet ret) {
        final TokenResultListener target;
        synchronized (this) {
            target = listener;
        }
        if (target == null) {
            return;
        }
        final String json = ret.toJsonString();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    target.onTokenSuccess(json);
                } else {
                    target.onTokenFailed(json);
                }
            }
        });
    }
}
