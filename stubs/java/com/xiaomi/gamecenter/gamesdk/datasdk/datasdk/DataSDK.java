// Stand-in for the Xiaomi game DataSDK (not served by any registry here): keeps the header and the reported pages and events in memory.
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class DataSDK {
    private static boolean sLogEnabled;
    private static boolean sAllowSend;
    private static HeaderValueProvider sProvider;
    private static HBean sHeader = new HBean();
    private static String sTraceId = UUID.randomUUID().toString();
    private static final List<Object> sReports = Collections.synchronizedList(new ArrayList<>());

    private DataSDK() {
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void initHeader(HeaderValueProvider provider) {
        sProvider = provider;
    }

    public static void initDataSDK(Application app, HBean header) {
        sHeader = header;
    }

    public static void allowSend(boolean allow) {
        sAllowSend = allow;
    }

    public static void updataTraceId() {
        sTraceId = UUID.randomUUID().toString();
    }

    public static String getTraceId() {
        return sTraceId;
    }

    public static HBean getHeader() {
        return sHeader;
    }

    public static String getHeaderValue(String key) {
        return sProvider != null ? sProvider.getValue(key) : "";
    }

    public static void reportPage(PageBean page) {
        if (sAllowSend) {
            sReports.add(page);
        }
    }

    public static void reportEvent(EventBean event) {
        if (sAllowSend) {
            sReports.add(event);
        }
    }

    public static List<Object> getReports() {
        return new ArrayList<>(sReports);
    }
}
