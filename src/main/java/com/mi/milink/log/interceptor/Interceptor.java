package com.mi.milink.log.interceptor;

import androidx.annotation.Nullable;

/**
 * Log message intercepter.
 */
public interface Interceptor {

    /**
     * Intercept the log message and returns new log message which made by interceptor.
     *
     * @param priority   The priority/type of this log message
     * @param pid        The process id of the current process
     * @param threadName The name of the thread that issued the log call
     * @param tag        Used to identify the source of a log message.
     *                   It usually identifies the class or activity where the log call occurs.
     * @param message    The message you would like logged.
     * @return the message to log; null or an empty string drops this message.
     */
    @Nullable
    String intercept(int priority, int pid, String threadName, String tag,
                     @Nullable String message);
}
