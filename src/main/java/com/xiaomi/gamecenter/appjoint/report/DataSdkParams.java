/*
 * Answers DataSDK header lookups by key, reading the hashed device ids, the oaid and the user
 * agent from AppInfo at the moment of each request.
 */
package com.xiaomi.gamecenter.appjoint.report;

import com.xiaomi.gamecenter.appjoint.utils.AppInfo;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.HeaderValueProvider;

final class DataSdkParams implements HeaderValueProvider {
    @Override
    public final String getValue(String access) {
        // access must not be null, because a switch on a null String throws NullPointerException.
        switch (access) {
            case "imeiMd5":
                return AppInfo.imeiMd5;
            case "imeiSha1":
                return  AppInfo.imeiSha1 ;
            case "oaid":
                return AppInfo.getOaid();
            case "ua":
                return AppInfo.userAgent;
            default:
                // Keys that are not recognised yield an empty string rather than null.
                return "";
        }
    }
}
