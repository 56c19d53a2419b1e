package callback;

public interface ResultCallback extends callbacks.ResponseCallback {
}
