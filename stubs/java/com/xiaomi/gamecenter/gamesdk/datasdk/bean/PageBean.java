// Stand-in for the Xiaomi game DataSDK (not served by any registry here): one page view.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class PageBean {
    private String pageId;
    private String moduleId;
    private String contentId;
    private String elementId;
    private String devAppId;
    private String traceId;

    public String getPageId() { return pageId; }
    public void setPageId(String pageId) { this.pageId = pageId; }
    public String getModuleId() { return moduleId; }
    public void setModuleId(String moduleId) { this.moduleId = moduleId; }
    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getElementId() { return elementId; }
    public void setElementId(String elementId) { this.elementId = elementId; }
    public String getDevAppId() { return devAppId; }
    public void setDevAppId(String devAppId) { this.devAppId = devAppId; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
}
