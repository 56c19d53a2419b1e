package com.mi.milink.sdk.data;

import com.mi.milink.sdk.config.AppIpConfig;

/**
 * Who the MiLink client is: app id and name, package, release channel, version, server addresses
 * and link mode (1 = medium connection).
 */
public final class ClientAppInfo {
    private final int appId;
    private final String appName;
    private final String packageName;
    private final String releaseChannel;
    private final AppIpConfig ipConfig;
    private final String versionName;
    private final int versionCode;
    private final int linkMode;

    private ClientAppInfo(Builder b) {
        appId = b.appId;
        appName = b.appName;
        packageName = b.packageName;
        releaseChannel = b.releaseChannel;
        ipConfig = b.ipConfig;
        versionName = b.versionName;
        versionCode = b.versionCode;
        linkMode = b.linkMode;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReleaseChannel() {
        return releaseChannel;
    }

    public AppIpConfig getIPConfig() {
        return ipConfig;
    }

    public String getDomain() {
        return ipConfig == null ? null : ipConfig.getHost();
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public boolean isMediumConnection() {
        return linkMode == 1;
    }

    public static final class Builder {
        private final int appId;
        private String appName = "";
        private String packageName = "";
        private String releaseChannel = "";
        private AppIpConfig ipConfig;
        private String versionName = "";
        private int versionCode;
        private int linkMode;

        public Builder(int appId) {
            this.appId = appId;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setReleaseChannel(String releaseChannel) {
            this.releaseChannel = releaseChannel;
            return this;
        }

        public Builder setIPConfig(AppIpConfig ipConfig) {
            this.ipConfig = ipConfig;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setLinkMode(int linkMode) {
            this.linkMode = linkMode;
            return this;
        }

        public ClientAppInfo build() {
            return new ClientAppInfo(this);
        }
    }
}
