/*
 * Holds a download result: a status string, a description text and a list of file entries of the
 * imported OfficeDTO type, each set and read through plain accessors.
 */
package com.mg.pptzj.network.bean;

import com.landevia.ppty.network.bean.OfficeDTO;

import java.util.List;

/**
 * @功能描述: 下载文件结果Bean
 */
public class OfficeDownBean {


    private String descinfo;
    /**
     * getFile returns this list as stored, without a copy.
     */
    private List<OfficeDTO> file;
    private String status;

    public String getDescinfo() {
        return descinfo;
    }

    public List<OfficeDTO> getFile() {
        return file;
    }

    public String getStatus() {
        return status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setFile(List<OfficeDTO> file) {
        this.file = file;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
