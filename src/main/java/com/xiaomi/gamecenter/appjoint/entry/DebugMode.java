package com.xiaomi.gamecenter.appjoint.entry;

//调试模式
public enum DebugMode {
    /**
     * Selects the live environment or the sandbox for testing.
     */
    ONLINE, //线上模式
    SANDBOX //沙盒模式
}
