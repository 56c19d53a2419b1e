package com.landevia.ppty.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板分类（命令 1069）
 */
public class TemplateCategoryBean {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** The categories, or an empty list when the answer has no data or records. */
    public List<Data.Record> getRecords() {
        return data != null && data.record != null ? data.record : new ArrayList<>();
    }

    public static class Data {
        private List<Record> record;

        public List<Record> getRecord() {
            return record;
        }

        public static class Record {
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
