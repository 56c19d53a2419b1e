/*
 * Binds to the service named by an intent, waits until the connection callback converts the
 * binder, then makes one adapter call and unbinds. execute drives the flow: bindService with
 * BIND_AUTO_CREATE, await on a one-count latch, invoke, then unbind in a finally block. The inner
 * connection shares the latch and adapter and stores the converted service for execute to read.
 * Any failure yields null instead of an exception. Connection callbacks arrive on the main thread,
 * so execute must run on another thread or it waits forever.
 */
package app.deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class BoundServiceCall<SERVICE, RESULT> {

    public final Context appContext;
    public final Intent serviceIntent;
    public final ServiceAdapter<SERVICE, RESULT> adapter;
    /**
     * Count of one: the first callback that counts it down releases execute, and later count-downs
     * have no effect.
     */
    public final CountDownLatch latch;

    public BoundServiceCall(Context context,
                     Intent targetServiceIntent,
                     ServiceAdapter<SERVICE, RESULT> serviceAdapter) {
        appContext = context;
        serviceIntent = targetServiceIntent;
        adapter = serviceAdapter;
        latch = new CountDownLatch(1);
    }

    public interface ServiceAdapter<T, RESULT> {
        T fromBinder(IBinder binder);

        RESULT invoke(T service) throws RemoteException;
    }

    /**
     * Passing null does nothing; errors from unbindService are swallowed, so unbinding never
     * throws to the caller.
     */
    public final void unbind(BinderConnection bilink) {
        if (bilink != null) {
            try {
                appContext.unbindService(bilink);
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

    public RESULT execute() {
        BinderConnection bilink;

        try {
            bilink = new BinderConnection(latch, adapter);
            // A false return means no matching service was found or binding was refused; execute
            // then returns null without waiting.
            if (!appContext.bindService(serviceIntent, bilink, Context.BIND_AUTO_CREATE)) {
                // Binding was refused, so no connection is released here.
                unbind(null);
                return null;
            }
            // Released by onServiceConnected, onNullBinding or onServiceDisconnected;
            // onBindingDied does not count down, so the wait continues after it.
            latch.await();
        } catch (Throwable e) {
            try {
                e.getMessage();
            } finally {
                unbind(null);
            }
            return null;
        }

        try {
            // The service is null if the binder was null or fromBinder threw; the adapter decides
            // what a null service yields.
            return adapter.invoke(bilink.service);
        } catch (Throwable e) {
            e.getMessage();
        } finally {
            // Runs whether invoke returned or threw, so the connection is released in both cases.
            unbind(bilink);
        }

        return null;
    }

    public class BinderConnection implements ServiceConnection {

        @Nullable
        public SERVICE service;

        public final CountDownLatch doneLatch;
        public final ServiceAdapter<SERVICE, RESULT> adapter;

        public BinderConnection(CountDownLatch doneLatch,
                         ServiceAdapter<SERVICE, RESULT> adapter) {
            this.doneLatch = doneLatch;
            this.adapter = adapter;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Objects.toString(name);

            try {
                service = adapter.fromBinder(binder);
            } catch (Throwable e) {
                e.getMessage();
            } finally {
                try {
                    doneLatch.countDown();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        @Override
        public void onNullBinding(ComponentName name) {
            doneLatch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Objects.toString(name);

            try {
                doneLatch.countDown();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public void onBindingDied(ComponentName name) {
        }
    }

}
