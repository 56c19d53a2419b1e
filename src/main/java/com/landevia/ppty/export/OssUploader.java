package com.landevia.ppty.export;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.mg.pptzj.utils.CommonConfig;

import api.network.ApiConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件到云端存储：POST 服务器地址 + /oss/upload?type=分类&name=文件名，请求体为文件内容，
 * 应答 {code, message, data: {url}}
 */
public class OssUploader {
    private static volatile OssUploader instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Call> calls = new ArrayList<>();
    private static final long POLL_INTERVAL_MS = 1000;
    private static final int POLL_LIMIT = 120;
    private final ScheduledExecutorService poller = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "oss-convert-poll");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * 云端转换的结果：onSuccess 为下载到本地的文件；onStatus 为任务未完成（"Doing"）或失败时的状态
     */
    public interface Callback2 {
        void onSuccess(String localPath);

        void onError(String error);

        void onStatus(String worksStatus, String errMsg);

        default void onProgress(double progress) {
        }
    }

    private OssUploader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .build();
    }

    public static OssUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    /**
     * @param filePath    本地文件
     * @param type        分类（云端目录）
     * @param name        云端文件名，mediaType 不为空时加上 "." + mediaType
     * @param mediaType   扩展名
     * @param contentType 内容类型，为空时按文件名推断
     */
    public void upload(String filePath, String type, String name, String mediaType, String contentType, UploadCallback callback) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            finish(callback, false, "文件不存在", null);
            return;
        }
        String fileName = TextUtils.isEmpty(mediaType) ? name : name + "." + mediaType;
        if (TextUtils.isEmpty(contentType)) {
            contentType = URLConnection.guessContentTypeFromName(fileName);
        }
        MediaType bodyType = MediaType.parse(TextUtils.isEmpty(contentType) ? "application/octet-stream" : contentType);
        HttpUrl url = HttpUrl.get(ApiConfig.getServerUrl() + "/oss/upload").newBuilder()
                .addQueryParameter("type", type)
                .addQueryParameter("name", fileName)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(new ProgressBody(file, bodyType, callback))
                .build();
        Call call = client.newCall(request);
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (remove(call)) {
                    finish(callback, false, "上传失败：" + e.getMessage(), null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String fileUrl = null;
                String info;
                try {
                    String body = response.body() == null ? "" : response.body().string();
                    JSONObject json = new JSONObject(body);
                    info = json.optString("message");
                    JSONObject data = json.optJSONObject("data");
                    if (response.isSuccessful() && json.optInt("code") == 200 && data != null) {
                        fileUrl = data.optString("url", null);
                    }
                } catch (Exception e) {
                    info = "上传失败：" + response.code();
                } finally {
                    response.close();
                }
                if (remove(call)) {
                    finish(callback, !TextUtils.isEmpty(fileUrl), TextUtils.isEmpty(fileUrl) ? info : "", fileUrl);
                }
            }
        });
    }

    /**
     * 取消进行中的上传；已取消的上传不再回调
     */
    public void cancel() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    private boolean remove(Call call) {
        synchronized (calls) {
            return calls.remove(call);
        }
    }

    private void finish(UploadCallback callback, boolean success, String info, String url) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFinished(success, info, url));
        }
    }

    private static class ProgressBody extends RequestBody {
        private final File file;
        private final MediaType contentType;
        private final UploadCallback callback;

        ProgressBody(File file, MediaType contentType, UploadCallback callback) {
            this.file = file;
            this.contentType = contentType;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long written = 0;
            Buffer buffer = new Buffer();
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(buffer, 8192)) != -1) {
                    sink.write(buffer, read);
                    written += read;
                    if (callback != null && total > 0) {
                        callback.onProgress((float) written / total);
                    }
                }
            }
        }
    }

    /**
     * 把云端文件 url 按转换类型 type（0 到 10，见格式转换页）转换，等转换完成后下载到作品目录
     */
    public static void downloadResult(int type, String url, String mediaType, Callback2 callback) {
        getInstance(null).convert(String.valueOf(type), url, mediaType, callback);
    }

    /**
     * 把云端文件 url 转换为 mediaType 类型，等转换完成后下载到作品目录
     */
    public static void download(String url, String mediaType, Callback2 callback) {
        getInstance(null).convert("", url, mediaType, callback);
    }

    public static void downloadFile(String url, String mediaType, Callback2 callback) {
        getInstance(null).convert("", url, mediaType, callback);
    }

    /**
     * 查询一次转换任务：完成时下载结果，未完成时回调 onProgress 与 onStatus("Doing", ...)
     */
    public static void queryTask(String taskId, Callback2 callback) {
        getInstance(null).query(taskId, callback, false, 0);
    }

    private void convert(String type, String url, String mediaType, Callback2 callback) {
        RequestBody form = new FormBody.Builder()
                .add("type", type)
                .add("url", url == null ? "" : url)
                .add("mime", mediaType == null ? "" : mediaType)
                .build();
        Request request = new Request.Builder()
                .url(ApiConfig.getServerUrl() + "/convert")
                .post(form)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError("转换失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleTask(response, callback, true, 0);
            }
        });
    }

    private void query(String taskId, Callback2 callback, boolean wait, int polls) {
        HttpUrl url = HttpUrl.get(ApiConfig.getServerUrl() + "/convert/task").newBuilder()
                .addQueryParameter("taskId", taskId == null ? "" : taskId)
                .build();
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError("查询失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                handleTask(response, callback, wait, polls);
            }
        });
    }

    /**
     * 应答 {code, message, data: {taskId, status: Doing|Done|Failed, percent, url, msg}}
     */
    private void handleTask(Response response, Callback2 callback, boolean wait, int polls) {
        JSONObject data;
        String message;
        try {
            String body = response.body() == null ? "" : response.body().string();
            JSONObject json = new JSONObject(body);
            message = json.optString("message");
            data = json.optInt("code") == 200 ? json.optJSONObject("data") : null;
        } catch (Exception e) {
            data = null;
            message = "转换失败：" + response.code();
        } finally {
            response.close();
        }
        if (data == null) {
            final String error = TextUtils.isEmpty(message) ? "转换失败" : message;
            mainHandler.post(() -> callback.onError(error));
            return;
        }
        String taskId = data.optString("taskId");
        String status = data.optString("status");
        String msg = data.optString("msg");
        double percent = data.optDouble("percent", 0);
        if ("Done".equals(status)) {
            fetch(data.optString("url"), callback);
        } else if ("Doing".equals(status)) {
            mainHandler.post(() -> callback.onProgress(percent));
            if (!wait) {
                mainHandler.post(() -> callback.onStatus(status, msg));
            } else if (polls >= POLL_LIMIT) {
                mainHandler.post(() -> callback.onStatus(status, "转换超时"));
            } else {
                poller.schedule(() -> query(taskId, callback, true, polls + 1), POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
            }
        } else {
            mainHandler.post(() -> callback.onStatus(status, TextUtils.isEmpty(msg) ? "转换失败" : msg));
        }
    }

    private void fetch(String fileUrl, Callback2 callback) {
        if (TextUtils.isEmpty(fileUrl)) {
            mainHandler.post(() -> callback.onError("转换结果为空"));
            return;
        }
        client.newCall(new Request.Builder().url(fileUrl).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError("下载失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String name = HttpUrl.get(fileUrl).pathSegments().get(HttpUrl.get(fileUrl).pathSize() - 1);
                File target = new File(CommonConfig.getWorksPath(), name);
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    if (!response.isSuccessful()) {
                        throw new IOException(String.valueOf(response.code()));
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError("下载失败：" + e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                String path = target.getAbsolutePath();
                mainHandler.post(() -> callback.onSuccess(path));
            }
        });
    }
}
