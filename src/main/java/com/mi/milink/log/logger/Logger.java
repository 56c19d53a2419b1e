package com.mi.milink.log.logger;

import androidx.annotation.Nullable;

/**
 * 日志
 */
public interface Logger {

    /**
     * see {@link android.util.Log#v(String, String)}
     */
    void v(String tag, String msg, Object... args);

    /**
     * see {@link android.util.Log#v(String, String, Throwable)}
     */
    void v(String tag, String message, @Nullable Throwable throwable, Object... args);

    /**
     * see {@link android.util.Log#d(String, String)}
     */
    void d(String tag, String msg, Object... args);

    /**
     * see {@link android.util.Log#d(String, String, Throwable)}
     */
    void d(String tag, String message, @Nullable Throwable throwable, Object... args);

    /**
     * see {@link android.util.Log#i(String, String)}
     */
    void i(String tag, String msg, Object... args);

    /**
     * see {@link android.util.Log#i(String, String, Throwable)}
     */
    void i(String tag, String message, @Nullable Throwable throwable, Object... args);

    /**
     * see {@link android.util.Log#w(String, String)}
     */
    void w(String tag, String msg, Object... args);

    /**
     * see {@link android.util.Log#w(String, String, Throwable)}
     */
    void w(String tag, String message, @Nullable Throwable throwable, Object... args);

    /**
     * see {@link android.util.Log#e(String, String)}
     */
    void e(String tag, String msg, Object... args);

    /**
     * see {@link android.util.Log#e(String, String, Throwable)}
     */
    void e(String tag, String message, @Nullable Throwable throwable, Object... args);

    /**
     * see {@link android.util.Log#wtf(String, String)}
     */
    void wtf(String tag, String msg, Object... args);

    /**
     * see {@link android.util.Log#wtf(String, String, Throwable)}
     */
    void wtf(String tag, String message, @Nullable Throwable throwable, Object... args);
}
