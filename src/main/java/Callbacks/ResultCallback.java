package Callbacks;

public interface ResultCallback<T> extends callbacks.ResponseCallback {
}
