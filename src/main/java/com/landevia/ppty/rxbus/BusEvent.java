/*
 * Event object posted with a type string and an optional payload: login id, trade number, audio
 * info, coupon or template. Only type is set at construction, and the other fields stay null until
 * their setters are called.
 */
package com.landevia.ppty.rxbus;

import com.landevia.ppty.network.bean.CouponInfos;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.landevia.ppty.network.bean.Mp3Info;

public class BusEvent {
    public int code;
    public String type;
    /**
     * type is the only required field; code keeps its default of 0 unless assigned.
     */
    public BusEvent(String type) {
        this.type = type;
    }
    private String loginId;

    private String tradeNo;
    /**
     * Package-private unlike the other payload fields, so classes in this package can read it
     * directly.
     */
    Mp3Info mp3Info;
    private CouponInfos coupon;
    private ListPptTemplateItemBean template;


    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public String getLoginId() {
        return loginId;
    }
    public void setMp3Info(Mp3Info mp3Info) {
        this.mp3Info = mp3Info;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setLoginId(String id) {
        this.loginId = id;
    }

    public Mp3Info getMp3Info() {
        return mp3Info;
    }

    public void setTradeNo(String tradeno) {
        this.tradeNo = tradeno;
    }


    public CouponInfos getCoupon() {
        return coupon;
    }

    public void setTemplate(ListPptTemplateItemBean template) {
        this.template = template;
    }

    public ListPptTemplateItemBean getTemplate() {
        return template;
    }
}
