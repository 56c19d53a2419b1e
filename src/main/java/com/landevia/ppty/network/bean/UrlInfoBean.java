/*
 * Models a response with a code, a message and results, where data holds another UrlInfoBean. A
 * nested result can be reached as getData().getResults(), and getData returns null when no inner
 * object was set.
 */
package com.landevia.ppty.network.bean;

public class UrlInfoBean {
    private int code;
    private String results;
    private UrlInfoBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public UrlInfoBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResults() {
        return results;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UrlInfoBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResults(String results) {
        this.results = results;
    }
}
