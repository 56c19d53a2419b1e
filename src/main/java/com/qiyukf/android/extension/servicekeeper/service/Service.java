package com.qiyukf.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.uniqueid.UniqueIdHolder;

/**
 * 服务对象请继承{@link AbstractService}为基础编写，自定义的功能对象可继承该类中提供的模板使用统一的约定。
 */
public interface Service<ServiceUniqueId extends UniqueIdHolder> {

    /**
     * 服务开始时被调度
     */
    void start();

    /**
     * 服务停止时被调度
     */
    void stop();

    /**
     * 获取Service对应的唯一ID对象
     *
     * @return ServiceUniqueId
     */
    @NonNull
    ServiceUniqueId getUniqueId();
}
