package com.mi.milink.sdk.callback;

import androidx.annotation.u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72;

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
    void onConnectFailed(@u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72 IOException exception);

    /**
     * 链路关闭中
     */
    void onDisconnecting(boolean isLongChannel, @u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72 IOException exception);

    /**
     * 链路关闭成功
     */
    void onDisconnected(boolean isLongChannel, @u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72 IOException exception);

    /**
     * 等待重连
     */
    void onWaitingConnect(int second);

}
