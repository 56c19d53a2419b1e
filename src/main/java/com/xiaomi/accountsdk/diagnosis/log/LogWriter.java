/*
 * Appends each message, followed by a line break, to a ".log" file in the diagnosis log directory;
 * the file name comes from formatting the current time. The directory is created on demand, and if
 * that fails the message is dropped. Write errors are printed, not thrown.
 */
package com.xiaomi.accountsdk.diagnosis.log;

import com.xiaomi.accountsdk.diagnosis.DiagnosisPaths;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogWriter {
    /**
     * SimpleDateFormat is not thread-safe, so ThreadLocal gives each calling thread its own
     * instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("", Locale.US);
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };

    private static File currentLogFile() {
        Date now = new Date();
        String dateString = dateFormat.get().format(now);
        return new File(DiagnosisPaths.getLogDir(), dateString + ".log");
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    public static void writeLog(String logMessage) {
        File logFile = currentLogFile();
        File logDir = logFile.getParentFile();
        if (!logDir.exists()) {
            if (!logDir.mkdirs()) {
                return;
            }
        }
        BufferedWriter writer = null;
        try {
            // The true flag opens the file in append mode, so earlier entries are kept.
            writer = new BufferedWriter(new FileWriter(logFile, true));
            writer.append(logMessage);
            writer.newLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing flushes the buffered text. closeQuietly accepts null because the writer
            // stays null when the FileWriter constructor throws.
            closeQuietly(writer);
        }
    }
}
