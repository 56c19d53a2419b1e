// Stand-in for androidx.room:room-guava (not served by any registry here): runs a DAO callable on the database's executor and returns its result as a ListenableFuture.
package androidx.room.guava;

import androidx.room.RoomDatabase;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class GuavaRoom {

    private GuavaRoom() {
    }

    public static <T> ListenableFuture<T> createListenableFuture(RoomDatabase roomDatabase, boolean inTransaction,
            Callable<T> callable) {
        Executor executor = inTransaction ? roomDatabase.getTransactionExecutor() : roomDatabase.getQueryExecutor();
        ListenableFutureTask<T> task = new ListenableFutureTask<>(callable);
        executor.execute(task);
        return task;
    }

    private static final class ListenableFutureTask<T> extends FutureTask<T> implements ListenableFuture<T> {

        private final List<Runnable> listeners = new ArrayList<>();
        private final List<Executor> executors = new ArrayList<>();
        private boolean finished;

        ListenableFutureTask(Callable<T> callable) {
            super(callable);
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            synchronized (listeners) {
                if (!finished) {
                    listeners.add(listener);
                    executors.add(executor);
                    return;
                }
            }
            executor.execute(listener);
        }

        @Override
        protected void done() {
            List<Runnable> toRun;
            List<Executor> runOn;
            synchronized (listeners) {
                finished = true;
                toRun = new ArrayList<>(listeners);
                runOn = new ArrayList<>(executors);
                listeners.clear();
                executors.clear();
            }
            for (int i = 0; i < toRun.size(); i++) {
                runOn.get(i).execute(toRun.get(i));
            }
        }
    }
}
