package com.mi.milink.core.connection;

import androidx.annotation.NonNull;

import com.mi.milink.core.LinkCall;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Policy on when async requests are executed.
 *
 * <p>Each dispatcher uses an {@link ExecutorService} to run calls internally. Internal calls run on
 * a separate executor and are not limited by the maximum number of requests.
 */
public final class Dispatcher {
    /**
     * Ready async calls in the order they'll be run.
     */
    private final ArrayDeque<RealLinkCall.AsyncCall> mReadyAsyncCalls = new ArrayDeque<>();
    /**
     * Internal calls queue apart from normal ones and are never capped by mMaxRequests.
     */
    private final ArrayDeque<RealLinkCall.AsyncCall> mReadyInternalAsyncCalls = new ArrayDeque<>();
    /**
     * Running asynchronous calls.
     */
    private final ArrayDeque<RealLinkCall.AsyncCall> mRunningAsyncCalls = new ArrayDeque<>();
    private final ArrayDeque<RealLinkCall.AsyncCall> mRunningInternalAsyncCalls =
            new ArrayDeque<>();
    /**
     * Running synchronous calls.
     */
    private final ArrayDeque<RealLinkCall> mRunningSyncCalls = new ArrayDeque<>();
    /**
     * Executes calls. Created lazily unless supplied.
     */
    private ExecutorService mExecutorService;
    private ExecutorService mInternalExecutorService;
    private Runnable mIdleCallback;
    private int mMaxRequests = 64;

    public Dispatcher() {
    }

