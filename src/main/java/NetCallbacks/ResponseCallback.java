package NetCallbacks;

public interface ResponseCallback extends callbacks.ResponseCallback {
}
