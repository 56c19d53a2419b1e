/*
 * Sends document conversion jobs to a remote service over OkHttp and reports the outcome through
 * callbacks. Each convert method builds a JSON envelope holding the common "base" parameters, a
 * command name and a "param" object. It encrypts that envelope with Base64DES, keyed by a numeric
 * type, and POSTs it to a URL built from the same number; the reply's "code" then chooses between
 * onSuccess and onFailure2. submitFileListTask posts an unencrypted file list and returns a task
 * id, queryTaskStatus polls a task until its status is "Done" and yields a file URL, and
 * downloadFile streams that file to disk with progress. Every call is asynchronous, and all but
 * downloadFile share one lazily built client.
 */
package com.landevia.ppty.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.landevia.ppty.network.bean.ConverterResultInfo;
import com.mg.pptzj.utils.Base64DES;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class DocumentConverter extends CommonParamsBuilder {

    /**
     * Shared client used by every request method except downloadFile. It stays null until
     * getHttpClient first builds it, so read it only through that method.
     */
    private static OkHttpClient httpClient;

    /**
     * Word、PPT转图片
     *
     * @param filePath  文件地址
     * @param extention 文件类型
     */
    public static void convertToImage(String filePath, String extention, final ConvertCallback callback) {
        OkHttpClient client = getHttpClient();
        FileUtil.randomFileName();

        // One number serves as both the encryption key (as its decimal text, "1074") and the
        // argument that selects the endpoint URL, so key and endpoint always come from this single
        // value.
        int toFileType = 1074;
        // The request takes the shape {"base": common params, "cmd": "wordToImgConvert", "param":
        // {"fileType": extention, "url": filePath}}. The document is referenced by filePath, not
        // uploaded in the body.
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("base", CommonParamsBuilder.buildParams());
            jsonParam.put("cmd", "wordToImgConvert"); // 提交任务标识
            JSONObject temp = new JSONObject();
            temp.put("fileType", extention);
            temp.put("url", filePath);
            jsonParam.put("param", temp);
        } catch (Exception e) {

        }

        Log.e("################", "root==" + jsonParam.toString());

        // The body is the string returned by encrypt2, not the plain JSON, even though it is
        // labelled application/json.
        String encryptedJson = Base64DES.encrypt2(jsonParam.toString(), toFileType + "");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), encryptedJson);
        String upTaskUrl = DocConverter.buildApiUrl(toFileType);

        Log.e("################", "url==" + upTaskUrl);

        Request request = new Request.Builder()
                .url(upTaskUrl)
                .post(body)
                .build();

        // enqueue returns at once, and both callbacks run on OkHttp's worker threads rather than
        // the caller's thread, so a ConvertCallback that touches Android views has to switch to
        // the main thread itself.
        client.newCall(request
        ).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.debug("错误" + e.toString());
                // The caller gets a fixed network-error message, while the exception text goes
                // only to the logs.
                callback.onError("网络异常");
                Log.e("################", "错误" + e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // Any non-2xx status skips body parsing and reports a fixed server-error message.
                // string() reads the whole body and closes it, so the body can be read only once.
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("################", "result==" + result);
                    LogUtil.info("*******" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // 提取相应的字段
                        String resultCode = jsonObject.getString("code");
                        // The code is compared as text. Android's JSONObject.getString coerces
                        // numbers, so both "code":"200" and "code":200 take the success branch,
                        // and the "data" value is passed on as a string.
                        if (resultCode.equals("200")) {
                            String jsonData = jsonObject.getString("data");
                            callback.onSuccess(jsonData);
                        } else {
                            // Any other code, for example "500", is passed to onFailure2 together
                            // with the "desinfo" text. If "desinfo" is missing, getString throws
                            // and the catch below reports a parse failure instead.
                            String jsonDesinfo = jsonObject.getString("desinfo");
                            callback.onFailure2(resultCode, jsonDesinfo);
                        }


                    } catch (Exception e) {
                        // Reached on malformed JSON or a missing key. It is also reached when the
                        // caller's own onSuccess or onFailure2 throws, because those calls run
                        // inside this try, so one reply can end in a second callback.
                        callback.onError("数据解析失败");
                    }

                } else {
                    callback.onError("服务器异常");
                }
            }
        });
    }


    /**
     * 下载文件
     *
     * @param url         文件的 URL 地址
     * @param dirPath     文件保存的目录路径
     * @param fileName    文件名称
     * @param callback    下载结果回调接口
     */
    public static void downloadFile(final URL url, final String dirPath,
                                    final String fileName, final DownloadCallback callback) {
        // 创建请求对象
        Request request = new Request.Builder()
                .url(url)
                .build();
        // 发送异步请求
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            // Called when no HTTP response arrives, such as a connect failure or timeout. The
            // IOException is handed to the caller unchanged.
            @Override
            public void onFailure(okhttp3.Call call,IOException e) {
                callback.onDownloadFailed(e);
            }

            @Override
            public void onResponse(okhttp3.Call call,Response response) throws IOException {
                // 保存文件到本地
                byte[] buffer = new byte[2048];
                int len;
                long total = 0;
                FileOutputStream fos = null;
                InputStream is = null;
                // The directory is created before the HTTP status is checked, so it exists even
                // when the download then fails. If creation fails, the FileOutputStream below
                // throws and the error goes to onDownloadFailed.
                File dir = new File(dirPath);
                if(!dir.exists()){//判断文件目录是否存在
                    dir.mkdirs();
                }
                File file = new File(dir,fileName);
                try {
                    // A non-2xx reply is turned into an IOException carrying the status, for
                    // example "HTTP 404". The catch below delivers it through onDownloadFailed,
                    // the same path used for stream errors.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    // This is the length the server declares for the body, and every progress
                    // value below is computed against it.
                    long fileSize = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    // Reads in chunks of at most 2048 bytes. Each chunk is written before the
                    // running total is updated and progress is reported, so onDownloading is
                    // called once per chunk.
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        total += len;
                        // Floating-point math is used so the percentage is not truncated to 0
                        // until the end. For example, after 6144 of 10240 bytes it computes
                        // 6144/10240*100 = 60.0, which is cast to 60.
                        int progress = (int)(total*1.0f/fileSize*100);
                        // 回调下载进度
                        callback.onDownloading(progress);
                    }
                    // Success is reported only after the stream returns -1 and the buffered bytes
                    // are flushed to the file.
                    fos.flush();
                    // 下载完成
                    callback.onDownloadSuccess(file);
                } catch (Exception e) {
                    callback.onDownloadFailed(e);
                } finally {
                    // The streams are closed in finally after the success or failure callback has
                    // returned. Errors during close are ignored, so they never reach the caller.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }



    /**
     * 提交 wordToImgConvert 转换任务，文件类型为 pdf
     *
     * @param filePath  文件地址
     */
    public static void convertToPdf(String filePath, final ConvertCallback callback) {
        // Follows the same flow and command as convertToImage, with the target type fixed to "pdf"
        // instead of a caller-supplied one.
        OkHttpClient client = getHttpClient();

        FileUtil.randomFileName();
        int toFileType = 1074;
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("base", CommonParamsBuilder.buildParams());
            jsonParam.put("cmd", "wordToImgConvert"); // 提交任务标识
            JSONObject temp = new JSONObject();
            temp.put("fileType", "pdf");
            temp.put("url", filePath);
            jsonParam.put("param", temp);
        } catch (Exception e) {
            // A JSON failure here is only printed. The request still goes out with whatever fields
            // were added before the exception.
            e.printStackTrace();
        }

        String encryptedJson = Base64DES.encrypt2(jsonParam.toString(), toFileType + "");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), encryptedJson);
        String upTaskUrl = DocConverter.buildApiUrl(toFileType);

        Request request = new Request.Builder()
                .url(upTaskUrl)
                .post(body)
                .build();

        client.newCall(request
        ).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.debug("错误" + e.toString());
                // Unlike convertToImage, the caller receives the exception text itself, not a
                // fixed message.
                callback.onError("错误" + e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // 提取相应的字段
                        String resultCode = jsonObject.getString("code");
                        if (resultCode.equals("200")) {
                            String jsonData = jsonObject.getString("data");
                            callback.onSuccess(jsonData);
                        } else {
                            String jsonDesinfo = jsonObject.getString("desinfo");
                            callback.onFailure2(resultCode, jsonDesinfo);
                        }
                    } catch (Exception e) {
                        callback.onError("数据解析失败");
                    }

                } else {
                    callback.onError("服务器异常");
                }
            }
        });

    }


    /**
     * 对Word文档进行转换
     *
     * @param filePath  文件地址
     * @param extention 指定转换的文件类型
     */
    public static void convertWord(String filePath, String extention, final ConvertCallback callback) {
        OkHttpClient client = getHttpClient();


        // Uses a different number and the "wordConvert" command, so key, endpoint and command all
        // differ from convertToImage while the envelope shape stays the same.
        int toFileType = 1073;
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("base", CommonParamsBuilder.buildParams());
            jsonParam.put("cmd", "wordConvert"); // 提交任务标识
            JSONObject temp = new JSONObject();
            temp.put("fileType", extention);
            temp.put("url", filePath);
            jsonParam.put("param", temp);
        } catch (Exception e) {

        }

        // The key is the decimal text of toFileType, here "1073", matching the number given to
        // buildApiUrl below.
        String encryptedJson = Base64DES.encrypt2(jsonParam.toString(), toFileType + "");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), encryptedJson);
        String upTaskUrl = DocConverter.buildApiUrl(toFileType);
        Request request = new Request.Builder()
                .url(upTaskUrl)
                .post(body)
                .build();

        client.newCall(request
        ).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.debug("错误" + e.toString());
                callback.onError("网络异常");
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // 提取相应的字段
                        String resultCode = jsonObject.getString("code");
                        if (resultCode.equals("200")) {
                            String jsonData = jsonObject.getString("data");
                            callback.onSuccess(jsonData);
                        } else {
                            String jsonDesinfo = jsonObject.getString("desinfo");
                            callback.onFailure2(resultCode, jsonDesinfo);
                        }


                    } catch (Exception e) {
                        callback.onError("数据解析失败");
                    }

                } else {
                    callback.onError("服务器异常");
                }
            }
        });

    }


    /**
     * 提交文件列表转换任务
     *
     * @param toFileType 接口类型，用于生成请求地址
     * @param filelist   文件列表
     * @param extention  文件类型
     */
    public static void submitFileListTask(int toFileType, List<String> filelist, String extention, final ConvertCallback callback) {
        OkHttpClient client = getHttpClient();

        // The body is plain JSON of the form {"filelist": [...]}; it is not encrypted. toFileType
        // only selects the URL. For example, the list ["a.docx","b.docx"] is sent as
        // {"filelist":["a.docx","b.docx"]}.
        Map<String, List<String>> fileMap = new HashMap<>();
        fileMap.put("filelist", filelist);

        // JSONObject's Map constructor wraps the List value as a JSON array.
        JSONObject filesJson = new JSONObject(fileMap);
        LogUtil.debug("json" + filesJson.toString());
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                filesJson.toString()
        );
        String upTaskUrl = DocConverter.buildApiUrl(toFileType);
        LogUtil.debug("*******url=" + upTaskUrl);
        Request request = new Request.Builder()
                .url(upTaskUrl)
                .post(body)
                .build();

        client.newCall(request
        ).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.debug("错误" + e.toString());
                callback.onError("网络异常");
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                LogUtil.debug("*******response" + response.toString());
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    LogUtil.debug("*******" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // 提取相应的字段
                        String resultCode = jsonObject.getString("status");
                        // This endpoint signals success with "status" equal to "0", not "code"
                        // equal to "200". On success the callback receives the taskId nested under
                        // "pdfBean", which is the id queryTaskStatus polls with.
                        if (resultCode.equals("0")) {
                            JSONObject jsonData = jsonObject.getJSONObject("pdfBean");
                            String taskId = jsonData.getString("taskId");
                            callback.onSuccess(taskId);
                        } else {
                            String jsonDesinfo = jsonObject.getString("desinfo");
                            // Any other status and its "desinfo" text go to onFailure2. A missing
                            // "pdfBean", "taskId" or "desinfo" throws and is reported as a parse
                            // failure below.
                            callback.onFailure2(resultCode, jsonDesinfo);
                        }


                    } catch (Exception e) {
                        callback.onError("数据解析失败");
                    }

                } else {
                    callback.onError("服务器异常");
                }
            }
        });
    }

    /**
     * 获取 OkHttpClient 对象
     *
     * @return OkHttpClient 对象
     */
    public static OkHttpClient getHttpClient() {
        // Builds the client on the first call that finds the field null, with 60-second connect,
        // read and write timeouts. Later calls reuse the same instance and its connection pool.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS) // 设置连接超时时间
                    .readTimeout(60, TimeUnit.SECONDS)    // 设置读取超时时间
                    .writeTimeout(60, TimeUnit.SECONDS)   // 设置写入超时时间
                    .build();
        }
        return httpClient;
    }

    /**
     * 查询任务状态
     *
     * @param taskId 任务Id
     */
    public static void queryTaskStatus(String taskId, final ConvertCallback callback) {
        OkHttpClient client = getHttpClient();

        // The taskId is appended unencoded as "token" before the URL is parsed, and is added again
        // below as an encoded "taskId" parameter. addQueryParameter percent-encodes each value it
        // adds.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(DocConverter.buildTaskStatusUrl() + "?token=" + taskId).newBuilder();
        httpBuilder.addQueryParameter("c", "");
        httpBuilder.addQueryParameter("Biz_APPID", "YOUR_BIZ_APPID");
        httpBuilder.addQueryParameter("protocol", "1.0");
        httpBuilder.addQueryParameter("cmd", "GetTaskStatus");
        httpBuilder.addQueryParameter("taskId", taskId);
        httpBuilder.addQueryParameter("userid", "");
        // The common parameters travel here as their string form in a query parameter, not inside
        // an encrypted body.
        httpBuilder.addQueryParameter("base", buildParams().toString());

        // With no body and no method set, OkHttp sends this as a GET request.
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .build();
        client.newCall(request
        ).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.debug("错误");
                callback.onError("网络异常");
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    LogUtil.debug("*******" + result);
                    try {
                        // Parsed with Gson into ConverterResultInfo rather than with org.json, so
                        // the field names come from that class.
                        ConverterResultInfo resultInfo = new Gson().fromJson(result, ConverterResultInfo.class);
                        int code = resultInfo.getCode();
                        // Only code 10000 leads on to checking the task status; every other code
                        // goes to onFailure2 below.
                        if (code == 10000) {
                            String status = resultInfo.getResult().getStatus();
                            if("Done".equals(status)){
                                String fileUrl = resultInfo.getResult().getFileurl();
                                // TextUtils.isEmpty treats null and "" alike, so an empty fileurl
                                // falls back to pdfurl. For example, fileurl "" with pdfurl
                                // "x.pdf" yields "x.pdf".
                                String url = TextUtils.isEmpty(fileUrl)?resultInfo.getResult().getPdfurl():fileUrl;
                                callback.onSuccess(url);
                            }else{
                                // For an unfinished task the caller receives two calls per poll:
                                // onProgress with the reported progress, then onFailure2 with the
                                // current status and msg.
                                double progress = resultInfo.getResult().getProgress();
                                callback.onProgress(progress);
                                callback.onFailure2(resultInfo.getResult().getStatus(), resultInfo.getMsg());
                            }
                        } else{
                            // If the reply carries no result object, getResult() returns null and
                            // the call throws. The caller then gets the parse-error onError
                            // instead of onFailure2.
                            callback.onFailure2(resultInfo.getResult().getStatus(), resultInfo.getMsg());
                        }


                    } catch (Exception e) {
                        // This catch also covers exceptions thrown from the caller's own
                        // callbacks, since those run inside the try.
                        callback.onError("数据解析失败");
                        LogUtil.debug("*****错误" + e.toString());
                    }

                } else {
                    callback.onError("服务器异常");
                }
            }
        });
    }


    /**
     * Calls run on an OkHttp worker thread. onDownloading receives a percentage once per chunk and
     * is followed by onDownloadSuccess with the written file. Network, HTTP status and write
     * errors all end in onDownloadFailed instead.
     */
    public interface DownloadCallback {
        /**
         * 回调下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

    /**
     * What onSuccess receives depends on the method: the reply's "data" for the convert methods,
     * the taskId for submitFileListTask, or a file URL for queryTaskStatus. onFailure2 carries a
     * server code or task status and its message, and only queryTaskStatus calls onProgress, which
     * does nothing by default.
     */
    public interface ConvertCallback {
        /**
         * 回调转换进度
         */
        default void onProgress(double progress) {
        }

        /**
         * 转换成功
         */
        void onSuccess(String s);

        /**
         * 转换失败
         */
        void onFailure2(String resultCode, String jsonData);

        /**
         * Receives a fixed message for network, HTTP or parse failures. In convertToPdf and
         * convertPdf, the network-failure message carries the exception text instead.
         */
        void onError(String error);
    }

    // PDF转换为其他格式
    public static void convertPdf(int toFileType, String filePath, String extention, final ConvertCallback callback) {
        LogUtil.info("pdfConverterToOthert --------------");
        LogUtil.info("filePath==" + filePath + "  extention==" + extention);
        OkHttpClient client = getHttpClient();

        FileUtil.randomFileName();

        // Whatever toFileType the caller passes, the key and the endpoint here always come from
        // 1070.
        toFileType = 1070;
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("base", CommonParamsBuilder.buildParams());
            jsonParam.put("cmd", "pdfConvert"); // 提交任务标识
            JSONObject temp = new JSONObject();
            // "ocr" is always "1", and the target format goes under "type" rather than "fileType"
            // as in the Word commands.
            temp.put("ocr", "1");
            temp.put("type", extention);
            temp.put("url", filePath);
            jsonParam.put("param", temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.info("pdfConverterToOthert  root==" + jsonParam.toString());
        String encryptedJson = Base64DES.encrypt2(jsonParam.toString(), toFileType + "");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"), encryptedJson);
        String upTaskUrl = DocConverter.buildApiUrl(toFileType);

        LogUtil.info("pdfConverterToOthert  url==" + upTaskUrl);

        Request request = new Request.Builder()
                .url(upTaskUrl)
                .post(body)
                .build();

        client.newCall(request
        ).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                LogUtil.debug("错误" + e.toString());
                // As in convertToPdf, the caller receives the exception text, not a fixed
                // network-error message.
                callback.onError("错误" + e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // 提取相应的字段
                        String resultCode = jsonObject.getString("code");
                        if (resultCode.equals("200")) {
                            String jsonData = jsonObject.getString("data");
                            callback.onSuccess(jsonData);
                        } else {
                            String jsonDesinfo = jsonObject.getString("desinfo");
                            callback.onFailure2(resultCode, jsonDesinfo);
                        }
                    } catch (Exception e) {
                        callback.onError("数据解析失败");
                    }

                } else {
                    callback.onError("服务器异常");
                }
            }
        });
    }
}
