package com.xiaomi.gamecenter.appjoint.entry;

/**
 * Screen orientation the SDK's own screens use.
 */
public enum ScreenOrientation {
    ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE
}
