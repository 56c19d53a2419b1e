/*
 * Adapts FutureTask to ICompletable so its protected set and setException can be called from
 * outside, letting the task act as a manually completed future on any API level.
 */
package com.mi.milink.core.completable;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CompletableFutureTask<V> extends FutureTask<V> implements ICompletable<V> {

    /**
     * The callable returning null matters only if run() is invoked on this task; otherwise the
     * value comes from completed or exception.
     */
    public CompletableFutureTask() {
        super(new Callable<V>() {
            @Override
            public V call() throws Exception {
                return null;
            }
        });
    }

    public CompletableFutureTask(Runnable runnable, V result) {
        super(runnable, result);
    }

    @Override
    public boolean cancelCompat(boolean mayInterruptIfRunning) {
        return cancel(mayInterruptIfRunning);
    }

    /**
     * FutureTask keeps only the first outcome, so once the task is set, failed or cancelled, later
     * completed or exception calls change nothing.
     */
    @Override
    public void completed(V result) {
        set(result);
    }

    @Override
    public void exception(@NonNull Exception e) {
        setException(e);
    }

    @Override
    public V getCompat() throws ExecutionException, InterruptedException {
        return get();
    }

    @Override
    public V getCompat(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        return get(timeout, unit);
    }

    @Override
    public boolean isCancelledCompat() {
        return isCancelled();
    }

    @Override
    public boolean isDoneCompat() {
        return isDone();
    }
}
