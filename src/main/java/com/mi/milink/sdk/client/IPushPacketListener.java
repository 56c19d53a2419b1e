package com.mi.milink.sdk.client;

import androidx.annotation.NonNull;

import com.mi.milink.sdk.aidl.PacketData;

/**
 * {@link com.mi.milink.sdk.client.MiLinkClientCompat#setPushPacketListener(IPushPacketListener)}
 */
public interface IPushPacketListener {

    /** 收到推送 */
    void onReceive(@NonNull PacketData pushPacket);
}
