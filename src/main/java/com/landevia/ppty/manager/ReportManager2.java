/*
 * Forwards payment, activation, registration and login events from the app to the retention
 * reporter and, for VIP payments and registration, also to the tracking helpers. A lazily created
 * singleton with double-checked locking holds no state, so each method only passes its arguments
 * on, with null as the last RetainManager argument.
 */
package com.landevia.ppty.manager;

import android.content.Context;

import com.fenvero.common.report.RetainManager;
import com.landevia.ppty.utils.GravityEngineHelper;

import org.json.JSONException;

import tracking.TrackingHelper;

public class ReportManager2 {

    private static ReportManager2 instance;

    public static ReportManager2 getInstance(){
        if(instance == null){
            synchronized (ReportManager2.class){
                if(instance == null){
                    instance = new ReportManager2();
                }
            }
        }
        return instance;
    }


    /**
     * 上报支付数据
     *
     * @param context
     */
    public void reportPay(Context context, String fee, String orderId, String productId) {
        RetainManager.getInstance().reportPayOrder(context,fee, orderId, productId,  null);
    }

    /**
     * 上报激活数据
     *
     * @param context
     */
    public void reportActive(Context context) {
        RetainManager.getInstance().activate(context,null);
    }

    /**
     * 上报会员支付数据
     *
     * @param context
     */
    public void reportVipPay(Context context, String fee) {
        // money stays 1 when fee is not an integer string, for example 9.9 or null.
        int money  = 1;
        try {
            money = Integer.parseInt(fee);
        }catch (Exception e){
            e.printStackTrace();
        }
        TrackingHelper.reportPayment("active_pay", "active_pay", "active_pay", 1, "", "\u00a5", true, money);
        RetainManager.getInstance().pay(context, null);
        // Passes money times 100, so fee 30 gives 3000, with an order id built from the current
        // time in milliseconds.
        GravityEngineHelper.getInstance().trackPayEvent(money*10*10,"CNY","order_id"+ System.currentTimeMillis(),"月卡","支付宝");
    }

    /**
     * 上报注册数据
     *
     * @param context
     */
    public void reportRegister(Context context) throws JSONException {
        /*用户注册记录*/
        TrackingHelper.reportRegister("pptzzy", true);
        // The same registration goes to three reporters in this order; the method declares
        // JSONException, so callers must handle it.
        RetainManager.getInstance().register(context, null);
        GravityEngineHelper.getInstance().trackRegisterEvent();
    }


    /**
     * 上报登录数据
     *
     * @param context
     */
    public void reportLogin(Context context) {
        RetainManager.getInstance().keep(context,null);
    }


}
