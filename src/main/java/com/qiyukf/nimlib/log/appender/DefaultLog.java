/*
 * Picks a concrete logger for BaseLog. configureFile installs a FileLogger with fixed limits,
 * while configureConsole installs a LogcatLogger with limits supplied by its caller.
 */
package com.qiyukf.nimlib.log.appender;

import com.qiyukf.nimlib.log.core.FileLogger;
import com.qiyukf.nimlib.log.core.LogcatLogger;

/**
 * 默认的日志输出
 */
public class DefaultLog extends BaseLog {

    public static void configureFile(
            String tag, String path,
            String file, int logLevel, boolean logCat) {
        // 25165824 and 8388608 fill the max and min slots that configureConsole receives as
        // maxAccumulatedSize and minSizeOfSingleLogFile.
        init(
                new FileLogger(), tag,
                path, file, 25165824,
                8388608, logLevel, logCat
        );
    }

    public static void configureConsole(
            String tag,
            String path,
            String file,
            int maxAccumulatedSize,
            int minSizeOfSingleLogFile,
            int logLevel,
            boolean logCat) {

        init(
                new LogcatLogger(), tag,
                path, file,
                maxAccumulatedSize, minSizeOfSingleLogFile,
                logLevel, logCat
        );
    }
}
