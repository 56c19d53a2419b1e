/*
 * IOException whose message is the string the constructor names currentUrl.
 */
package app.http.error;

import java.io.IOException;

public class RequestException extends IOException {

    public RequestException(String currentUrl) {
        super(currentUrl);
    }
}
