package com.mi.milink.sdk.callback;

import androidx.annotation.NonNull;

import com.mi.milink.sdk.data.LoginStatus;

/**
 * 登陆态改变回调，已废弃
 *
 */
@Deprecated
public interface OnLoginStateChangedListener {
    /**
     * 登陆态改变
     */
    void onLoginStateChanged(@NonNull LoginStatus status);
}
