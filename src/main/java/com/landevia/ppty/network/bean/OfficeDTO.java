/*
 * Describes one office document resource and derives its download and preview image URLs from
 * coverurl by replacing its /cover.png segment. getDownUrl and getPreviewList both catch any
 * exception and return an empty string or an empty list, so callers see no error when fields are
 * missing or malformed. getFileType classifies by extension, while getFiletype returns the stored
 * filetype field unchanged; the two are independent.
 */
package com.landevia.ppty.network.bean;

import com.landevia.ppty.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfficeDTO implements Serializable {


    private String cateid;
    private String coverurl;
    private String extension;
    private String fileize;
    private String id;
    /**
     * pagesize and prefilesize are distinct; only prefilesize drives getPreviewList.
     */
    private String pagesize;
    private String prefilesize;
    private String resourceid;
    private String row_number;
    private String filetitle;
    private String filename;
    private String foldname;
    private String catename;
    /**
     * Typed Object, so its shape depends on what was assigned, and callers must check its runtime
     * type before casting.
     */
    private Object filedesc;
    private String filetype;

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    /**
     * Example: coverurl "r/9/cover.png", filename "plan" and extension "docx" give
     * "r/9/plan.docx". If coverurl lacks /cover.png, replace leaves it as is and the cover address
     * itself comes back; a null filename or extension is joined as the text null.
     */
    public String getDownUrl() {
        try {
            if (!StringUtil.isEmpty(coverurl)) {
                return coverurl.replace("/cover.png", "/" + filename + "." + extension);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getExtension() {
        return extension;
    }

    /**
     * Any extension containing ppt, such as pptx, maps to ppt; every other one, including pdf or
     * xls, maps to word. A null extension throws NullPointerException, since this method has no
     * try block.
     */
    public String getFileType() {
        if (extension.contains("ppt")) {
            return "ppt";
        }
        return "word";
    }

    public String getFiletype() {
        return filetype;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFileize() {
        return fileize;
    }

    public void setFileize(String fileize) {
        this.fileize = fileize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPrefilesize() {
        return prefilesize;
    }

    public void setPrefilesize(String prefilesize) {
        this.prefilesize = prefilesize;
    }

    /**
     * Builds one thumbnail URL per preview page: coverurl "r/9/cover.png" with prefilesize "3"
     * gives r/9/thumb/0.jpg, 1.jpg and 2.jpg.
     */
    public List<String> getPreviewList() {
        List<String> previewList = new ArrayList<>();
        try {
            if (!StringUtil.isEmpty(coverurl)) {
                String thumbUrl = coverurl.replace("/cover.png", "/thumb/");
                // A null or non-numeric prefilesize makes parseInt throw NumberFormatException,
                // which is caught before any URL is added, so the list comes back empty; zero or a
                // negative count also leaves it empty.
                int size = Integer.parseInt(prefilesize);
                for (int i = 0; i < size; i++) {
                    String url = thumbUrl + i + ".jpg";
                    previewList.add(url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return previewList;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getRow_number() {
        return row_number;
    }

    public void setRow_number(String row_number) {
        this.row_number = row_number;
    }

    public String getFiletitle() {
        return filetitle;
    }

    public void setFiletitle(String filetitle) {
        this.filetitle = filetitle;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFoldname() {
        return foldname;
    }

    public void setFoldname(String foldname) {
        this.foldname = foldname;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public Object getFiledesc() {
        return filedesc;
    }

    public void setFiledesc(Object filedesc) {
        this.filedesc = filedesc;
    }
}
