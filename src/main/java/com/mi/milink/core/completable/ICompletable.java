/*
 * Common contract for a future completed by hand through completed or exception, mirroring
 * Future's cancel, get and state queries under Compat names so both backing classes can implement
 * it.
 */
package com.mi.milink.core.completable;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public interface ICompletable<T> {
    boolean cancelCompat(boolean mayInterruptIfRunning);

    void completed(T result);

    void exception(@NonNull Exception e);

    T getCompat() throws ExecutionException, InterruptedException;

    T getCompat(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException, TimeoutException;

    boolean isCancelledCompat();

    boolean isDoneCompat();
}
