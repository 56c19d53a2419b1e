package com.xiaomi.gamecenter.appjoint.entry;

/**
 * The app's id and key as registered with Xiaomi, plus the account of the last login.
 */
public class MiAppInfo {
    private String appId;
    private String appKey;
    private MiAccountInfo account;
    private ScreenOrientation orientation = ScreenOrientation.ORIENTATION_PORTRAIT;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public MiAccountInfo getAccount() {
        return account;
    }

    public void setAccount(MiAccountInfo account) {
        this.account = account;
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
    }
}
