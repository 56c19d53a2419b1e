// Stand-in for the Aliyun phone-number auth SDK (not served by any registry here): the look of the one-tap sign-in page.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private final int navColor;
    private final String navText;
    private final int navTextColor;
    private final int statusBarColor;
    private final boolean logoHidden;
    private final int numberColor;
    private final int numberSize;
    private final String logBtnText;
    private final int logBtnTextColor;

    private AuthUIConfig(Builder builder) {
        navColor = builder.navColor;
        navText = builder.navText;
        navTextColor = builder.navTextColor;
        statusBarColor = builder.statusBarColor;
        logoHidden = builder.logoHidden;
        numberColor = builder.numberColor;
        numberSize = builder.numberSize;
        logBtnText = builder.logBtnText;
        logBtnTextColor = builder.logBtnTextColor;
    }

    public int getNavColor() {
        return navColor;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public int getLogBtnTextColor() {
        return logBtnTextColor;
    }

    public static class Builder {
        private int navColor;
        private String navText;
        private int navTextColor;
        private int statusBarColor;
        private boolean logoHidden;
        private int numberColor;
        private int numberSize;
        private String logBtnText;
        private int logBtnTextColor;

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setNavTextColor(int color) {
            navTextColor = color;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            logoHidden = hidden;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size) {
            numberSize = size;
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            logBtnTextColor = color;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
