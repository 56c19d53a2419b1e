/*
 * Supplies one shared executor through LazyValue's initial method, built as a ThreadPoolExecutor
 * sized from the processor count.
 */
package app.executor;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.device.LazyValue;

public class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final AtomicBoolean init = new AtomicBoolean(false);

    public static final LazyValue<ExecutorService> EXECUTOR = new LazyValue<ExecutorService>() {
        @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
        @Override
        public ExecutorService initial(Object... objects) {
            // The core size is half the processor count, truncated, so 4 processors give 2 and 1
            // processor gives 0. SynchronousQueue holds no tasks, so any task that no idle thread
            // takes starts a new thread, and idle threads beyond the core size end after 30
            // seconds.
            return new ThreadPoolExecutor((int) (CPU_COUNT * 0.5),
                    Integer.MAX_VALUE,
                    30L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
    };
}
