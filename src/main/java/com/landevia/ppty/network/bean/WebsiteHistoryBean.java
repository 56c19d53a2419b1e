/*
 * Pairs a website id with its link. The id is a boxed Long, so it may be null, as it is after the
 * no-argument constructor.
 */
package com.landevia.ppty.network.bean;

public class WebsiteHistoryBean {
    private Long websiteId;
    private String websiteLink;
    public WebsiteHistoryBean(Long websiteId, String websiteLink) {
        this.websiteId = websiteId;
        this.websiteLink = websiteLink;
    }

    public WebsiteHistoryBean(){}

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
}
