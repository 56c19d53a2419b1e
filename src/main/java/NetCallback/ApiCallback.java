package NetCallback;

public interface ApiCallback extends callbacks.ResponseCallback {
}
