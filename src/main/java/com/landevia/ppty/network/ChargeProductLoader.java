/*
 * Loads the chargeable product list with command "1041" on a fresh background thread and hands the
 * parsed ChargeInfo list to a ProductCallback. This code does not switch back to the main thread
 * before invoking the callback.
 */
package com.landevia.ppty.network;

import android.content.Context;

import com.google.gson.Gson;
import com.landevia.ppty.R;
import com.landevia.ppty.manager.bean.ChargeInfo;
import com.landevia.ppty.network.bean.Data;

import java.util.List;

public class ChargeProductLoader {

    Context context;
    public ChargeProductLoader(Context c) {
        this.context = c;
    }

    /**
     * Starts a new thread on every call. An exception thrown while issuing the request is reported
     * as the network_error string.
     */
    public void loadProducts(final ProductCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    CommandApi.request(ChargeProductLoader.this.context, "1041", "", new callbacks.ResponseCallback() {
                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }

                        @Override
                        public void onSuccess(String result) {

                            Data userInfo = new Gson().fromJson(result, Data.class);
                            // Gson leaves a field the reply lacks as null, so a reply without
                            // "product" passes null to onProductsLoaded.
                            List<ChargeInfo>  chargeList = userInfo.product;
                            callback.onProductsLoaded(chargeList);
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(ChargeProductLoader.this.context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    public interface ProductCallback {
        void onProductsLoaded(List<ChargeInfo> products);
        void onFailed(String desc);
    }


}
