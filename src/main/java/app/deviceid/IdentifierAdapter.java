/*
 * Converts a raw binder into an identifier service and reads an identifier string and a flag from
 * it as a pair. fromBinder prefers an in-process interface registered under the descriptor and
 * otherwise wraps the binder in a proxy that makes remote calls.
 */
package app.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Pair;

import app.deviceid.IdentifierService;

public final class IdentifierAdapter
        implements BoundServiceCall.ServiceAdapter<IdentifierService, Pair<String, Boolean>> {

    @Override
    public IdentifierService fromBinder(IBinder binder) {
        // Value is read but not used.
        final int importantCode = IdentifierService.Stub.TRANSACTION_FOR_IMPORTANT_CONNECTION_CODE;

        if (binder == null) {
            return null;
        }

        final IInterface local = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
        // queryLocalInterface returns non-null only for a binder in this process; the instanceof
        // check guards the cast.
        if (local != null && local instanceof IdentifierService) {
            return (IdentifierService) local;
        }

        return new IdentifierService.Stub.Proxy(binder);
    }

    @Override
    public Pair<String, Boolean> invoke(IdentifierService service) throws RemoteException {
        if (service != null) {
            // Two separate remote calls; a RemoteException from either goes to
            // BoundServiceCall.execute, which returns null.
            final String id = service.getIdentifier();
            final Boolean bool = service.getFlag();

            return new Pair<>(id, bool);
        }

        return null;
    }
}
