// Stand-in for the Xiaomi HyDJ single-game pay SDK (not served by any registry here): the login token the pay SDK keeps.
package com.xiaomi.hy.dj.model;

public class ServiceToken {
    private String uid;
    private String session;
    private String openId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
