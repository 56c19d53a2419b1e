package ApiCallbacks;

public interface ApiCallback extends callbacks.ResponseCallback {
}
