/*
 * Carries the app id, short id, debug flag and extra parameters that SecureHelper.execute reads.
 * Each setter returns this, so calls can be chained.
 */
package app.security;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class RequestConfig {

    private HashMap<String, String> extras;
    private String shortId;
    private boolean debug;
    private String appId;

    /**
     * 设置额外参数
     */
    public RequestConfig setExtras(HashMap<String, String> extras) {
        this.extras = extras;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * 设置 ShortId 的内容
     * 最长不能超过 32 个字符, 如果超过 32 个字符只会取一部分值
     *
     * @param shortId ShortId 不能为空
     */

    public RequestConfig setShortId(@NonNull String shortId) {
        // Keeps at most the first 32 characters, so a 40-character value is cut to its first 32
        // and a 10-character value stays whole. A null argument throws NullPointerException.
        this.shortId = shortId.substring(0, Math.min(shortId.length(), 32));
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public RequestConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }


    public String getShortId() {
        return shortId;
    }

    /**
     * When true, SecureHelper.execute passes it to disableBeacon.
     */
    public RequestConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }
}
