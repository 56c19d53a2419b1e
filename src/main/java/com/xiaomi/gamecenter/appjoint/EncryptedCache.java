/*
 * Keeps one process-wide string-to-string map that is persisted to a single file in encrypted
 * form. init builds the instance and loads the file, get and put act only on the in-memory map,
 * and nothing reaches disk until save runs. The file holds a 16-byte MD5 of the ciphertext
 * followed by AES ciphertext of a short count and that many UTF key/value pairs. Every instance
 * method that touches the map or file is synchronized on the instance.
 */
package com.xiaomi.gamecenter.appjoint;

import android.content.Context;
import android.text.TextUtils;

import cn.com.wali.basetool.exception.EInvalidException;
import cn.com.wali.basetool.utils.AESEncryption;
import cn.com.wali.basetool.utils.MD5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EncryptedCache {
    /**
     * Stays null until init succeeds, so getInstance returns null before then.
     */
    private static EncryptedCache instance;
    private ConcurrentHashMap<String, String> entries = new ConcurrentHashMap<>();
    private Context context;
    private String key;
    private File cacheFile;
    public static EncryptedCache getInstance() {
        return instance;
    }

    public final synchronized String get(String str) {
        return entries.get(str);
    }

    public static void init(Context context, File file) throws EInvalidException {
        // Only the first successful call builds the instance; later calls, even with another file,
        // are ignored.
        if (instance == null) {
            instance = new EncryptedCache(context, file);
        }
    }

    private synchronized void load(File file) throws EInvalidException {
        byte[] bArr;
        try {
            // Any read failure, including a missing file, leaves bArr null, and the cache then
            // starts empty instead of failing.
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            bArr = new byte[((int) randomAccessFile.length())];
            randomAccessFile.readFully(bArr);
            randomAccessFile.close();
        } catch (Exception e) {
            bArr = null;
        }
        // Files shorter than 16 bytes cannot hold the digest and are treated like a missing file.
        if (!(bArr == null || bArr.length < 16)) {
            // The first 16 bytes hold the MD5 of the encrypted payload that follows
            byte[] bArr2 = new byte[16];
            byte[] bArr3 = new byte[(bArr.length - 16)];
            System.arraycopy(bArr, 0, bArr2, 0, 16);
            System.arraycopy(bArr, 16, bArr3, 0, bArr.length - 16);
            byte[] b = MD5.digest(bArr3);
            int i = 0;
            while (i < 16) {
                if (bArr2[i] != b[i]) {
                    // A digest mismatch is the only load failure that reaches the caller: the
                    // exception leaves the constructor and init, so instance stays null.
                    throw new EInvalidException();
                }
                i++;
            }
            try {
                bArr = AESEncryption.decrypt(bArr3, key.getBytes());
            } catch (Exception e2) {
                // A decryption failure returns with the map empty.
                return;
            }
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            try {
                // The count is read as a signed short, as save writes it; an error partway through
                // keeps the pairs read so far.
                short readShort = dataInputStream.readShort();
                for (int i2 = 0; i2 < readShort; i2++) {
                    entries.put(dataInputStream.readUTF(), dataInputStream.readUTF());
                }
            } catch (Exception e3) {
            }
        }
    }

    public final synchronized void put(String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so both are rejected for either argument.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("key or value is null ");
        }
        this.entries.put(key, value);
    }

    private EncryptedCache(Context context, File file) throws EInvalidException {
        this.context = context;
        // The AES key is a fixed string in code; load and save must use the same key or existing
        // files stop decrypting.
        this.key = "walixiaomigamece";
        load(file);
        this.cacheFile = file;
    }

    public final synchronized void save() {
        byte[] bArr;
        byte[] bArr2;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // writeShort keeps only the low 16 bits, so round trips hold only up to 32767 entries;
            // for example, 32768 entries write 0x8000, which load reads back as -32768 and then
            // loops zero times.
            dataOutputStream.writeShort(this.entries.size());
            for (Map.Entry<String, String> next : this.entries.entrySet()) {
                dataOutputStream.writeUTF(next.getKey());
                dataOutputStream.writeUTF(next.getValue());
            }
            bArr = byteArrayOutputStream.toByteArray();
        } catch (Exception e3) {
            e3.printStackTrace();
            return;
        }
        try {
            bArr2 = AESEncryption.encrypt(bArr, this.key.getBytes());
        } catch (Exception e4) {
            return;
        }
        // The digest covers the ciphertext, matching the check in load, and its 16 bytes go first.
        byte[] b = MD5.digest(bArr2);
        try {
            // Each save rewrites the whole file from the current map.
            FileOutputStream fileOutputStream = new FileOutputStream(this.cacheFile);
            fileOutputStream.write(b, 0, 16);
            fileOutputStream.write(bArr2);
            fileOutputStream.close();
        } catch (Exception e2) {
        }
    }
}
