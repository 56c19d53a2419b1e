/*
 * Sends the profile fields held by the CoinStore singleton as command "1005" on a new background
 * thread. The server's "descinfo" text is returned through UserInfoCallback. Results are delivered
 * without switching to the main thread.
 */
package com.landevia.ppty.network;

import android.content.Context;

import com.google.gson.Gson;
import com.landevia.ppty.R;
import com.landevia.ppty.manager.CoinStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoLoader {

    Context context;

    public UserInfoLoader(Context c) {
        this.context = c;
    }

    public void loadUserInfo(final UserInfoCallback callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Gson omits map entries with null values by default, so an unset profile
                    // field is left out of the request rather than sent as null.
                    HashMap<String, String> commonReq = new HashMap<>();
                    commonReq.put("name", CoinStore.getInstance().name);
                    // Appending "" turns sex into its text form, so a value of 1 is sent as "1".
                    commonReq.put("sex", CoinStore.getInstance().sex + "");
                    commonReq.put("qq", CoinStore.getInstance().qq);
                    commonReq.put("telephone", CoinStore.getInstance().telephone);
                    commonReq.put("weixin", CoinStore.getInstance().weixin);
                    commonReq.put("email", CoinStore.getInstance().email);
                    commonReq.put("photo", CoinStore.getInstance().photo);


                    // An exception thrown while issuing the request is caught below and reported
                    // as network_error.
                    CommandApi.request(UserInfoLoader.this.context, "1005", new Gson().toJson(commonReq), new callbacks.ResponseCallback() {
                        @Override
                        public void onFailed(String msg) {
                            callback.onFailed(msg);
                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject data = new JSONObject(result);
                                // A reply without "descinfo" or with bad JSON prints a stack
                                // trace and is reported as the generic network error string.
                                callback.onSuccess(data.getString("descinfo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(UserInfoLoader.this.context.getString(R.string.network_error));
                            }
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(UserInfoLoader.this.context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    /**
     * onSuccess carries only the server's descinfo message, not updated profile data.
     */
    public interface UserInfoCallback {
        void onSuccess(String desc);

        void onFailed(String desc);
    }


}
