/*
 * Mutable holder for a request's URL, input stream, headers and parameters, filled through setters
 * and read back through getters with no checks.
 */
package app.resource;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class ResourceRequest {

    private URL url;

    private InputStream stream;

    /**
     * Headers and params start as empty maps; the setters store the given map itself, so null can
     * be set and later edits to that map show through here.
     */
    private Map<String, String> headers = new HashMap<>();

    private Map<String, String> params = new HashMap<>();

    public ResourceRequest() {
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public InputStream getStream() {
        return stream;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public URL getUrl() {
        return url;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
