package com.mi.milink.sdk.callback;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * 通信链路连接状态监听器
 * 已废弃
 *
 */
@Deprecated
public interface OnConnectStateListener {
    /**
     * 链路连接中
     */
    void onConnecting();

    /**
     * 链路连接成功
     */
    void onConnected(int channelId);

    /**
     * 链路连接失败
     */
    void onConnectFailed(@NonNull IOException exception);

    /**
     * 链路关闭中
     */
    void onDisconnecting(boolean isLongChannel, @NonNull IOException exception);

    /**
     * 链路关闭成功
     */
    void onDisconnected(boolean isLongChannel, @NonNull IOException exception);

    /**
     * 等待重连
     */
    void onWaitingConnect(int second);

}
