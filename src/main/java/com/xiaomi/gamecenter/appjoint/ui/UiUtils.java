package com.xiaomi.gamecenter.appjoint.ui;

public final class UiUtils {

    /**
     * Schemes that a launch URI can be classed under.
     */
    public enum SchemeType {
        GAMECENTER,// 游戏中心唤起scheme
        MIBICENTER,//米币中心唤起scheme
        HTTP,//http协议
        UNKNOW,//未知协议
        MIGAMESDK, //游戏中心统一唤起scheme
        MISERVICESDK //服务中心统一唤起scheme
    }
}
