package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Device and app facts the SDK reports: channel, version, user agent and hashed device id.
 */
public final class AppInfo {
    public static String channel = "";
    public static String imei = "";
    public static String imeiMd5 = "";
    public static String imeiSha1 = "";
    public static String imeiSha2 = "";
    public static String md5Imei = "";
    public static String userAgent = "";
    public static String versionName = "";
    public static int versionCode;
    private static String oaid = "";

    private AppInfo() {
    }

    public static void init(Context context) {
        channel = readChannel(context);
        userAgent = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imei = id == null ? "" : id;
        imeiMd5 = hash("MD5", imei);
        md5Imei = imeiMd5;
        imeiSha1 = hash("SHA-1", imei);
        imeiSha2 = hash("SHA-256", imei);
    }

    public static void loadInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        versionName = info.versionName;
        versionCode = info.versionCode;
    }

    /**
     * The channel is the "channel" meta-data of the application, or "" when there is none.
     */
    public static String readChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                Object value = ai.metaData.get("channel");
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channel) && context != null) {
            channel = readChannel(context);
        }
        return channel;
    }

    public static String getCid(Context context) {
        return getChannel(context);
    }

    public static String getOaid() {
        return oaid;
    }

    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
            if (ni == null || !ni.isConnected()) {
                return "NONE";
            }
            return ni.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    private static String hash(String algorithm, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
