/*
 * Parses a streamed chat reply whose answer is a plain string, which Gson takes from an "answer"
 * or a "data" key. It also keeps a selected flag that callers can toggle. getChatInfo hands back
 * that string, or "" when it is absent.
 */
package com.mg.pptzj.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatStrInfo {

    public String id;
    public int code;
    public String message;
    public String question;
    public List<String> results;
    /**
     * Gson fills this from either key; when both appear the later one in the JSON is kept, and
     * output uses "answer".
     */
    @SerializedName(value = "answer", alternate = "data")
    public String answer = null;
    public StreamChatStrInfo chatInfo;

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Unlike StreamChatInfo, no nested lookup is needed here: the raw string is returned, with ""
     * in place of null.
     */
    public String getChatInfo() {
        String chatStr = "";
        if (answer != null) {
            chatStr = answer;
        }
        return chatStr;
    }

    /**
     * Carries the same fields and accessors as the nested Data type in StreamChatInfo.
     */
    public static class Data {
        private String result;

        public String getResult() {
            return result;
        }

        /**
         * sentenceId : 句子id
         */
        private String sentenceId;
        /**
         * isEnd : true
         */
        private boolean isEnd;
        /**
         * needClearHistory : true
         */
        private boolean needClearHistory;

        public String getSentenceId() {
            return sentenceId;
        }

        public void setSentenceId(String sentenceId) {
            this.sentenceId = sentenceId;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }

        public boolean isNeedClearHistory() {
            return needClearHistory;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
        }

        private String banRound;

        public String getBanRound() {
            return banRound;
        }

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
