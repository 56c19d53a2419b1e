/*
 * Fetches two server payloads through RemoteApi, selected by the command codes "1113" and "1104"
 * with an empty request body, and passes the result to the caller's callback. Both methods read
 * the reply JSON's "status": "0" sends the raw reply to onSuccess, "100027" fails with a fixed
 * message, and any other status fails with the server's "descinfo" text. Neither method starts a
 * thread, so the callback runs on whatever thread RemoteApi uses to answer.
 */
package com.landevia.ppty.network;

import android.content.Context;

import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigService {

    /**
     * Taken from the application singleton when the service is created, so callers construct it
     * without passing a Context.
     */
    Context context = BaseApplication.getInstance();

    public void fetchAppConfig(final callbacks.ResponseCallback callback) {

        try {

            RemoteApi.request(context, "1113", "", new callbacks.ResponseCallback() {

                @Override
                public void onSuccess(String info) {
                    try {
                        JSONObject obj = new JSONObject(info);
                        String status = obj.getString("status");
                        if (status.equals("0")) {
                            // The whole reply string is passed on, not just one field, so callers
                            // parse the config fields themselves.
                            callback.onSuccess(info);
                        } else if (status.equals("100027")) {
                            callback.onFailed("请检查权限或升级版本");
                        } else {
                            callback.onFailed(obj.getString("descinfo"));
                        }

                    } catch (JSONException e) {
                        // A malformed reply or a missing "status" or "descinfo" key is only
                        // printed, and the caller's callback gets neither onSuccess nor onFailed.
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailed(String msg) {
                    callback.onFailed(msg);
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown while issuing the request; failures reported later
            // arrive through the inner onFailed.
            callback.onFailed(context.getString(R.string.network_error));
        }
    }

    public void fetchAppNotice(final callbacks.ResponseCallback callback) {

        try {

            RemoteApi.request(context, "1104", "", new callbacks.ResponseCallback() {

                @Override
                public void onSuccess(String info) {
                    try {
                        JSONObject obj = new JSONObject(info);
                        String status = obj.getString("status");
                        if (status.equals("0")) {
                            // Same contract as fetchAppConfig: the raw reply is forwarded
                            // untouched on status "0".
                            callback.onSuccess(info);
                        } else if (status.equals("100027")) {
                            callback.onFailed("请检查权限或升级版本");
                        } else {
                            callback.onFailed(obj.getString("descinfo"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailed(String msg) {
                    callback.onFailed(msg);
                }
            });
        } catch (Exception e) {
            callback.onFailed(context.getString(R.string.network_error));
        }
    }
}
