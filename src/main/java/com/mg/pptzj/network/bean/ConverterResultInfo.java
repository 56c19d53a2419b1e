package com.mg.pptzj.network.bean;

/**
 * Top-level response with a message, an int code, a token and a nested result; code defaults to 0
 * when never set.
 */
public class ConverterResultInfo {

    private String msg;
    private int code;
    private ResultDTO result;
    private String token;

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public ResultDTO getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Nested result carrying a status string, two URL strings and numeric size, progress and count
     * values.
     */
    public static class ResultDTO {

        private String status;
        private String fileurl;
        /**
         * An int, so a size above Integer.MAX_VALUE cannot be held here.
         */
        private int filesize;
        private String pdfurl;
        /**
         * A double with no range check; whatever scale it uses is kept as set.
         */
        private double progress;
        /**
         * Defaults to 0 when never set, just like filesize and progress.
         */
        private int count;

        public String getStatus() {
            return status;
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

        public int getCount() {
            return count;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public void setCount(int count) {
            this.count = count;
        }
    }
}
