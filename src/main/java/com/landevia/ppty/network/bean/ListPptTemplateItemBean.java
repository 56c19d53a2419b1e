/*
 * Describes one template item and builds its cover and file URLs from a base link stored in
 * SPUtils under PPT_LINK, falling back to ConfigManager's PPT base URL when that value is empty.
 * Identity rests on id alone: equals and hashCode both use only id, so items with the same id
 * count as equal in sets and maps even when their other fields differ.
 */
package com.landevia.ppty.network.bean;

import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;

import java.util.Objects;

public class ListPptTemplateItemBean {
    private String cover;

    private String coverLink;
    private String fileName;
    private String json_file_url;
    private String status;
    private String id;
    private String md5;
    private String applyType;


    private int sizef;
    private int sizey;

    /**
     * Two items with the same id are equal even if every other field differs, and two items whose
     * ids are both null are equal as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListPptTemplateItemBean that = (ListPptTemplateItemBean) o;
        return Objects.equals(id, that.id);
    }

    public String getApplyType() {
        return applyType;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverLink() {
        return coverLink;
    }

    /**
     * Rebuilds the link only when coverLink is empty or lacks the text http; for example PPT_LINK
     * "base/", id "7" and cover "a.png" give "base/templates/7/images/a.png", which is stored and
     * returned.
     */
    public String getCoverLinkAll() {
        if (StringUtil.isEmpty(coverLink) || !coverLink.contains("http")) {
            String pptLink = (String) SPUtils.get("PPT_LINK", "");
            if (StringUtil.isEmpty(pptLink)) {
                // This branch returns without storing, so each call re-reads SPUtils, and the
                // cover is joined straight onto the base with no templates path.
                return ConfigManager.getInstance().getPptBaseUrl() + getCover();
            }
            // Written back into coverLink, so later calls return it directly once it contains
            // http, even if PPT_LINK or id change afterwards.
            coverLink = pptLink + "templates/" + id + "/images/" + getCover();
        }
        return coverLink;
    }

    /**
     * Unlike getCoverLinkAll it never stores a result: PPT_LINK is read on each call and the file
     * name gets a view_ prefix, so base "base/", id "7" and file "a.pptx" give
     * "base/templates/7/view_a.pptx".
     */
    public String getFileLink() {
        String pptLink = (String) SPUtils.get("PPT_LINK", "");
        if (StringUtil.isEmpty(pptLink)) {
            return ConfigManager.getInstance().getPptBaseUrl() + "view_" + getFileName();
        }
        return pptLink + "templates/" + id + "/view_" + getFileName();
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Passes the raw file name to FileUtil.getFileNameNoEx; what a null name yields depends on
     * that helper.
     */
    public String getFileNameNotExt() {
        return FileUtil.getFileNameNoEx(getFileName());
    }

    public String getId() {
        return id;
    }

    public String getJson_file_url() {
        return json_file_url;
    }

    public String getMd5() {
        return md5;
    }

    public int getSizef() {
        return sizef;
    }

    public int getSizey() {
        return sizey;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Hashes only id so that items equal under equals always share a hash code in hash sets and
     * maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJson_file_url(String json_file_url) {
        this.json_file_url = json_file_url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSizef(int sizef) {
        this.sizef = sizef;
    }

    public void setSizey(int sizey) {
        this.sizey = sizey;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
