package com.xiaomi.gamecenter.appjoint.utils;

/**
 * One request parameter; QueryStringBuilder sorts by key.
 */
public class ParamEntry {
    public String key;
    public String value;

    public ParamEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
