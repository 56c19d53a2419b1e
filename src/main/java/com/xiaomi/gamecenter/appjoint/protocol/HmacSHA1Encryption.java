package com.xiaomi.gamecenter.appjoint.protocol;

import cn.com.wali.basetool.utils.ByteEncoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSHA1Encryption {

    /**
     * Returns the HMAC-SHA1 of the UTF-8 bytes of sData as lowercase hex, two characters per byte,
     * so always 40 characters.
     */
    public static String hmacSha1Hex(String sData, String sKey) throws Exception {

        // get an hmac_sha1 key from the raw key bytes
        byte[] keyBytes = sKey.getBytes("UTF-8");
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

        // get an hmac_sha1 Mac instance and initialize with the signing key
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);

        // compute the hmac on input data bytes
        byte[] dataBytes = sData.getBytes("UTF-8");
        byte[] rawHmac = mac.doFinal(dataBytes);

        // hex-encode the hmac
        StringBuilder sb = toHexBuilder(rawHmac);
        return sb.toString();
    }

    /**
     * Same as hmacSha1Hex but signs raw bytes, letting callers avoid a UTF-8 round trip of the
     * data.
     */
    public static String hmacSha1HexBytes(byte[] dataBytes, String sKey) throws Exception {

        // get an hmac_sha1 key from the raw key bytes
        byte[] keyBytes = sKey.getBytes("UTF-8");
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

        // get an hmac_sha1 Mac instance and initialize with the signing key
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);

        byte[] rawHmac = mac.doFinal(dataBytes);

        // hex-encode the hmac
        StringBuilder sb = toHexBuilder(rawHmac);
        return sb.toString();
    }

    /**
     * Returns null only for a null array; an empty array gives an empty builder.
     */
    private static StringBuilder toHexBuilder(byte[] bytes) {
        if (null == bytes) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a signed byte prints its unsigned value, so a byte of -1 becomes "ff" and 10
            // becomes "0a".
            sb.append(String.format("%02x", b));
        }
        return sb;
    }

    /**
     * Unlike the hex variants, any failure, including a null key, is swallowed and reported as a
     * null return.
     */
    public static String hmacSha1Encoded(byte[] dataBytes, String sKey) {
        try {
            // get an hmac_sha1 key from the raw key bytes
            byte[] keyBytes = sKey.getBytes("UTF-8");
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            // get an hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(dataBytes);

            return ByteEncoder.encode(rawHmac);
        } catch (Exception e) {
            return null;
        }
    }
}
