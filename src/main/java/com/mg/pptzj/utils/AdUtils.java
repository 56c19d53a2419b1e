/*
 * Reads install-attribution data that app-market content providers expose for a package.
 * getTrackId queries one provider for a download start time and a track id, and drops ids older
 * than 30 days. readChannel returns a channel cached in private SharedPreferences; failing that,
 * it asks another provider through ContentResolver.call and caches a successful answer. Exceptions
 * are caught, so callers get null, an empty string or a message instead of an exception.
 */
package com.mg.pptzj.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {


    /**
     * Row URI for the query; the package name is passed as the selection argument.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    /**
     * Column positions in the row: the download start time in epoch seconds and the track id. The
     * row must have more than 4 columns before either one is read.
     */
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;
    
    public static String getTrackId(Context context,String packageName) {
        String trackId = null;
        Uri uri = Uri.parse(PROVIDER_URI);

        Cursor cursor = null;
      
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, null, null, new String[]{packageName}, null);
            if (cursor != null) {

                // The result of moveToFirst isn't checked. With no rows, getString throws, and the
                // catch leaves trackId null.
                cursor.moveToFirst();

                // 按照索引获取值

                if (cursor.getColumnCount() > INDEX_TRACKID) {
                    // Compared with currentTimeMillis()/1000, so the value is read as seconds. A
                    // null or non-numeric value throws, and the method returns null.
                    Long startDownloadTime = Long.parseLong(cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    long currentTime = System.currentTimeMillis() / 1000;
                    // 超过30天视为失效
                    if ((currentTime - startDownloadTime) > 2592000) {
                        // 2,592,000 = 30 × 86,400 seconds. An expired entry returns an empty
                        // string, unlike failures, which return null; the finally block still
                        // closes the cursor.
                        return "";
                    }
                    trackId = cursor.getString(INDEX_TRACKID);
                }

            }

        } catch (Exception ignored) {

        } finally {
            // Runs on every exit path, including the early return for an expired entry.
            if (cursor != null) {
                cursor.close();
            }
        }
        // trackId不为空时校验其是否为JSON
        if (!TextUtils.isEmpty(trackId)) {

            try {
                new JSONObject(trackId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return trackId;
    }



    /**
     * A cached value wins. An empty stored string counts as missing and triggers a fresh provider
     * call.
     */
    public static String readChannel(Context mContext, String packagename) {
        String channel = read(mContext);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        try {
            Bundle bundleForPackage = new Bundle();
            //携带包名，获取渠道
            bundleForPackage.putString("package_name", packagename);
            Uri uri = Uri.parse("content://com.bbk.appstore.provider.appstatus");
            ContentResolver contentResolver = mContext.getContentResolver();
            // Calls the method read_channel with the package name in the extras. A null bundle
            // leaves channel at the cached value, which is null or empty.
            Bundle bundle = contentResolver.call(uri, "read_channel", null, bundleForPackage);
            if (null != bundle) {
                String channelValue = bundle.getString("channelValue");
                Log.i("channel", "channelValue:" + channelValue);
                // channelValue is JSON text; a null or malformed value throws JSONException, which
                // the catch below handles.
                JSONObject jsonObject = new JSONObject(channelValue);
                int code = jsonObject.optInt("code");
                // code字段为0表示获取信息成功
                if (code == 0) {
                    // value的值为包名对应的渠道号
                    channel = jsonObject.optString("value");

                    // Only successful values are cached, so after a failure the next call asks the
                    // provider again.
                    save(mContext, channel);

                    Log.i("appInfo", "value:" + channel);
                } else {
                    // message字段中返回获取失败的原因
                    channel = jsonObject.optString("message");
                    // The message is returned as the result but not saved.
                    Log.i("appInfo", "message:" + channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }



    /**
     * Returns null when nothing has been saved under the key channel.
     */
    private static String read(Context context) {
        return context.getSharedPreferences("com.bbk.appstore_install_referrer", Context.MODE_PRIVATE).getString("channel", null);
    }

    private static void save(Context context, String channel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.bbk.appstore_install_referrer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("channel", channel);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // following read sees the value.
        editor.apply();

    }

}
