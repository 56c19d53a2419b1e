package com.qiyukf.android.extension.servicekeeper.uniqueid;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.registry.ServiceRegistry;

/**
 * 使用该类作为一些独立功能唯一索引的表征
 */
public interface UniqueIdHolder<ServiceKeeper extends ServiceRegistry> {

    /**
     * 获取该id对应的管理器。
     *
     * @return UniqueIdManager
     */
    UniqueIdManager getManager();

    /**
     * 服务唯一id信息。<br/>
     * <p/>
     * note: 跨进程使用时请保证该id在各进程间唯一，否则按id查找服务时会得到不准确的结果。<br/>
     *
     * @return 服务唯一标识id
     */
    @NonNull
    public String getUniqueId();
}
