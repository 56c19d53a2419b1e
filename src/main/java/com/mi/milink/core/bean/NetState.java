/*
 * Network connection types, each holding the short label that toString returns, for example "4G"
 * for MOBILE_4G; isCellular groups the generic and per-generation mobile values.
 */
package com.mi.milink.core.bean;

import androidx.annotation.NonNull;

public enum NetState {
    NONE("NONE"),
    UNKNOWN("UNKNOWN"),
    MOBILE_2G("2G"),
    MOBILE_3G("3G"),
    MOBILE_4G("4G"),
    MOBILE_5G("5G"),
    WIFI("WIFI"),
    CELLULAR("CELLULAR"),
    ETHERNET("ETHERNET"),
    VPN("VPN");

    private final String state;

    NetState(String type) {
        state = type;
    }

    /**
     * Null gives false, and so do WIFI, ETHERNET, VPN, NONE and UNKNOWN.
     */
    public static boolean isCellular(NetState netState) {
        if (netState == null) {
            return false;
        } else {
            return netState == CELLULAR || netState == MOBILE_2G || netState == MOBILE_3G || netState == MOBILE_4G || netState == MOBILE_5G;
        }
    }

    @NonNull
    @Override
    public String toString() {
        return state;
    }
}
