/*
 * Parses one streamed chat reply whose answer text sits inside a nested object, which Gson reads
 * from either an "answer" or a "data" key. getChatInfo reduces the reply to that text, and a
 * separate selected flag can be toggled.
 */
package com.mg.pptzj.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatInfo {

    public String id;
    public int code;
    public String message;
    public String question;
    public List<String> results;
    /**
     * Gson accepts either key when reading, and if both appear the one later in the JSON wins;
     * writing always uses "answer".
     */
    @SerializedName(value = "answer", alternate = "data")
    public Data answer = null;
    public StreamChatInfo chatInfo;

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns "" when answer is absent, and otherwise the nested result, which can itself be null
     * if the payload had none.
     */
    public String getChatInfo() {
        String chatStr = "";
        if (answer != null) {
            chatStr = answer.getResult();
        }
        return chatStr;
    }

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

        /**
         * Named isIsEnd because the field itself is isEnd, so callers must use this spelling.
         */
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
