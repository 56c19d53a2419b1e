/*
 * Holds a conversion response: an int code, a message, a token and a nested ResultDTO with count,
 * file and PDF links, file size, progress and status, all behind plain accessors.
 */
package com.landevia.ppty.network.bean;

public class ConverterResultInfo {



    /**
     * Primitive int, so it reads 0 when never set and an absent code cannot be told apart from a
     * real zero.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult runs; callers must check it before reading ResultDTO fields.
     */
    private ResultDTO result;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultDTO getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static nested class that shares no state with the outer object and is filled on its own.
     */
    public static class ResultDTO {

        private int count;
        private String fileurl;
        /**
         * An int holds at most 2,147,483,647, so a larger size cannot be stored in this field.
         */
        private int filesize;
        private String pdfurl;
        /**
         * Defaults to 0.0; nothing here bounds it to any range.
         */
        private double progress;
        private String status;

        public int getCount() {
            return count;
        }

        public String getFileurl() {
            return fileurl;
        }

        public int getFilesize() {
            return filesize;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public double getProgress() {
            return progress;
        }

        public String getStatus() {
            return status;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public void setFilesize(int filesize) {
            this.filesize = filesize;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
