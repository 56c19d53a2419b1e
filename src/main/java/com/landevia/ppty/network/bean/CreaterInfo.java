/*
 * Serializable description of one form input: title, key, type, option strings, number flags,
 * height, hint, limit and a star flag.
 */
package com.landevia.ppty.network.bean;

import java.io.Serializable;

public class CreaterInfo implements Serializable {


    public String title;
    public String key;
    public int index;
    public int type;
    public String[] infos;

    public boolean isNumber;
    public boolean isLimitNumber;
    public int inputHeight;
    public int promptIndex;

    public String hintStr;
    public int limit;

    public boolean isShowStar;
}
