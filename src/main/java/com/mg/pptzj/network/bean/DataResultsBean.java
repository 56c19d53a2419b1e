package com.mg.pptzj.network.bean;

/**
 * Reply of a summary request: the summary text is in data.results.
 */
public class DataResultsBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String results;

        public String getResults() {
            return results;
        }
    }
}
