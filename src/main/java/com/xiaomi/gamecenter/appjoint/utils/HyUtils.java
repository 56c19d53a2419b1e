package com.xiaomi.gamecenter.appjoint.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker threads for the blocking login and request tasks.
 */
public final class HyUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private HyUtils() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getThreadPool() {
        return EXECUTOR;
    }
}
