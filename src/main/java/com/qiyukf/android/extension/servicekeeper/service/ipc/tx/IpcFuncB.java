/*
 * Binder interface for one callback, onStateChanged, carrying a single boolean. The boolean
 * travels as an int, 1 for true and 0 for false, and the stub reads any non-zero value as true.
 * The stub handles transaction 1 by calling the implementor and writing a success reply, while the
 * proxy blocks for that reply and rethrows reported exceptions. asInterface returns the local
 * object when queryLocalInterface finds one and a proxy otherwise.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcFuncB extends IInterface {
    void onStateChanged(boolean isInProgressState) throws RemoteException;

    abstract class IpcFuncBStub extends Binder implements IpcFuncB {
        private static final String DESCRIPTOR = "com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCFuncB";

        public static IpcFuncB asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
                return (iIn != null) && (iIn instanceof IpcFuncB) ? (IpcFuncB) iIn : new IpcFuncBProxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Example: the proxy writes 1 for true, and 0 != 1 turns it back into true
                    // here.
                    this.onStateChanged(0 != data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static IpcFuncB getDefaultImpl() {
            return IpcFuncBProxy.sDefaultImpl;
        }

        private static final class IpcFuncBProxy implements IpcFuncB {
            private IBinder remote;

            /**
             * Fallback target read through getDefaultImpl when transact returns false.
             */
            public static IpcFuncB sDefaultImpl;

            IpcFuncBProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onStateChanged(boolean isInProgressState) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IpcFuncBStub.DESCRIPTOR);
                    data.writeInt(isInProgressState ? 1 : 0);
                    // Flags 0 make the call block; the reply's exception marker is checked unless
                    // transact returned false and a default implementation is set.
                    if (this.remote.transact(1, data, _reply, 0) || IpcFuncBStub.getDefaultImpl() == null) {
                        _reply.readException();
                        return;
                    }

                    IpcFuncBStub.getDefaultImpl().onStateChanged(isInProgressState);
                } finally {
                    _reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
