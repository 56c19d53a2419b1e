package com.landevia.baseutils.utils;

public class DateUtils extends DateUtils2 {

    /**
     * The current time in epoch seconds.
     */
    public static long getTime() {
        return currentMillis() / 1000;
    }
}
