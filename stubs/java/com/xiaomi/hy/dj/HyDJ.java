// Stand-in for the Xiaomi HyDJ single-game pay SDK (not served by any registry here): no WeChat/Alipay app is reached; a payment answers cancelled (unpaid, code 185) unless a
// test's own call to setPaid(true) made it answer paid.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.hy.dj.purchase.OrderPurchase;

import java.util.ArrayList;
import java.util.List;

public final class HyDJ {
    public static String REMOTE_IP;
    private static volatile HyDJ sInstance;
    private static volatile boolean sPaid;
    private static final List<OrderPurchase> sPurchases = new ArrayList<>();

    private final String appId;
    private final String appKey;

    private HyDJ(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public static void init(Activity activity, String appId, String appKey) {
        sInstance = new HyDJ(appId, appKey);
    }

    public static HyDJ getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("HyDJ.init() first");
        }
        return sInstance;
    }

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static List<OrderPurchase> getPurchases() {
        synchronized (sPurchases) {
            return new ArrayList<>(sPurchases);
        }
    }

    public String getAppId() {
        return appId;
    }

    public void wxPay(Activity activity, OrderPurchase purchase, PayResultCallback callback, boolean a, boolean b) {
        answer(purchase, callback);
    }

    public void aliPay(Activity activity, OrderPurchase purchase, PayResultCallback callback, boolean a, boolean b) {
        answer(purchase, callback);
    }

    private void answer(final OrderPurchase purchase, final PayResultCallback callback) {
        synchronized (sPurchases) {
            sPurchases.add(purchase);
        }
        final boolean paid = sPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onSuccess(purchase.getMiOrderId());
                } else {
                    callback.onError(185, "cancel");
                }
            }
        });
    }
}
