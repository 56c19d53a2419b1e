package PermissionRequest;

public interface ResultCallback extends callbacks.ResponseCallback {
}
