package NetCallbacks;

public interface ApiCallback extends callbacks.ResponseCallback {
}
