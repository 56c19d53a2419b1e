/*
 * Keeps a stored access token current by fetching a new one through CommandApi and saving it with
 * its expiry in SPUtils. A periodic timer calls refreshToken(false), which skips the request while
 * the stored expiry is more than an hour away; refreshToken(true) always sends it.
 */
package com.landevia.ppty.manager;

import com.mg.pptzj.BaseApplication;
import com.landevia.ppty.network.CommandApi;
import com.landevia.ppty.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenManager2 {
    private static volatile TokenManager2 instance;

    public static TokenManager2 getInstance() {
        if (instance == null) {
            synchronized (TokenManager2.class) {
                if (instance == null) {
                    instance = new TokenManager2();
                }
            }
        }
        return instance;
    }



    public void scheduleRefresh() {
        // Each call starts a new Timer with its own thread, so two calls run two schedules. The
        // first run is immediate, then one every 1,800,000 ms.
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                refreshToken(false);
            }
        }, 0, 30 * 60 * 1000); // 每30分钟调用一次
    }

    public void refreshToken(boolean isRefresh) {
        if (!isRefresh){
            // The default of 0 makes a missing expiry look long past, so a first check always
            // fetches.
            Long expiresTime = (Long) SPUtils.get("token_expires_time", Long.valueOf(0L));
            Long currentTime = System.currentTimeMillis() / 1000;
            // Both values are in seconds. With an expiry of 10,000 and a current time of 5,000,
            // the gap is 5,000 > 3600 and nothing is sent; at 7,000 the gap is 3,000 and a new
            // token is requested.
            if (expiresTime - currentTime > 3600) {  // 距离过期时间大于一小时则不再获取access_token
                com.landevia.ppty.utils.LogUtil.log((String) SPUtils.get("access_token", ""));
                return;
            }
        }


        CommandApi.send(BaseApplication.getInstance(), "1106", "", new callbacks.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String accessToken = jsonObject.getString("access_token");
                    Long expiresTimestamp = jsonObject.getLong("expires_time");
                    // expires_time is divided by 1000 so that seconds are stored, matching the
                    // seconds-based comparison; for example, 1,700,000,000,000 becomes
                    // 1,700,000,000.
                    Long longTime = (long) Long.valueOf(expiresTimestamp) / 1000L;
                    SPUtils.put("token_expires_time", longTime); // token过期时间
                    SPUtils.put("access_token", accessToken); // token
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request also leaves the stored token and expiry unchanged.
            @Override
            public void onFailed(String e) {
            }
        });
    }


}
