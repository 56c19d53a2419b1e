package com.xiaomi.gamecenter.appjoint.bean;

/**
 * A server answer: code and message.
 */
public class MiResult {
    public int code;
    public String msg;

    public MiResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
