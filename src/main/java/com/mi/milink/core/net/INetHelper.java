/*
 * Contract shared by the version-specific helpers: a current and a cached network state, plus add
 * and remove calls for two kinds of listeners. The three delay constants, in milliseconds, set the
 * offline retry backoff that CoreNetHelperImplV19.scheduleNetDetect applies.
 */
package com.mi.milink.core.net;

import androidx.annotation.NonNull;

import com.mi.milink.core.bean.NetState;

/**
 * 网络状态管理接口
 */
public interface INetHelper {

    /**
     * 检测失败后第一次重试间隔2秒
     */
    int DELAY_NETWORK_DETECT = 2 * 1000;
    /**
     * 每次间隔多1秒尝试检测网络状态
     */
    int DELAY_NETWORK_DETECT_STEP = 1 * 1000;
    /**
     * 最多每60秒检测一次网络状态
     */
    int DELAY_NETWORK_DETECT_MAX = 60 * 1000;

    @NonNull
    NetState getCurrentNetState();

    /**
     * 缓存最近一次网络状态
     */
    @NonNull
    NetState getLatestNetState();

    void registerNetStateChangedListener(OnNetStateChangedListener listener);

    void registerNetStateOrIpChangedListener(OnNetStateOrIpChangedListener listener);

    void unregisterNetStateChangedListener(OnNetStateChangedListener listener);

    void unregisterNetStateOrIpChangedListener(OnNetStateOrIpChangedListener listener);
}
