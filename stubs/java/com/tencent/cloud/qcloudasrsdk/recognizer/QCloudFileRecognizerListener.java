// Stand-in for the Tencent Cloud ASR SDK (not served by any registry here): receives the outcome of a file recognition.
package com.tencent.cloud.qcloudasrsdk.recognizer;

public interface QCloudFileRecognizerListener {
    void recognizeResult(QCloudFileRecognizer recognizer, long allRequestTime, String response, int sessionId, Exception error);
}
