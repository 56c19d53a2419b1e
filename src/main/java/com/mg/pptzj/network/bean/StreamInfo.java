/*
 * Represents one chat message with a role, its content and a sensitive-words flag. Role strings
 * are compared against the constants, and isAssistant tests for the assistant role.
 */
package com.mg.pptzj.network.bean;

import java.util.Objects;

public class StreamInfo {
    public final static String ASSISTANT = "assistant";
    public final static String USER = "user";
    public final static String load = "load";
    private String role;
    private String content;
    private boolean isSensitiveWords;

    public StreamInfo(String role) {
        isSensitiveWords = false;
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isSensitiveWords() {
        return isSensitiveWords;
    }

    public void setSensitiveWords(boolean sensitiveWords) {
        isSensitiveWords = sensitiveWords;
    }

    public boolean isAssistant() {
        // Calling equals on the constant makes a null role answer false instead of throwing.
        return ASSISTANT.equals(role);
    }


    /**
     * @param o Object
     * @return boolean
     * @description 可以实现处理内容一致
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StreamInfo bean = (StreamInfo) o;
        // Two messages are equal when role and content match, whatever their sensitive-words
        // flags, and hashCode uses the same pair.
        return Objects.equals(content, bean.content) && Objects.equals(role, bean.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, role);
    }
}
