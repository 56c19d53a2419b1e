/*
 * Coupon holder whose coupo list nests further CouponInfos; endtime and end_time are separate
 * fields, filled independently.
 */
package com.landevia.ppty.network.bean;

import java.util.List;

public class CouponInfos {


    public String status;
    public String descinfo;
    public String id;
    public String desc;
    public String appid;
    public String endtime;
    public String end_time;
    public String start_time;
    public String price;
    public String valid;

    public List<CouponInfos> coupo;
}
