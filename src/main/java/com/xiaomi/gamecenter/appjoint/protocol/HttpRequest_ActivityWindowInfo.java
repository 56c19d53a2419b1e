/*
 * Fetches one activity-window record from the store server. It builds a GET query from the app
 * entry plus stat and device values, sends it through HttpUtils with the stored context, and reads
 * the JSON reply. The first element of "data" is mapped to ActivityWindowInfo with Gson. Any
 * network failure, a code other than 200, an empty "data" array or a parse error yields null.
 * Parameters collect in the inherited list, so a repeated fetch on the same instance overwrites
 * the same keys.
 */
package com.xiaomi.gamecenter.appjoint.protocol;

import android.content.Context;

import cn.com.wali.basetool.io.HttpUtils;
import cn.com.wali.basetool.io.QHttpRequest;
import cn.com.wali.basetool.io.QHttpResponse;
import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.GeneralStatInfo;
import com.xiaomi.gamecenter.appjoint.bean.ActivityWindowInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.pay.SDKConfig;
import com.xiaomi.gamecenter.appjoint.utils.AppInfo;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.QueryStringBuilder;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpRequest_ActivityWindowInfo extends CommonHttpRequst {
    /**
     * Chosen once, when the class loads, from SDKConfig.useTestServer; changing that flag
     * afterwards does not change the endpoint.
     */
    private static final String windowUrl;
    private Context context;
    private MiAppEntry appEntry;

    static {
        if (SDKConfig.useTestServer) {
            windowUrl = "http://10.38.162.153:9096/storesdk/activity/window";
        } else {
            windowUrl = ProDefine.STORE_URL + "activity/window";
        }
    }

    public final ActivityWindowInfo fetchWindowInfo() {
        return requestWindowInfo(appEntry);
    }

    private ActivityWindowInfo requestWindowInfo(MiAppEntry appEntry) {
        StringBuilder query = new StringBuilder();
        if (appEntry != null) {
            addParam("appId", appEntry.getNewAppId());
        }
        try {
            addParam("fuid", String.valueOf(GeneralStatInfo.getStartTime()));
            // If encoding throws, the rest of this block is skipped, so channel and isTest would
            // be missing from the query.
            addParam("uaType", URLEncoder.encode(AppInfo.userAgent, "UTF-8"));
            addParam("channel", "1");
            addParam("isTest", (SDKConfig.isTest) ? "1" : "0");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String queryString = QueryStringBuilder.buildQueryString(params);
        query.append(queryString);

        String finalurl = windowUrl + "?" + queryString;
        if (Logger.debugEnabled) {
            Logger.debug("milink request:(>>>>>" + finalurl + ")\n" + query.toString());
        }

        // The GET request carries everything in the URL and has no body.
        QHttpRequest httpRequest = QHttpRequest.create(finalurl, QHttpRequest.RequestMethod.GET, null, null);
        httpRequest.prepare();

        QHttpResponse response = null;
        try {
            response = HttpUtils.execute(context, httpRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed execution ends the call with null before any parsing.
            return null;
        }
        if (response == null) {
            return null;
        }

        try {
            JSONObject jb = new JSONObject(new String(response.getData()));
            if (Logger.verboseEnabled) {
                Logger.verbose("milink response :(" + jb.toString());
            }
            // optInt gives 0 when "code" is absent, so a reply without a code counts as a failure
            // here.
            int code = jb.optInt("code");
            // The outcome is tracked on every parsed reply; the track id is cleared only when the
            // code is not 200.
            EventTracker.trackAction("dialogize", "request_back", (code == 200), String.valueOf(code));
            if (code != 200) {
                EventTracker.clearTrackId();
            }
            if (code == 200) {
                JSONArray data = jb.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    // Only the first array element is used; any further entries are ignored.
                    JSONObject dataObj = data.getJSONObject(0);
                    ActivityWindowInfo info = new Gson().fromJson(dataObj.toString(), ActivityWindowInfo.class);
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public HttpRequest_ActivityWindowInfo(Context context, MiAppEntry entry) {
        if (context != null) {
            // The application context is kept instead of the one passed in. A null context leaves
            // the field null, and that null is what gets handed to HttpUtils.execute.
            this.context = context.getApplicationContext();
        }
        appEntry = entry;
    }

}
