/*
 * Single-method callback, usable as a lambda, handed a non-null PacketData.
 */
package com.mi.milink.sdk.callback;

import androidx.annotation.NonNull;

import com.mi.milink.sdk.aidl.PacketData;

/**
 * 所有已注册的PacketData接收回调
 *
 */
public interface OnPacketReceivedListener {
    void onPacketReceived(@NonNull PacketData data);
}
