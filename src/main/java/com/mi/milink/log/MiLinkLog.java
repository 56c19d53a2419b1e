package com.mi.milink.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.log.logger.Logger;
import com.mi.milink.log.logger.MiLinkLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MiLinkLog 日志入口，默认委托给
 * {@link MiLinkLogger}
 */
public final class MiLinkLog {

    /**
     * Every level method of this class writes through this one instance; entries in LOGGER_MAP are
     * only reached through get().
     */
    private static final MiLinkLogger sLogger = new MiLinkLogger();

    /**
     * Keyed by dexId. Concurrent so that put() and get() can run from different threads without
     * external locking.
     */
    private static final Map<Integer, Logger> LOGGER_MAP = new ConcurrentHashMap<Integer, Logger>();

    /**
     * 获取默认的日志组件
     *
     * @return 默认的日志组件
     */
    public static MiLinkLogger defaultLogger() {
        return sLogger;
    }

    /**
     * 获取指定的日志组件，如果没有指定，将返回默认的日志组件
     *
     * @param dexId 日志组件ID
     * @return 日志组件
     */
    @NonNull
    public static Logger get(Integer dexId) {
        // A null id and an id with no registered logger both fall back to the default logger, so
        // callers never receive null.
        if (dexId == null) {
            return sLogger;
        } else {
            Logger logger = LOGGER_MAP.get(dexId);
            return logger == null ? sLogger : logger;
        }
    }

    /**
     * 指定日志组件
     *
     * @param dexId  日志组件ID
     * @param logger 日志组件
     */
    public static void put(Integer dexId, Logger logger) {
        // Null ids or loggers are ignored silently. Putting the same id again replaces the earlier
        // logger.
        if (dexId != null && logger != null) {
            LOGGER_MAP.put(dexId, logger);
        }
    }

    /**
     * see {@link android.util.Log#v(String, String)}
     */
    public static void v(String tag, String msg, Object... args) {
        // The static level methods ignore LOGGER_MAP and always log through the default logger.
        sLogger.v(tag, msg, args);
    }

    /**
     * see {@link android.util.Log#v(String, String, Throwable)}
     */
    public static void v(String tag, String message, @Nullable Throwable throwable, Object... args) {
        sLogger.v(tag, message, throwable, args);
    }

    /**
     * see {@link android.util.Log#d(String, String)}
     */
    public static void d(String tag, String msg, Object... args) {
        sLogger.d(tag, msg, args);
    }

    /**
     * see {@link android.util.Log#d(String, String, Throwable)}
     */
    public static void d(String tag, String message, @Nullable Throwable throwable, Object... args) {
        sLogger.d(tag, message, throwable, args);
    }

    /**
     * see {@link android.util.Log#i(String, String)}
     */
    public static void i(String tag, String msg, Object... args) {
        sLogger.i(tag, msg, args);
    }

    /**
     * see {@link android.util.Log#i(String, String, Throwable)}
     */
    public static void i(String tag, String message, @Nullable Throwable throwable, Object... args) {
        sLogger.i(tag, message, throwable, args);
    }

    /**
     * see {@link android.util.Log#w(String, String)}
     */
    public static void w(String tag, String msg, Object... args) {
        sLogger.w(tag, msg, args);
    }

    /**
     * see {@link android.util.Log#w(String, String, Throwable)}
     */
    public static void w(String tag, String message, @Nullable Throwable throwable, Object... args) {
        sLogger.w(tag, message, throwable, args);
    }

    /**
     * see {@link android.util.Log#e(String, String)}
     */
    public static void e(String tag, String msg, Object... args) {
        sLogger.e(tag, msg, args);
    }

    /**
     * see {@link android.util.Log#e(String, String, Throwable)}
     */
    public static void e(String tag, String message, @Nullable Throwable throwable, Object... args) {
        sLogger.e(tag, message, throwable, args);
    }

    /**
     * see {@link android.util.Log#wtf(String, String)}
     */
    public static void wtf(String tag, String msg, Object... args) {
        sLogger.wtf(tag, msg, args);
    }

    /**
     * see {@link android.util.Log#wtf(String, String, Throwable)}
     */
    public static void wtf(String tag, String message, @Nullable Throwable throwable, Object... args) {
        sLogger.wtf(tag, message, throwable, args);
    }
}
