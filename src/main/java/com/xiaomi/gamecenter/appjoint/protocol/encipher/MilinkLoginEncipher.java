/*
 * Supplies the login endpoint and a request signature through the Encipher interface. getBaseUrl
 * picks the debug or release URL once and caches it in a static field, and encrypt passes the key
 * bytes and content to HmacSHA1Encryption.hmacSha1Encoded.
 */
package com.xiaomi.gamecenter.appjoint.protocol.encipher;

import com.xiaomi.gamecenter.appjoint.pay.SDKConfig;
import com.xiaomi.gamecenter.appjoint.protocol.HmacSHA1Encryption;
import com.xiaomi.gamecenter.appjoint.protocol.ProDefine;

public class MilinkLoginEncipher implements Encipher {
    private static String milinkUrl;

    @Override
    public final String getBaseUrl() {
        // The choice is made on the first call and shared by all instances, so changing
        // SDKConfig.isDebug afterwards has no effect.
        if (milinkUrl == null) {
            milinkUrl = SDKConfig.isDebug ? ProDefine.MILINK_LOGIN_URL_DEBUG : ProDefine.MILINK_LOGIN_URL;
        }
        return milinkUrl;
    }

    @Override
    public final String encrypt(byte[] bytes, String content) {
        try {
            // A null content is signed as the empty string; on any exception the trace is printed
            // and null is returned.
            return HmacSHA1Encryption.hmacSha1Encoded(bytes, null != content ? content : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
