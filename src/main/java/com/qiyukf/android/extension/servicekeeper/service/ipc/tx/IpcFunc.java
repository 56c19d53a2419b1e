/*
 * Binder interface for one argument-less callback, run, that one process can invoke in another.
 * The stub answers TRANSACTION_run by calling run and writing an empty success reply. The proxy
 * sends the interface token, blocks for the reply and rethrows any exception the other side
 * reported through it. asInterface returns the local stub in-process and a proxy otherwise.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcFunc extends IInterface {
    void run() throws RemoteException;

    abstract class IpcFuncStub extends Binder implements IpcFunc {
        private static final String DESCRIPTOR = "com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCFunc";

        public IpcFuncStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IpcFunc asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
                return (iIn != null) && (iIn instanceof IpcFunc) ? (IpcFunc) iIn : new IpcFuncProxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_run) {
                data.enforceInterface(DESCRIPTOR);
                this.run();
                // Writes the success marker that the proxy's readException checks.
                reply.writeNoException();
                return true;
            } else {
                return super.onTransact(code, data, reply, flags);
            }
        }

        public static IpcFunc getDefaultImpl() {
            return IpcFuncProxy.sDefaultImpl;
        }

        public IBinder asBinder() {
            return this;
        }

        private static final class IpcFuncProxy implements IpcFunc {
            private IBinder remote;

            IpcFuncProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void run() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IpcFuncStub.DESCRIPTOR);
                    // Flags 0 make this a blocking call, so the reply is filled before
                    // readException runs; only when transact returns false and a default
                    // implementation exists does the call go to it instead.
                    if (this.remote.transact(TRANSACTION_run, data, _reply, 0) || IpcFuncStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IpcFuncStub.getDefaultImpl().run();
                } finally {
                    // Both pooled parcels are returned even when the call throws.
                    _reply.recycle();
                    data.recycle();
                }

            }

            public static IpcFunc sDefaultImpl;
        }
    }

    /**
     * First user transaction code, shared by stub and proxy so both sides agree on the call id.
     */
    int TRANSACTION_run = IBinder.FIRST_CALL_TRANSACTION;
}
