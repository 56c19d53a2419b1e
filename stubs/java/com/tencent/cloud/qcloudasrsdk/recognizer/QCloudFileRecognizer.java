// Stand-in for the Tencent Cloud ASR SDK (not served by any registry here): answers each recognition with
// the result a test set for its URL (or for any URL) and session state 2, else with an error and state -1;
// the answer arrives on the main thread.
package com.tencent.cloud.qcloudasrsdk.recognizer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.models.QCloudFileRecognitionParams;

import java.util.HashMap;
import java.util.Map;

public class QCloudFileRecognizer {
    private static final Map<String, String> RESULTS = new HashMap<>();
    private static final int STATE_DONE = 2;
    private static final int STATE_FAILED = -1;

    private final String appId;
    private final String secretId;
    private final String secretKey;
    private QCloudFileRecognizerListener callback;

    public QCloudFileRecognizer(String appId, String secretId, String secretKey) {
        this.appId = appId;
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    /**
     * Sets the recognition text returned for the audio at url; a null url answers every request.
     */
    public static synchronized void setResult(String url, String response) {
        RESULTS.put(url, response);
    }

    public static synchronized void clearResults() {
        RESULTS.clear();
    }

    private static synchronized String resultFor(String url) {
        String response = RESULTS.get(url);
        return response != null ? response : RESULTS.get(null);
    }

    public void setCallback(QCloudFileRecognizerListener callback) {
        this.callback = callback;
    }

    public void recognize(QCloudFileRecognitionParams params) {
        answer(params);
    }

    public void recognizeForDevice(QCloudFileRecognitionParams params) {
        answer(params);
    }

    private void answer(QCloudFileRecognitionParams params) {
        final long start = System.currentTimeMillis();
        final String response = params == null ? null : resultFor(params.getUrl());
        final Exception error;
        if (appId == null || secretId == null || secretKey == null) {
            error = new IllegalStateException("missing credentials");
        } else if (response == null) {
            error = new IllegalStateException("no recognition result for " + (params == null ? null : params.getUrl()));
        } else {
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.recognizeResult(this, System.currentTimeMillis() - start, error == null ? response : null,
                        error == null ? STATE_DONE : STATE_FAILED, error);
            }
        });
    }
}
