package com.landevia.ppty.network.bean;

import java.util.List;

/**
 * PPT 接口的返回：code 为 200 时成功，data 中为分页列表或单个结果
 */
public class BaseNetListBean<T> {
    private int code;
    private String message;
    private Data<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private List<T> record;
        private String prefixUrl;
        private int pageNo;
        private int pageSize;
        private int total;
        private String output;
        private String fileUrl;

        public List<T> getRecord() {
            return record;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public String getOutput() {
            return output;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
