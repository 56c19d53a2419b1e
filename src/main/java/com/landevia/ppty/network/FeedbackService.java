/*
 * Sends user feedback to the server as a JSON object built from a string map and posted under
 * command "1112". The reply is checked in the same way by both methods: status "0" gives the
 * server's "descinfo" to onSuccess, "100027" fails with a fixed message, and other statuses fail
 * with "descinfo". The two methods differ in threading and in which fields they send.
 * submitFeedback runs on a new background thread, while submitDetailedFeedback issues the request
 * on the caller's thread.
 */
package com.landevia.ppty.network;

import android.content.Context;

import com.google.gson.Gson;
import com.landevia.ppty.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackService {

    Context context;

    public FeedbackService(Context context) {
        this.context = context;
    }

    /**
     * Returns at once and does all work on a new thread, so the callback may be invoked off the
     * caller's thread and must not touch UI directly.
     */
    public void submitFeedback(final String title, final String type, final String advice, final String contact, final String url, final callbacks.ResponseCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    Map<String, String> msg = new HashMap<String, String>();
                    msg.put("title", title);
                    msg.put("type", type);
                    msg.put("advice", advice);
                    msg.put("contact", contact);
                    msg.put("url", url);

                    // The map becomes a flat JSON object, such as
                    // {"title":"...","type":"...",...}, which is the request body for "1112".
                    String content = new Gson().toJson(msg);

                    RemoteApi.request(context, "1112", content, new callbacks.ResponseCallback() {

                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject obj = new JSONObject(info);
                                String status = obj.getString("status");
                                if (status.equals("0")) {
                                    // Success yields only the server's message text, unlike
                                    // ConfigService, which forwards the whole reply.
                                    callback.onSuccess(obj.getString("descinfo"));

                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    callback.onFailed(obj.getString("descinfo"));
                                }

                            } catch (JSONException e) {
                                // A reply that cannot be parsed leaves the callback uncalled, so a
                                // caller waiting on it gets no answer.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }
                    });
                } catch (Exception e) {
                    // Runs on the worker thread, and it also catches failures from building the
                    // map or from Gson, not just from the request.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * Uses the same command "1112" as submitFeedback but sends a different field set and does not
     * start its own thread.
     */
    public void submitDetailedFeedback(String appname, String bills, String code, String email, String fee, String phone, String title, String type, final callbacks.ResponseCallback callback) {


        try {

            Map<String, String> msg = new HashMap<String, String>();
            msg.put("appname", appname);
            msg.put("bills", bills);
            msg.put("code", code);
            msg.put("email", email);
            msg.put("fee", fee);
            msg.put("phone", phone);
            msg.put("title", title);
            msg.put("type", type);

            String content = new Gson().toJson(msg);

            RemoteApi.request(context, "1112", content, new callbacks.ResponseCallback() {

                @Override
                public void onSuccess(String info) {
                    try {
                        JSONObject obj = new JSONObject(info);
                        String status = obj.getString("status");
                        if (status.equals("0")) {
                            callback.onSuccess(obj.getString("descinfo"));

                        } else if (status.equals("100027")) {
                            callback.onFailed("请检查权限或升级版本");
                        } else {
                            callback.onFailed(obj.getString("descinfo"));
                        }

                    } catch (JSONException e) {
                        // As in submitFeedback, a parse error is only printed and the callback is
                        // not notified.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    callback.onFailed(msg);
                }
            });
        } catch (Exception e) {
            // Reached only for exceptions thrown synchronously while building or sending the
            // request.
            callback.onFailed(context.getString(R.string.network_error));
        }
    }
}
