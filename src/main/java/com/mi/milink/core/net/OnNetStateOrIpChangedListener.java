package com.mi.milink.core.net;

import androidx.annotation.NonNull;

import com.mi.milink.core.bean.NetState;

/**
 * 网络状态变化或者IP地址变化监听
 */
public interface OnNetStateOrIpChangedListener {

    /**
     * 网络状态或者IP地址发生变化
     *
     * @param netState 网络状态
     * @param ip IP地址
     * @param ipChanged IP地址是否发生变化
     */
    void onNetStateOrIpChanged(@NonNull NetState netState, @NonNull String ip, boolean ipChanged);
}
