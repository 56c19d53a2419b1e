package com.mi.milink.sdk.callback;

import androidx.annotation.u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72;

import com.mi.milink.sdk.aidl.PacketData;

/**
 * 所有已注册的PacketData接收回调
 *
 */
public interface OnPacketReceivedListener {
    /**
     * Called for every registered PacketData, not only for pushes, which go to
     * OnPushReceivedListener.
     */
    void onPacketReceived(@u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72 PacketData data);
}
