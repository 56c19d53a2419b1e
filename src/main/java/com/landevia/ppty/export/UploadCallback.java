package com.landevia.ppty.export;

/**
 * 云端上传的进度与结果
 */
public interface UploadCallback {
    /**
     * 已上传的比例，0 到 1；在上传线程调用
     */
    void onProgress(float progress);

    /**
     * 上传结束；在主线程调用。成功时 url 为文件地址，失败时 info 为原因
     */
    void onFinished(boolean success, String info, String url);
}
