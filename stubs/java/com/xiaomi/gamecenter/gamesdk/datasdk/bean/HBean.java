// Stand-in for the Xiaomi game DataSDK (not served by any registry here): the common header of every report.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class HBean {
    private int sdkType;
    private String android;
    private String os;
    private String lang;
    private String region;
    private String timeZone;
    private String cid;
    private String oaid;
    private String imeiMd5;
    private String imeiSha1;
    private String imeiSha2;
    private String devAppId;
    private String ua;
    private String unionId;
    private long localTime;
    private String network;
    private String fuid;

    public int getSdkType() { return sdkType; }
    public void setSdkType(int sdkType) { this.sdkType = sdkType; }
    public String getAndroid() { return android; }
    public void setAndroid(String android) { this.android = android; }
    public String getOs() { return os; }
    public void setOs(String os) { this.os = os; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getOaid() { return oaid; }
    public void setOaid(String oaid) { this.oaid = oaid; }
    public String getImeiMd5() { return imeiMd5; }
    public void setImeiMd5(String imeiMd5) { this.imeiMd5 = imeiMd5; }
    public String getImeiSha1() { return imeiSha1; }
    public void setImeiSha1(String imeiSha1) { this.imeiSha1 = imeiSha1; }
    public String getImeiSha2() { return imeiSha2; }
    public void setImeiSha2(String imeiSha2) { this.imeiSha2 = imeiSha2; }
    public String getDevAppId() { return devAppId; }
    public void setDevAppId(String devAppId) { this.devAppId = devAppId; }
    public String getUa() { return ua; }
    public void setUa(String ua) { this.ua = ua; }
    public String getUnionId() { return unionId; }
    public void setUnionId(String unionId) { this.unionId = unionId; }
    public long getLocalTime() { return localTime; }
    public void setLocalTime(long localTime) { this.localTime = localTime; }
    public String getNetwork() { return network; }
    public void setNetwork(String network) { this.network = network; }
    public String getFuid() { return fuid; }
    public void setFuid(String fuid) { this.fuid = fuid; }
}
