/*
 * Supplies device identifiers to the network library's DeviceInfoProvider callback, taking the
 * IMEI and OAID from AppInfo, while the GAID is always reported as null.
 */
package com.xiaomi.gamecenter.appjoint;

import androidx.annotation.Nullable;

import com.mi.milink.sdk.callback.DeviceInfoProvider;
import com.xiaomi.gamecenter.appjoint.utils.AppInfo;

final class DeviceInfoImpl implements DeviceInfoProvider {
    final MiCommplatform platform;

    DeviceInfoImpl(MiCommplatform miCommplatform) {
        this.platform = miCommplatform;
    }

    @Nullable
    public final String getGAID() {
        return null;
    }

    @Nullable
    public final String getIMEI() {
        return AppInfo.imei;
    }

    @Nullable
    public final String getOAID() {
        return AppInfo.getOaid();
    }
}
