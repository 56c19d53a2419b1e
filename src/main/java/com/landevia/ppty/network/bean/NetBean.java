package com.landevia.ppty.network.bean;

/**
 * 聊天接口的返回，data 为文字结果
 */
public class NetBean {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
