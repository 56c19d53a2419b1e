/*
 * Shares one lazily created thread pool, built once by the holder class's static initializer on
 * the first getInstance call.
 */
package com.landevia.ppty.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppThreadPool extends ThreadPoolExecutor {


    public static AppThreadPool getInstance() {
        return SingletonHolder.instance;
    }

    private AppThreadPool() {
        // With 4 processors this gives 8 core threads, growing to 40 only once 1000 tasks are
        // queued; beyond that, new tasks are rejected with an exception.
        super(Runtime.getRuntime().availableProcessors() * 2,
                Runtime.getRuntime().availableProcessors() * 10,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(1000),
                new AbortPolicy());
    }

    private static class SingletonHolder {
        private static final AppThreadPool instance =  new AppThreadPool();
    }

}
