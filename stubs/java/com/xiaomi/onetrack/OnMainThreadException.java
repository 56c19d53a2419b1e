// Stand-in for the Xiaomi OneTrack analytics SDK (not served by any registry here): thrown when a blocking call runs on the main thread.
package com.xiaomi.onetrack;

public class OnMainThreadException extends Exception {
    public OnMainThreadException(String message) {
        super(message);
    }
}
