/*
 * Identifies one observable message service. It reports IPC_OBSERVABLE_SERVICE_UNIQUE_ID as its
 * manager type, the same name ObservableDispatcher uses when dispatching a pack. It can be built
 * with no arguments or from an explicit id string passed on to UniqueId.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.observable;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.id.ManagerType;
import com.qiyukf.android.extension.servicekeeper.uniqueid.UniqueId;
import com.qiyukf.android.extension.servicekeeper.service.ipc.base.IpcUniqueId;

/**
 * 消息服务独立ID
 */
public final class ObservableServiceId<T>
        extends UniqueId<IObservableBinding> 
        implements IpcUniqueId<IObservableBinding> {

    public ObservableServiceId() {
        super();
    }

    @Override
    public final ManagerType getManager() {
        return ManagerType.IPC_OBSERVABLE_SERVICE_UNIQUE_ID;
    }

    public ObservableServiceId(@NonNull String observableServiceUniqueId) {
        super(observableServiceUniqueId);
    }
}
