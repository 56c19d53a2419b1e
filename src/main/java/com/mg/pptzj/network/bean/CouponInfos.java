/*
 * Describes one coupon with price and time fields as strings, plus status fields and a nested list
 * of the same type.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class CouponInfos {
    public String id;
    public String price;
    public String start_time;
    public String end_time;
    public String desc;

    public String valid;
    public String status;
    public String descinfo;
    public String appid;
    public String endtime;

    /**
     * Same type as the outer object, so one instance can carry a list of coupons.
     */
    public List<CouponInfos> coupo;

}
