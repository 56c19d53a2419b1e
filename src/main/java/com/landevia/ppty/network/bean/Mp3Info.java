package com.landevia.ppty.network.bean;

import java.io.Serializable;

/**
 * 选中的本地文件：名称、大小文字和地址
 */
public class Mp3Info implements Serializable {
    private String fileName;
    private String fileSize;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
