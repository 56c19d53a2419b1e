/*
 * Marks an IPC service that can send packs whose payload is a Parcelable of type Emit.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.service.emit;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcPack;
import com.qiyukf.android.extension.servicekeeper.service.ipc.service.IpcService;
import com.qiyukf.android.extension.servicekeeper.uniqueid.UniqueIdHolder;

/**
 * 可发送IPC数据包的服务
 */
public interface EmitIpcService<Emit extends Parcelable, ServiceUniqueId extends UniqueIdHolder> extends IpcService<ServiceUniqueId> {

    /**
     * The pack's payload type is fixed by Emit, which limits what this service may send.
     */
    void send(@NonNull IpcPack<Emit> ipcPack);
}
