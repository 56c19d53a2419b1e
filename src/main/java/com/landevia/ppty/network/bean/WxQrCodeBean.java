/*
 * Holds a QR code string and its lifetime, and turns the relative lifetime into an absolute expiry
 * moment in milliseconds.
 */
package com.landevia.ppty.network.bean;

public class WxQrCodeBean {

    private int expire_in;
    private String qr_code;
    private long expire_time;

    public int getExpire_in() {
        return expire_in;
    }

    public void setExpire_in(int expire_in) {
        this.expire_in = expire_in;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public void initExpireTime() {
        // expire_in is taken as seconds, for example 300 gives the current time plus 300000 ms.
        this.expire_time=System.currentTimeMillis()+expire_in*1000;
    }
}
