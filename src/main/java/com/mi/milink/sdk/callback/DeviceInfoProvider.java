/*
 * Callback passed into GlobalCompat.init to supply device identifiers; each of its three getters
 * may return null.
 */
package com.mi.milink.sdk.callback;

import androidx.annotation.Nullable;

public interface DeviceInfoProvider {

    /**
     * 返回设备的imei信息
     */
    @Nullable
    String getIMEI();

    /**
     * 返回设备的gaid信息
     */
    @Nullable
    String getGAID();

    /**
     * 返回设备的oaid信息
     */
    @Nullable
    String getOAID();
}
