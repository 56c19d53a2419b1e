/*
 * Carries a code, a message and text fields, plus a nested instance of the same type and a list of
 * result strings; illegalTexts is the one private field with accessors.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class ChatInfo {
    public int code;
    public String message;
    public String outputContent;
    /**
     * Same type as the outer object, so a response can wrap its payload one level deeper.
     */
    public ChatInfo data;
    public List<String> results;
    public String question;
    public String answer;
    public String id;

    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }
}
