/*
 * Downloads a URL over HTTP with one shared OkHttpClient held in a lazily created singleton,
 * reporting results through OnDownloadListener. Both download overloads enqueue an asynchronous
 * call, so every listener callback runs on OkHttp's worker threads rather than the caller's
 * thread. The first overload creates a file under saveDir and closes its own streams. The second
 * writes into a stream the caller supplies, which it flushes but leaves open. After each read of
 * up to 2048 bytes, progress is reported as a percentage of the response's Content-Length.
 */
package com.mg.pptzj.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述: 下载
 */
public class DownloadUtil {
    /**
     * Volatile so that the double-checked locking in get() never hands out a partly constructed
     * instance.
     */
    private static volatile DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        // Allows 180 seconds each for connecting, reading and writing, and keeps up to 20 idle
        // connections alive for 5 minutes.
        okHttpClient = new OkHttpClient.Builder().
                connectTimeout(180, TimeUnit.SECONDS).
                readTimeout(180, TimeUnit.SECONDS).
                writeTimeout(180, TimeUnit.SECONDS).
                connectionPool(new ConnectionPool(
                        20, 5, TimeUnit.MINUTES))
                .build();
    }

    /**
     * @return 单例
     */
    public static DownloadUtil get() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock ensures only one thread constructs it.
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }


    /**
     * 下载
     *
     * @param url      链接
     * @param saveDir  路径
     * @param listener 回调
     */
    public void download(final URL url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        final Request request = new Request.Builder().
                url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Called for network errors, timeouts and cancellation, before any response
                // arrives.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // A non-2xx response is closed to release its connection and reported as text, for
                // example "HTTP 404"; no file is created.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed("HTTP " + response.code());
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                final File dir = new File(saveDir);
                // If the directory still cannot be created, opening the file below throws and the
                // error goes to onDownloadFailed.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // FileOutputStream truncates by default, so an existing file with this name is
                // overwritten.
                final File file = new File(dir, fileName);
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length.
                    final long total = response.body().contentLength();
                    long sum = 0;
                    fos = new FileOutputStream(file);
                    for (int len = is.read(buf); len != -1; len = is.read(buf)) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: 1024 of 4096 bytes gives 25. When the length is unknown (-1),
                        // 2048 bytes read gives -204800.
                        final int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // Runs before the streams are closed in the finally block. An exception thrown
                    // by this callback, or by onDownloading, is caught below and also reported
                    // through onDownloadFailed.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Errors from closing are ignored, so they never reach the listener after
                    // success or failure has been reported.
                    try {
                        if (is != null)
                            is.close();
                    } catch (final IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (final IOException e) {
                    }
                }
            }
        });
    }


    /**
     * 下载
     *
     * @param url      链接
     * @param listener 回调
     */
    public void download(final URL url, final FileOutputStream fos, final OnDownloadListener listener) {
        final Request request = new Request.Builder().
                url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                byte[] buf = new byte[2048];
                try {
                    // Reads the body whatever the status code. The progress formula matches the
                    // first overload, including the negative values when the length is unknown.
                    InputStream is = response.body().byteStream();
                    final long total = response.body().contentLength();
                    long sum = 0;
                    for (int len = is.read(buf); len != -1; len = is.read(buf)) {
                        fos.write(buf, 0, len);
                        sum += len;
                        final int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // Passes null because no File is involved; the caller still owns fos and must
                    // close it.
                    listener.onDownloadSuccess(null);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    /**
     * Implementers must provide onDownloadSuccess and onDownloadFailed(String). The exception form
     * defaults to the string form, and onDownloading defaults to doing nothing.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        default void onDownloading(int progress) {
        }

        /**
         * 下载失败
         */
        void onDownloadFailed(String msg);

        /**
         * 下载失败
         */
        default void onDownloadFailed(Exception e) {
            // String.valueOf turns a null exception message into the text "null" rather than
            // passing null on.
            onDownloadFailed(String.valueOf(e.getMessage()));
        }
    }
}
