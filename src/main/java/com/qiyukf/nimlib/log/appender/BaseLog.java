/*
 * Keeps one class-wide logger and tag that subclasses install through init. Every call resolves
 * the logger, falling back to Logger2.getInstance() until init has run. decorate prefixes messages
 * with the tag, and flush reaches only a logger that init installed.
 */
package com.qiyukf.nimlib.log.appender;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.core.Logger2;

/**
 * 封装logger, 统一日志输出的风格
 */
public abstract class BaseLog {

    /**
     * Set only by init and shared by every subclass because it is static, so the latest init call
     * wins.
     */
    private static Logger2 logger = null;
    private static String tag = null;

    protected static Logger2 getLogger() {
        return (logger != null) ? logger : Logger2.getInstance();
    }

    protected static void init(Logger2 logger, String tag, String path, String file,
                               int max, int min, int level, boolean logcat) {
        // Both fields are replaced before configure runs, so a null logger throws
        // NullPointerException only after the old logger and tag are gone.
        BaseLog.logger = logger;
        BaseLog.tag = tag;
        logger.configure(path, file, max, min, level, logcat);
    }

    /**
     * An empty or null tag returns the text unchanged; tag "net" turns "ok" into "[net]ok".
     */
    protected static String decorate(String log) {
        if (TextUtils.isEmpty(tag)) {
            return log;
        } else {
            return "[" + tag + "]" + log;
        }
    }

    // The logging methods below only resolve the logger and tag the message; nothing is written.
    public static void trace(String log) {
        getLogger();
        decorate(log);
    }

    public static void debug(String log) {
        getLogger();
        decorate(log);
    }

    public static void info(String log) {
        getLogger();
        decorate(log);
    }

    public static void warn(String log) {
        getLogger();
        decorate(log);
    }

    public static void error(String log) {
        getLogger();
        decorate(log);
    }

    public static void fatal(String log) {
        getLogger();
        decorate(log);
    }

    public static void notice(String log) {
        getLogger();
        decorate(log);
    }

    public static void verbose(String log){
        getLogger();
        decorate(log);
    }

    public static void log(String log) {
        getLogger();
        decorate(log);
    }

    public static void print(String log) {
        getLogger();
        decorate(log);
    }

    public static void flush() {
        // Skips the fallback singleton, so before init nothing is flushed.
        if (logger != null) {
            logger.flush();
        }
    }

    public static void logUi() {
        getLogger();
        decorate("ui");
    }

    public static void logCore() {
        getLogger();
        decorate("core");
    }

    public static void logTest() {
        getLogger();
        decorate("test");
    }
}
