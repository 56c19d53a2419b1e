/*
 * Shared request header fields, mostly public strings, with two defaults set when each instance is
 * constructed.
 */
package com.mg.pptzj.network.bean;

import com.mg.pptzj.utils.SPUtils;

public class BaseInfo {
    public String appid;
    public String osid;
    public String userid;
    public String sid;
    public String deviceid;
    public String df;
    public String ua;
    public String lg;
    public String ap;
    public String apiVersion;
    /**
     * The token is read from SPUtils under "access_token" once, at construction, and falls back to
     * "" if nothing is stored. A token saved later only reaches new instances.
     */
    public String token = (String) SPUtils.get("access_token", "");
    public String sign;
    public String version;
    public String sha1;
    /**
     * Starts as true on every new instance.
     */
    public boolean deductGold = true;
}
