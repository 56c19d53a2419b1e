package com.mi.milink.sdk.callback;

import androidx.annotation.u8c8bu636au5816u869cu9c4fu848a;

/**
 * Implementations are handed over through GlobalCompat.init and read back with
 * GlobalCompat.getProvider.
 */
public interface DeviceInfoProvider {

    /**
     * 返回设备的imei信息
     */
    @u8c8bu636au5816u869cu9c4fu848a
    String getIMEI();

    /**
     * 返回设备的gaid信息
     */
    @u8c8bu636au5816u869cu9c4fu848a
    String getGAID();

    /**
     * 返回设备的oaid信息
     */
    @u8c8bu636au5816u869cu9c4fu848a
    String getOAID();
}
