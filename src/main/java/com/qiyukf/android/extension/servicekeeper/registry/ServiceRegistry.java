package com.qiyukf.android.extension.servicekeeper.registry;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.RegistryLifecycle;
import com.qiyukf.android.extension.servicekeeper.core.ServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.service.Service;
import com.qiyukf.android.extension.servicekeeper.uniqueid.UniqueIdHolder;

/**
 * 服务管理者：注册、注销功能部件服务，并绑定服务管理器。<br/>
 * 服务之间通过{@link UniqueIdHolder}提供的唯一id进行区分。<br/>
 */
public interface ServiceRegistry<ServiceUniqueId extends UniqueIdHolder, ServiceTick extends Service> extends RegistryLifecycle {

    /**
     * 管理部件添加绑定功能部件服务对象
     *
     * @param serviceTick 功能部件服务
     */
    ServiceTick register(@NonNull ServiceTick serviceTick) throws ServiceException;

    /**
     * 移除指定部件服务
     *
     * @param serviceTick 功能部件服务
     */
    ServiceTick unregister(@NonNull ServiceTick serviceTick);

    /**
     * 设置服务管理器
     */
    void setServiceKeeper(@NonNull ServiceKeeper skc);
}
