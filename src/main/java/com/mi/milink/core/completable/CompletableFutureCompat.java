/*
 * Provides a Future that a producer finishes by hand with complete or completeExceptionally,
 * backed by an ICompletable chosen at construction: a CompletableFuture subclass on API 24 and
 * above, otherwise a FutureTask subclass. Every method forwards to that one backing object, so a
 * consumer blocked in get wakes up once the producer completes, fails or cancels it.
 */
package com.mi.milink.core.completable;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CompletableFutureCompat<T> implements Future<T> {

    private final ICompletable<T> mCompletable;

    public CompletableFutureCompat() {
        // The choice is fixed for this object's life; CompletableFuture exists only from API level
        // N (24), so older devices fall back to the FutureTask variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mCompletable = new CompletableFutureV24<>();
        } else {
            mCompletable = new CompletableFutureTask<>();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return mCompletable.cancelCompat(mayInterruptIfRunning);
    }

    public void complete(T response) {
        mCompletable.completed(response);
    }

    public void completeExceptionally(@NonNull Exception e) {
        mCompletable.exception(e);
    }

    @Override
    public T get() throws ExecutionException, InterruptedException {
        return mCompletable.getCompat();
    }

    @Override
    public boolean isCancelled() {
        return mCompletable.isCancelledCompat();
    }

    @Override
    public boolean isDone() {
        return mCompletable.isDoneCompat();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException {
        return mCompletable.getCompat(timeout, unit);
    }
}
