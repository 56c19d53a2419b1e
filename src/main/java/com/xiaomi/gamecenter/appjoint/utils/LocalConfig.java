/*
 * Reads key/value settings from a .dcfg properties file in the app's external files directory and
 * answers whether a key holds a given value. Once a load succeeds, the parsed result is cached in
 * a static field and reused.
 */
package com.xiaomi.gamecenter.appjoint.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class LocalConfig {
    private static Properties properties;

    /**
     * Returns false when external storage gives no directory, when the directory does not exist,
     * or when any exception occurs.
     */
    private static boolean hasDcfgFile(Context ctx) {
        try {
            File extDir = ctx.getExternalFilesDir(null);
            if (extDir == null || !extDir.exists()) return false;
            if (!extDir.exists() || !extDir.isDirectory()) {
                extDir.mkdirs();
                return false;
            }
            File dcfgFile = new File(extDir, ".dcfg");
            return dcfgFile.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isPropertyEqual(Context ctx, String key, String value) {
        // A null result is not cached, so while no file exists every call tries to load again.
        if (properties == null) {
            properties = loadProperties(ctx);
        }
        if (properties == null) return false;
        // TextUtils.equals is null-safe, so a missing key matches only a null value.
        return TextUtils.equals(properties.getProperty(key, null), value);
    }

    private static synchronized Properties loadProperties(Context ctx) {
        if (!hasDcfgFile(ctx)) return null;
        File dir = ctx.getExternalFilesDir(null);
        File dcfg = new File(dir, ".dcfg");
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(dcfg);
            props.load(fis);
            return props;
        } catch (IOException e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
