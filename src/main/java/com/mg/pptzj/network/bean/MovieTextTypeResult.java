/*
 * Holds a type-list response as a status string, a description string and a list of MovieTypeBean
 * entries. The list is null until set.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class MovieTextTypeResult {

    private String status;
    private String descinfo;
    private List<MovieTypeBean> types;

    public String getStatus() {
        return status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public List<MovieTypeBean> getTypes() {
        return types;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setTypes(List<MovieTypeBean> types) {
        this.types = types;
    }
}
