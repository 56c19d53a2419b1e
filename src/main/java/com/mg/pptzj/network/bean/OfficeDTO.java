/*
 * Describes one document entry with category, file and cover details, and derives its download
 * link and preview image links from coverurl. Both getDownUrl and getPreviewList depend on
 * coverurl containing the segment "/cover.png", which each swaps for another path. getPreviewList
 * also reads prefilesize as the number of previews. A failure inside either method is printed and
 * answered with an empty result rather than thrown.
 */
package com.mg.pptzj.network.bean;

import com.mg.pptzj.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfficeDTO implements Serializable {
    private String cateid;
    private String catename;
    /**
     * 文档封面图的网络链接地址
     */
    private String coverurl;
    private String extension;
    private Object filedesc;
    private String fileize;
    private String filename;

    /**
     * 文档的名称
     */
    private String filetitle;
    /**
     * 文档种类
     */
    private String filetype;
    private String foldname;
    private String id;
    private String pagesize;
    /**
     * Read by getPreviewList as a decimal integer giving how many preview images exist; a value
     * that does not parse yields no previews.
     */
    private String prefilesize;
    private String resourceid;
    private String row_number;

    public String getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getCoverurl() {
        return coverurl;
    }

    /**
     * 获取文件下载链接
     * <p>
     * 把coverurl中的/cover.png替换为文件链接，即filename.extension
     */
    public String getDownUrl() {
        // Starts as an empty string, which is what callers get when coverurl is empty.
        String downUrl = "";
        try {
            if (!StringUtil.isEmpty(coverurl)) {
                // Every "/cover.png" occurrence is replaced by "/" + filename + "." + extension,
                // so ".../docs/1/cover.png" with filename "plan" and extension "pptx" becomes
                // ".../docs/1/plan.pptx"; a coverurl without that segment comes back unchanged.
                downUrl = coverurl.replace("/cover.png", "/" + filename + "." + extension);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downUrl;
    }

    public String getExtension() {
        return extension;
    }

    public Object getFiledesc() {
        return filedesc;
    }

    public String getFileize() {
        return fileize;
    }

    public String getFilename() {
        return filename;
    }

    public String getFiletitle() {
        return filetitle;
    }

    public String getFiletype() {
        return filetype;
    }

    public String getFoldname() {
        return foldname;
    }

    public String getId() {
        return id;
    }

    public String getPagesize() {
        return pagesize;
    }

    public String getPrefilesize() {
        return prefilesize;
    }

    /**
     * 获取预览图列表
     */
    public List<String> getPreviewList() {
        // The returned list is never null; it stays empty when coverurl is empty or the count
        // cannot be read.
        List<String> list = new ArrayList<>();
        try {
            if (!StringUtil.isEmpty(coverurl)) {
                // Thumbnails sit in a "thumb" folder beside the cover, so ".../docs/1/cover.png"
                // becomes the prefix ".../docs/1/thumb/".
                String url = coverurl.replace("/cover.png", "/thumb/");
                // A null or non-numeric prefilesize throws NumberFormatException here, which is
                // caught below and leaves the list empty; zero or a negative count also gives an
                // empty list.
                int size = Integer.parseInt(prefilesize);
                for (int i = 0; i < size; i++) {
                    // Names run from 0 to size-1, so prefilesize "3" appends thumb/0.jpg,
                    // thumb/1.jpg and thumb/2.jpg to the prefix.
                    list.add(url + i + ".jpg");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getResourceid() {
        return resourceid;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFiledesc(Object filedesc) {
        this.filedesc = filedesc;
    }

    public void setFileize(String fileize) {
        this.fileize = fileize;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFiletitle(String filetitle) {
        this.filetitle = filetitle;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public void setFoldname(String foldname) {
        this.foldname = foldname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public void setPrefilesize(String prefilesize) {
        this.prefilesize = prefilesize;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }
}
