package com.landevia.ppty.utils;

import com.mg.pptzj.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports conversion events (registration, payment) to the app's analytics.
 */
public class GravityEngineHelper {
    private static volatile GravityEngineHelper instance;

    public static GravityEngineHelper getInstance() {
        if (instance == null) {
            synchronized (GravityEngineHelper.class) {
                if (instance == null) {
                    instance = new GravityEngineHelper();
                }
            }
        }
        return instance;
    }

    /**
     * @param amount the paid amount in the currency's smallest unit (fen for CNY)
     */
    public void trackPayEvent(int amount, String currency, String orderId, String itemName, String payMethod) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", String.valueOf(amount));
        map.put("currency", currency);
        map.put("order_id", orderId);
        map.put("item_name", itemName);
        map.put("pay_method", payMethod);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "pay", map);
    }

    public void trackRegisterEvent() {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "register");
    }
}
