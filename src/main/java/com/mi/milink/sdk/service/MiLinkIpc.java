/*
 * Keeps a process-wide binding to a service exposing IMiLinkServer and forwards packets to it,
 * either synchronously or asynchronously. bind starts the connection through CONNECTION, whose
 * onServiceConnected stores the proxy under mLock and wakes any sendSync caller waiting on that
 * lock. Async requests made before the binding exists go into a DelayQueue ordered by deadline.
 * They are flushed when the connection arrives, or taken by a DelayConsumerThread once their
 * deadline passes and then sent or failed with code -1020. unbind and a successful connection both
 * stop that thread.
 */
package com.mi.milink.sdk.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.connection.io.BaseLoopThread;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.AsyncCallback;
import com.mi.milink.sdk.Call;
import com.mi.milink.sdk.Callback;
import com.mi.milink.sdk.IMiLinkServer;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.exception.ResponseException;

import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * milink独立进程服务管理封装类.
 *
 *
 * 使用方式有两种，一种是同步，一种是异步。 <ul>
 * <li><b>同步</b>，调用 {@link #sendSync(PacketData)}，直接返回结果，绑定未完成时最多等待指定时间。
 * <li><b>异步</b>，调用 {@link #sendAsync(PacketData, Callback)}，返回内容通过回调；绑定未完成时请求会延迟到连接建立或超时后发送。
 * </ul>
 */
@Deprecated
public class MiLinkIpc {

    private static final String TAG = "MiLinkIpc";

    /**
     * Guards writes to sMiLinkServer and is the monitor sendSync waits on until the service
     * connects.
     */
    private static final Object mLock = new Object();

    /**
     * Binder proxy for the remote server; it is null before connection and after disconnect, and
     * every send path checks it.
     */
    private static volatile IMiLinkServer sMiLinkServer;

    /**
     * Async requests parked while unbound, ordered so the one with the nearest deadline is taken
     * first.
     */
    private static final DelayQueue<AsyncRunnable> sDelayQueue = new DelayQueue<AsyncRunnable>();

    private static volatile DelayConsumerThread sDelayConsumerThread = null;


    public static final ServiceConnection CONNECTION = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (mLock) {
                // Setting the proxy and calling notifyAll under the same lock means a sendSync
                // caller that found it null inside the lock cannot miss the wakeup.
                sMiLinkServer = IMiLinkServer.Stub.asInterface(binder);
                mLock.notifyAll();
            }

            // Pending requests are sent on the connection thread whatever their remaining delay;
            // clearing afterwards keeps the consumer thread from sending them again.
            for (final AsyncRunnable runnable : sDelayQueue) {
                if (runnable != null) {
                    runnable.run();
                }
            }
            sDelayQueue.clear();

            // With the server bound nothing else needs to wait, so the deadline thread is stopped;
            // a later send while unbound starts a new one.
            releaseDelayThread();

            MiLinkLog.get(0).i(TAG, "onServiceConnected...thread:" + Thread.currentThread() + ",pid:" + android.os.Process.myPid());
        }


        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (mLock) {
                // Later sends see null and then wait, queue or fail with -1020, depending on their
                // timeout.
                sMiLinkServer = null;
            }
        }
    };


    public static <T extends MiLinkIpcService> void bind(@NonNull final Context context, final Class<T> serviceClass) {
        final Intent intent = new Intent(context, serviceClass);
        context.bindService(intent, CONNECTION, Context.BIND_AUTO_CREATE);
        MiLinkLog.get(0).i(TAG, "MiLinkIpcService bind.");
    }


    /**
     * Synchronized on the class so that concurrent first sends start at most one consumer thread.
     */
    private static synchronized void ensureDelayThread() {
        if (sDelayConsumerThread == null) {
            sDelayConsumerThread = new DelayConsumerThread();
            sDelayConsumerThread.start();
        }
    }


    private static synchronized void releaseDelayThread() {
        if (sDelayConsumerThread != null) {
            sDelayConsumerThread.stop();
            sDelayConsumerThread = null;
        }
    }


    public static void sendAsync(@NonNull final PacketData req, final Callback callback) {
        // Uses a 1000 ms default for the binding wait.
        sendAsync(req, 1000, callback);
    }


    private static void sendAsyncImmediately(@NonNull final PacketData req, final Callback callback) {
        // Reached from the consumer thread when a deadline expires while still unbound, so this is
        // where a timed-out async request gets its -1020 failure.
        if (sMiLinkServer == null) {
            if (callback != null) {
                callback.onFailure(new MiLinkIpcCall(), new ResponseException(-1020, "MiLinkServer is null."));
            }
        } else {
            try {
                sMiLinkServer.sendAsync(req, new AsyncCallback.Stub() {
                    @Override
                    public void onFailure(ResponseException e) throws RemoteException {
                        // Null errors or responses from the remote side are dropped, so the
                        // callback does not fire for them.
                        if (e != null && callback != null) {
                            callback.onFailure(new MiLinkIpcCall(), e);
                        }
                    }


                    @Override
                    public void onResponse(PacketData response) throws RemoteException {
                        if (response != null && callback != null) {
                            callback.onResponse(new MiLinkIpcCall(), response);
                        }
                    }
                });
            } catch (final RemoteException e) {
                // A remote failure is logged and reported to the callback as a failure.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(new MiLinkIpcCall(), new ResponseException(-1020, "MiLinkServer remote error: " + e));
                }
            }
        }
    }


    @Nullable
    public static PacketData sendSync(@NonNull final PacketData req) {
        return sendSync(req, 1000);
    }


    @Nullable
    private static PacketData sendSyncImmediately(final PacketData req) {
        // A RemoteException or a null request yields null, the same result as a bind timeout.
        if (sMiLinkServer != null && req != null) {
            try {
                return sMiLinkServer.sendSync(req);
            } catch (final RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static void unbind(@NonNull final Context context) {
        context.unbindService(CONNECTION);

        releaseDelayThread();

        MiLinkLog.get(0).i(TAG, "MiLinkIpcService unbind.");
    }


    /**
     * A non-positive timeout means do not wait, so with no server the callback fails at once.
     * Otherwise, for example with a timeout of 500 while unbound, the request is queued with a
     * deadline 500 ms ahead. It is sent when the service connects, or failed once the deadline
     * passes.
     */
    public static void sendAsync(@NonNull final PacketData req, final int waitBinderTimeout, final Callback callback) {
        if (waitBinderTimeout <= 0 && sMiLinkServer == null) {
            MiLinkLog.get(0).i(TAG, "sendSync fail,MiLinkServer is null.");
            if (callback != null) {
                callback.onFailure(new MiLinkIpcCall(), new ResponseException(-1020, "MiLinkServer is null."));
            }
        } else {
            if (sMiLinkServer == null) {
                sDelayQueue.add(new AsyncRunnable(req, callback, waitBinderTimeout));
                ensureDelayThread();
            } else {
                sendAsyncImmediately(req, callback);
            }
        }
    }


    @Nullable
    public static PacketData sendSync(@NonNull final PacketData req, final int waitBinderTimeout) {
        // Returning early here also keeps a non-positive timeout out of mLock.wait, where 0 would
        // block without limit and a negative value would throw IllegalArgumentException.
        if (waitBinderTimeout <= 0 && sMiLinkServer == null) {
            MiLinkLog.get(0).i(TAG, "sendSync fail,MiLinkServer is null.");
            return null;
        }

        if (sMiLinkServer == null) {
            // Re-checking inside the lock avoids waiting after the connection has already arrived;
            // wait returns on notifyAll from onServiceConnected or after the timeout, whichever
            // comes first.
            synchronized (mLock) {
                if (sMiLinkServer == null) {
                    try {
                        mLock.wait(waitBinderTimeout);
                    } catch (final InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Still null after the wait means the timeout elapsed or the wait was interrupted, so the
        // call returns null.
        if (sMiLinkServer == null) {
            return null;
        }
        return sendSyncImmediately(req);
    }


    /**
     * Drains queued requests whose binding wait has run out.
     */
    public static class DelayConsumerThread extends BaseLoopThread {
        public DelayConsumerThread() {
            super("DelayConsumer", true);
        }


        @Override
        public void onLoop() throws Exception {
            try {
                // take blocks until the head entry's delay reaches zero, so the thread idles while
                // every deadline is still in the future.
                final AsyncRunnable runnable = sDelayQueue.take();
                if (runnable != null) {
                    runnable.run();
                }
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One queued async request; its delay is the time left until the absolute deadline computed at
     * construction.
     */
    public static class AsyncRunnable implements Runnable, Delayed {
        private final PacketData mPacketData;

        private final Callback mCallback;

        private final long mTimeout;

        public AsyncRunnable(final PacketData packetData, final Callback callback, final int timeout) {
            mPacketData = packetData;
            mCallback = callback;
            // Deadline on the monotonic clock: created at 5000 ms with timeout 1000, it becomes
            // 6000.
            mTimeout = SystemClock.elapsedRealtime() + timeout;
        }


        @Override
        public long getDelay(final TimeUnit unit) {
            // With deadline 6000, a call at 5400 returns 600 ms; at or after 6000 the result is
            // zero or negative and the queue releases the entry.
            final long result = unit.convert(mTimeout - SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS);
            return result;
        }


        @Override
        public int compareTo(final Delayed o) {
            // Orders entries by remaining delay so the queue head has the earliest deadline.
            return (int) (getDelay(TimeUnit.MILLISECONDS) - o.getDelay(TimeUnit.MILLISECONDS));
        }


        @Override
        public void run() {
            sendAsyncImmediately(mPacketData, mCallback);
        }

    }


    @Deprecated
    public static class MiLinkIpcCall implements Call {
        @Override
        public void cancel() {
            // do nothing
        }


        @Override
        public void enqueue(final Callback callback) {
            // do nothing
        }


        @NonNull
        @Override
        public PacketData execute() throws ResponseException {
            // do nothing for this connection, just return one empty instance.
            return new PacketData();
        }


        @Override
        public boolean isCanceled() {
            return false;
        }


        @Override
        public boolean isExecuted() {
            return false;
        }


        @NonNull
        @Override
        public PacketData request() {
            return new PacketData();
        }
    }
}
