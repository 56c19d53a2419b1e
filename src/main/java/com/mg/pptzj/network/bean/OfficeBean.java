/*
 * Holds a paged office listing with a status string, a description string, a count string and a
 * list of OfficeDTO items. The data field nests the same type, so a response can carry its payload
 * one level down. count is text and is not derived from the list size.
 */
package com.mg.pptzj.network.bean;

import com.landevia.ppty.network.bean.OfficeDTO;

import java.util.List;

public class OfficeBean {

    /**
     * Same type as the outer object; callers must null-check it before reading the nested fields.
     */
    private OfficeBean data;
    private String status;
    private String descinfo;
    /**
     * A String, so comparing it with list.size() requires parsing first.
     */
    private String count;
    private List<OfficeDTO> list;

    public OfficeBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public String getCount() {
        return count;
    }

    public List<OfficeDTO> getList() {
        return list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setList(List<OfficeDTO> list) {
        this.list = list;
    }

    public void setData(OfficeBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }
}
