/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding. Each call builds a fresh
 * 16-character key from the first 16 characters of Md5Utils.md5Hex32 applied to a prefix ("sqx" or
 * "my"), the caller's time string and the app id from the AnalyticsManager config. Ciphertext
 * travels as Base64 text. A decrypt call only succeeds when given the same prefix and time string
 * that the matching encrypt call used. All four methods share the fixed IV constant.
 */
package com.fenvero.common.utils;

import android.util.Base64;

import com.fenvero.common.AnalyticsManager;
import com.landevia.baseutils.utils.Md5Utils;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * Sixteen ASCII digits, which give the 16-byte IV that CBC mode requires for AES's 16-byte
     * block.
     */
    public static final String iv = "1954682168745975";
    public static final String transformation = "AES/CBC/PKCS7Padding";
    private static final String algorithm = "AES";
    private static final String charset = "UTF-8";//编码

    //解码，使用sqx作为密钥
    public static String decryptWithSqxKey(final String input, final String time) {
        try {
            // Taking 16 characters of the digest sets the key length. With single-byte characters
            // this yields a 128-bit AES key. The time argument must equal the one used to encrypt,
            // or doFinal fails and the method returns null.
            final String key_name = Md5Utils.md5Hex32("sqx" + time + AnalyticsManager.getInstance().getConfig().getAppid()).substring(0, 16);
            Cipher cipher = Cipher.getInstance(AesUtils.transformation);//参数，没有ECB模式
            Key key = new SecretKeySpec(key_name.getBytes(charset), AesUtils.algorithm);
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(AesUtils.iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            // DEFAULT decoding accepts line-wrapped Base64 as well as the single-line NO_WRAP
            // output of the encrypt methods. doFinal strips the PKCS7 padding, and a wrong key
            // usually fails there with an exception that the catch swallows.
            byte[] bs = cipher.doFinal(Base64.decode(input, Base64.DEFAULT));
            return new String(bs, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught, so callers must treat null as a failed
        // decryption.
        return null;
    }

    //编码，使用sqx作为密钥
    public static String encryptWithSqxKey(final String input, final String time) {
        byte[] bs = null;
        try {
            final String key_name = Md5Utils.md5Hex32("sqx" + time + AnalyticsManager.getInstance().getConfig().getAppid()).substring(0, 16);
            Cipher cipher = Cipher.getInstance(AesUtils.transformation);//参数，没有ECB模式
            Key key = new SecretKeySpec(key_name.getBytes(charset), AesUtils.algorithm);
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(AesUtils.iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            bs = cipher.doFinal(input.getBytes(charset));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NO_WRAP keeps the result on one line with no trailing newline, so it can be embedded
        // directly in a request field.
        return new String(Base64.encode(bs, Base64.NO_WRAP));
    }

    //编码，使用my作为密钥
    public static String encryptWithMyKey(final String input, final String time) {
        byte[] bs = null;
        try {
            // The "my" prefix gives a different key from the sqx pair for the same time and app
            // id, so text from one pair cannot be decrypted with the other.
            final String key_name = Md5Utils.md5Hex32("my" + time + AnalyticsManager.getInstance().getConfig().getAppid()).substring(0, 16);
            Cipher cipher = Cipher.getInstance(AesUtils.transformation);//参数，没有ECB模式
            Key key = new SecretKeySpec(key_name.getBytes(charset), AesUtils.algorithm);
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(AesUtils.iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            bs = cipher.doFinal(input.getBytes(charset));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(Base64.encode(bs, Base64.NO_WRAP));
    }

    //解码，使用my作为密钥
    public static String decryptWithMyKey(final String input, final String time) {
        try {
            final String key_name = Md5Utils.md5Hex32("my" + time + AnalyticsManager.getInstance().getConfig().getAppid()).substring(0, 16);
            Cipher cipher = Cipher.getInstance(AesUtils.transformation);//参数，没有ECB模式
            Key key = new SecretKeySpec(key_name.getBytes(charset), AesUtils.algorithm);
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(AesUtils.iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            byte[] bs = cipher.doFinal(Base64.decode(input, Base64.DEFAULT));
            return new String(bs, charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
