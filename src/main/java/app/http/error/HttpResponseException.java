/*
 * IOException for a response that holds a caller-supplied errorMessage beside the plain message,
 * and copies the request method, URL and response headers from the response.
 */
package app.http.error;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HttpResponseException extends IOException {
    private final String errorMessage;
    private final Headers body;
    private final HttpUrl headers;
    private final String url;

    /**
     * errorMessage becomes the localized message and msg the plain one; response must be non-null
     * because its request is read at once.
     */
    public HttpResponseException(@NotNull String errorMessage, String msg, Response response) {
        super(msg);
        this.errorMessage = errorMessage;
        Request request = response.request();
        url = request.method();
        headers = request.url();
        body = response.headers();
    }

    @Nullable
    @Override
    public String getLocalizedMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // For method GET, errorMessage "500" and msg "fail", this prints the class name, then "GET
        // <url>", a blank line, "Code=500 message=fail", and the headers.
        return getClass().getName() + ":\n" + url + " "
            + headers + "\n\n"
            + "Code=" + errorMessage + " message=" + getMessage() + "\n"
            + body;
    }

    public Headers getBody() {
        return body;
    }
    public HttpUrl getHeaders() {
        return headers;
    }
    /** Returns the request URL string. */
    public String getHeadersString() {
        return headers.toString();
    }
    public String getUrl() {
        return url;
    }
    public String getErrorMessage() {
        return errorMessage;
    }

}
