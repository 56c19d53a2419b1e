/*
 * Computes MD5 digests as 32-character lowercase hex strings, either of a file read in 1024-byte
 * chunks or of a string encoded with the platform default charset. Three routines reach that form
 * in different ways: a nibble lookup in HEX_DIGITS, a BigInteger conversion padded with leading
 * zeros, and a lookup in a local table. fileMd5 and stringMd5 return null on any exception.
 * md5Hex32 throws RuntimeException if no MD5 algorithm is available.
 */
package com.landevia.baseutils.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The byte is sign-extended to int before the shift, so the mask is what keeps the
            // high nibble; byte 0xA7 becomes 0xFFFFFFA7, >>> 4 gives 0x0FFFFFFA, and & 0x0f leaves
            // 'a', then the low nibble gives '7'.
            sb.append(HEX_DIGITS[(bytes[i] >>> 4) & 0x0f]);
            sb.append(HEX_DIGITS[bytes[i] & 0x0f]);

        }
        return sb.toString();
    }

    /**
     * Demo entry point that prints a sample string and its digest.
     */
    public static void main(String[] args) {
        String pwd = "123456";
        System.out.println("原文：" + pwd);
        String md5Str = stringMd5(pwd);
        System.out.println("加密成密文：" + md5Str);
    }

    /**
     * 计算文件的MD5值
     */
    public static final String fileMd5(String filePath) {
        byte[] buffer = new byte[1024];
        try {
            InputStream is = new FileInputStream(filePath);
            int len;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads until read returns -1 at end of file, feeding each chunk's actual length so a
            // short final chunk adds no stale buffer bytes.
            while ((len = is.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            is.close();
            return toHexString(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5Hex32(String string) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("md5");
            byte[] byteArray = md5.digest(string.getBytes());  //md5是16字节长度的，一个字节8位，一个长度代表四位，也就是16进制的字符串
            // Signum 1 keeps the value non-negative; a digest whose first byte is 0x0F prints as
            // 31 hex digits, so one '0' is prepended.
            BigInteger bigInt = new BigInteger(1, byteArray);
            String ss = bigInt.toString(16);   //开头的0会被去掉，下面需要补齐
            String result = ss;
            int size = 32 - result.length();  //如果小于32，则在前面补0
            for (int i = 0; i < size; i++) {
                result = "0" + result;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
    }

    public static final String stringMd5(String plainText) {
        char md5String[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] strTemp = plainText.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, so this is (byte0 >>> 4) & 0xf, the high nibble.
                str[k++] = md5String[byte0 >>> 4 & 0xf];
                str[k++] = md5String[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }


    }


}
