/*
 * Holds the parameters used when reporting events: device identifiers, app and session values,
 * order details and signing values. Most fields are a plain getter and setter pair. The oaid and
 * android id are different: when the field is null, the getter reads the value stored under
 * "KEY_OAID" or "KEY_ANDROID". A non-empty value passed to the setter is written back under that
 * key. Their md5 forms are computed from those getters when first needed. checkEmpty lists missing
 * values, but only in debug mode, and getAdUrl falls back to the server URL from ApiConfig.
 */
package com.fenvero.common.bean;

import com.fenvero.common.utils.SpUtils;
import com.landevia.baseutils.utils.Md5Utils;
import com.fenvero.common.utils.StringUtils;

import api.network.ApiConfig;

public class BaseConfig {
    protected String adUrl;
    protected String ap;
    protected String appid;

    /**
     * Defaults to false, so checkEmpty returns "" until setDebug(true) is called.
     */
    protected boolean isDebug = false;
    protected String oaid;
    protected String oaidmd5;
    protected String androidid;
    protected String androididmd5;
    protected String deviceid;
    protected String df;

    protected String fee;
    protected String idfa;
    protected String imei;
    protected String ip;

    protected String lg;
    /**
     * Public as well as exposed through setRequestRetryTimes, so callers can change it either way;
     * no range check is applied to it here.
     */
    public int requestRetryTimes = 3;
    protected String osid;
    protected String out_trade_no;
    protected String product_id;
    protected String sha1;


    protected String sid;

    protected String sign;


    protected String token;

    protected String trackId;
    protected String ua;
    protected String uag;
    protected String userid;
    protected String version;

    /**
     * Appends one "<name>为空;" entry for each blank value among the seventeen it checks. For
     * example, if only sid and ua are empty, it returns "sid为空;ua为空;". fee, idfa, imei, ip, sign,
     * token, out_trade_no, product_id and adUrl are not checked. The result is "" both outside
     * debug mode and when nothing is missing, so an empty return does not mean the values were
     * verified.
     */
    public String checkEmpty() {
        if (!isDebug) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isEmpty(getSha1())) {
            sb.append("sha1为空;");
        }
        if (StringUtils.isEmpty(getDf())) {
            sb.append("df为空;");
        }
        if (StringUtils.isEmpty(getUserid())) {
            sb.append("userid为空;");
        }
        if (StringUtils.isEmpty(getSid())) {
            sb.append("sid为空;");
        }
        if (StringUtils.isEmpty(getDeviceid())) {
            sb.append("deviceid为空;");
        }
        if (StringUtils.isEmpty(getOsid())) {
            sb.append("osid为空;");
        }
        if (StringUtils.isEmpty(getLg())) {
            sb.append("lg为空;");
        }
        if (StringUtils.isEmpty(getVersion())) {
            sb.append("version为空;");
        }
        if (StringUtils.isEmpty(getUa())) {
            sb.append("ua为空;");
        }
        if (StringUtils.isEmpty(getAp())) {
            sb.append("ap为空;");
        }
        if (StringUtils.isEmpty(getAppid())) {
            sb.append("appid为空;");
        }
        if (StringUtils.isEmpty(getUag())) {
            sb.append("uag为空;");
        }

        // These four go through the lazy getters. A stored oaid or android id therefore counts as
        // present, and the md5 getters compute their value on demand before the check.
        if (StringUtils.isEmpty(getOaid())) {
            sb.append("oaid为空;");
        }
        if (StringUtils.isEmpty(getOaidmd5())) {
            sb.append("oaidmd5为空;");
        }
        if (StringUtils.isEmpty(getAndroidid())) {
            sb.append("androidid为空;");
        }
        if (StringUtils.isEmpty(getAndroididmd5())) {
            sb.append("androididmd5为空;");
        }
        if (StringUtils.isEmpty(getTrackId())) {
            sb.append("trackId为空;");
        }
        return sb.toString();
    }

    /** Where the retention events go when no address was set: the app's server. */
    public String getAdUrl() {
        return StringUtils.isEmpty(adUrl) ? ApiConfig.getServerUrl() + "/retain/event" : adUrl;
    }

    public String getAndroidid() {
        // Tests only for null, not for empty. An empty string set explicitly stays in the field
        // and the stored value is not consulted. A null field triggers a read with "" as the
        // default.
        if (androidid == null) {
            androidid = (String) SpUtils.getWriteData("KEY_ANDROID", "");
        }
        return androidid;
    }

    public String getAndroididmd5() {
        // Uses isEmpty, so the hash is recomputed on every call while it is blank and kept once it
        // is not. A later setAndroidid does not clear it, so the hash keeps the earlier id until
        // setAndroididmd5 is called with null or "".
        if (StringUtils.isEmpty(androididmd5)) {

            androididmd5 = Md5Utils.md5Hex32(getAndroidid());
        }
        return androididmd5;
    }

    public String getAp() {
        return ap;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * Returns an empty path at this level. RetainManager.activate checks this path with
     * FileUtils.fileExists and skips activation when that reports a file.
     */
    public String getConfPath() {
        return "";
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getDf() {
        return df;
    }

    public String getFee() {
        return fee;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getIp() {
        return ip;
    }

    public String getLg() {
        return lg;
    }

    public String getOaid() {
        // Same rule as getAndroidid: only a null field falls back to the value stored under
        // "KEY_OAID", with "" as the default.
        if (oaid == null) {
            oaid = (String) SpUtils.getWriteData("KEY_OAID", "");
        }
        return oaid;
    }

    public String getOaidmd5() {
        // Same rule as getAndroididmd5: it is cached once non-empty and is not refreshed when
        // setOaid changes the oaid.
        if (StringUtils.isEmpty(oaidmd5)) {
            oaidmd5 = Md5Utils.md5Hex32(getOaid());
        }
        return oaidmd5;
    }

    public String getOsid() {
        return osid;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getRequestRetryTimes() {
        return requestRetryTimes;
    }

    public String getSha1() {
        return sha1;
    }

    public String getSid() {
        return sid;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }


    public String getTrackId() {
        return trackId;
    }

    public String getUa() {
        return ua;
    }

    public String getUag() {
        return uag;
    }

    public String getUserid() {
        return userid;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDebug() {
        return isDebug;
    }


    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setAndroidid(String androidid) {
        // Only non-empty ids are persisted. Passing null or "" changes the field but not the
        // stored value. After null, the next getAndroidid reloads the stored id; after "", the
        // empty value stays.
        if (StringUtils.isNotEmpty(androidid)) {

            SpUtils.putWriteData("KEY_ANDROID", androidid);
        }
        this.androidid = androidid;
    }

    public void setAndroididmd5(String androididmd5) {
        this.androididmd5 = androididmd5;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDebug(boolean debug) {
        this.isDebug = debug;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    public void setOaid(String oaid) {
        // Same rule as setAndroidid: only a non-empty oaid is persisted under "KEY_OAID".
        if (StringUtils.isNotEmpty(oaid)) {
            SpUtils.putWriteData("KEY_OAID", oaid);
        }
        this.oaid = oaid;
    }

    public void setOaidmd5(String oaidmd5) {
        this.oaidmd5 = oaidmd5;
    }


    public void setOsid(String osid) {
        this.osid = osid;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }


    public void setRequestRetryTimes(int requestRetryTimes) {
        this.requestRetryTimes = requestRetryTimes;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUag(String uag) {
        this.uag = uag;
    }


    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
