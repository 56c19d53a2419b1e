package com.xiaomi.gamecenter.appjoint.ui;

/**
 * Result of checking whether the app account is bound to a Xiaomi account.
 */
public interface OnBindCheckListener {
    void onBound();

    void onNeedBind();

    void onBindError(String message);
}
