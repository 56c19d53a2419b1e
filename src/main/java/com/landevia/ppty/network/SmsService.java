/*
 * Requests an SMS verification code for a phone number under command "1057", on a background
 * thread, and returns the server's numeric "authcode" as a string. Repeated calls reported by
 * Utils.isFastDoubleClick are dropped silently. A parse failure or an exception is reported as the
 * network_error string.
 */
package com.landevia.ppty.network;

import android.content.Context;

import com.google.gson.Gson;
import com.landevia.ppty.R;
import com.landevia.ppty.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsService {

    Context context;

    public SmsService(Context context) {
        this.context = context;
    }

    public void sendSmsCode(final callbacks.ResponseCallback callback, final String telephone) {


        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // When a repeat is detected, the method returns without calling the callback
                    // at all.
                    if (Utils.isFastDoubleClick(800)) {
                        return;
                    }
                    Map<String, String> msg = new HashMap<String, String>();
                    msg.put("telephone", telephone);
                    // The body always carries this fixed signname beside the telephone.
                    msg.put("signname", "示例签名");

                    String content = new Gson().toJson(msg);

                    RemoteApi.request(context, "1057", content, new callbacks.ResponseCallback() {

                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject obj = new JSONObject(info);
                                // No "status" check is made here. A reply without an integer
                                // "authcode" goes to the catch below, and a code of 1234 is
                                // returned as "1234".
                                callback.onSuccess("" + obj.getInt("authcode"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }
                    });

                } catch (Exception e) {
                    // Runs on the worker thread, like every callback path in this method.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();


    }

}
