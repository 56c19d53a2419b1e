/*
 * Reports a retention or activity event to the ad server set in AnalyticsManager's config.
 * sendEvent hands the work to TaskThreadPool, which builds a JSON body and POSTs it, then reads
 * the whole reply. The body holds a fixed command, the app id, the device and user fields from
 * buildBaseInfo, the track id, and an event object whose extra fields depend on the report type.
 * The reply's status decides which Callback method fires, and any thrown exception leads to a
 * resend until the configured retry limit is reached. The retry counter is instance state shared
 * by every sendEvent call on the same object.
 */
package com.fenvero.common.report;

import android.util.Log;

import com.fenvero.common.AnalyticsManager;
import com.fenvero.common.manager.TaskThreadPool;
import com.fenvero.common.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class RetainEventRequest {

    private static final  String LOG_TAG = "BizRetainEventRequest";
    /**
     * Counts resends made so far, compared against getRequestRetryTimes and set back to 0 once the
     * limit stops further resends.
     */
    private int retryCount = 0;


    /**
     * Returns at once, and the request and every callback run inside the task given to
     * TaskThreadPool. value is sent only when non-empty, activationTime only for ACTIVE and KEEP,
     * retainTime only for KEEP, and the order number and product id only for PAY and PAY_ORDER.
     */
    public void sendEvent(final RetainManager.ReportType2 reportType,final String value,final String activationTime
    ,final String retainTime,final Callback callback){
        TaskThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String requestStr;
                try {
                    String url = AnalyticsManager.getInstance().getConfig().getAdUrl();
                    URL requestUrl = new URL(url);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cmd","eventCall");
                    jsonObject.put("appid", AnalyticsManager.getInstance().getConfig().getAppid());
                    JSONObject objectBase = buildBaseInfo();
                    jsonObject.put("base",objectBase);
                    JSONObject objectVendor = new JSONObject();
                    JSONObject objectEvent = new JSONObject();
                    objectVendor.put("trackid", AnalyticsManager.getInstance().getConfig().getTrackId());
                    objectEvent.put("type",reportType.getCode());
                    if(StringUtils.isNotEmpty(value)) {
                        objectEvent.put("value", value);
                    }
                    // Order and product come from the shared config, not from the arguments, so
                    // they reflect whatever the config holds when the task runs.
                    if(reportType == RetainManager.ReportType2.PAY || reportType == RetainManager.ReportType2.PAY_ORDER){
                        objectEvent.put("out_trade_no", AnalyticsManager.getInstance().getConfig().getOut_trade_no());
                        objectEvent.put("product_id", AnalyticsManager.getInstance().getConfig().getProduct_id());
                    }
                    if(reportType == RetainManager.ReportType2.ACTIVE){
                        objectEvent.put("activation_time",activationTime);
                    }
                    if(reportType == RetainManager.ReportType2.KEEP){
                        objectEvent.put("activation_time",activationTime);
                        objectEvent.put("retain_time",retainTime);
                    }
                    jsonObject.put("vendor",objectVendor);
                    jsonObject.put("event",objectEvent);
                    Log.d(LOG_TAG,url);
                    Log.d(LOG_TAG,jsonObject.toString());

                    HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                    // Connecting waits at most 20 seconds, and a timeout throws into the retry
                    // path below.
                    connection.setConnectTimeout(20000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    String jsonInputString = jsonObject.toString();
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    // Body bytes are UTF-8 to match the charset declared in the Content-Type
                    // header.
                    out.write(jsonInputString.getBytes("utf8"));
                    out.flush();

                    out.close();
                    InputStream inStream = connection.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
                    String inputLine;
                    requestStr = "";
                    while ((inputLine = in.readLine()) != null) {
                        requestStr += inputLine;
                    }

                    Log.d(LOG_TAG,requestStr);

                    JSONObject result = new JSONObject(requestStr);
                    // getString throws when the reply has no status, so a malformed or non-JSON
                    // reply is handled like a network error and retried.
                    String code = result.getString("status");

                    if("0".equals(code)){
                        callback.onSuccess(requestStr);
                    }else{
                        // Status 100027 maps to a fixed local message, while any other non-zero
                        // status passes the server's descinfo through.
                        if(code.equals("100027")){
                            callback.onFailed("请检查权限或升级版本");
                        }else {
                            callback.onFailed(result.getString("descinfo"));
                        }

                    }
                    return;
                } catch (Exception e) {

                    try {
                        // With a limit of 2, the first two failures move the count 0→1 and 1→2,
                        // each with a resend. The third failure sees 2, resets the count to 0 and
                        // calls onFailed, so there are up to three attempts in all. Each resend
                        // submits a new task rather than looping in this one.
                        if (retryCount < AnalyticsManager.getInstance().getConfig().getRequestRetryTimes()) {
                            retryCount++;
                            sendEvent(reportType, value,activationTime,retainTime, callback);
                        } else {
                            retryCount = 0;
                            callback.onFailed(e.getMessage());
                        }
                    }catch (Exception e2){
                        callback.onFailed(e2.getMessage());
                    }

                }
            }
        });

    }

    /**
     * Collects device, user and app identifiers from the config into the "base" object. When the
     * config is null, the thrown exception is caught and logged, so an empty object is returned
     * instead of an error. An exception part way through keeps the fields put so far.
     */
    public JSONObject buildBaseInfo(){
        JSONObject result = new JSONObject();
        try {
            if(AnalyticsManager.getInstance().getConfig() == null){
                Log.e(LOG_TAG,"MySdk is not init");
                throw new Exception("MySdk is not init");
            }else{
                Log.e(LOG_TAG,AnalyticsManager.getInstance().getConfig().checkEmpty());
            }
            result.put("sha1", AnalyticsManager.getInstance().getConfig().getSha1());
            result.put("df", AnalyticsManager.getInstance().getConfig().getDf());
            //应用唯一用户ID
            result.put("userid", AnalyticsManager.getInstance().getConfig().getUserid());
            //应用唯一子用户ID
            result.put("sid", AnalyticsManager.getInstance().getConfig().getSid());
            //设备唯一ID
            result.put("deviceid", AnalyticsManager.getInstance().getConfig().getDeviceid());
            //客户端唯一标识
            result.put("osid", AnalyticsManager.getInstance().getConfig().getOsid());
            //语言
            result.put("lg", AnalyticsManager.getInstance().getConfig().getLg());
            //应用版本
            result.put("version", AnalyticsManager.getInstance().getConfig().getVersion());
            //操作系统标志串，windows，android,ios
            result.put("ua", AnalyticsManager.getInstance().getConfig().getUa());
            //硬件机型
            result.put("model", AnalyticsManager.getInstance().getConfig().getUa());
            //网络类型（字符串）。 如： 3G, 4G, 5G,
            result.put("ap", "wifi");
            //接入应用标识
            result.put("appid", AnalyticsManager.getInstance().getConfig().getAppid());
            // These identifiers are copied from the config as they are, with no check for empty
            // values.
            result.put("uag", AnalyticsManager.getInstance().getConfig().getUag());
            result.put("imei", AnalyticsManager.getInstance().getConfig().getImei());
            result.put("oaid", AnalyticsManager.getInstance().getConfig().getOaid());
            result.put("oaidmd5", AnalyticsManager.getInstance().getConfig().getOaidmd5());
            result.put("androidid", AnalyticsManager.getInstance().getConfig().getAndroidid());
            result.put("androididmd5", AnalyticsManager.getInstance().getConfig().getAndroididmd5());
            result.put("ip", AnalyticsManager.getInstance().getConfig().getIp());
            result.put("idfa", AnalyticsManager.getInstance().getConfig().getIdfa());
        } catch (Exception e) {

            Log.e(LOG_TAG,e.getMessage());
        }
        return result;
    }

    /**
     * onSuccess gets the raw reply body when status is "0", and onFailed gets the server
     * description, the fixed message for status 100027, or an exception message.
     */
    public interface Callback {
        void onFailed(String msg);

        void onSuccess(String msg);
    }
}
