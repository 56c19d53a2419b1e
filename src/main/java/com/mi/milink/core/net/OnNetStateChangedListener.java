package com.mi.milink.core.net;

import androidx.annotation.NonNull;

import com.mi.milink.core.bean.NetState;

/**
 * 网络状态变化监听
 */
public interface OnNetStateChangedListener {

    /**
     * 网络状态变化
     */
    void onNetStateChanged(@NonNull NetState netState);
}
