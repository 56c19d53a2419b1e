package com.landevia.ppty.network;

import api.network.ApiConfig;

/**
 * 文档转换的接口地址与文件类型
 */
public class DocConverter {

    private static final String[] EXTENSIONS = {"doc", "docx", "pdf", "txt", "ppt", "pptx", "pptx"};

    public static String buildApiUrl(int type) {
        return ApiConfig.getServerUrl() + "/converter/api/c=" + type + "&v=3.0&a=pptzzy&t=" + System.currentTimeMillis();
    }

    public static String buildTaskStatusUrl() {
        return ApiConfig.getServerUrl() + "/converter/q";
    }

    public static String toExtension(int type) {
        if (type < 0 || type >= EXTENSIONS.length) {
            return "";
        }
        return EXTENSIONS[type];
    }
}
