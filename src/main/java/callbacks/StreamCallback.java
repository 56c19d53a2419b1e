package callbacks;

import java.util.List;

import stream.StreamEventSource;

/**
 * 流式请求的事件：开始、每条消息、内容违规和结束
 */
public interface StreamCallback {
    void onStart();

    void onMessage(StreamEventSource eventSource, String event, String id, String data);

    void onIllegalContent(String code, List<String> illegalWords, String brief);

    void onClose();
}
