/*
 * Describes one input entry with a title, key, option strings, limits and display flags, plus the
 * text entered.
 */
package com.mg.pptzj.network.bean;

import java.io.Serializable;

/**
 * Serializable, so any field added later must also be serializable or serialization will fail.
 */
public class CreaterInfo implements Serializable {
    public String title;
    public String key;
    public String[] infos;
    public int type;
    public int limit;
    public boolean isNumber;
    public boolean isShowStar;
    public int index;
    public int inputHeight;
    public int promptIndex;
    public String hintStr;
    public String inputStr;
    public boolean isLimitNumber;

    /**
     * inputStr is the only field with accessors; all others are read and written directly.
     */
    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}
