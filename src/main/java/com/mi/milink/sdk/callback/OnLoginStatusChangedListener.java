package com.mi.milink.sdk.callback;

import androidx.annotation.u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72;

import com.mi.milink.sdk.data.LoginStatus;

/**
 * 登陆态改变回调
 *
 */
public interface OnLoginStatusChangedListener {
    /**
     * 登陆态改变
     */
    void onLoginStatusChanged(@u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72 LoginStatus status);
}
