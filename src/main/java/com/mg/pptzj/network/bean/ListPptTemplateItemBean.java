/*
 * Describes one presentation template and builds its cover and file URLs on demand.
 * getCoverLinkAll and getFileLink read a stored "PPT_LINK" prefix through SPUtils and join it with
 * the id and a file name; without a stored prefix they fall back to AgreementChecker's base URL.
 * Identity in equals and hashCode rests on id alone.
 */
package com.mg.pptzj.network.bean;

import com.mg.pptzj.config.AgreementChecker;
import com.mg.pptzj.utils.FileUtil;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;

import java.util.Objects;

public class ListPptTemplateItemBean {
    private String applyType;
    private String cover;
    private String coverLink;
    private String fileName;
    private String id;
    private String json_file_url;
    private String md5;
    private int sizef;
    private int sizey;
    private String status;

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
     * Returns coverLink unchanged when it is non-empty and contains "http", which also matches
     * "https"; otherwise it rebuilds the link.
     */
    public String getCoverLinkAll(){
        if(StringUtil.isEmpty(coverLink) || !coverLink.contains("http")){
            String linkPath = (String)SPUtils.get("PPT_LINK","");
            if (StringUtil.isEmpty(linkPath)) {
                // no template host stored yet: build from the default base without caching it
                return AgreementChecker.getInstance().getBaseUrl() + getCover();
            }else{
                // Builds the link and caches it in coverLink, so later calls skip the preference
                // read; for prefix "P", id "7" and cover "c.png" the result is
                // "Ptemplates/7/images/c.png". No separator is inserted, so the stored prefix must
                // supply any trailing slash.
                coverLink = linkPath + "templates/" + id + "/images/"+getCover();
            }
        }
        return coverLink;
    }

    /**
     * Unlike the cover link this is never cached, so the preference is read on every call; for
     * prefix "P", id "7" and file "a.pptx" it returns "Ptemplates/7/view_a.pptx".
     */
    public String getFileLink(){
        String linkPath = (String)SPUtils.get("PPT_LINK","");
        if (StringUtil.isEmpty(linkPath)) {
            return AgreementChecker.getInstance().getBaseUrl()+"view_"+getFileName();
        }else{
            return linkPath + "templates/" + id + "/view_"+getFileName();
        }
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Delegates to FileUtil.getFileNameNoEx on the raw fileName.
     */
    public String getFileNameNotExt(){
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

    /**
     * Hashes only id so it agrees with equals; changing id while the object sits in a HashSet or
     * HashMap breaks lookup.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Two beans with equal ids, or with both ids null, count as equal even when every other field
     * differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPptTemplateItemBean that = (ListPptTemplateItemBean) o;
        return Objects.equals(id, that.id);
    }
}
