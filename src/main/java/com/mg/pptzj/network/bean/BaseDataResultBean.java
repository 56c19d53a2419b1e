/*
 * Generic result page holding a file URL, an outline id, a URL prefix, page number and size as
 * strings, and item lists typed by T. Three lists share T. list and results are marked
 * @Deprecated, leaving record as the one not deprecated.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class BaseDataResultBean<T> {
    private String fileUrl;
    /**
     * Deprecated. New code should read items from record.
     */
    @Deprecated
    private List<T> list;
    private String outLineId;
    /**
     * Page number and size are strings, so callers must parse them before doing arithmetic.
     */
    private String pageNo;
    private String pageSize;
    private String prefixUrl;
    private List<T> record;
    /**
     * Also deprecated, like list.
     */
    @Deprecated
    private List<T> results;

    public String getFileUrl() {
        return this.fileUrl;
    }

    public List<T> getList() {
        return this.list;
    }

    public String getOutLineId() {
        return this.outLineId;
    }

    public String getPageNo() {
        return this.pageNo;
    }

    public String getPageSize() {
        return this.pageSize;
    }

    public String getPrefixUrl() {
        return this.prefixUrl;
    }

    public List<T> getRecord() {
        return this.record;
    }

    public List<T> getResults() {
        return this.results;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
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
