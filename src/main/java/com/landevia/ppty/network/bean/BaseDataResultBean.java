/*
 * Generic page holder that keeps a list of T plus paging, output and prefix strings behind plain
 * accessors. Three list fields exist: record, and the @Deprecated list and results. Each getter
 * returns only its own field with no fallback, so reading a list other than the one that was
 * filled gives null.
 */
package com.landevia.ppty.network.bean;

import java.util.List;

public class BaseDataResultBean<T> {

    private List<T> record;

    /**
     * Marked deprecated, yet getList and setList still reach it and carry no annotation of their
     * own.
     */
    @Deprecated
    private List<T> list;

    @Deprecated
    private List<T> results;

    private String outLineId;

    private String output;

    /**
     * Page number and size are strings, so callers must parse them and cope with null or
     * non-numeric text.
     */
    private String pageNo;

    private String pageSize;

    private String prefixUrl;

    public List<T> getList() {
        return list;
    }

    public String getOutLineId() {
        return outLineId;
    }

    public String getOutput() {
        return output;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public List<T> getRecord() {
        return record;
    }

    public List<T> getResults() {
        return results;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public void setRecord(List<T> record) {
        this.record = record;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
