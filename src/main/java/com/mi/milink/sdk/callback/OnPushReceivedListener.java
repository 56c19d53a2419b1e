package com.mi.milink.sdk.callback;

import androidx.annotation.u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72;

import com.mi.milink.sdk.aidl.PacketData;

/**
 * Push回调
 */
public interface OnPushReceivedListener {
    /**
     * Called only for pushed PacketData; other registered packets go to OnPacketReceivedListener.
     */
    void onPushReceived(@u8846u6c94u71a9u7f5cu6071u73d5u56a5u852au6e1fu6aa1u6ea9u6e72 PacketData data);
}
