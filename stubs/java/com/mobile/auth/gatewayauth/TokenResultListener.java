// Stand-in for the Aliyun phone-number auth SDK (not served by any registry here): token result callback; each answer is a TokenRet JSON string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
