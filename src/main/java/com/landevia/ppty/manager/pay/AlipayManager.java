package com.landevia.ppty.manager.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.manager.ReportManager2;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import callbacks.ResultCallback;

/**
 * Alipay: creates the order on the server (command 1127 with payway "alipay"), passes its order
 * string to Alipay and, when Alipay reports success, re-reads the VIP state from the server.
 */
public class AlipayManager {
    private static AlipayManager instance;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized AlipayManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayManager(context);
        }
        return instance;
    }

    private AlipayManager(Context context) {
        this.context = context;
    }

    public void pay(String productName, String vipType, double fee, double originPrice, int type, Context context) {
        this.context = context;
        final ProgressDialog dialog = ProgressDialog.show(context, null, "获取订单中...");
        Map<String, String> params = new HashMap<>();
        params.put("type", vipType);
        params.put("fee", Utils.setFormat("#.##", "" + fee));
        params.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
        params.put("productName", productName);
        params.put("payway", "alipay");
        CommandApi.request(context, "1127", new Gson().toJson(params), new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                handler.post(dialog::dismiss);
                try {
                    String orderInfo = new JSONObject(result).getString("order_string");
                    new Thread(() -> startAlipay(orderInfo)).start();
                } catch (JSONException e) {
                    showToast("获取订单失败");
                }
            }

            @Override
            public void onFailed(String msg) {
                handler.post(dialog::dismiss);
                showToast(msg);
            }
        });
    }

    /**
     * Runs Alipay's PayTask (it blocks until Alipay answers, so off the main thread).
     */
    private void startAlipay(String orderInfo) {
        Map<String, String> result = new PayTask((Activity) context).payV2(orderInfo, true);
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            handler.post(this::handlePayResult);
        } else if ("6001".equals(status)) {
            showToast("支付取消");
        } else {
            showToast("支付失败");
        }
    }

    private void handlePayResult() {
        CommonSetting.instance().setConsumeNums(0);
        RxBus.get().post("refresh", new BusEvent("pay_vip_success"));
        VipManager.getInstance(context).payForVip("payVip", null);
        ReportManager2.getInstance().reportVipPay(BaseApplication.getInstance(), null);
    }

    private void showToast(String info) {
        handler.post(() -> Toast.makeText(context, info, Toast.LENGTH_LONG).show());
    }
}
