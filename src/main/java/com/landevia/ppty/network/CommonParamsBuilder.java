package com.landevia.ppty.network;

import com.landevia.ppty.AppInfoManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每个请求都带上的公共参数：应用、会话、设备和 token
 */
public class CommonParamsBuilder {

    public static JSONObject buildParams() {
        JSONObject base = new JSONObject();
        try {
            base.put("appId", "pptzzy");
            base.put("pid", "ppt");
            base.put("apiVersion", "4");
            base.put("version", AppInfoManager.getInstance().appVersion);
            base.put("userid", UserInfoManager.userId);
            base.put("sid", UserInfoManager.sid);
            base.put("deviceid", UserInfoManager.getInstance().deviceId);
            base.put("token", SPUtils.get("access_token", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base;
    }
}
