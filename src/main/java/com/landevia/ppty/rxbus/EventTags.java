/*
 * String tags naming refresh, music and record events.
 */
package com.landevia.ppty.rxbus;

public class EventTags {

    public static final String REFRESH = "refresh";
    public static final String MUSIC = "music";
    public static final String RECORD = "record";
}
