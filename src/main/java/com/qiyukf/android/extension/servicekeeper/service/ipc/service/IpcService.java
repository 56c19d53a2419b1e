package com.qiyukf.android.extension.servicekeeper.service.ipc.service;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.service.Service;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client.IpcClient;
import com.qiyukf.android.extension.servicekeeper.uniqueid.UniqueIdHolder;

/**
 * IPC服务对象请继承{@link AbstractIpcService}为基础编写，自定义的功能对象可继承该类中提供的模板使用统一的约定。
 */
public interface IpcService<ServiceUniqueId extends UniqueIdHolder> extends Service<ServiceUniqueId> {


    /**
     * 设置与之连接的IPC客户端
     *
     * @param ipcClient 当前的IPC客户端
     */
    void setConnection(@NonNull IpcClient ipcClient);
}
