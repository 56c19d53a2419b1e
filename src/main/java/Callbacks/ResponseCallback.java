package Callbacks;

public interface ResponseCallback extends callbacks.ResponseCallback {
}
