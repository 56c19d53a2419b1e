/*
 * Holds one generated presentation record as delivered by the network and derives display values
 * from it. getCoverLinkAll turns a relative cover name into a full address using a stored base,
 * then a configured base, and may write the built address back into coverLink. getPptName and
 * getTime fall back to another field when their own field is empty.
 */
package com.landevia.ppty.network.bean;

import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;

/**
 * 作品
 */
public class WorkItemBean {
    //拼凑url地址
    private String newCoverLink;

    /**
     * Either an absolute address containing "http" or a bare image name; getCoverLinkAll may
     * replace it with a built address.
     */
    private String coverLink;
    private String createTime;
    private int delFlag;
    private String fileUrl;
    private String id;
    private String jsonFileUrl;
    private String mainIdea;
    private String outlineId;
    private int status;
    private String taskId;
    private String templateId;
    private String traceId;
    private String updateTime;
    private String userId;

    public String getNewCoverLink() {
        return newCoverLink;
    }

    public void setNewCoverLink(String newCoverLink) {
        this.newCoverLink = newCoverLink;
    }

    private String pptName;

    public String getCoverLink() {
        return coverLink;
    }



    //完整的封面地址
    public String getCoverLinkAll() {
        // A non-empty newCoverLink wins over every other source and is returned as is.
        if(!StringUtil.isEmpty(getNewCoverLink())){
            return getNewCoverLink();
        }
        // An empty coverLink, or one without "http", is treated as relative and gets a base
        // prepended.
        if(StringUtil.isEmpty(coverLink)||!coverLink.contains("http")){
            // The saved PPT_LINK_WORK base is read with "" as the default, so a missing entry
            // takes the next branch.
            String PPT_LINK_WORK = (String) SPUtils.get("PPT_LINK_WORK","");
            if(StringUtil.isEmpty(PPT_LINK_WORK)){
                // With no saved base, the configured PPT base URL is prefixed. coverLink itself is
                // left unchanged here, so each call builds the address again.
                return ConfigManager.getInstance().getPptBaseUrl()+getCoverLink();
            }else {
                coverLink = PPT_LINK_WORK+"templates/"+getTemplateId()+"/images/"+getCoverLink();
                return coverLink;
            }
        }else {
            return coverLink;
        }
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJsonFileUrl() {
        return jsonFileUrl;
    }

    public void setJsonFileUrl(String jsonFileUrl) {
        this.jsonFileUrl = jsonFileUrl;
    }

    public String getMainIdea() {
        return mainIdea;
    }

    public void setMainIdea(String mainIdea) {
        this.mainIdea = mainIdea;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOutlineId(String outlineId) {
        this.outlineId = outlineId;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public String getPptName() {
        // An empty or null pptName falls back to mainIdea as the display name.
        if ( StringUtil.isEmpty(pptName)){
            return mainIdea;
        }else {
            return pptName;
        }

    }

    public String getTime() {
        // An empty or null updateTime falls back to createTime, so the latest known time is shown.
        if ( StringUtil.isEmpty(updateTime)){
            return createTime;
        }else {
            return updateTime;
        }
    }
}
