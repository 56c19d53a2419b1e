/*
 * Binds the IObservableBinding interface to the generic IpcServiceManager, keyed by
 * ObservableServiceId and serving IObservableService; it adds nothing beyond a constructor taking
 * the IpcClientBinder connection.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.observable;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.service.ipc.service.IpcServiceManager;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.IpcClientBinder;

/**
 * 消息通道服务连接类
 */
public final class ObservableBinding
        extends IpcServiceManager<ObservableServiceId, IObservableService>
        implements IObservableBinding {

    public ObservableBinding(@NonNull IpcClientBinder connection) {
        super(connection);
    }
}
