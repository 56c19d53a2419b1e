/*
 * Wraps a finished OkHttp response as an IOException, keeping the protocol, status code, reason
 * phrase, request method and URL, response headers and body. The constructor copies these from the
 * response and its request. toString joins them into a readable dump, and getBodyString reads the
 * body lazily once.
 */
package app.http.error;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.http.compat.HttpCompat;

/**
 * Exception built from an HTTP response; keeps the request line, the status line
 * and the response headers.
 */
public final class HttpException extends IOException {
    private String bodyString;
    /**
     * request holds the response protocol, url the request method, headers the request URL, body
     * the response headers, and source the response body.
     */
    private final Protocol request;
    private final int code;
    private final String url;
    private final HttpUrl headers;
    private final Headers body;
    private final ResponseBody source;

    public HttpException(Response response) {
        super(response.message());
        request = response.protocol();
        code = response.code();
        Request totalRequest = response.request();
        this.url = totalRequest.method();
        this.headers = totalRequest.url();
        body = response.headers();
        source = response.body();
    }

    /**
     * 返回响应状态值，200、404、500等等
     */
    @Override
    public String getLocalizedMessage() {
        // Returns only the status digits, so 404 gives "404"; getMessage still returns the reason
        // phrase passed to super.
        return String.valueOf(code);
    }

    @Override
    public String toString() {
        return "<------ rxhttp/3.0.0 " + HttpCompat.versionInfo() + " request end ------>\n"
            + HttpException.class.getName() + ":\n" + url + " " + headers + "\n\n" + request + " "
            + code + " " + getMessage() + "\n" + body;
    }

    /**
     * @return 响应头
     */
    public Headers getBody() {
        return body;
    }

    /**
     * @return 请求方法
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return http status code
     */
    public int getCode() {
        return code;
    }

    /**
     * @return 响应体 ResponseBody
     */
    public ResponseBody getSource() {
        return source;
    }

    /**
     * @return return response string 获取ResponseBody的字符串数据
     */
    public String getBodyString() throws IOException {// 结果会被缓存，ResponseBody只读取一次
        // A ResponseBody can be read only once, so the first result is cached and later calls
        // return it without touching source.
        if (bodyString == null) {
            bodyString = source.string();
        }
        return bodyString;
    }

    /**
     * Returns the request URL string.
     */
    public String getHeadersString() {
        return headers.toString();
    }

    public HttpUrl getHeaders() {
        return headers;
    }
}
