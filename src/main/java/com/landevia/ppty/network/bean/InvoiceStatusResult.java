package com.landevia.ppty.network.bean;

/**
 * 发票状态（命令 1162）：state 1 审核中，2 驳回，3 已开具
 */
public class InvoiceStatusResult {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private boolean success;
        private String state;
        private String state_msg;
        private String msg;

        public boolean isSuccess() {
            return success;
        }

        public String getState() {
            return state;
        }

        public String getState_msg() {
            return state_msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
