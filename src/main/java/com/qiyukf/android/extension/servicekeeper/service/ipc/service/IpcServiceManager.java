/*
 * Registry for IPC services bound to one IpcClient. init adds this manager to the client, clear
 * removes it, and each registered service gets the client as its connection. The superclass and
 * interface are used raw, so the overriding signatures fall back to Service.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.registry.AbstractServiceRegistry;
import com.qiyukf.android.extension.servicekeeper.service.Service;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client.IpcClient;

/**
 * 做为IPC的服务管理代理群。
 */
public abstract class IpcServiceManager<ServiceUniqueId extends IpcUniqueId, ServiceTick extends IpcService> extends AbstractServiceRegistry implements IpcServiceRegistry {

    @NonNull
    protected IpcClient ipcClient;

    public IpcServiceManager(@NonNull IpcClient ipcClient) {
        this.ipcClient = ipcClient;
    }

    @Override
    public final Service register(@NonNull Service service) throws ServiceException {
        // The base call stores and starts the service first, so the connection is set only after
        // start has run.
        IpcService tick = (IpcService) super.register((ServiceTick) service);
        tick.setConnection(ipcClient);
        return tick;
    }

    @Nullable
    @Override
    public final IpcService findServiceByUniqueId(@NonNull String uniqueId) {
        // Delegates to the id-string scan and returns null when no registered id matches.
        return (IpcService) super.findByUniqueId(uniqueId);
    }

    @Override
    public final void clear() {
        super.clear();
        // The client drops this manager after the entries are cleared; the services themselves are
        // not stopped.
        ipcClient.removeServiceRegistry(this);
    }

    @Override
    public final void init() {
        super.init();
        // The manager joins the client only after the base init has run.
        ipcClient.addServiceRegistry(this);
    }
}
