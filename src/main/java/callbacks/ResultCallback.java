package callbacks;

public interface ResultCallback extends ResponseCallback {
}
