/*
 * Creates a unified order off the main thread and turns the server's reply into a PayCallback
 * event. doInBackground sends a MessageRequestCreateUnifiedOrder with the pay type, and
 * onPostExecute, back on the UI thread, sorts the reply string into a created order or an error.
 * IndependentPay starts one task per pay call, passing a listener that continues to the WeChat or
 * Alipay SDK.
 */
package com.xiaomi.gamecenter.appjoint.pay;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;
import com.xiaomi.gamecenter.appjoint.protocol.MessageRequestCreateUnifiedOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一下单
 */
public class CreateUniOrderTask extends AsyncTask {
    /**
     * Activity Context
     */
    private Context context;
    /**
     * cp appid
     */
    private String appId;
    /**
     * cp appKey
     */
    private String appKey;
    /**
     * 购物信息
     */
    private MiBuyInfo buyInfo;
    /**
     * 支付类型
     */
    private String payType;
    /**
     * 回调
     */
    private PayCallback callback;

    public CreateUniOrderTask(Context context, String appId, String appKey, MiBuyInfo buyInfo, String payType, PayCallback payCallback) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.buyInfo = buyInfo;
        this.payType = payType;
        this.callback = payCallback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        MessageRequestCreateUnifiedOrder unifiedOrder = new MessageRequestCreateUnifiedOrder(context, appId, appKey, buyInfo);
        // The pay type is the only argument sent; the execute parameters are not used.
        return unifiedOrder.send(new String[]{payType});
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null reply passes this cast and is caught by the isEmpty check below.
        String result = (String) o;
        super.onPostExecute(result);
        if (TextUtils.isEmpty(result)) {
            if (callback != null) {
                callback.onError(3087, "获取支付列表失败");
            }
        } else if ("5010".equals(result)) {
            if (callback != null) {
                callback.onError(3087, "您已经支付过了");
            }
        } else if ("3523".equals(result)) {
            if (callback != null) {
                callback.onError(3523, "连续订阅付费失败");
            }
        } else if ("200".equals(result) || result.length() >= 5) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String orderId = jsonObject.optString("orderId");
                long feeValue = jsonObject.optLong("feeValue");
                String displayName = jsonObject.optString("displayName");
                String value = String.valueOf(feeValue);
                callback.onOrderCreated(orderId, displayName, value);
            } catch (JSONException e) {
                // A reply that is not valid JSON is logged and reported as a pay-list failure.
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(3087, "获取支付列表失败");
                }
            }
        } else {
            // Short unrecognised replies, such as 12, end here with the generic pay-list failure.
            if (callback != null) {
                callback.onError(3087, "获取支付列表失败");
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
