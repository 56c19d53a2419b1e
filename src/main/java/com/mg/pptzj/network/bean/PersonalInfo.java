/*
 * Plain holder of string fields, among them content, key, scene and two time values, with no
 * behaviour of its own.
 */
package com.mg.pptzj.network.bean;

/**
 * @功能描述: 个人信息
 */
public class PersonalInfo {
    public String collectNum;
    public String content;
    public String key;
    public String look;
    public String objective;
    public String scene;
    public String time;
    public String timestamp;
}
