/*
 * Holds one presentation work record whose fields follow the JSON sample in its comment, with
 * plain getters and setters plus three derived getters. getPptName and getTime fall back to
 * another field when the first is empty. getCoverLinkAll builds a displayable cover address from
 * newCoverLink, coverLink, a cached prefix in SPUtils and the base URL from AgreementChecker.
 */
package com.mg.pptzj.network.bean;

import com.mg.pptzj.config.AgreementChecker;
import com.mg.pptzj.utils.SPUtils;
import com.mg.pptzj.utils.StringUtil;

public class WorkItemBean {

    /**
     * coverLink : 
     * createTime : 2022-12-14 15:05:28
     * delFlag : 0
     * fileUrl : 
     * id : 5868750
     * jsonFileUrl : string
     * mainIdea : 123
     * outlineId : 5868750
     * pptName : 123
     * status : 3
     * taskId : 5868750
     * type : 3/string
     * updateTime : string
     * userId : string
     */

    private String coverLink;

    private String createTime;

    private int delFlag;

    private String fileUrl;

    private String id;

    private String jsonFileUrl;

    private String mainIdea;

    private String outlineId;

    private String pptName;

    private int status;

    private String taskId;

    private String type;

    private String updateTime;

    private String userId;

    private String traceId;

    private String newCoverLink;

    /**
     * templateId supplies the folder part of the images path built in getCoverLinkAll.
     */
    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    private String templateId;

    public String getNewCoverLink() {
        return newCoverLink;
    }

    public void setNewCoverLink(String newCoverLink) {
        this.newCoverLink = newCoverLink;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getCoverLink() {
        return coverLink;
    }

    /**
     * Order of choice: a non-empty newCoverLink wins. Otherwise a coverLink containing "http" is
     * returned as is. Otherwise, with no cached "PPT_LINK_WORK" prefix, the base URL plus
     * coverLink is returned without being saved. Failing all that, coverLink is rebuilt from the
     * prefix and saved. Example: prefix "P/", templateId "7" and coverLink "a.png" give
     * "P/templates/7/images/a.png".
     */
    public String getCoverLinkAll() {
        if (StringUtil.isNotEmpty(getNewCoverLink())) {
            return getNewCoverLink();
        }
        if (StringUtil.isEmpty(coverLink) || !coverLink.contains("http")) {
            String cache = (String) SPUtils.get("PPT_LINK_WORK", "");
            if (StringUtil.isEmpty(cache)) {
                return AgreementChecker.getInstance().getBaseUrl()+getCoverLink();
            }
            // Overwrites the field, so later calls return this value directly whenever it contains
            // "http". A null templateId becomes the text "null" in the path through string
            // concatenation.
            coverLink = cache+"templates/"+getTemplateId()+"/images/"+getCoverLink();
        }
        return coverLink;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    public String getJsonFileUrl() {
        return jsonFileUrl;
    }

    public String getMainIdea() {
        return mainIdea;
    }

    public String getOutlineId() {
        return outlineId;
    }

    /**
     * Returns mainIdea instead when pptName is empty, so an unnamed record still has a title to
     * show.
     */
    public String getPptName() {
        if (StringUtil.isEmpty(pptName)){
            return mainIdea;
        }
        return pptName;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Prefers updateTime and falls back to createTime when updateTime is empty, so a record that
     * was never updated reports its creation time.
     */
    public String getTime() {
        if (StringUtil.isEmpty(updateTime)) {
            return createTime;
        }
        return updateTime;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJsonFileUrl(String jsonFileUrl) {
        this.jsonFileUrl = jsonFileUrl;
    }

    public void setMainIdea(String mainIdea) {
        this.mainIdea = mainIdea;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
