/*
 * One page of work records: the page number and the records on it, both set through setters.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class WorkBean {

    private int pageNo;

    private List<WorkItemBean> record;

    public int getPageNo() {
        return pageNo;
    }

    public List<WorkItemBean> getRecord() {
        return record;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setRecord(List<WorkItemBean> record) {
        this.record = record;
    }
}
