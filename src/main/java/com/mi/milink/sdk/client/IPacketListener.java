package com.mi.milink.sdk.client;

import androidx.annotation.NonNull;

import com.mi.milink.sdk.aidl.PacketData;

import java.util.ArrayList;

/**
 * {@link com.mi.milink.sdk.client.MiLinkClientCompat#setPacketListener(IPacketListener)}
 */
public interface IPacketListener {

    /**
     * 收到packet
     *
     * @param packetList packet列表
     */
    void onReceive(@NonNull ArrayList<PacketData> packetList);
}
