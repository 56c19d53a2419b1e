/*
 * Hand-written Binder interface with one one-way call, deliverPack, that sends an IpcPack
 * addressed by a unique id string to a client. IpcClientStub is the receiving side: it decodes
 * transaction 1 and calls the implementor's deliverPack. asInterface gives callers the local
 * object when the binder lives in the same process, or an IpcClientProxy that marshals the call
 * otherwise. Proxy and stub share one layout: interface token, id string, a 1 or 0 presence flag,
 * then the pack.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IpcClient extends IInterface {
    void deliverPack(String uniqueId, IpcPack pack) throws RemoteException;

    abstract class IpcClientStub extends Binder implements IpcClient {
        /**
         * Both sides must use this exact descriptor; enforceInterface refuses a transaction whose
         * token differs.
         */
        private static final String DESCRIPTOR = "com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IPCClient";

        public IpcClientStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IpcClient asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
                // queryLocalInterface finds the attached object only inside the same process, so
                // local calls skip Parcel marshalling.
                return (iIn != null) && (iIn instanceof IpcClient) ? (IpcClient) iIn : new IpcClientProxy(obj);
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    IpcPack _arg2;
                    String _arg1 = data.readString();
                    // A 0 flag means the sender passed a null pack, which reaches deliverPack as
                    // null.
                    if (0 != data.readInt()) {
                        _arg2 = (IpcPack) IpcPack.CREATOR.createFromParcel(data);
                    } else {
                        _arg2 = null;
                    }

                    // No reply is written, matching the one-way flag the proxy sends with.
                    this.deliverPack(_arg1, _arg2);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static IpcClient getDefaultImpl() {
            return IpcClientProxy.sDefaultImpl;
        }

        private static final class IpcClientProxy implements IpcClient {
            private IBinder remote;

            IpcClientProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void deliverPack(String uniqueId, IpcPack pack) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(IpcClientStub.DESCRIPTOR);
                    data.writeString(uniqueId);
                    if (pack != null) {
                        data.writeInt(1);
                        pack.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Flag 1 is FLAG_ONEWAY, so transact returns without waiting and no reply
                    // parcel is used; the default implementation is tried only when transact
                    // returns false and one has been set.
                    if (this.remote.transact(1, data, null, 1) || IpcClientStub.getDefaultImpl() == null) {
                        return;
                    }

                    IpcClientStub.getDefaultImpl().deliverPack(uniqueId, pack);
                } finally {
                    // The pooled parcel is returned even when marshalling or the fallback throws.
                    data.recycle();
                }

            }

            public static IpcClient sDefaultImpl;
        }
    }
}
