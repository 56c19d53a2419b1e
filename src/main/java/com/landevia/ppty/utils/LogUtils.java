/*
 * Sends error messages to logcat and also appends each one as a "tag: message" line to a debug log
 * file, while saveLogFile appends raw lines to a second file. Both file paths are built once, when
 * the class loads, from the configured log folder.
 */
package com.landevia.ppty.utils;

import android.util.Log;

import com.mg.pptzj.utils.CommonConfig;

public class LogUtils {

    private final static String SUFFIX = ".java";
    public static final boolean isDebug = false;

    private static String KEY = "logg";

    /**
     * 日志保存路径
     */
    public static String sFilePath = CommonConfig.getLogPath() + "log.txt";
    /**
     * Built by plain string joining, so any trailing separator must come from getLogPath; both
     * paths are public and not final, so reassigning them redirects later writes.
     */
    public static String alFilePath = CommonConfig.getLogPath() + "al_log/debug.log";

    public static void e(String print) {
        e(KEY, print);
    }

    public static void e(String tag, String print) {
        Log.e(tag, print);
        // The file gets the same text as logcat, prefixed with the tag.
        saveLogFile2(alFilePath, tag + ": " + print, true);
    }

    public static void saveLogFile(String print) {
        saveLogFile2(print);
    }

    /**
     * Adds the content as a line to the file, creating its folder when missing; it is stored as given.
     */
    public static void saveLogFile2(String filePath, String content, boolean encrypt) {
        // The trailing newline keeps the text of each call on its own line.
        FileUtil.saveFile(filePath, content + "\n", true);
    }

    public static void saveLogFile2(String content) {
        saveLogFile2(sFilePath, content, true);
    }

    public static void getLogFile2() {
    }

    private static String wrapperContent(int stackTraceIndex, String print) {
        return print;
    }

}
