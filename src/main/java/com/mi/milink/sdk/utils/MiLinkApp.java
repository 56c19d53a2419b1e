/*
 * Static helpers built on the Application held by CoreLink: package metadata lookups,
 * current-process name resolution, client IP and ISP holders, a sequence-number source and fixed
 * SDK version values. Most lookups go through PackageManager for a given package name, defaulting
 * to the app's own. They return "" or -1 instead of throwing when the package is absent. The
 * process name is tried from /proc, then from ActivityManager, then by reflection, and
 * isMainProcess compares it with the package name. init changes the Application that CoreLink
 * holds and moves the MiLinkAppLifecycle callbacks onto it.
 */
package com.mi.milink.sdk.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mi.milink.core.CoreLink;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class MiLinkApp {

    public static Application getApp() {
        return CoreLink.getApp();
    }

    @NonNull
    public static String getAppName() {
        return getAppName(getApp().getPackageName());
    }

    @NonNull
    public static String getAppPackageName() {
        return getApp().getPackageName();
    }

    @NonNull
    public static String getAppPath() {
        return getAppPath(getApp().getPackageName());
    }

    public static int getAppVersionCode() {
        return getAppVersionCode(getApp().getPackageName());
    }

    @NonNull
    public static String getAppVersionName() {
        return getAppVersionName(getApp().getPackageName());
    }

    @NonNull
    public static String getClientIp() {
        // Returns "" until setClientIp is called with a non-null value, and again whenever it is
        // set back to null.
        return sClientIp == null ? "" : sClientIp;
    }

    @NonNull
    public static String getClientIsp() {
        return sClientIsp == null ? "" : sClientIsp;
    }

    /**
     * Each source returns "" on failure, so the next one is tried; the result can still be "" if
     * all three fail.
     */
    public static String getCurrentProcessName() {
        String pName = getCurrentProcessNameByFile();
        if (!TextUtils.isEmpty(pName)) {
            return pName;
        }
        pName = getCurrentProcessNameByAms();
        if (!TextUtils.isEmpty(pName)) {
            return pName;
        }
        return getCurrentProcessNameByReflect();
    }

    @NonNull
    private static String getCurrentProcessNameByAms() {

        try {
            int pid = Process.myPid();

            ActivityManager activityManager = (ActivityManager) getApp().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return "";
            }

            // Scans the running processes for this pid; a matching entry with a null name is
            // passed over, and the method then returns "".
            List<ActivityManager.RunningAppProcessInfo> mRunningProcessList = activityManager.getRunningAppProcesses();
            if (mRunningProcessList == null || mRunningProcessList.size() == 0) {
                return "";
            }

            for (ActivityManager.RunningAppProcessInfo ai : mRunningProcessList) {
                if (ai.pid == pid) {
                    final String processName = ai.processName;
                    if (processName != null) {
                        return processName;
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    @NonNull
    private static String getCurrentProcessNameByFile() {
        try {
            // cmdline holds the process name padded with NUL characters; trim strips them because
            // it removes every leading and trailing char up to U+0020. An empty file makes
            // readLine return null, and the catch turns the resulting exception into "".
            File file = new File("/proc/" + Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Walks reflective fields from the Application down to its activity thread and calls its
     * getProcessName; any missing member or access failure leaves the result as "".
     */
    private static String getCurrentProcessNameByReflect() {
        String processName = "";

        try {
            final Application app = getApp();
            final Field loadedApkField = app.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            final Object loadedApkObj = loadedApkField.get(app);
            final Field activityThreadField = loadedApkObj.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            final Object activityThreadObj = activityThreadField.get(loadedApkObj);
            final Method getProcessName = activityThreadObj.getClass().getDeclaredMethod("getProcessName");
            processName = (String) getProcessName.invoke(activityThreadObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }

    /**
     * Numbers start at 1 and rise by one per call across threads; after Integer.MAX_VALUE the
     * counter wraps to negative values.
     */
    public static int getUniqueSeqId() {
        return mSeqIdGenerator.getAndIncrement();
    }

    /**
     * The lifecycle callbacks are removed from the currently held Application before CoreLink
     * takes the new one, then added to it, so repeated init calls leave them registered once; when
     * no Application is held yet, unregister returns on null.
     */
    public static void init(final Application app) {
        MiLinkAppLifecycle.get().unregister(CoreLink.getApp());
        CoreLink.init(app);
        MiLinkAppLifecycle.get().register(CoreLink.getApp());
    }

    /**
     * Returns true only when the package exists and is enabled; a disabled installed app gives
     * false.
     */
    public static boolean isAppInstalled(final String packageName) {
        if(TextUtils.isEmpty(packageName)) {
            return false;
        }
        final PackageManager pm = MiLinkApp.getApp().getPackageManager();
        try {
            final ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.enabled;
        }catch (PackageManager.NameNotFoundException ignore) {
            return false;
        }
    }

    public static boolean isGameCenterApp(int from) {
        return from == 0x4E21;
    }

    /**
     * The main process is the one whose name equals the package name; a secondary process or a
     * failed name lookup gives false.
     */
    public static boolean isMainProcess() {
        return MiLinkApp.getApp().getPackageName().equals(getCurrentProcessName());
    }

    public static void setClientIp(String ip) {
        sClientIp = ip;
    }

    public static void setClientIsp(String isp) {
        sClientIsp = isp;
    }

    /**
     * Returns the package's label as shown to users, or "" for an empty name or an unknown
     * package.
     */
    @NonNull
    public static String getAppName(final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageManager packageManager = MiLinkApp.getApp().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.applicationInfo.loadLabel(packageManager).toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @NonNull
    public static String getAppPath(final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageManager packageManager = MiLinkApp.getApp().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo != null ? packageInfo.applicationInfo.sourceDir : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns -1 for an empty name or an unknown package.
     */
    public static int getAppVersionCode(final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            PackageManager pm = MiLinkApp.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi != null ? pi.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @NonNull
    public static String getAppVersionName(final String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageManager pm = MiLinkApp.getApp().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi != null ? pi.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte getMiLinkProtocolVersion() {
        return PROTOCOL_VERSION;
    }

    public static String getMiLinkVersion() {
        return "4.0.34";
    }

    public static int getMiLinkVersionCode() {
        return 400034;
    }

    private MiLinkApp() {
        throw new UnsupportedOperationException("don't instantiate me..");
    }

    private static final String TAG = "MiLinkApp";

    private static final byte PROTOCOL_VERSION = 3;

    /**
     * volatile so that a value set on one thread is seen by getClientIp on another.
     */
    private static volatile String sClientIp = null;

    private static volatile String sClientIsp = null;

    private static final AtomicInteger mSeqIdGenerator = new AtomicInteger(1);
}
