package stream;

/**
 * 正在进行的流式请求
 */
public interface StreamEventSource {
    void cancel();
}
