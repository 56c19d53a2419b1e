/*
 * Abstraction over an outgoing HTTP request: target URI, headers, body and content type.
 */
package app.transport;

import android.net.Uri;

import java.util.Map;

public interface HttpRequest {


    void setUri(Uri url);

    byte[] getBody();

    void setHeaders(Map<String, String> map);

    String getContentType();

    int write(byte[] data);
}
