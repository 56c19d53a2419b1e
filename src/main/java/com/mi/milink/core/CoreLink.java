/*
 * Holds one Application for the whole process, either passed in through init or, when none was
 * set, found by reflection on android.app.ActivityThread. getApp returns the cached value; on a
 * call made before any init it gets the current ActivityThread (static field first, then static
 * method), calls its getApplication, and stores the result through init. Each reflection step
 * returns null on failure instead of throwing, so the only error a caller sees is the null check
 * in getApp.
 */
package com.mi.milink.core;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

public class CoreLink {

    private static final String TAG = "CoreLink";

    /**
     * Static and set only through init, so once an Application is stored, every later getApp
     * returns it without reflection.
     */
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    /**
     * The static method is tried only when the field read fails or yields null; if both fail the
     * result is null.
     */
    private static Object getActivityThread() {
        Object currentActivityThread = getActivityThreadInActivityThreadStaticField();
        if (currentActivityThread != null) return currentActivityThread;
        return getActivityThreadInActivityThreadStaticMethod();
    }

    /**
     * 通过反射读取 ActivityThread.sCurrentActivityThread 静态字段
     */
    @Nullable
    private static Object getActivityThreadInActivityThreadStaticField() {
        Class clazz;
        try {
            clazz = Class.forName("android.app.ActivityThread");
            Field field = clazz.getDeclaredField("sCurrentActivityThread");
            field.setAccessible(true);
            // The field is static, so it is read with a null instance.
            Object obj = field.get(null);
            return obj;
        } catch (Throwable e) {
            // Catches Throwable, not just Exception, so errors raised by the class lookup or field
            // access also end as null.
            return null;
        }
    }

    /**
     * 通过反射调用 ActivityThread.currentActivityThread() 静态方法
     */
    @Nullable
    private static Object getActivityThreadInActivityThreadStaticMethod() {
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method method = clazz.getMethod("currentActivityThread");
            return method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Throws NullPointerException with the message "reflect failed." when init was never called
     * and the reflection path also returns null.
     */
    public static Application getApp() {
        if (sApp != null) {
            return sApp;
        }
        // init ignores null, so a failed lookup leaves sApp unset and the next check throws.
        init(getApplicationByReflect());
        Objects.requireNonNull(sApp, "reflect failed.");
        return sApp;
    }

    /**
     * 通过反射调用当前 ActivityThread 的 getApplication() 获取 Application
     */
    @Nullable
    private static Application getApplicationByReflect() {
        try {
            Class clazz = Class.forName("android.app.ActivityThread");

            // If this is null, invoking the instance method getApplication on it throws, and the
            // catch below turns that into a null result.
            Object object = CoreLink.getActivityThread();

            Method method = clazz.getMethod("getApplication");
            Object result = method.invoke(object);
            if (null == result) {
                return null;
            }

            return (Application) result;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A null argument is ignored; a non-null one always ends up stored, whether or not a different
     * Application was set before.
     */
    public static void init(Application app) {
        if (null == app) {
            return;
        }

        if (null == sApp) {
            sApp = app;
            return;
        }

        if (sApp.equals(app)) {
            return;
        }

        sApp = app;
    }
}
