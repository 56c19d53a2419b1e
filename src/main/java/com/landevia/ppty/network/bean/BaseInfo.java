/*
 * Public-field holder of request metadata; only token and deductGold get starting values, and
 * every other field starts null.
 */
package com.landevia.ppty.network.bean;

import com.landevia.ppty.utils.SPUtils;

public class BaseInfo {

    /**
     * Read from SPUtils once per new instance, so a token stored later is not seen by objects
     * already built.
     */
    public String token = (String) SPUtils.get("access_token", "");

    public String ua;
    public String ap;
    public String lg;
    public String df;
    public String appid;

    public String sign;
    public String sha1;
    public String osid;
    public String sid;

    public String userid;
    public String version;

    public String deviceid;
    public String apiVersion;
    public boolean deductGold = true;
}
