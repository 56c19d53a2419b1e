package com.fenvero.common.utils;

public class TimeUtils {

    /**
     * The current time in epoch seconds.
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
