package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;

import com.wali.gamecenter.report.ReportType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Step reports of login and pay. Each login or pay starts a new index; FastXmsdkReport also sends
 * the step to the stats server.
 */
public final class ReporterUtils {
    public static String appId;
    public static String uid;
    public static String index = "0";
    private static int sIndex;
    private static final ReporterUtils INSTANCE = new ReporterUtils();
    private final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    private ReporterUtils() {
    }

    public static void init(Context context, String appId) {
        ReporterUtils.appId = appId;
    }

    public static ReporterUtils getInstance() {
        return INSTANCE;
    }

    public static synchronized void ChangeIndex() {
        sIndex++;
        index = String.valueOf(sIndex);
    }

    public static void FastXmsdkReport(Context context, int num) {
        HyUtils.getExecutor().submit(new XmsdkUrlReportTask(context.getApplicationContext(), num, String.valueOf(num), false));
    }

    public static void FastXmsdkReport(Context context, int num, String uid, boolean withUid) {
        ReporterUtils.uid = uid;
        HyUtils.getExecutor().submit(new XmsdkUrlReportTask(context.getApplicationContext(), num, String.valueOf(num), withUid));
    }

    public final void report(int code) {
        report(code, null);
    }

    public final void report(int code, String value) {
        add("report", code, value);
    }

    public final void reportLive() {
        add("live", 0, null);
    }

    public final void reportSubscribe(int code) {
        reportSubscribe(code, null);
    }

    public final void reportSubscribe(int code, String value) {
        add("subscribe", code, value);
    }

    public final void xmsdkReport(int code, ReportType type) {
        add("xmsdk_" + type, code, null);
    }

    public final void xmsdkReport(int code, ReportType type, String scene) {
        add("xmsdk_" + type, code, scene);
    }

    public final void xmsdkReport(int code, String value, boolean withUid) {
        add("xmsdk", code, withUid ? value + "|" + uid : value);
    }

    public final void xmsdkReportCp(String eventName) {
        add("cp", 0, eventName);
    }

    public final void xmsdkReportOpenId(String openId) {
        uid = openId;
        add("openid", 0, openId);
    }

    public final List<String> getRecords() {
        return new ArrayList<>(records);
    }

    private void add(String kind, int code, String value) {
        records.add(kind + ":" + index + ":" + code + (value == null ? "" : ":" + value));
    }
}
