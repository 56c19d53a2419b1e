/*
 * Holds process-wide statistics state. init sets up AppInfo and StatHelper and then copies
 * AppInfo.channel into statChannel; the start time is stored by whoever calls setStartTime. Until
 * those run, statChannel is null and startTime is 0.
 */
package com.xiaomi.gamecenter.appjoint;

import android.content.Context;

import com.xiaomi.gamecenter.appjoint.utils.AppInfo;
import com.xiaomi.gamecenter.appjoint.utils.StatHelper;

public class GeneralStatInfo {

    private static String statChannel;
    private static long startTime;

    public static String getStatChannel() {
        return statChannel;
    }

    public static void setStartTime(long startTime) {
        GeneralStatInfo.startTime = startTime;
    }

    public static void init(Context context) {
        try {
            AppInfo.init(context);
            StatHelper.init(context);
            statChannel = AppInfo.channel;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static long getStartTime() {
        return startTime;
    }

}
