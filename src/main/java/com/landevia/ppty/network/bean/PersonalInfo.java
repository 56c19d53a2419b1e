/*
 * Holds plain string fields for one content record; counts and times are kept as text too.
 */
package com.landevia.ppty.network.bean;

public class PersonalInfo {

    public String content;
    public String objective;
    public String timestamp;
    public String key;
    public String scene;
    public String look;
    public String time;
    public String collectNum;
}
