package com.xiaomi.gamecenter.appjoint.entry;

/**
 * Version of the SDK code in use.
 */
public class SdkJarInfo {
    private String sdkVersion;

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
