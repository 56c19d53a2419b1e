/*
 * Groups template entries by kind into three separate lists, charts, ppts and words, each of the
 * imported OfficeDTO type, alongside a status and a description text. Plain accessors read and
 * replace each list. Nothing here fills in a missing list, so any of them stays null until it is
 * set.
 */
package com.mg.pptzj.network.bean;

import com.landevia.ppty.network.bean.OfficeDTO;

import java.util.List;

/**
 * @功能描述: PPT模板Bean
 */
public class OfficeTypeBean {
    private List<OfficeDTO> charts;
    private String descinfo;
    private List<OfficeDTO> ppts;
    private String status;
    private List<OfficeDTO> words;

    public List<OfficeDTO> getCharts() {
        return charts;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public List<OfficeDTO> getPpts() {
        return ppts;
    }

    public String getStatus() {
        return status;
    }

    public List<OfficeDTO> getWords() {
        return words;
    }

    public void setCharts(List<OfficeDTO> charts) {
        this.charts = charts;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setPpts(List<OfficeDTO> ppts) {
        this.ppts = ppts;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWords(List<OfficeDTO> words) {
        this.words = words;
    }

}
