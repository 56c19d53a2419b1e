// Stand-in for Alipay's pay SDK (not served by any registry here): no Alipay app is reached; a payment answers cancelled (6001) unless a
// test's own call to setPaid(true) made it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    private static volatile boolean sPaid;
    private static final List<String> sOrders = new ArrayList<>();

    public PayTask(Activity activity) {
    }

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** The order strings handed to Alipay so far. */
    public static List<String> getOrders() {
        synchronized (sOrders) {
            return new ArrayList<>(sOrders);
        }
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (sOrders) {
            sOrders.add(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sPaid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", sPaid ? "" : "用户中途取消");
        return result;
    }
}
