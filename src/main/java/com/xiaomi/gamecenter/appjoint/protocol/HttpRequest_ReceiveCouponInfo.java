/*
 * Submits a claim for one coupon activity, identified by the id given to the constructor. It sends
 * the same account and device parameters as the login coupon query, adds the activity id and
 * device identifiers, and posts them as the request body. The result is the server's code and msg
 * wrapped in MiResult. A network failure, a null response or a parse error gives code -1 with an
 * empty message, so this request never returns null.
 */
package com.xiaomi.gamecenter.appjoint.protocol;

import android.content.Context;

import cn.com.wali.basetool.io.HttpUtils;
import cn.com.wali.basetool.io.QHttpRequest;
import cn.com.wali.basetool.io.QHttpResponse;
import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.GeneralStatInfo;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.bean.MiResult;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.pay.SDKConfig;
import com.xiaomi.gamecenter.appjoint.utils.AppInfo;
import com.xiaomi.gamecenter.appjoint.utils.QueryStringBuilder;

import java.net.URLEncoder;

import org.json.JSONObject;

public class HttpRequest_ReceiveCouponInfo extends CommonHttpRequst {
    private static final String receiveUrl;
    private Context context;
    private MiAppEntry appEntry;
    /**
     * Sent as the actId parameter.
     */
    private long activityId;

    static {
        if (SDKConfig.useTestServer) {
            receiveUrl = "http://10.38.162.153:9096/storesdk/activity/anon/recv";
        } else {
            receiveUrl = ProDefine.STORE_URL + "activity/anon/recv";
        }
    }

    public final MiResult fetchReceiveResult() {
        return requestReceive(appEntry);
    }

    private MiResult requestReceive(MiAppEntry appEntry) {
        StringBuilder query = new StringBuilder();
        if (appEntry != null) {
            addParam("appid", appEntry.getNewAppId());
        }

        MiAppInfo appInfo = MiCommplatform.getInstance().getMiAppInfo();
        if (appInfo != null && appInfo.getAccount() != null) {
            addParam("openId", appInfo.getAccount().getUid());
            addParam("session", appInfo.getAccount().getSessionId());
        }

        addParam("uid", String.valueOf(GeneralStatInfo.getStartTime()));
        addParam("bid", "702");
        addParam("from", "702");
        // Only the ua encoding sits in this try block, so an encoding failure skips ua alone and
        // cid and the later parameters are still added.
        try {
            addParam("ua", URLEncoder.encode(AppInfo.userAgent, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        addParam("cid", AppInfo.getCid(context));

        addParam("actId", String.valueOf(activityId));
        addParam("oaid", AppInfo.getOaid());
        addParam("imeiSha1", AppInfo.imeiSha1);
        addParam("imeiMd5", AppInfo.imeiMd5);
        // xmDeviceId is filled with the same value as imeiSha1.
        addParam("xmDeviceId", AppInfo.imeiSha1);

        String queryString = QueryStringBuilder.buildQueryString(params);
        query.append(queryString);

        if (Logger.debugEnabled) {
            // the body carries the session, so only the endpoint is logged
            Logger.debug("milink request:(>>>>>" + "  finalUrl:" + receiveUrl);
        }
        // The query string becomes the POST body, encoded with the platform default charset
        // because getBytes() is called without one; the URL carries no parameters.
        QHttpRequest httpRequest = QHttpRequest.create(receiveUrl, QHttpRequest.RequestMethod.POST, query.toString().getBytes(), null);
        httpRequest.prepare();

        QHttpResponse response = null;
        try {
            response = HttpUtils.execute(context, httpRequest);
        } catch (Exception e) {
            e.printStackTrace();
            return new MiResult(-1, "");
        }
        if (response == null) {
            return new MiResult(-1, "");
        }
        try {
            JSONObject jb = new JSONObject(new String(response.getData()));
            if (Logger.verboseEnabled) {
                Logger.verbose("milink response :(" + jb.toString());
            }
            // The server code is passed through unchanged, including codes other than 200, so
            // callers must check it; a missing code reads as 0.
            int code = jb.optInt("code");
            String msg = jb.optString("msg");
            return new MiResult(code, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the reply cannot be parsed, and it mirrors the network-failure result.
        return new MiResult(-1, "");
    }

    public HttpRequest_ReceiveCouponInfo(Context context, MiAppEntry entry, long id) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        appEntry = entry;
        activityId = id;
    }

}
