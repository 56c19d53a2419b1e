package com.mg.pptzj.network.bean;

/**
 * A parsed share link: data.url is the media address.
 */
public class VideoParseInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
