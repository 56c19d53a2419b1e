/*
 * Handles spending for a feature type in two ways. With consumeCoin, command "1043" asks the
 * server to deduct one coin, and status "0" leads on to VipManager.payForVip. Otherwise CoinHelper
 * deducts the coin locally and a "refresh" bus event tagged "userinfo" is posted. fetchConsumeInfo
 * loads quota counts with command "1117" and copies them into CommonSetting before reporting
 * through ConsumeInfoCallback. Unlike the other loaders, it issues the request on the calling
 * thread.
 */
package com.landevia.ppty.network;

import android.content.Context;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.landevia.ppty.R;
import com.landevia.ppty.manager.CoinHelper;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.network.bean.ConsumeInfo;
import com.landevia.ppty.rxbus.BusEvent;
import com.mg.pptzj.utils.CommonSetting;
import com.landevia.ppty.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeRequester  implements ContractHost.ClipboardOperator {
    Context context;

    public ConsumeRequester(Context c) {
        this.context = c;
    }

    /**
     * The type argument only reaches the server request. On the local path it is not used.
     */
    public void consume(int type, boolean consumeCoin) {

        if (consumeCoin) {
            // The request always deducts exactly one coin with consume type 1. Only the type field
            // varies between calls.
            final HashMap<String, Object> commonReq = new HashMap<>();
            commonReq.put("type", type);
            commonReq.put("consumecoins", 1);
            commonReq.put("descinfo", "扣除金币");
            commonReq.put("consumetype", 1);
            CommandApi.request(context, "1043", GsonUtils.beanToJson(commonReq), new callbacks.ResponseCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject mainData = new JSONObject(result);
                        // The status is compared as a string. A reply without "status", or one
                        // that is not JSON, goes to the catch block and skips payForVip.
                        if (mainData.getString("status").equals("0")) {
                            VipManager.getInstance(context).payForVip("", null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A failed deduction request is silently dropped, and the caller receives no
                // signal.
                @Override
                public void onFailed(String msg) {

                }
            });
        } else {
            // Spends the coin locally, then posts the "userinfo" refresh so that subscribers
            // reload the user's displayed state.
            CoinHelper.getInstance().spendCoin();
            RxBus.get().post("refresh",new BusEvent("userinfo"));
        }

    }

    /**
     * Same as consume(type, false): no server request is made.
     */
    public void consumeWithoutDeduction(int type) {
        consume(type, false);
    }

    public void fetchConsumeInfo(final ConsumeInfoCallback callback) {
        try {
            CommandApi.request(context, "1117", "", new callbacks.ResponseCallback() {
                @Override
                public void onFailed(String msg) {
                    callback.onFailed(msg);
                }

                @Override
                public void onSuccess(String result) {
                    ConsumeInfo info = new Gson().fromJson(result, ConsumeInfo.class);

                    // The six limit and used counts are written before the status is checked, so
                    // they are stored even when the reply reports an error.
                    CommonSetting.instance().setAIWriteLimit(info.aiWriteLimit);
                    CommonSetting.instance().setAIWriteNum(info.aiWriteNum);
                    CommonSetting.instance().setSeniorLimit(info.seniorLimit);
                    CommonSetting.instance().setSeniorNum(info.seniorNum);
                    CommonSetting.instance().setOriginalLimit(info.originalLimit);
                    CommonSetting.instance().setOriginalNum(info.originalNum);

                    if ("0".equals(info.status)) {
                        if (callback != null) {
                            callback.onInfoLoaded(info);
                        }
                    } else {
                        if (callback != null) {
                            // Status "100027" gets a fixed message asking the user to check
                            // permissions or upgrade. Any other non-zero status passes the
                            // server's descinfo through.
                            if ("100027".equals(info.status)) {
                                callback.onFailed("请检查权限或升级版本");
                            } else {
                                callback.onFailed(info.descinfo);
                            }

                        }

                    }
                }

                // This two-argument failure overload forwards only the message and drops the code.
                @Override
                public void onFailed(String code, String msg) {
                    callback.onFailed(msg);
                }
            });
        } catch (Exception e) {
            callback.onFailed(context.getString(R.string.network_error));
        }
    }

    public interface ConsumeInfoCallback {
        void onInfoLoaded(ConsumeInfo info);
        void onFailed(String desc);
    }
}
