/*
 * Offers Base64 encoding and decoding through the Android library and through a hand-written
 * codec, plus DES string encryption keyed from a password. encrypt/decrypt and encrypt2/decrypt2
 * wrap the password with different prefixes, so each decrypt method reverses only its own partner.
 * The file helpers read a file, encode or decode it with the URL-safe alphabet and write the
 * result. readFile drops line breaks, so wrapped encoded text decodes as one string. encode and
 * the public decode form a separate codec in which decode skips the spaces that encode inserts.
 */
package com.mg.pptzj.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 默认提供 以下原始支持
 * 字符串 Base64 编码解码
 * 字符串 DES 对称加密解密
 * 文件 Base64 编码解码
 */

public class Base64DES {

    /**
     * Standard Base64 alphabet; a 6-bit value is its index, so 26 is 'a'.
     */
    private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Inverse of legalChars: 'a' maps to 97 - 97 + 26 = 26 and '0' to 52. '=' maps to 0, so
     * padding adds zero bits; any other character throws RuntimeException.
     */
    private static int decode(char c) {
        if (c >= 'A' && c <= 'Z') return ((int) c) - 65;
        else if (c >= 'a' && c <= 'z') return ((int) c) - 97 + 26;
        else if (c >= '0' && c <= '9') return ((int) c) - 48 + 26 + 26;
        else
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
    }

    /**
     * 对字符串Base64解码
     */
    public static String decodeStr(String srcStr) {
        byte[] getDesStr = null;
        String resultStr = null;

        /* base64解码为byte数组 */
        getDesStr = android.util.Base64.decode(srcStr.getBytes(), Base64.NO_WRAP);
        resultStr = new String(getDesStr);
        return resultStr;
    }

    //解码并保存到文件

    /**
     * @param srcFile  源文件
     * @param desfFile 生成的文件
     */

