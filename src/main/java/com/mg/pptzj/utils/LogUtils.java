/*
 * Holds log file locations built from CommonConfig.getLogPath() and the logging entry points,
 * whose bodies are empty, so calls to them have no effect.
 */
package com.mg.pptzj.utils;

/**
 * 功能描述: logutil
 */

public class LogUtils {

    public static String sFilePath = CommonConfig.getLogPath() + "log.txt";
    public static String alFilePath = CommonConfig.getLogPath() + "al_log/debug.log";
    private static String KEY = "logg";

    // 调试日志已关闭，下列日志方法均为空实现
    public static final boolean isDebug = false;

    private static final String SUFFIX = ".java";

    private static String wrapperContent(
            int stackTraceIndex,
            String content
    ) {
        return content;
    }

    public static void e(String content) {
    }

    public static void e(String tag, String content) {
    }

    public static void saveLogFile(String name) {
    }


    public static void saveLogFile2(String content) {
        // Targets the default log.txt path with isAdd true, but the overload it calls has an empty
        // body.
        LogUtils.saveLogFile2(sFilePath, content, true);
    }

    public static void saveLogFile2(String fileName, String content, boolean isAdd) {
    }

    public static void getLogFile2() {
    }
}
