/*
 * Runs a subclass's onLoop over and over on its own named thread until that thread is interrupted
 * or stop is called, then calls onShutdown once on the same thread. Any throwable from onLoop ends
 * the loop, and any throwable from onShutdown is dropped. start and stop synchronize on the
 * instance and drive the isStopped flag. The shutdown flag reports whether run is inside its
 * loop-and-cleanup phase.
 */
package com.mi.milink.core.connection.io;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseLoopThread implements Runnable {

    private static final String TAG = "BaseLoopThread";
    private final String threadName;
    private final boolean isDaemon;
    private volatile Thread thread = null;
    /**
     * Starts true, turns false when run begins, and turns true again after onShutdown returns.
     */
    private final AtomicBoolean shutdown = new AtomicBoolean(true);
    /**
     * Written under the instance lock; start creates a thread only while this is true, so a second
     * start without a stop does nothing.
     */
    private volatile boolean isStopped = true;

    public BaseLoopThread() {
        threadName = this.getClass().getSimpleName();
        isDaemon = false;
    }

    public BaseLoopThread(@NonNull final String threadName) {
        this(threadName, false);
    }

    /**
     * 独立的线程
     */
    public BaseLoopThread(@NonNull final String threadName, boolean isDaemon) {
        this.threadName = threadName;
        this.isDaemon = isDaemon;
    }

    public String getThreadName() {
        return threadName;
    }

    public boolean isShutdown() {
        return shutdown.get();
    }

    @Override
    final public void run() {
        try {
            shutdown.getAndSet(false);
            while (!Thread.currentThread().isInterrupted() && !isStopped) {
                onLoop();
            }
        } catch (final Throwable e) {
        }
        try {
            onShutdown();
        } catch (final Throwable e) {
        }
        shutdown.getAndSet(true);
    }

    abstract public void onLoop() throws Exception;

    public void onShutdown() throws Exception {
    }

    public void start() {
        synchronized (this) {
            if (isStopped) {
                thread = new Thread(this, threadName);
                if (isDaemon) {
                    thread.setDaemon(true);
                }
                isStopped = false;
                thread.start();
            }
        }
    }

    public void stop() {
        synchronized (this) {
            if (thread != null) {
                isStopped = true;
                thread.interrupt();
                thread = null;
            }
        }
    }
}
