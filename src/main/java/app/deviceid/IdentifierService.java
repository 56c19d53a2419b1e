package app.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the com.uodis.opendevice.aidl.OpenDeviceIdentifierService binder interface.
 */
public interface IdentifierService extends IInterface {

    String getIdentifier() throws RemoteException;

    boolean getFlag() throws RemoteException;

    abstract class Stub {
        static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
        static final int TRANSACTION_getIdentifier = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getFlag = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_FOR_IMPORTANT_CONNECTION_CODE = TRANSACTION_getIdentifier;

        public static final class Proxy implements IdentifierService {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getIdentifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getIdentifier, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean getFlag() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getFlag, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
