package com.landevia.ppty.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.landevia.ppty.network.bean.ParamsInfos;

import api.network.ApiConfig;
import callbacks.StreamCallback;
import stream.StreamEventSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * PPT 大纲的流式请求（SSE），事件数据为 {code, type: stream|tree|id, message, data}；回调在主线程
 */
public class ChatStreamApi {
    private static volatile ChatStreamApi instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EventSource eventSource;

    private ChatStreamApi() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
    }

    public static ChatStreamApi getInstance() {
        if (instance == null) {
            synchronized (ChatStreamApi.class) {
                if (instance == null) {
                    instance = new ChatStreamApi();
                }
            }
        }
        return instance;
    }

    /**
     * 主题生成大纲
     */
    public void requestOutline(ParamsInfos infos, StreamCallback callback) {
        request("outline", infos, callback);
    }

    /**
     * 主题生成带正文的大纲
     */
    public void requestIntegrationOutline(ParamsInfos infos, StreamCallback callback) {
        request("integrationOutline", infos, callback);
    }

    /**
     * 文件总结生成大纲
     */
    public void requestOutlinePluginStream(ParamsInfos infos, StreamCallback callback) {
        request("pluginOutline", infos, callback);
    }

    /**
     * 文件总结生成带正文的大纲
     */
    public void requestOutlineByTirade(ParamsInfos infos, StreamCallback callback) {
        request("tiradeOutline", infos, callback);
    }

    /**
     * 自定义大纲生成
     */
    public void requestOutlineByOutline(ParamsInfos infos, StreamCallback callback) {
        request("outlineByOutline", infos, callback);
    }

    /**
     * 年终总结（岗位、成果、挑战、收获、计划）生成大纲
     */
    public void requestYearEndOutline(ParamsInfos infos, StreamCallback callback) {
        request("yearEndOutline", infos, callback);
    }

    /**
     * 写作类命令（1012 / 1019 / 1020 / 1038）的流式结果，事件数据为 {code, answer}
     */
    public void requestChat(String cmd, ParamsInfos infos, StreamCallback callback) {
        request(cmd, infos, callback);
    }

    /**
     * 上传的 PPT（link）解析为自定义模板，事件数据为 {type: id|progress|cover|status, data}
     */
    public void requestTemplateAnalysis(ParamsInfos infos, StreamCallback callback) {
        request("templateAnalysis", infos, callback);
    }

    public synchronized void cancelRequest() {
        if (eventSource != null) {
            eventSource.cancel();
            eventSource = null;
        }
    }

    private synchronized void request(String kind, ParamsInfos infos, final StreamCallback callback) {
        cancelRequest();
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("base", CommonParamsBuilder.buildParams());
            json.put("param", new JSONObject(new Gson().toJson(infos)));
            body = json.toString();
        } catch (Exception e) {
            callback.onClose();
            return;
        }
        Request request = new Request.Builder()
                .url(ApiConfig.getServerUrl() + "/aippt/stream/" + kind)
                .header("Accept", "text/event-stream")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
        eventSource = EventSources.createFactory(client).newEventSource(request, new EventSourceListener() {
            @Override
            public void onOpen(EventSource source, Response response) {
                mainHandler.post(callback::onStart);
            }

            @Override
            public void onEvent(EventSource source, String id, String type, String data) {
                List<String> illegalWords = illegalWordsOf(data);
                if (illegalWords != null) {
                    source.cancel();
                    mainHandler.post(() -> callback.onIllegalContent(codeOf(data), illegalWords, messageOf(data)));
                    return;
                }
                mainHandler.post(() -> callback.onMessage(source::cancel, type, id, data));
            }

            @Override
            public void onClosed(EventSource source) {
                mainHandler.post(callback::onClose);
            }

            @Override
            public void onFailure(EventSource source, Throwable t, Response response) {
                if (source != currentSource()) {
                    return;
                }
                String text = null;
                try {
                    if (response != null && response.body() != null) {
                        text = response.body().string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String body = text;
                mainHandler.post(() -> {
                    if (body != null && !body.isEmpty()) {
                        callback.onMessage(source::cancel, null, null, body);
                    }
                    callback.onClose();
                });
            }
        });
    }

    private synchronized EventSource currentSource() {
        return eventSource;
    }

    private static List<String> illegalWordsOf(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            JSONObject inner = obj.optJSONObject("data");
            JSONArray words = inner == null ? null : inner.optJSONArray("illegalTexts");
            if (words == null || words.length() == 0) {
                return null;
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; i < words.length(); i++) {
                list.add(words.optString(i));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    private static String codeOf(String data) {
        try {
            return new JSONObject(data).optString("code");
        } catch (Exception e) {
            return "";
        }
    }

    private static String messageOf(String data) {
        try {
            return new JSONObject(data).optString("message");
        } catch (Exception e) {
            return "";
        }
    }
}
