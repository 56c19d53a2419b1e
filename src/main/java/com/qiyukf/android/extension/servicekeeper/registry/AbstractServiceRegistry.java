/*
 * Keeps services in a concurrent map keyed by each service's id object. A service is started when
 * it is added and stopped when it is removed. register rejects a service whose id equals an
 * existing key, and unregister removes by id and returns what was stored. findByUniqueId scans the
 * entries and compares id strings. The keeper reference is only stored here.
 */
package com.qiyukf.android.extension.servicekeeper.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.log.Logger;
import com.qiyukf.android.extension.servicekeeper.core.ServiceKeeper;
import com.qiyukf.android.extension.servicekeeper.exception.ServiceException;
import com.qiyukf.android.extension.servicekeeper.service.Service;
import com.qiyukf.android.extension.servicekeeper.uniqueid.UniqueIdHolder;
import com.qiyukf.android.extension.util.ObjectUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 抽象数据管理者，实现{@link ServiceRegistry}的基本管理操作。
 */
public abstract class AbstractServiceRegistry<ServiceUniqueId extends UniqueIdHolder, ServiceTick extends Service> implements ServiceRegistry<ServiceUniqueId, ServiceTick> {

    /**
     * Set through setServiceKeeper; nothing in this class reads it.
     */
    protected ServiceKeeper serviceKeeper;
    /**
     * Lookups depend on the id classes' equals and hashCode, which for UniqueId compare the
     * concrete class and the id string.
     */
    protected ConcurrentHashMap<ServiceUniqueId, ServiceTick> services = new ConcurrentHashMap<>();

    @Override
    public void init() {
    }

    @Override
    public final void setServiceKeeper(@NonNull ServiceKeeper skc) {
        this.serviceKeeper = skc;
    }

    @Override
    public ServiceTick register(@NonNull ServiceTick service) throws ServiceException {
        // putIfAbsent checks and inserts in one atomic step, so two threads registering equal ids
        // cannot both succeed.
        UniqueIdHolder id = service.getUniqueId();
        // 服务的唯一id以原始类型取得，故以原始类型写入
        if (((ConcurrentHashMap) services).putIfAbsent(id, service) != null) {
            // The duplicate is rejected before start, so the stored service stays and the new one
            // is never started.
            throw new ServiceException("[" + this.getClass().getSimpleName() + "]Error: Duplicate services uniqueId named " + id + " to register !");
        }
        if (Logger.isEnabled()) {
            Logger.log("[" + this.getClass().getSimpleName() + "]---> register, service uniqueId: " + id + ", service: " + service.getClass().getSimpleName());
        }
        // Started only after the insert succeeds, so the service is already in the map for a
        // moment before it runs.
        service.start();
        return service;
    }

    @Override
    public final ServiceTick unregister(@NonNull ServiceTick service) {
        UniqueIdHolder id = service.getUniqueId();
        // Removal goes by the id, not the instance, so any service with an equal id removes the
        // stored one, and the returned object may be a different instance.
        Service uniqueId = services.remove(id);
        if (uniqueId != null) {
            // stop is called only when something was removed; an unknown id returns null and logs
            // nothing.
            uniqueId.stop();
            if (Logger.isEnabled()) {
                Logger.log("[ServiceKeeper]---> unregister, service uniqueId: " + id + ", service: " + uniqueId.getClass().getSimpleName());
            }
        }
        return (ServiceTick) uniqueId;
    }

    @Override
    public void clear() {
        // Drops all entries without calling stop on them.
        services.clear();
    }

    @Nullable
    public final ServiceTick findByUniqueId(@NonNull String uid) {
        // Linear scan in map iteration order, and the first match wins. For example, uid "abc"
        // matches any key whose getUniqueId is "abc", even if the key classes differ.
        for (Map.Entry<ServiceUniqueId, ServiceTick> entry : services.entrySet()) {
            ServiceUniqueId uniqueId = entry.getKey();
            if (ObjectUtils.equals(uniqueId.getUniqueId(), uid)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
