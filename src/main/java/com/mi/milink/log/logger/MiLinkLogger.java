/*
 * Turns log calls into formatted messages and hands them to registered printers on one background
 * thread. Each level method passes its Log priority to prepareLogOnIO, which captures the caller's
 * pid and thread name and queues prepareLog. prepareLog formats the text, appends any stack trace
 * and runs the interceptor chain; log then cuts long results into chunks, and print sends each
 * chunk to every printer. Printer and interceptor lists change only under this object's lock, and
 * each change rebuilds a snapshot list that the worker copies under the same lock before
 * iterating. Queued messages are handled one at a time in the order they were submitted.
 */
package com.mi.milink.log.logger;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.log.interceptor.Interceptor;
import com.mi.milink.log.printer.Printer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 负责打印日志
 * 请注意：所有打印接口均为异步打印，即使没有 printer，
 * 调用这些接口还是会执行 {@link String#format(String, Object...)} ，如果你是性能敏感的地方，
 * 请增加是否需要打印日志的判断
 */
public final class MiLinkLogger implements Logger {

    private static final String TAG_PREFIX = "MiLinkLog_";
    /**
     * Messages of this length or longer are split into chunks of at most this length.
     */
    private static final int MAX_LOG_LENGTH = 4000;
    private static final String LINE_SEPARATOR = "\n";

    private final String mTagPrefix;

    /**
     * Master lists guarded by this object's lock; the snapshot lists mirror them and are what the
     * logging path copies, so printing and intercepting never iterate a list while it is being
     * changed.
     */
    private final List<Printer> mPrinterList = new ArrayList<Printer>();
    private final List<Printer> mSnapshotPrinterList = new ArrayList<Printer>();

    private final List<Interceptor> mInterceptors = new ArrayList<Interceptor>();
    private final List<Interceptor> mSnapshotInterceptors = new ArrayList<Interceptor>();

    public MiLinkLogger() {
        this(TAG_PREFIX);
    }

    public MiLinkLogger(String tagPreFix) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to TAG_PREFIX; the prefix
        // is later put before every tag, e.g. "Conn" prints as "MiLinkLog_Conn".
        if (TextUtils.isEmpty(tagPreFix)) {
            mTagPrefix = TAG_PREFIX;
        } else {
            mTagPrefix = tagPreFix;
        }
    }

    /**
     * Add a printer.
     *
     * @param printer new printer
     */
    public synchronized void addPrinter(Printer printer) {
        if (printer == null) {
            return;
        }

        // Duplicates are not checked, so a printer added twice receives every chunk twice, and
        // removePrinter then removes only one occurrence.
        mPrinterList.add(printer);

        //update snapshot
        mSnapshotPrinterList.clear();
        // The snapshot is cleared and refilled in place rather than replaced, so a list obtained
        // earlier from getAllPrinters reflects later changes.
        mSnapshotPrinterList.addAll(Collections.unmodifiableCollection(mPrinterList));
    }

    /**
     * Remove printer form {@link #mPrinterList}
     *
     * @param printer existing printer
     */
    public synchronized void removePrinter(Printer printer) {
        if (printer == null) {
            return;
        }

        mPrinterList.remove(printer);

        //update snapshot
        mSnapshotPrinterList.clear();
        mSnapshotPrinterList.addAll(Collections.unmodifiableCollection(mPrinterList));
    }

    /**
     * Remove all {@link #mPrinterList}
     */
    public synchronized void removeAllPrinters() {
        mPrinterList.clear();
        mSnapshotPrinterList.clear();
    }

    /**
     * Add a interceptor.
     *
     * @param interceptor new interceptor
     */
    public synchronized void addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return;
        }

        // Interceptors run in insertion order, each receiving the previous one's output.
        mInterceptors.add(interceptor);

        //update interceptor snapshot
        mSnapshotInterceptors.clear();
        mSnapshotInterceptors.addAll(Collections.unmodifiableCollection(mInterceptors));
    }

    /**
     * Remove interceptor form {@link #mInterceptors}
     *
     * @param interceptor existing interceptor
     */
    public synchronized void removeInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return;
        }

        mInterceptors.remove(interceptor);

        //update interceptor snapshot
        mSnapshotInterceptors.clear();
        mSnapshotInterceptors.addAll(Collections.unmodifiableCollection(mInterceptors));
    }

    /**
     * Remove all interceptors form {@link #mInterceptors}.
     */
    public synchronized void removeAllInterceptors() {
        mInterceptors.clear();
        mSnapshotInterceptors.clear();
    }

    /**
     * Returns the snapshot list object itself, not a copy.
     */
    public synchronized List<Printer> getAllPrinters() {
        return mSnapshotPrinterList;
    }

    public synchronized List<Interceptor> getAllInterceptors() {
        return mSnapshotInterceptors;
    }

    @Override
    public void v(String tag, String msg, Object... args) {
        prepareLogOnIO(Log.VERBOSE, tag, msg, null, args);
    }

    @Override
    public void v(String tag, String message, @Nullable Throwable throwable, Object... args) {
        prepareLogOnIO(Log.VERBOSE, tag, message, throwable, args);
    }

    @Override
    public void d(String tag, String msg, Object... args) {

        prepareLogOnIO(Log.DEBUG, tag, msg, null, args);
    }

    @Override
    public void d(String tag, String message, @Nullable Throwable throwable, Object... args) {
        prepareLogOnIO(Log.DEBUG, tag, message, throwable, args);
    }

    @Override
    public void i(String tag, String msg, Object... args) {
        prepareLogOnIO(Log.INFO, tag, msg, null, args);
    }

    @Override
    public void i(String tag, String message, @Nullable Throwable throwable, Object... args) {
        prepareLogOnIO(Log.INFO, tag, message, throwable, args);
    }

    @Override
    public void w(String tag, String msg, Object... args) {
        prepareLogOnIO(Log.WARN, tag, msg, null, args);
    }

    @Override
    public void w(String tag, String message, @Nullable Throwable throwable, Object... args) {
        prepareLogOnIO(Log.WARN, tag, message, throwable, args);
    }

    @Override
    public void e(String tag, String msg, Object... args) {
        prepareLogOnIO(Log.ERROR, tag, msg, null, args);
    }

    @Override
    public void e(String tag, String message, @Nullable Throwable throwable, Object... args) {
        prepareLogOnIO(Log.ERROR, tag, message, throwable, args);
    }

    @Override
    public void wtf(String tag, String msg, Object... args) {
        prepareLogOnIO(Log.ASSERT, tag, msg, null, args);
    }

    @Override
    public void wtf(String tag, String message, @Nullable Throwable throwable, Object... args) {
        prepareLogOnIO(Log.ASSERT, tag, message, throwable, args);
    }

    private void prepareLogOnIO(final int priority, final String tag, final String msg,
                                @Nullable final Throwable throwable, final Object... args) {

        // Captured here on the caller's thread because inside the Runnable currentThread would be
        // the logging worker.
        final int pid = android.os.Process.myPid();
        final String threadName = Thread.currentThread().getName();

        // Everything below, including String.format, runs on the worker, so this call returns
        // without waiting for formatting or printing.
        Pool.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    prepareLog(priority, pid, threadName, tag, msg, throwable, args);
                } catch (Throwable t) {
                    // A format error such as a missing argument is caught here and reported to
                    // Android's Log under the unprefixed tag, so a bad call loses only its own
                    // message and the worker keeps running.
                    Log.e(tag, "prepareLog error:", t);
                }
            }
        });
    }

    /**
     * Format the message, append the throwable's stack trace
     * and run the message through all interceptors before logging it.
     *
     * @param priority  The priority/type of this log message
     * @param pid       The process id of the current process
     * @param tag       Used to identify the source of a log message.
     *                  It usually identifies the class or activity where the log call occurs.
     * @param msg       The message format
     * @param throwable An exception to log
     */
    private void prepareLog(int priority, int pid, String threadName, String tag, String msg,
                            @Nullable Throwable throwable, Object... args) {
        String formattedMsg;
        // An empty or null message with no throwable is dropped; with a throwable the stack trace
        // alone becomes the message and any args are ignored.
        if (TextUtils.isEmpty(msg)) {
            if (throwable == null) {
                return;
            }
            formattedMsg = Log.getStackTraceString(throwable);
        } else {
            // Without args the text is used verbatim, so a '%' in it is only interpreted when args
            // are supplied.
            if (args != null && args.length > 0) {
                formattedMsg = formatMessage(msg, args);
            } else {
                formattedMsg = msg;
            }
            if (throwable != null) {
                String throwableStr = Log.getStackTraceString(throwable);
                // If getStackTraceString yields an empty string, toString still puts the
                // throwable's class and message into the log.
                if (TextUtils.isEmpty(throwableStr)) {
                    formattedMsg += LINE_SEPARATOR + throwable.toString();
                } else {
                    formattedMsg += LINE_SEPARATOR + throwableStr;
                }
            }
        }

        // do intercepter
        String message = formattedMsg;

        List<Interceptor> interceptors;
        // Copying under the lock lets interceptors run without holding it, so add and remove calls
        // from other threads don't wait on them.
        synchronized (this) {
            interceptors = new ArrayList<Interceptor>(mSnapshotInterceptors);
        }
        for (Interceptor mInterceptor : interceptors) {
            // A null returned mid-chain is passed on to the next interceptor as its message; only
            // the final result is checked.
            message = mInterceptor.intercept(priority, pid, threadName, tag, message);
        }

        if (message == null || message.length() == 0) {
            return;
        }

        log(priority, pid, threadName, tag, message);
    }

    private void log(int priority, int pid, String threadName, String tag,
                     @NonNull String message) {
        // A 3999-character message prints as one piece; at 4000 or more it goes through the
        // splitting loop.
        if (message.length() < MAX_LOG_LENGTH) {
            print(priority, pid, threadName, mTagPrefix + tag, message);
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; i++) {
            // Trace for a long "ab\ncd...": the first pass prints "ab" and leaves i at the
            // newline's index 2, then the for-loop's i++ skips the '\n' so the next pass starts at
            // "cd"; newline characters are dropped, each line prints separately, and an empty line
            // prints an empty chunk.
            int newline = message.indexOf("\n", i);
            newline = newline != -1 ? newline : length;
            do {
                // A line longer than the limit is cut into pieces, e.g. a 9000-character line
                // prints [0,4000), [4000,8000) and [8000,9000).
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                String part = message.substring(i, end);
                print(priority, pid, threadName, mTagPrefix + tag, part);
                i = end;
            } while (i < newline);
        }
    }

    private void print(int priority, int pid, String threadName, String tag,
                       @NonNull String message) {
        List<Printer> printers;
        synchronized (this) {
            // Copied under the lock and iterated outside it, so a printer added or removed during
            // printing does not affect the chunk already being delivered.
            printers = new ArrayList<Printer>(mSnapshotPrinterList);
        }
        for (Printer printer : printers) {
            if (printer != null) {
                // Each printer's failure is caught separately, so the remaining printers still
                // receive the chunk; the error is reported under the already prefixed tag.
                try {
                    printer.print(priority, pid, threadName, tag, message);
                } catch (Throwable t) {
                    Log.e(tag, "Logger print error:", t);
                }
            }
        }
    }

    private String formatMessage(String message, Object... args) {
        return String.format(message, args);
    }

    public static class Pool {
        /**
         * A single worker thread fed by a FIFO LinkedBlockingQueue with no set capacity: messages
         * print in submission order, and tasks queue up rather than being rejected while the
         * worker is busy.
         */
        private static final Executor EXECUTOR = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "ml-log-thread");
                        return t;
                    }
                });
    }
}
