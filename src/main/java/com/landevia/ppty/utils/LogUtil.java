package com.landevia.ppty.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's logger: writes to logcat under one tag while logging is on.
 */
public class LogUtil {
    private static String tag = "pptzzy";
    private static boolean enabled = true;

    public static void init(boolean isEnabled, String logTag) {
        enabled = isEnabled;
        if (logTag != null) {
            tag = logTag;
        }
    }

    public static void log(Object msg) {
        d(String.valueOf(msg));
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void print(String msg) {
        d(msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        e(msg);
    }

    /**
     * Replaces the file's content with the text.
     */
    public static void writeToFile(File file, String content) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            e(e.getMessage());
        }
    }
}
