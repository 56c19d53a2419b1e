/*
 * Adapts CompletableFuture to ICompletable by forwarding each call to its standard counterpart,
 * and is usable only on API level N or higher.
 */
package com.mi.milink.core.completable;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@RequiresApi(api = Build.VERSION_CODES.N)
public class CompletableFutureV24<V> extends CompletableFuture<V> implements ICompletable<V> {

    @Override
    public boolean cancelCompat(boolean mayInterruptIfRunning) {
        return cancel(mayInterruptIfRunning);
    }

    @Override
    public void completed(V result) {
        // complete leaves an already finished future unchanged, so the first outcome wins, as in
        // the FutureTask variant.
        complete(result);
    }

    @Override
    public void exception(@NonNull Exception e) {
        completeExceptionally(e);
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
        // A cancelled CompletableFuture also counts as done, so isDoneCompat returns true after a
        // successful cancelCompat.
        return isCancelled();
    }

    @Override
    public boolean isDoneCompat() {
        return isDone();
    }
}
