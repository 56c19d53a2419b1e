/*
 * Uploads a file to a Galaxy FDS object store under the file's own name. The given domain is the
 * endpoint; when it is empty, the endpoint comes from decryptString, as do the credentials and the
 * target bucket. Client exceptions are printed and reported as a null result.
 */
package com.xiaomi.accountsdk.diagnosis.upload;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.infra.galaxy.fds.android.FDSClientConfiguration;
import com.xiaomi.infra.galaxy.fds.android.GalaxyFDSClient;
import com.xiaomi.infra.galaxy.fds.android.GalaxyFDSClientImpl;
import com.xiaomi.infra.galaxy.fds.android.auth.SignatureCredential;
import com.xiaomi.infra.galaxy.fds.android.exception.GalaxyFDSClientException;
import com.xiaomi.infra.galaxy.fds.android.model.PutObjectResult;

import java.io.File;

public class LogUploader {
    /**
     * Base64-decodes the input, passes the bytes through rc4Transform, and builds a string with
     * the platform default charset.
     */
    private static String decryptString(String data) {
        byte[] rawData = Base64.decode(data, Base64.NO_WRAP);
        byte[] buffer = rc4Transform(rawData);
        return new String(buffer);
    }

    // Stream XOR in the manner of RC4: the key bytes are loaded straight
    // into the state table, which is then swapped for each processed byte.
    private static byte[] rc4Transform(byte[] inputBuffer) {
        // s starts as 256 zeros; the loop below copies key bytes into its first entries.
        byte[] s = new byte[256]; // s is the permutation state
        // load key bytes into the state
        for (int i = 0; i < "".getBytes().length; i++) {
            s[i] = "".getBytes()[i % "".getBytes().length];
        }
        // core Xor permute
        byte[] outputBuffer = new byte[inputBuffer.length];
        // i steps by one and j adds s[i], both wrapped to 0..255. Each step swaps s[i] and s[j],
        // then XORs the input byte with s at index s[i]+s[j], so the output is as long as the
        // input.
        for (int idx = 0, i = 0, j = 0; idx < inputBuffer.length; idx++) {
            i = mod256(i + 1);
            j = mod256(j + s[i]);
            // swap
            byte tmp = s[j];
            s[j] = s[i];
            s[i] = tmp;
            outputBuffer[idx] = (byte) (s[mod256(s[i] + s[j])] ^ inputBuffer[idx]);
        }
        return outputBuffer;
    }

    private static int mod256(int v) {
        // Masking keeps the low 8 bits, so negative sums from signed bytes wrap into 0..255, e.g.
        // -3 becomes 253.
        return v & 0xFF;
    }

    public static PutObjectResult upload(File file, String customDomain) {
        FDSClientConfiguration config = new FDSClientConfiguration();
        String endpoint;
        if(TextUtils.isEmpty(customDomain)) {
            endpoint = decryptString("");
        } else {
            endpoint = customDomain;
        }
        config.setEndpoint(endpoint);
        config.enableHttps(true);
        config.enableCdnForUpload(false);
        // Sets a part size of 5 MiB, i.e. 5,242,880 bytes.
        config.setUploadPartSize(5 * 1024 * 1024);
        config.setCredential(new SignatureCredential(decryptString(""), decryptString("")));
        GalaxyFDSClient client = new GalaxyFDSClientImpl(config);
        try {
            // The object key is the file name, so two uploads with the same name target the same
            // key.
            return client.putObject(decryptString(""), file.getName(), file);
        } catch (GalaxyFDSClientException e) {
            e.printStackTrace();
            return null;
        }
    }
}
