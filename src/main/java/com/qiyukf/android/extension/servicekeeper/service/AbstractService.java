/*
 * Base for services. It holds a non-null id given at construction and a started flag that start
 * and stop toggle. Equality depends on the concrete class plus the id, so two instances of one
 * class with equal ids are equal and hash alike.
 */
package com.qiyukf.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.uniqueid.UniqueIdHolder;
import com.qiyukf.android.extension.util.ObjectUtils;

import java.util.Arrays;

/**
 * 服务对象请继承该类为基础编写，自定义的功能对象可继承该类中提供的模板使用统一的约定。
 */
public abstract class AbstractService<ServiceUniqueId extends UniqueIdHolder> implements Service<ServiceUniqueId> {

    /**
     * 是否运行中
     */
    private boolean started;
    /**
     * 唯一ID
     */
    protected ServiceUniqueId uniqueId;

    public AbstractService(@NonNull ServiceUniqueId uniqueId) {
        ObjectUtils.checkNotNull(uniqueId);
        this.uniqueId = uniqueId;
    }

    @Override
    public final void start() {
        // start and stop are final and only flip this flag, so subclasses cannot hook into them.
        started = true;
    }

    @Override
    public final void stop() {
        started = false;
    }

    /**
     * 获取Service对应的唯一ID对象
     *
     * @return ServiceUniqueId.
     */
    @Override
    @NonNull
    public final ServiceUniqueId getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbstractService<?> service = (AbstractService<?>) o;
        return uniqueId.equals(service.uniqueId);
    }

    @Override
    public int hashCode() {
        // A one-element Arrays.hashCode gives 31 + uniqueId.hashCode(), which stays consistent
        // with equals.
        return Arrays.hashCode(new Object[]{uniqueId});
    }
}
