/*
 * Formats each log call into one text entry, encodes it to bytes, and passes it to a subclass
 * through onWrite; it also picks the files that the subclass writes to. A FileEncoder, if set,
 * replaces the default UTF-8 bytes, and null or empty output is dropped. Files sit in a directory
 * made of mFilePath plus the day string, named prefix plus index plus ".log". The shared index and
 * day counters decide which file createLogFile returns, and decrementFileIndex lets a subclass
 * step the index back.
 */
package com.mi.milink.log.printer;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFilePrinter implements Printer {


    /**
     * Applied when the builder's file count is zero or negative.
     */
    public static final int DEFAULT_MAX_LOG_FILE_COUNT = 50;

    private final String mFilePath;

    private final String mFileNamePrefix;

    private final int mMaxSize;

    private final FileEncoder mEncoder;

    private final int mMaxKeepDays;

    private final int mMaxLogFileCount;

    /**
     * Index that the next createFileByDate call will try; after a file is returned it points one
     * past that file.
     */
    private final AtomicInteger mCurrentFileIndex = new AtomicInteger(0);

    /**
     * Day of the year last seen; a change resets the index to 0 and runs Utils.deleteByDate.
     */
    private final AtomicInteger mCurrentDay = new AtomicInteger(0);

    private final SimpleDateFormat mDayFormat;

    private final SimpleDateFormat mTimestampFormat;

    public static final String CHAR_SEPARATOR = "--------------------";

    public static final String FILE_NAME_PREFIX = "milink_log_";

    public static final String FILE_SUFFIX = ".log";

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public BaseFilePrinter(Builder<?> builder) {
        mFilePath = builder.filePath;
        if (TextUtils.isEmpty(builder.fileNamePrefix)) {
            mFileNamePrefix = FILE_NAME_PREFIX;
        } else {
            mFileNamePrefix = builder.fileNamePrefix;
        }
        mMaxSize = builder.maxSize;
        mEncoder = builder.encoder;
        mMaxKeepDays = builder.maxKeepDays;
        if (builder.maxLogFileCount <= 0) {
            mMaxLogFileCount = DEFAULT_MAX_LOG_FILE_COUNT;
        } else {
            mMaxLogFileCount = builder.maxLogFileCount;
        }
        mDayFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
        mTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.getDefault());
        // Seeding with today means the first file request does not run the deletion step; only a
        // later change of day does.
        mCurrentDay.getAndSet(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Returns null when the index is past the cap or Utils.createOrExistsFile rejects the file.
     */
    @Nullable
    private File createFileByDate() {
        Date date = new Date();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (currentDay != mCurrentDay.get()) {
            try {
                Utils.deleteByDate(mFilePath, mMaxKeepDays);
            } catch (Throwable ignore) {
            }
            mCurrentDay.getAndSet(currentDay);
            // 如果不是同一天就从0部分开始
            mCurrentFileIndex.getAndSet(0);
        }

        // Each call uses up an index even when it then returns null; indices 0 through
        // mMaxLogFileCount pass, so with a cap of 50, index 50 is still used and 51 gives null.
        int index = mCurrentFileIndex.getAndIncrement();
        if (index > mMaxLogFileCount) {
            return null;
        }

        String day = mDayFormat.format(date);
        // The day string is appended directly to mFilePath, so a path ending in a separator makes
        // the day a subdirectory.
        File file = new File(mFilePath + day, mFileNamePrefix + index + FILE_SUFFIX);
        if (Utils.createOrExistsFile(file)) {
            return file;
        }
        return null;
    }

    /**
     * 创建或获取一个可用的日志文件
     *
     * @param contentLength 日志内容的长度(non-zero)
     */
    @Nullable
    public File createLogFile(int contentLength) {
        File file = createFileByDate();
        // Moves on while a file is missing or too full: with mMaxSize 1000, a 990-byte file and a
        // 20-byte entry give 1010, not below 1000, so the next index is tried. Once the index
        // reaches mMaxLogFileCount, the last result is returned even if it is null or full.
        while (file == null || file.length() + contentLength >= mMaxSize) {
            if (mCurrentFileIndex.get() >= mMaxLogFileCount) {
                break;
            }
            file = createFileByDate();
        }
        return file;
    }

    /**
     * 就是将 mCurrentIndex - 1
     */
    public void decrementFileIndex() {
        // Keeps the index from going below zero.
        if (mCurrentFileIndex.get() > 0) {
            mCurrentFileIndex.decrementAndGet();
        }
    }

    @NonNull
    public String getFilePath() {
        return mFilePath == null ? "" : mFilePath;
    }

    public int getMaxSize() {
        return mMaxSize;
    }

    @Override
    public void print(int level, int pid, String threadName, String tag, String msg) {
        Date date = new Date();
        String timestamp = mTimestampFormat.format(date);
        StringBuilder sb = new StringBuilder();
        // The leading separator starts each entry on its own line, and the timestamp pattern ends
        // in a space that separates it from "pid_".
        sb.append(LINE_SEPARATOR);
        sb.append(timestamp);
        sb.append("pid_").append(pid);
        sb.append("/").append(threadName);
        sb.append(" ").append(getLogType(level));
        sb.append("/").append(tag);
        sb.append(": ").append(msg);
        String formatted = sb.toString();

        byte[] bytes;
        if (mEncoder != null) {
            bytes = mEncoder.encode(formatted);
        } else {
            bytes = formatted.getBytes(StandardCharsets.UTF_8);
        }
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        onWrite(bytes);
    }

    /**
     * ASSERT and any level outside the Android constants map to "A".
     */
    private String getLogType(int level) {
        String prefix;
        switch (level) {
            case Log.VERBOSE:
                prefix = "V";
                break;
            case Log.DEBUG:
                prefix = "D";
                break;
            case Log.INFO:
                prefix = "I";
                break;
            case Log.WARN:
                prefix = "W";
                break;
            case Log.ERROR:
                prefix = "E";
                break;
            case Log.ASSERT:
            default:
                prefix = "A";
                break;
        }
        return prefix;
    }

    /**
     * Receives the encoded, non-empty bytes of one entry.
     */
    public abstract void onWrite(@NonNull byte[] bytes);

    /**
     * T is the concrete builder type, so chained setters keep returning it; unset fields stay 0 or
     * null, and the printer constructor applies defaults only for the prefix and the file count.
     */
    public abstract static class Builder<T extends Builder<?>> {

        private final String filePath;

        private int maxSize;

        private FileEncoder encoder;

        private String fileNamePrefix;

        private int maxKeepDays;

        private int maxLogFileCount;

        public Builder(String filePath) {
            this.filePath = filePath;
        }

        @SuppressWarnings("unchecked")
        public T setEncoder(FileEncoder encoder) {
            this.encoder = encoder;
            // The unchecked cast holds when the subclass names itself as T, as
            // StreamPrinter.Builder does.
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setFileNamePrefix(String fileNamePrefix) {
            this.fileNamePrefix = fileNamePrefix;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setMaxKeepDays(int maxKeepDays) {
            this.maxKeepDays = maxKeepDays;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setMaxLogFileCount(int max) {
            this.maxLogFileCount = max;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return (T) this;
        }

        /**
         * @return the printer.
         */
        public abstract BaseFilePrinter build();

    }

}
