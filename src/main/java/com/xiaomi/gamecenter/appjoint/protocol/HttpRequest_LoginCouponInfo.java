/*
 * Fetches the coupon activity shown around login. It builds a GET query from the app id, the
 * logged-in account's openId and session when present, a stat value, fixed bid and from codes, the
 * URL-encoded user agent and the channel id. The reply's first "data" entry is parsed field by
 * field into ActivityCouponInfo, and the first entry of "prizes_info" is attached as its prize.
 * The method returns null on network failure, a code other than 200, empty data or a parse error.
 */
package com.xiaomi.gamecenter.appjoint.protocol;

import android.content.Context;

import cn.com.wali.basetool.io.HttpUtils;
import cn.com.wali.basetool.io.QHttpRequest;
import cn.com.wali.basetool.io.QHttpResponse;
import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.GeneralStatInfo;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.bean.ActivityCouponInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.pay.SDKConfig;
import com.xiaomi.gamecenter.appjoint.utils.AppInfo;
import com.xiaomi.gamecenter.appjoint.utils.QueryStringBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpRequest_LoginCouponInfo extends CommonHttpRequst {
    /**
     * Fixed at class load according to SDKConfig.useTestServer.
     */
    private static final String couponUrl;
    private Context context;
    private MiAppEntry appEntry;

    static {
        if (SDKConfig.useTestServer) {
            couponUrl = "http://10.38.162.153:9096/storesdk/activity/anon/info";
        } else {
            couponUrl = ProDefine.STORE_URL + "activity/anon/info";
        }
    }

    public final ActivityCouponInfo fetchCouponInfo() {
        return requestCouponInfo(appEntry);
    }

    private ActivityCouponInfo requestCouponInfo(MiAppEntry appEntry) {
        if (appEntry != null) {
            addParam("appid", appEntry.getNewAppId());
        }

        // Without app info or an account, openId and session are left out and the request is sent
        // with no account fields.
        MiAppInfo appInfo = MiCommplatform.getInstance().getMiAppInfo();
        if (appInfo != null && appInfo.getAccount() != null) {
            addParam("openId", appInfo.getAccount().getUid());
            addParam("session", appInfo.getAccount().getSessionId());
        }

        // If encoding throws, ua and cid are both skipped, because they come after the failing
        // call in the same try block.
        try {
            addParam("uid", String.valueOf(GeneralStatInfo.getStartTime()));
            // bid and from are both sent with the same fixed value.
            addParam("bid", "702");
            addParam("from", "702");
            addParam("ua", URLEncoder.encode(AppInfo.userAgent, "UTF-8"));
            addParam("cid", AppInfo.getCid(context));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String queryString = QueryStringBuilder.buildQueryString(params);

        // The full URL, session included, is used for the request itself.
        String finalurl = couponUrl + "?" + queryString;
        if (Logger.debugEnabled) {
            // the query carries the session, so only the endpoint is logged
            Logger.debug("milink request:(>>>>>" + couponUrl + ")");
        }

        // A GET request; all parameters travel in finalurl.
        QHttpRequest httpRequest = QHttpRequest.create(finalurl, QHttpRequest.RequestMethod.GET, null, null);
        httpRequest.prepare();

        QHttpResponse response = null;
        try {
            response = HttpUtils.execute(context, httpRequest);
        } catch (Exception e) {
            e.printStackTrace();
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
            // A missing "code" reads as 0, so it is handled as a failure and leads to null.
            int code = jb.optInt("code");
            if (code == 200) {
                JSONArray data = jb.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    JSONObject dataObj = data.getJSONObject(0);
                    // The opt getters return 0 or an empty string for absent fields, so an
                    // incomplete record still produces an object instead of failing.
                    final long id = dataObj.optLong("id");
                    final int type = dataObj.optInt("type");
                    final String name = dataObj.optString("name");
                    final long begin_time = dataObj.optLong("begin_time");
                    final long end_time = dataObj.optLong("end_time");
                    final String rule = dataObj.optString("rule");
                    // The constructor takes end_time before begin_time, so keep this argument
                    // order when changing the call.
                    final ActivityCouponInfo info = new ActivityCouponInfo(name, end_time, begin_time, rule, id, type);
                    JSONArray prizes_info = dataObj.optJSONArray("prizes_info");
                    // When "prizes_info" is absent or empty, the info is returned without prize
                    // details.
                    if (prizes_info != null && prizes_info.length() > 0) {
                        JSONObject pinfo = prizes_info.getJSONObject(0);
                        final int prize_type = pinfo.optInt("prize_type");
                        final String prize_name = pinfo.optString("prize_name");
                        final int prize_value = pinfo.optInt("prize_value");
                        final String prize_pic = pinfo.optString("prize_pic");
                        final String prize_content = pinfo.optString("prize_content");
                        info.setPrizeInfo(new ActivityCouponInfo.PrizeInfo(prize_type, prize_name, prize_value, prize_pic, prize_content));
                    }
                    return info;
                }
            }
        } catch (Exception e) {
            // A JSON error anywhere above, for example a "data" element that is not an object,
            // falls through to return null.
            e.printStackTrace();
        }

        return null;
    }

    public HttpRequest_LoginCouponInfo(Context context, MiAppEntry entry) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        appEntry = entry;
    }

}
