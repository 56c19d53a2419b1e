package com.xiaomi.gamecenter.appjoint.utils.dialog;

/**
 * What the user did with one of the SDK's dialogs.
 */
public interface DialogListener {
    void onConfirm();

    void onCancel();

    void onClose();

    default void onShowFailed() {
    }
}