    public static void decodeToFile(String srcFile, String desfFile) {
        StringBuffer tempStr = null;

        byte[] getDesStr = null;

        tempStr = new StringBuffer();
        // readFile has already stripped line breaks, so the URL-safe decode sees one continuous
        // string. A missing source gives an empty string and an empty output file.
        tempStr.append(readFile(srcFile));
        getDesStr = android.util.Base64.decode(tempStr.toString().getBytes(), Base64.URL_SAFE);

        try {
            FileOutputStream out = new FileOutputStream(desfFile);
            out.write(getDesStr);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * des 解密
     *
     * @param srcStr   源字符串
     */
    public static String decrypt(String srcStr, String password) {
        try {
            // The wrapper makes the key text at least 8 bytes long. DESKeySpec uses only the first
            // 8 bytes, which are "my" plus the first six password bytes.
            password = "my" + password + "pptzzy";
            DESKeySpec dks = new DESKeySpec(password.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secrekey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, secrekey);

            // Expects standard Base64 as produced by encrypt. A wrong password, bad padding or bad
            // Base64 is caught, and null is returned.
            return new String(cipher.doFinal(Base64.decode(srcStr, Base64.DEFAULT)));
        } catch (Exception e) {
        }
        return null;
    }

    public static String decrypt2(String srcStr, String password) {
        try {
            // The prefix here is sqx, so the first five password bytes reach the key, and only
            // encrypt2 output decrypts here.
            password = "sqx" + password + "pptzzy";
            DESKeySpec dks = new DESKeySpec(password.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secrekey = keyFactory.generateSecret(dks);

            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, secrekey);

            return new String(cipher.doFinal(Base64.decode(srcStr, Base64.DEFAULT)));
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Encodes each three bytes into four characters from legalChars, then pads the tail: two
     * leftover bytes give three characters and '=', one gives two characters and '=='. For 4 bytes
     * the loop runs once (end = 1), and the tail adds two characters plus ==, for 8 characters in
     * all. An empty array gives an empty string.
     */
    public static String encode(byte[] raw) {
        int len = raw.length;
        StringBuffer encoded = new StringBuffer(raw.length * 3 / 2);
        int end = len - 3;
        int i = 0;
        int lineCount = 0;
        while (i <= end) {
            // Packs three bytes into a 24-bit int; & 0xFF stops negative bytes from
            // sign-extending.
            int trip = ((raw[i] & 0xFF) << 16) | ((raw[(i + 1)] & 0xFF) << 8) | (raw[(i + 2)] & 0xFF);

            encoded.append(legalChars[((trip >> 18) & 0x3F)]);
            encoded.append(legalChars[((trip >> 12) & 0x3F)]);
            encoded.append(legalChars[((trip >> 6) & 0x3F)]);
            encoded.append(legalChars[(trip & 0x3F)]);
            i += 3;
            // 每15组插入一个空格
            if (lineCount++ >= 14) {
                encoded.append(" ");
                lineCount = 0;
            }
        }
        if (i == len - 2) {
            int trip = ((raw[i] & 0xFF) << 16) | ((raw[(i + 1)] & 0xFF) << 8);

            encoded.append(legalChars[((trip >> 18) & 0x3F)]);
            encoded.append(legalChars[((trip >> 12) & 0x3F)]);
            encoded.append(legalChars[((trip >> 6) & 0x3F)]);
            encoded.append("=");
        } else if (i == len - 1) {
            int trip = (raw[i] & 0xFF) << 16;

            encoded.append(legalChars[((trip >> 18) & 0x3F)]);
            encoded.append(legalChars[((trip >> 12) & 0x3F)]);
            encoded.append("==");
        }
        return encoded.toString();
    }

    public static String encodeStr(String str) {
        byte[] resultStr = null;   // to base64 by byte array
        String r1 = null;

        // Uses the platform default charset for the input bytes, and NO_WRAP keeps line breaks out
        // of the output.
        resultStr = android.util.Base64.encode(str.getBytes(), Base64.NO_WRAP);
        r1 = new String(resultStr);

        return r1;
    }

    /**
     * 对一个文件用Base64编码，保存为另一个文件
     *
     * @param srcFile  要编码的文件
     * @param desFile  保存的文件
     * @return 编码后的字符串
     */
    public static String encodeToFile(String srcFile, String desFile) {
        String encodeStr = "";
        File decodeFile = new File(srcFile);//源文件
        FileInputStream fis;
        try {
            fis = new FileInputStream(decodeFile);
            // Sized from the file length, so the whole file goes into one int-sized array.
            byte[] buffer = new byte[(int) decodeFile.length()];//原始字节
            fis.read(buffer);
            fis.close();
            // URL_SAFE uses - and _ instead of + and /, matching decodeToFile. Without NO_WRAP the
            // output may contain line breaks, which readFile removes. The string is returned even
            // if writing the output fails.
            encodeStr = android.util.Base64.encodeToString(buffer, Base64.URL_SAFE);
            File encodeFile = new File(desFile);//编码文件
            if (!encodeFile.exists()) {
                encodeFile.createNewFile();
            }
            // false truncates any existing content.
            FileOutputStream fos = new FileOutputStream(desFile, false);
            fos.write(encodeStr.getBytes());
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodeStr;
    }


    /**
     * des 对称加密
     */
    public static String encrypt(String srcStr, String password) {
        // The wrapping must match decrypt exactly. The NO_WRAP output is accepted by the DEFAULT
        // decode in decrypt.
        password = "my" + password + "pptzzy";
        try {
            new IvParameterSpec("12345678".getBytes());
            DESKeySpec ks = new DESKeySpec(password.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey key = skf.generateSecret(ks);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedData = cipher.doFinal(srcStr.getBytes());

            return new String(android.util.Base64.encode(encryptedData, Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return null;
    }

    public static String encrypt2(String srcStr, String password) {
        // Uses the same sqx wrapping as decrypt2, which is the only method that reverses this
        // output.
        password = "sqx" + password + "pptzzy";
        try {
            new IvParameterSpec("12345678".getBytes());
            DESKeySpec ks = new DESKeySpec(password.getBytes());
            SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            SecretKey key = skf.generateSecret(ks);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encryptedData = cipher.doFinal(srcStr.getBytes());

            return new String(android.util.Base64.encode(encryptedData, Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 读取文件
     *
     * @param filePath 文件地址（含文件名和后缀名）
     * @return 文件流的数据
     */
    private static String readFile(String filePath) {
        // Appends lines with no separator, so line breaks vanish. On error it returns whatever
        // text was read so far.
        StringBuffer sb = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String mimeTypeLine = null;
            while ((mimeTypeLine = br.readLine()) != null) {
                sb.append(mimeTypeLine);
            }
            br.close();
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Decodes text produced by encode, spaces included, through the stream helper. An IOException
     * is rethrown unchecked.
     */
    public static byte[] decode(String s) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decode(s, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    private static void decode(String s, OutputStream os)
            throws IOException {
        int i = 0;

        int len = s.length();

        while (true) {
            // Skips any character up to and including space between groups, but not inside a group
            // of four, so each group must be contiguous. A trailing partial group throws
            // StringIndexOutOfBoundsException.
            while (i < len && s.charAt(i) <= ' ')
                i++;

            if (i == len)
                break;

            // For "TQ==", T=19 and Q=16, so tri = 19×262,144 + 16×4,096 = 5,046,272, and tri >> 16
            // gives the single byte 77.
            int tri = (decode(s.charAt(i)) << 18)
                    + (decode(s.charAt(i + 1)) << 12)
                    + (decode(s.charAt(i + 2)) << 6)
                    + (decode(s.charAt(i + 3)));

            os.write((tri >> 16) & 255);
            // A '=' in third place means the group held one byte, and in fourth place two bytes.
            // Decoding stops after writing them and ignores anything that follows.
            if (s.charAt(i + 2) == '=')
                break;
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            os.write(tri & 255);

            i += 4;
        }
    }
}
