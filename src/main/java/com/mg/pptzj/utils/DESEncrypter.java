/*
 * Encrypts and decrypts byte arrays with the Cipher transformation named in Algorithm, using raw
 * key bytes. Both methods build a SecretKeySpec, put a new Cipher into the shared static field,
 * initialise it for one direction and run doFinal in a single pass. Failures inside the try blocks
 * are printed and reported as a null result.
 */
package com.mg.pptzj.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DESEncrypter {

    static final String Algorithm = "DES/ECB/PKCS7Padding"; //定义 加密算法
    /**
     * Reassigned by every call, so it always holds the cipher from the most recent encrypt or
     * decrypt.
     */
    static javax.crypto.Cipher cipher = null;


    /**
     * DES 3对称密钥
     *
     */
    private static byte[][] Des3KEY = new byte[10][24];
    /**
     *
     * 函数名称 : desDecrypt
     *
     * 功能描述 : DES解密函数
     *
     *
     * @param srcByte 要解密的数据
     *
     * @param keyByte 解密的密钥
     *
     * @return --返回：byte[] 解密后的结果
     *
     */
    public static byte[] desDecrypt(final byte[] srcByte,final byte[]keyByte) {
        try {
            SecretKeySpec erctKeySpec = new SecretKeySpec(keyByte, Algorithm);
            try {
                // If getInstance throws, the field keeps its previous cipher, or stays null. Using
                // a null cipher throws NullPointerException, which the outer catch turns into a
                // null result.
                cipher = javax.crypto.Cipher.getInstance(Algorithm);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
            cipher.init(Cipher.DECRYPT_MODE, erctKeySpec);
            // A wrong key or corrupted input makes doFinal throw, for example BadPaddingException,
            // and the caller gets null.
            return  cipher.doFinal(srcByte);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 函数名称 : desEncrypt
     *
     * 功能描述 : DES加密函数
     *
     * @param srcBytes 要加密的数据
     * @param keyBytes Key值
     * @return --返回：byte[] 加密后的结果
     *
     */
    public static byte[] desEncrypt(final byte[] srcBytes,final byte[] keyBytes) {

        //使用密钥对象设置Cipher算法
        SecretKeySpec erctKeySpec = new SecretKeySpec(keyBytes, Algorithm);
        // The key spec is built outside any try, so a null or empty keyBytes throws
        // IllegalArgumentException to the caller instead of returning null.
        try {
            cipher = Cipher.getInstance(Algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            // When init fails, the exception is only printed and execution carries on to doFinal.
            // An uninitialised cipher then throws there, is caught below, and the method returns
            // null.
            cipher.init(Cipher.ENCRYPT_MODE, erctKeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        try {
            // With padding on the 8-byte block, output is rounded up to the next multiple of 8.
            // For example, 10 input bytes give 16, and exactly 8 give 16 because a whole padding
            // block is added.
            return  cipher.doFinal(srcBytes);//doFinal方法真正进行加密操作

        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }


}
