package com.landevia.ppty.network;

import android.content.Context;

import com.landevia.ppty.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器扣除次数（命令 1043），成功时返回剩余次数
 */
public class CoinConsumeHelper {
    Context context;

    public CoinConsumeHelper(Context c) {
        this.context = c;
    }

    public void consumeCoins(final CoinCallback callback, String consumecoins, String descinfo, String consumetype) {
        final HashMap<String, Object> commonReq = new HashMap<>();
        commonReq.put("type", 1);
        commonReq.put("consumecoins", consumecoins);
        commonReq.put("descinfo", descinfo);
        commonReq.put("consumetype", consumetype);
        CommandApi.request(context, "1043", GsonUtils.beanToJson(commonReq), new callbacks.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    callback.onSuccess(new JSONObject(result).getString("coins"));
                } catch (JSONException e) {
                    callback.onFailed(e.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg);
            }
        });
    }

    public interface CoinCallback {
        void onSuccess(String coins);

        void onFailed(String info);
    }
}
