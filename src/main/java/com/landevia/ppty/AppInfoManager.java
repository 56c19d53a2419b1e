package com.landevia.ppty;

/**
 * What the app sends about itself with web requests: the device's user agent, the app version
 * and the server time (seconds).
 */
public class AppInfoManager {
    private static volatile AppInfoManager instance;

    public String deviceInfo;
    public String appVersion;
    public long serverTime;

    public static AppInfoManager getInstance() {
        if (instance == null) {
            synchronized (AppInfoManager.class) {
                if (instance == null) {
                    instance = new AppInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param serverTime the server's time in seconds
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
