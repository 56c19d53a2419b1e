/*
 * Provides one shared executor for the process, created on first getInstance call through the
 * holder class.
 */
package com.fenvero.common.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskThreadPool extends ThreadPoolExecutor {
    private TaskThreadPool() {
        // With 4 processors this gives 8 core threads and at most 200 threads. Extra threads are
        // only added once 1000 tasks are queued, and any further task is rejected with
        // RejectedExecutionException.
        super(Runtime.getRuntime().availableProcessors() * 2,
                Runtime.getRuntime().availableProcessors() * 50,
                60,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1000),
                new ThreadPoolExecutor.AbortPolicy());
    }

    private static class InstanceHolder {
        private static final TaskThreadPool INSTANCE = new TaskThreadPool();
    }

    public static TaskThreadPool getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