    private ExecutorService createExecutorService(@NonNull final String namePrefix) {
        // No core threads and a SynchronousQueue, so every submitted call gets a thread
        // immediately, reusing an idle one or creating a new one; idle threads exit after 60
        // seconds.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // incrementAndGet starts from 1, so the first thread is named with suffix 2.
                return new Thread(r, namePrefix + threadNumber.incrementAndGet());
            }
        });
    }

    /**
     * Promotes eligible ready calls to the running queues and runs them on the executor services.
     * Must not be called with synchronization held.
     *
     * @return true if the dispatcher is currently running calls.
     */
    private boolean promoteAndExecute() {
        List<RealLinkCall.AsyncCall> executableCalls = new ArrayList<>();
        boolean isRunning;
        synchronized (this) {
            Iterator<RealLinkCall.AsyncCall> readyIterator = mReadyAsyncCalls.iterator();
            while (readyIterator.hasNext()) {
                RealLinkCall.AsyncCall asyncCall = readyIterator.next();

                // Calls are taken in FIFO order and stop at the cap, so a blocked head call keeps
                // later ones waiting too.
                if (mRunningAsyncCalls.size() >= this.mMaxRequests) break; // Max capacity.
                readyIterator.remove();
                mRunningAsyncCalls.add(asyncCall);
                executableCalls.add(asyncCall);
            }
            Iterator<RealLinkCall.AsyncCall> internalIterator = mReadyInternalAsyncCalls.iterator();
            // All ready internal calls are promoted at once; there is no limit.
            while (internalIterator.hasNext()) {
                RealLinkCall.AsyncCall call = internalIterator.next();
                internalIterator.remove();
                mRunningInternalAsyncCalls.add(call);
                executableCalls.add(call);
            }
            // Computed under the lock so it matches the queues just updated.
            isRunning = runningCallsCount() > 0;
        }

        // Execution happens outside the lock so executor work or a synchronous failure callback
        // cannot deadlock against this dispatcher.
        for (RealLinkCall.AsyncCall asyncCall : executableCalls) {
            if (asyncCall.call.internal) {
                asyncCall.executeOn(getInternalExecutorService());
            } else {
                asyncCall.executeOn(getExecutorService());
            }
        }

        return isRunning;
    }

    /**
     * Cancel all calls currently enqueued or executing.
     */
    public synchronized void cancelAll() {
        // Ready internal calls are not cancelled here; only ready normal calls and everything
        // running are.
        for (RealLinkCall.AsyncCall call : mReadyAsyncCalls) {
            call.call.cancel();
        }

        for (RealLinkCall.AsyncCall call : mRunningAsyncCalls) {
            call.call.cancel();
        }

        for (RealLinkCall.AsyncCall call : mRunningInternalAsyncCalls) {
            call.call.cancel();
        }

        for (RealLinkCall call : mRunningSyncCalls) {
            call.cancel();
        }
    }

    /**
     * Adding to a queue and promoting are separate steps; promoteAndExecute takes the lock itself
     * and must be called after it is released.
     */
    public void enqueue(RealLinkCall.AsyncCall asyncCall) {
        synchronized (this) {
            if (asyncCall.call.internal) {
                mReadyInternalAsyncCalls.add(asyncCall);
            } else {
                mReadyAsyncCalls.add(asyncCall);
            }
        }

        promoteAndExecute();
    }

    /**
     * Marks a synchronous call as in-flight.
     */
    public synchronized void executed(RealLinkCall call) {
        mRunningSyncCalls.add(call);
    }

    /**
     * Signals completion of an asynchronous call.
     */
    public void finished(RealLinkCall.AsyncCall call) {
        // Each call must finish against the same queue it was run from, chosen by its internal
        // flag, or it would never be removed.
        if (call.call.internal) {
            finished(mRunningInternalAsyncCalls, call);
        } else {
            finished(mRunningAsyncCalls, call);
        }
    }

    /**
     * Signals completion of a synchronous call.
     */
    public void finished(RealLinkCall call) {
        finished(mRunningSyncCalls, call);
    }

    @NonNull
    public synchronized ExecutorService getExecutorService() {
        if (mExecutorService == null) {
            mExecutorService = createExecutorService("call-thread-");
        }
        return mExecutorService;
    }

    @NonNull
    public synchronized ExecutorService getInternalExecutorService() {
        if (mInternalExecutorService == null) {
            mInternalExecutorService = createExecutorService("in-call-thread-");
        }
        return mInternalExecutorService;
    }

    /**
     * Returns calls enqueued to run. These calls have not yet started execution.
     */
    public synchronized List<LinkCall> queuedCalls() {
        // Lists only normal ready calls; ready internal calls are left out.
        List<LinkCall> result = new ArrayList<>(mReadyAsyncCalls.size());
        for (RealLinkCall.AsyncCall asyncCall : mReadyAsyncCalls) {
            result.add(asyncCall.call);
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns the currently running calls.
     */
    public synchronized List<LinkCall> runningCalls() {
        List<LinkCall> result = new ArrayList<>(
                mRunningSyncCalls.size() + mRunningAsyncCalls.size() + mRunningInternalAsyncCalls.size());
        for (RealLinkCall.AsyncCall asyncCall : mRunningAsyncCalls) {
            result.add(asyncCall.call);
        }
        for (RealLinkCall.AsyncCall asyncCall : mRunningInternalAsyncCalls) {
            result.add(asyncCall.call);
        }
        result.addAll(mRunningSyncCalls);
        return Collections.unmodifiableList(result);
    }

    /**
     * Returns the number of running calls.
     */
    public synchronized int runningCallsCount() {
        return mRunningAsyncCalls.size() + mRunningInternalAsyncCalls.size() + mRunningSyncCalls.size();
    }

    /**
     * Set a callback to be invoked each time a call finishes and no calls are left running.
     */
    public synchronized void setIdleCallback(Runnable idleCallback) {
        this.mIdleCallback = idleCallback;
    }

    /**
     * Set the maximum number of requests to execute concurrently. Above this requests queue in
     * memory, waiting for the running calls to complete.
     *
     * <p>If more than {@code maxRequests} requests are in flight when this is invoked, those requests
     * will remain in flight.
     */
    public void setMaxRequests(int maxRequests) {
        // Values below 1 are rejected because no normal call could ever start.
        if (maxRequests < 1) {
            throw new IllegalArgumentException("maxRequests must be >=1.");
        }
        synchronized (this) {
            mMaxRequests = maxRequests;
        }
        // Raising the limit may free slots now, so waiting calls are promoted straight away.
        promoteAndExecute();
    }

    /**
     * Clears both executors after shutdown; the next get lazily creates fresh pools, so calls
     * enqueued later still run.
     */
    public synchronized void shutdownAllExecutors(boolean isNow) {
        if (mInternalExecutorService != null) {
            if (isNow) {
                mInternalExecutorService.shutdownNow();
            } else {
                mInternalExecutorService.shutdown();
            }

            mInternalExecutorService = null;
        }

        if (mExecutorService != null) {
            if (isNow) {
                mExecutorService.shutdownNow();
            } else {
                mExecutorService.shutdown();
            }

            mExecutorService = null;
        }
    }

    /**
     * Removes a finished call and runs the idle callback if nothing is left running.
     */
    private <T> void finished(Deque<T> calls, T call) {
        Runnable idleCallback;
        synchronized (this) {
            // The call is removed before promoting so its slot is available to the next ready
            // call.
            calls.remove(call);
            idleCallback = this.mIdleCallback;
        }

        boolean isRunning = promoteAndExecute();

        // The idle callback runs outside the lock and only when no sync, async or internal call is
        // left running.
        if (!isRunning && idleCallback != null) {
            idleCallback.run();
        }
    }

    /**
     * A supplied executor is used for normal calls; internal calls still get their own lazily
     * created pool.
     */
    public Dispatcher(ExecutorService executorService) {
        this.mExecutorService = executorService;
    }
}
