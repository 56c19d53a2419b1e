/*
 * Pairs an int picture value with a title string for one button, and each is read and written
 * through a plain getter and setter.
 */
package com.mg.pptzj.network.bean;

/**
 * @功能描述: 首页按钮对应的Bean
 */
public class SendBottomBean {
    private int sendBottomPic;
    private String sendBottomTitle;

    public int getSendBottomPic() {
        return sendBottomPic;
    }

    public String getSendBottomTitle() {
        return sendBottomTitle;
    }

    public void setSendBottomPic(int sendBottomPic) {
        this.sendBottomPic = sendBottomPic;
    }

    public void setSendBottomTitle(String sendBottomTitle) {
        this.sendBottomTitle = sendBottomTitle;
    }
}
