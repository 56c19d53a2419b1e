package Callbacks;

/**
 * Told when a camera focus attempt did not succeed.
 */
public interface FocusCallbackListener {
    void onFocusFailed();
}
