// Stand-in for the Xiaomi OneTrack analytics SDK (not served by any registry here): tracker settings.
package com.xiaomi.onetrack;

public final class Configuration {
    final String appId;
    final String channel;
    final OneTrack.Mode mode;
    final boolean exceptionCatcherEnable;
    final boolean autoTrackActivityAction;
    final boolean useCustomPrivacyPolicy;

    private Configuration(Builder b) {
        appId = b.appId;
        channel = b.channel;
        mode = b.mode;
        exceptionCatcherEnable = b.exceptionCatcherEnable;
        autoTrackActivityAction = b.autoTrackActivityAction;
        useCustomPrivacyPolicy = b.useCustomPrivacyPolicy;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode = OneTrack.Mode.APP;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction = true;
        private boolean useCustomPrivacyPolicy;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setExceptionCatcherEnable(boolean enable) {
            this.exceptionCatcherEnable = enable;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            this.autoTrackActivityAction = enable;
            return this;
        }

        public Builder setUseCustomPrivacyPolicy(boolean use) {
            this.useCustomPrivacyPolicy = use;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
