package callbacks;

import java.util.List;

/**
 * Result of a server command: the body on success, the reason on failure.
 */
public interface ResponseCallback {
    void onSuccess(String result);

    void onFailed(String msg);

    default void onFailed(String code, String msg) {
        onFailed(msg);
    }

    default void onFailed(String code, List<String> list) {
        onFailed("");
    }
}
