package com.xiaomi.gamecenter.appjoint;

/**
 * Switches read from the SDK config files.
 */
public final class SdkSettings {
    public static boolean activityWindowEnabled = true;

    private SdkSettings() {
    }
}
