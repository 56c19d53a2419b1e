package com.landevia.ppty.network.bean;

/**
 * 大纲润色（命令 1081）的结果，润色后的文字在 BaseNetListBean.Data.output 中
 */
public class PptEmbellishBean {
    private String output;

    public String getOutput() {
        return output;
    }
}
