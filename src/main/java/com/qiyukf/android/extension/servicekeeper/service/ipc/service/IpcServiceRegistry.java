/*
 * Registry contract for IPC services that adds lookup by id string.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.servicekeeper.registry.ServiceRegistry;

/**
 * IPC的服务管理代理群。
 */
public interface IpcServiceRegistry<ServiceUniqueId extends IpcUniqueId, ServiceTick extends IpcService> extends ServiceRegistry<ServiceUniqueId, ServiceTick> {

    /**
     * Null when no registered service's id string equals uniqueId.
     */
    @Nullable
    ServiceTick findServiceByUniqueId(@NonNull String uniqueId);

}
