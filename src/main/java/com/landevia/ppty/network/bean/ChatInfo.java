/*
 * Chat reply holder whose data field nests another ChatInfo; only illegalTexts is private and
 * reached through accessors.
 */
package com.landevia.ppty.network.bean;

import java.util.List;

public class ChatInfo {

    public String id;
    public int code;
    public String message;

    public List<String> results;
    private List<String> illegalTexts;

    public String question;
    public String outputContent;
    public String answer;
    /**
     * Self-referencing with no depth limit; null when no nested reply is set.
     */
    public ChatInfo data;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }

    public void setIllegalTexts(List<String> illegalTexts) {
        this.illegalTexts = illegalTexts;
    }
}
