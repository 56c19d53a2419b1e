/*
 * Sends one report as a GET request whose query carries app and device identifiers, the report
 * number, the step and a JSON "ext" object holding the package name and local time. A uid is added
 * only when withUid is set and ReporterUtils.uid is non-empty. Reading the response code sends the
 * request; the status is only logged, and the connection is then disconnected. An exception while
 * building or sending is printed and the connection disconnected.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.wali.basetool.log.Logger;

import com.wali.gamecenter.report.utils.TelUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class XmsdkUrlReportTask implements Runnable {
    final Context context;
    /**
     * Sent as "num" and repeated in the log line.
     */
    final int requestNum;
    final String step;
    final boolean withUid;

    XmsdkUrlReportTask(Context context, int requestNum, String step, boolean withUid) {
        this.context = context;
        this.requestNum = requestNum;
        this.step = step;
        this.withUid = withUid;
    }

    @Override
    public final void run() {
        HttpURLConnection urlConnection = null;
        try {
            // Query parameters follow HashMap iteration order, not the order they are put here.
            HashMap<String, String> map = new HashMap<>();
            map.put("CID", AppInfo.getChannel(this.context));
            map.put("appid", ReporterUtils.appId);
            map.put("cpChannel", AppInfo.getChannel(this.context));
            map.put("md5imei", AppInfo.md5Imei);
            map.put("num", String.valueOf(this.requestNum));
            map.put("step", this.step);
            if (this.withUid) {
                try {
                    if (!TextUtils.isEmpty(ReporterUtils.uid)) {
                        map.put("uid", ReporterUtils.uid);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            map.put("ac", "xmsdk");
            map.put("client", "miapp");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("packageName", this.context.getPackageName());
            jSONObject.put("from", "miapp");
            jSONObject.put("upload", "urlconnection");
            // Epoch milliseconds written as a decimal string.
            jSONObject.put("localtime", String.valueOf(System.currentTimeMillis()));
            map.put("ext", jSONObject.toString());
            map.put("IMEI", AppInfo.imei);
            map.put("oaid", AppInfo.getOaid());
            map.put("index", ReporterUtils.index);
            map.put("type", "LOGIN");
            map.put("ua", TelUtils.get_device_agent_(this.context));
            map.put("ver", "SDK_APP_3.5.9");
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // The separator is written before the emptiness check, so a null or empty value
                // leaves a bare "&" with no pair; for example, an empty oaid yields "&&" at its
                // position.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("&");
                }
                if (!TextUtils.isEmpty(entry.getValue())) {
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    try {
                        // If encoding throws, the key and "=" stay in the query with no value.
                        stringBuilder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // openConnection alone does not contact the server; getResponseCode below performs the
            // request.
            urlConnection = (HttpURLConnection) new URL("https://stats.gamecenter.example/1px.gif?" + stringBuilder.toString()).openConnection();
            // getResponseCode blocks on the network, so this task has to run off Android's main
            // thread.
            Logger.info("urlXmsdkReport statusCode:" + urlConnection.getResponseCode() + " num:" + this.requestNum);
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } catch (Throwable th2) {
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e22) {
                        e22.printStackTrace();
                    }
                }
                throw th2;
            }
            // Releases the connection when building or sending failed after it was opened.
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e222) {
                    e222.printStackTrace();
                }
            }
            return;
        }
        // Reaching here means openConnection succeeded, so the connection is non-null.
        try {
            urlConnection.disconnect();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
