/*
 * Produces lowercase hex signature hashes without separators. formatHash normalizes
 * colon-separated fingerprints, getHash digests a public key, and getKeystoreSignatureHash returns
 * a fixed MD5 and SHA-1 pair in that normalized form. Pair is a small holder for two values that
 * can't be changed after construction.
 */
package com.mg.pptzj.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

public class ApkHashUtils {
    //去掉分隔符并转为小写
    public static String formatHash(String sr) {
        // A null input throws NullPointerException.
        String str = sr;
        str = str.replace(":", "");//去掉:
        return str.toLowerCase();
    }

    //获取公钥的HASH值
    //algorithm 摘要算法MD5，SHA-1,SHA-256,SHA-384,SHA-512。
    private static String getHash(PublicKey pubKey, String algorithm)
            throws NoSuchAlgorithmException {
        // 获取值数组
        MessageDigest md = MessageDigest.getInstance(algorithm);
        // Digests the key's encoded form. An unknown algorithm name throws
        // NoSuchAlgorithmException to the caller.
        byte[] keyBytes = md.digest(pubKey.getEncoded());

        // 转换数组
        StringBuilder sb = new StringBuilder();
        for (byte byteKey : keyBytes) {
            // %02x prints each byte as exactly two hex digits, and a negative byte as its unsigned
            // value, so MD5 gives 32 characters and SHA-1 gives 40.
            sb.append(String.format("%02x", byteKey));
        }
        return sb.toString().toLowerCase();
    }

    public static Pair<String, String> getKeystoreSignatureHash(Context context) {
        // The first constant has 16 colon groups and becomes 32 characters; the second has 20 and
        // becomes 40. The pair's key is the MD5 value and its value is the SHA-1 value.
        String testKeystoreSignatureMd5=formatHash("06:9D:D0:7D:8E:CE:5C:37:B3:5E:C0:DB:D6:19:99:00");
        String testKeystoreSignatureSha1=formatHash("38:4B:1A:9E:FD:A3:98:0B:0D:2D:BB:A9:BF:FE:C0:3F:72:F7:31:69");
        return new Pair<>(testKeystoreSignatureMd5, testKeystoreSignatureSha1);
    }

    /**
     * Fields are private with getters only, so a Pair can't change after construction.
     */
    public static class Pair<K, V> {
        private K key;
        private V value;

        public Pair(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }
    }
}
