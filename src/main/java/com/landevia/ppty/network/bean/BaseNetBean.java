package com.landevia.ppty.network.bean;

/**
 * 通用返回：status 为 "0" 时 data 为结果
 */
public class BaseNetBean<T> {
    private String status;
    private String descinfo;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public T getData() {
        return data;
    }
}
