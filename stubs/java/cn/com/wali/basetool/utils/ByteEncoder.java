// Stand-in for the Xiaomi/Wali basetool library (not served by any registry here): Base64 text of bytes.
package cn.com.wali.basetool.utils;

import android.util.Base64;

public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
