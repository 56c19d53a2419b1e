/*
 * Supplies the SDK endpoint and a request signature through the Encipher interface. getBaseUrl
 * chooses between the online and sandbox URLs according to mode, and encrypt passes the key bytes
 * and content to HmacSHA1Encryption.hmacSha1HexBytes.
 */
package com.xiaomi.gamecenter.appjoint.protocol.encipher;

import com.xiaomi.gamecenter.appjoint.entry.DebugMode;
import com.xiaomi.gamecenter.appjoint.protocol.HmacSHA1Encryption;
import com.xiaomi.gamecenter.appjoint.protocol.ProDefine;

public class SdkEncipher implements Encipher {
    private DebugMode mode = DebugMode.ONLINE;
    /**
     * Index 0 is the online URL and index 1 the sandbox URL, matching the two branches of
     * getBaseUrl.
     */
    private String[] urls = {ProDefine.SDK_URL, ProDefine.SDK_URL_SANDBOX};
    private static String uri;

    @Override
    public final String getBaseUrl() {
        // Unlike the login encipher, the URL is recomputed on every call, so a change of mode
        // takes effect on the next call.
        uri = urls[0];
        if (mode == DebugMode.SANDBOX) {
            uri = urls[1];
        }
        return uri;
    }

    @Override
    public final String encrypt(byte[] bytes, String content) {
        try {
            // A null content is signed as the empty string; on any exception the trace is printed
            // and null is returned.
            return HmacSHA1Encryption.hmacSha1HexBytes(bytes, null != content ? content : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
