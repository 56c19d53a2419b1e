/*
 * Pair of a record ID and a website link, with a full constructor and a no-argument one. websiteId
 * is a boxed Long, so it can be null, for example after the no-argument constructor.
 */
package com.mg.pptzj.network.bean;

public class WebsiteHistoryBean {

    /**
     * 主键ID
     */
    private Long websiteId;

    /**
     * 网站链接
     */
    private String websiteLink;

    public WebsiteHistoryBean(Long websiteId,String websiteLink){
        this.websiteId = websiteId;
        this.websiteLink = websiteLink;
    }

    public Long getWebsiteId() {
        return websiteId;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public void setWebsiteId(Long websiteId) {
        this.websiteId = websiteId;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }

    public WebsiteHistoryBean() {
    }

}
