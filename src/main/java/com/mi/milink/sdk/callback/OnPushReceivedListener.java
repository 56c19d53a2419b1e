/*
 * Single-method callback, usable as a lambda, taking a non-null pushed PacketData.
 */
package com.mi.milink.sdk.callback;

import androidx.annotation.NonNull;

import com.mi.milink.sdk.aidl.PacketData;

/**
 * Push回调
 */
public interface OnPushReceivedListener {
    void onPushReceived(@NonNull PacketData data);
}
