package com.landevia.ppty.network;

import android.content.Context;

import com.google.gson.Gson;
import com.landevia.ppty.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import callbacks.ResultCallback;

/**
 * Creates a WeChat pay order on the server (command 1127 with payway "wxpay") and hands back the
 * parameters WeChat needs for the pay request.
 */
public class WechatPayOrder {

    public interface PayCallback {
        void onFailed(String info);

        void onPayParams(String partnerid, String prepayid, String noncestr, String stamp, String packagevalue, String trade,
                         String sign);
    }

    private final Context context;

    public WechatPayOrder(Context context) {
        this.context = context;
    }

    public void createPayOrder(final PayCallback callback, double fee, double originPrice, String vipType, String productName) {
        Map<String, String> params = new HashMap<>();
        params.put("type", vipType);
        params.put("fee", Utils.setFormat("#.##", "" + fee));
        params.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
        params.put("productName", productName);
        params.put("payway", "wxpay");
        CommandApi.request(context, "1127", new Gson().toJson(params), new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    callback.onPayParams(json.getString("partnerid"), json.getString("prepayid"), json.getString("noncestr"),
                            json.getString("timestamp"), json.getString("package"), json.optString("out_trade_no"),
                            json.getString("sign"));
                } catch (JSONException e) {
                    callback.onFailed("获取订单失败");
                }
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }
}
