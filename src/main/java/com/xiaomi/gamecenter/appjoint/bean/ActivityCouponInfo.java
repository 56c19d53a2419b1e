/*
 * Holds one activity coupon's id, name, rule, type and time window, with an optional prize record
 * attached after construction through setPrizeInfo. Only the id and the prize can be read back;
 * the other fields are set once by the constructor.
 */
package com.xiaomi.gamecenter.appjoint.bean;

public class ActivityCouponInfo {
    private long    id;
    private String  name;
    private long    begin_time;
    private long    end_time;
    private String  rule;
    private int     type;
    public PrizeInfo mPrizeInfo;

    /**
     * The argument order differs from the field order: end_time comes before begin_time, and id is
     * fifth, so positional callers must follow this order.
     */
    public ActivityCouponInfo(String name,long end_time,long begin_time,String rule,long id,int type) {
        this.name      = name;
        this.end_time  = end_time;
        this.begin_time  = begin_time;
        this.rule        = rule;
        this.id          = id;
        this.type        = type;
    }

    public long getId(){
        return this.id;
    }

    public PrizeInfo getPrizeInfo(){
        return mPrizeInfo;
    }

    public void setPrizeInfo(PrizeInfo info) {
        mPrizeInfo = info;
    }

    /**
     * Static nested class, so a prize can be built without an ActivityCouponInfo instance; its
     * fields are public and can be changed after construction.
     */
    public static class PrizeInfo {
        public int     prize_type;
        public String  prize_name;
        public int     prize_value;
        public String  prize_pic;
        public String  prize_content;

        public PrizeInfo(int type, String name,int value,String pic,String content) {
            prize_type    = type;
            prize_name    = name;
            prize_value   = value;
            prize_pic     = pic;
            prize_content = content;
        }
    }
}
