package Callbacks;

public interface StreamCallback extends callbacks.StreamCallback {
}
