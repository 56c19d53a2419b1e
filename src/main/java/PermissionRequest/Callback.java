package PermissionRequest;

/**
 * Called once the user agreed to a permission or consent prompt.
 */
public interface Callback {
    void onGranted();
}
