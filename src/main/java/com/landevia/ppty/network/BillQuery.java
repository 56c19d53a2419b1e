package com.landevia.ppty.network;

import android.content.Context;

import com.google.gson.Gson;
import com.landevia.ppty.network.bean.Bills;

/**
 * 消费记录（命令 1160）
 */
public class BillQuery {
    Context context;

    public BillQuery(Context c) {
        this.context = c;
    }

    public void fetchBills(final BillCallback callback) {
        CommandApi.request(context, "1160", "", new callbacks.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    callback.onBills(new Gson().fromJson(result, Bills.class));
                } catch (Exception e) {
                    callback.onError("数据获取失败");
                }
            }

            @Override
            public void onFailed(String msg) {
                callback.onError(msg);
            }
        });
    }

    public interface BillCallback {
        void onBills(Bills bills);

        void onError(String err);
    }
}
