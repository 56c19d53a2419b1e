/*
 * Classifies Honor devices by manufacturer name and by whether the ro.build.version.emui system
 * property is set: devices with it count as old, Honor devices without it as new.
 */
package com.mg.pptzj.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class HonorUtils {
    private static boolean isHonorDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR");
    }

    public static boolean isHonorNewDevice() {
        return isHonorDevice() && !isHonorOldDevice();
    }

    public static boolean isHonorOldDevice() {
        String emui = getBuildVersion("ro.build.version.emui");
        return !TextUtils.isEmpty(emui);
    }

    public static String getBuildVersion(String key) {
        String value = "";
        try {
            @SuppressLint("PrivateApi") Class<?> buildProClz = Class.forName("android.os.SystemProperties");
            Method keyMethod = buildProClz.getDeclaredMethod("get", new Class[]{String.class});
            // Calls the hidden SystemProperties.get through reflection; any failure leaves the
            // empty string, which callers treat as the property being absent.
            value = (String) keyMethod.invoke(buildProClz, new Object[]{key});
        } catch (Exception e) {
        }
        return value;
    }
}
