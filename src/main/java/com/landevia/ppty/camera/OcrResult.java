/*
 * Holds a parsed OCR response: a text direction, a log id, the list of recognised word entries and
 * their count, which is kept as a string.
 */
package com.landevia.ppty.camera;

import java.util.List;

public class OcrResult {

    private String direction;
    private String logId;
    private List<WordsResult> wordsResult;
    private String wordsResultNum;

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setWordsResult(List<WordsResult> wordsResult) {
        this.wordsResult = wordsResult;
    }

    public void setWordsResultNum(String wordsResultNum) {
        this.wordsResultNum = wordsResultNum;
    }

    public String getDirection() {
        return direction;
    }

    public String getLogId() {
        return logId;
    }

    public List<WordsResult> getWordsResult() {
        return wordsResult;
    }

    public String getWordsResultNum() {
        return wordsResultNum;
    }

    /**
     * This is an inner, non-static class, so each WordsResult can only be created with an
     * enclosing OcrResult instance.
     */
    public class WordsResult {

        private String words;

        public void setWords(String words) {
            this.words = words;
        }

        public String getWords() {
            return words;
        }
    }
}
