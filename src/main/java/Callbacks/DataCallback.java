package Callbacks;

public interface DataCallback<T> {
    void onSuccess(T data);

    void onError(String msg);
}
