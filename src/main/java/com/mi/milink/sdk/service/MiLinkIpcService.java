/*
 * Abstract bound service that exposes IMiLinkServer to other processes and hands each request to
 * the subclass's sendAsync or sendSync. For async calls, the client's AsyncCallback is registered
 * in a RemoteCallbackList while the request runs. The result is delivered to that one callback
 * through a broadcast, and the callback is then unregistered. For sync calls, any Throwable from
 * the subclass becomes a null result.
 */
package com.mi.milink.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.sdk.AsyncCallback;
import com.mi.milink.sdk.Call;
import com.mi.milink.sdk.Callback;
import com.mi.milink.sdk.IMiLinkServer;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.exception.ResponseException;

@Deprecated
public abstract class MiLinkIpcService extends Service {

    public final RemoteCallbackList<AsyncCallback> mRemoteCallbackList = new RemoteCallbackList<>();

    public IMiLinkServer.Stub mMiLinkServer = new IMiLinkServer.Stub() {
        @Override
        public void sendAsync(final PacketData req, final AsyncCallback callback) throws RemoteException {
            // Registering lets RemoteCallbackList drop the callback if the client process dies
            // before a result arrives.
            mRemoteCallbackList.register(callback);
            MiLinkIpcService.this.sendAsync(req, new Callback() {
                @Override
                public void onFailure(@NonNull final Call call, @NonNull final ResponseException error) {
                    callAsyncFailure(error, callback);
                    // Unregistering after delivery keeps finished requests from piling up in the
                    // list; a second result for the same request would find no matching entry to
                    // deliver to.
                    mRemoteCallbackList.unregister(callback);
                }


                @Override
                public void onResponse(@NonNull final Call call, @NonNull final PacketData response) {
                    callAsyncResponse(response, callback);
                    mRemoteCallbackList.unregister(callback);
                }
            });
        }


        @Override
        public PacketData sendSync(final PacketData req) throws RemoteException {
            // Catching Throwable keeps subclass exceptions from crossing the binder, so the caller
            // gets null instead.
            try {
                return MiLinkIpcService.this.sendSync(req);
            } catch (final Throwable e) {
                return null;
            }
        }
    };


    private void callAsyncFailure(@NonNull final ResponseException error, final AsyncCallback callback) {
        // beginBroadcast cannot be nested, so both delivery paths lock the list to keep results
        // arriving at the same time from starting overlapping broadcasts.
        synchronized (mRemoteCallbackList) {
            final int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                final AsyncCallback broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                // The identity check delivers only to this request's callback and skips those
                // registered by concurrent requests.
                if (broadcastItem != null && broadcastItem == callback) {
                    try {
                        broadcastItem.onFailure(error);
                    } catch (final RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }
    }


    private void callAsyncResponse(@NonNull final PacketData response, final AsyncCallback callback) {
        synchronized (mRemoteCallbackList) {
            final int count = mRemoteCallbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                final AsyncCallback broadcastItem = mRemoteCallbackList.getBroadcastItem(i);
                if (broadcastItem != null && broadcastItem == callback) {
                    try {
                        broadcastItem.onResponse(response);
                    } catch (final RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
            mRemoteCallbackList.finishBroadcast();
        }
    }


    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        // Every client binding gets the same stub, so all clients share one callback list.
        return mMiLinkServer.asBinder();
    }


    public abstract void sendAsync(PacketData req, Callback callback);


    public abstract PacketData sendSync(PacketData req);
}
