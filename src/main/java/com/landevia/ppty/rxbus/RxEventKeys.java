/*
 * String keys naming events and flags for login, payment, agreement, refresh, export and
 * navigation. Senders and receivers have to use the same constant, since a key matches only on its
 * exact value.
 */
package com.landevia.ppty.rxbus;

public class RxEventKeys {
    /**
     * AGREE_XIEYI and REFUSE_XIEYI carry distinct values, so agreeing and refusing stay separate
     * events.
     */
    public final static String AGREE_XIEYI = "agree_xieyi";
    //拒绝
    public final static String REFUSE_XIEYI = "refuse_xieyi";
    //重置数据
    public final static String RESET = "reset";
    public final static String LOGIN_COMPLETE = "login_complete";
    public final static String DRAW_DESC_GENERATOR = "draw_desc_generator";
    public final static String PAY_REAL_SUCCESS = "pay_real_success";
    public final static String PAY_CHAR_SUCCESS = "pay_char_success";
    public final static String PAY_EXPORT_SUCCESS = "pay_export_success";
    public final static String PAY_VIP_SUCCESS = "pay_vip_success";
    public final static String IS_REAL_LOGIN = "is_real_login";
    public final static String COIN = "coin";
    public final static String FROM = "from";
    public final static String INIT_SDCARD = "init_sdcard";
    public final static String EXPORT = "export";
    public final static String COUPON_GET = "coupon_get";
    public final static String VIP = "vip";
    public final static String ANCHOR = "anchor";
    public final static String COUPON_OVER = "coupon_over";
    /**
     * "logining" and "hide_logining" differ from LOGIN and LOGIN_COMPLETE, so each stage of login
     * has its own key.
     */
    public final static String LOGINING  = "logining";
    public final static String HIDE_LOGINING  = "hide_logining";
    /**
     * Camel-case value, unlike the snake-case keys around it.
     */
    public final static String TXT_INPUT = "txtInput";

    public final static String LOGIN = "login";
    public final static String SIGN_SUCCESS = "sign_success";
    public final static String REFRESH_WORKS = "refresh_works" ;
    public final static String FINISH = "finish";
    public final static String UPDATE_AUDIO = "update_audio";
    public final static String REFRESH_MODEL = "refresh_model";
    //刷新收藏列表
    public final static String REFRESH_THE_COLLECTION = "refresh_the_collection";

    public final static String CAMERA_SYSC = "camera_sysc";

    /**
     * This value, like SCROLL_BOTTOM and HOME_INDEX, is upper-case. Any code comparing literals
     * must use the same case.
     */
    public final static String COLLECT_DATA = "COLLECT_DATA";

    public final static String SCROLL_BOTTOM = "SCROLL_BOTTOM";

    public final static String HOME_INDEX = "HOME_INDEX";

    /**
     * "userinfo" has no underscore, unlike most multi-word keys here.
     */
    public final static String USERINFO = "userinfo";
}
