/*
 * Collects analytics for the SDK and hands them to DataSDK. initDataSdk fills an HBean with
 * device, ROM, locale and app fields, then initialises DataSDK and enables sending. initSession
 * starts a new trace, resets the page queue and takes the shared header. Every public report
 * method ends in postReport or enqueueReport, which post a PageReportTask or EventReportTask to
 * one background HandlerThread, so tasks run off the caller's thread in posting order.
 */
package com.xiaomi.gamecenter.appjoint.report;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.GeneralStatInfo;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.utils.AppInfo;
import com.xiaomi.gamecenter.appjoint.utils.OSUtils;
import com.xiaomi.gamecenter.appjoint.utils.StatHelper;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.HBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.PageBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ReportData {
    /**
     * The thread is started in the static initialiser and the handler is bound to its looper, so
     * every posted report runs serially on this one thread.
     */
    private static HandlerThread reportThread = new HandlerThread("MiAppJointSDK.ReportData");
    private static Handler reportHandler;
    static {
        reportThread.start();
        reportHandler = new Handler(reportThread.getLooper());
    }

    static PageBean pendingPage;
    static PageBean currentPage;
    static EventBean event;
    /**
     * Replaced with a new empty queue by each initSession call.
     */
    static ConcurrentLinkedQueue<PageBean> pageQueue;
    /**
     * Null until initSession runs, and refreshHeader writes into this same object.
     */
    static HBean header;

    // Refreshes the per-report header fields: local time, network type and fuid.
    static void refreshHeader() {
        // If initSession has not run, header is null; the resulting exception is caught and only
        // printed.
        try {
            header.setLocalTime(System.currentTimeMillis());
            Context context = MiCommplatform.getInstance().getApplicationContext();
            header.setNetwork(AppInfo.getNetworkType(context));
            long fuid = GeneralStatInfo.getStartTime();
            // The fuid is set only when the start time is positive, so otherwise any earlier value
            // is kept.
            if (fuid > 0L) {
                header.setFuid(String.valueOf(fuid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initDataSdk(Application app, MiAppInfo info) {
        HBean m = new HBean();
        try {
            DataSDK.setLogEnabled(Logger.enabled);
            DataSDK.initHeader(new DataSdkParams());
            m.setSdkType(2);
            m.setAndroid(Build.VERSION.RELEASE);
        	OSUtils.ROM rom = OSUtils.getRom();
            // The OS string joins the ROM name, the base version when it is not negative, and the
            // version when it is not null, separated by "|"; a ROM named R with base version 12
            // and a null version gives "R|12".
            m.setOs(rom.name() + (rom.getBaseVersion() < 0 ? "" : "|" + rom.getBaseVersion()) +
                    (rom.getVersion() == null ? "" : "|" + rom.getVersion()));
            Configuration c = app.getResources().getConfiguration();
            m.setLang(c.locale.getLanguage());
            m.setRegion(c.locale.getCountry());
            m.setTimeZone(TimeZone.getDefault().getDisplayName(false,TimeZone.SHORT));
            m.setCid(AppInfo.getCid(app));
            if (!TextUtils.isEmpty(AppInfo.getOaid())) {
                m.setOaid(AppInfo.getOaid());
            }
            m.setImeiMd5(AppInfo.imeiMd5);
            m.setImeiSha1(AppInfo.imeiSha1 );
            m.setImeiSha2(AppInfo.imeiSha2);
            if(null!=info){
                m.setDevAppId(info.getAppId());
            }
            m.setUa(AppInfo.userAgent);
            // The union id is wrapped on its own so that a failure here still leaves the user
            // agent and earlier fields in the header.
            try {
                StatHelper.init();
                m.setUnionId(StatHelper.getUnionId());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Logger.debug("MiAppJointSDK.ReportData", "initDataSDK  " + app);
        } catch (Throwable t) {
            t.printStackTrace();
        }finally {
            // Runs even when building the header failed partway, so DataSDK is always initialised
            // and sending enabled, with whichever fields were set by then.
            try {
                DataSDK.initDataSDK(app, m);
                DataSDK.allowSend(true);
            } catch (Exception cge) {
                cge.printStackTrace();
            }
        }
    }

    /**
     * Arguments shift one place: pageId becomes the event code, moduleId the page id, elementId
     * the module id and refModuleId the content id, while the element id is null.
     */
    private static synchronized void sendReport(String pageId, String moduleId, String elementId, String refModuleId, MiAppEntry cp) {
        enqueueReport(pageId, moduleId, elementId, refModuleId, null, cp);
    }

    public static void reportEvent(String eventId, MiAppEntry cp) {
        sendReport(eventId, null, null, null, cp);
    }

    public static void reportEventWithExtras(String eventId, MiAppEntry cp, String elementId, String refModuleId) {
        sendReport(eventId, null, elementId, refModuleId, cp);
    }

    /**
     * param reaches the task as its page id, through the shift in sendReport.
     */
    public static void reportEventWithParam(String eventId, String param, MiAppEntry cp) {
        sendReport(eventId, param, null, null, cp);
    }

    public static void reportPage(String pageId, String moduleId, String contentId, MiAppEntry cp) {
        postReport(pageId, moduleId, contentId, null, cp);
    }

    public static void reportPageEvent(String pageId, String moduleId, String contentId, String elementId, MiAppEntry cp) {
        postReport(pageId, moduleId, contentId, elementId, cp);
    }

    private static void postReport(final String pageId, final String moduleId, final String contentId, final String elementId, final MiAppEntry _cp) {
        // The last task argument is always null, and the task runs later on the report thread.
        reportHandler.post(new PageReportTask(_cp, pageId, moduleId, contentId, elementId, null));
    }


    // elementId is not forwarded to the task.
    private static synchronized void enqueueReport(String eventCode, String pageId, String moduleId, String contentId, String elementId, MiAppEntry cp) {
        reportHandler.post(new EventReportTask(cp, eventCode, pageId, moduleId, contentId, null, null, null));
    }

    /**
     * Call this before refreshHeader, which needs header; calling it again starts a new trace and
     * drops any queued pages.
     */
    public static void initSession() {
        DataSDK.updataTraceId();
        pageQueue = new ConcurrentLinkedQueue();
        header  = DataSDK.getHeader();
    }

    public static void report(String eventId, MiAppEntry cp) {
        sendReport(eventId, null, null, null, cp);
    }

    public static void report(String eventId, String param, MiAppEntry cp) {
        sendReport(eventId, param, null, null, cp);
    }

    public static void report(String eventId, String param, String elementId, MiAppEntry cp) {
        sendReport(eventId, param, elementId, null, cp);
    }

    public static void report(String eventId, String param, String elementId, String refModuleId, MiAppEntry cp) {
        sendReport(eventId, param, elementId, refModuleId, cp);
    }

    /**
     * Same result as reportEventWithExtras: eventId, then elementId as module id and refModuleId
     * as content id.
     */
    public static void reportEvent(String eventId, MiAppEntry cp, String elementId, String refModuleId) {
        reportEventWithExtras(eventId, cp, elementId, refModuleId);
    }

    public static void reportEvent(String eventId, String param, String elementId, MiAppEntry cp) {
        sendReport(eventId, param, elementId, null, cp);
    }
}
