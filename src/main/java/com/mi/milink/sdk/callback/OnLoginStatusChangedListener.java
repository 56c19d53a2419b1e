package com.mi.milink.sdk.callback;

import androidx.annotation.NonNull;

import com.mi.milink.sdk.data.LoginStatus;

/**
 * 登陆态改变回调
 *
 */
public interface OnLoginStatusChangedListener {
    /**
     * 登陆态改变
     */
    void onLoginStatusChanged(@NonNull LoginStatus status);
}
