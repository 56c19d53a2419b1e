/*
 * Adds an IPC client connection to a service. IpcServiceManager.register sets the connection after
 * the service is stored and started. prepareIpc lets subclasses check for that connection and
 * stamp outgoing packs with the client's serial.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.servicekeeper.service.AbstractService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.client.IpcClient;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcPack;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcRoute;

public abstract class AbstractIpcService<ServiceUniqueId extends IpcUniqueId> extends AbstractService<ServiceUniqueId> implements IpcService<ServiceUniqueId> {

    /**
     * Null until setConnection runs, including while start executes during registration.
     */
    protected IpcClient connection;

    public AbstractIpcService(@NonNull ServiceUniqueId uniqueId) {
        super(uniqueId);
    }

    @Override
    public final void setConnection(@NonNull IpcClient ipcClient) {
        connection = ipcClient;
    }

    /**
     * 未连接时返回false；否则为数据包补全发送方序号并返回true。
     */
    protected final boolean prepareIpc(@Nullable IpcPack ipcPack) {
        // Without a connection the method returns false, whether or not a pack was given.
        if (connection == null) {
            return false;
        }
        if (ipcPack == null) {
            // A null pack with a connection returns true and changes nothing.
            return true;
        }
        IpcRoute route = ipcPack.getRoute();
        // The serial is filled only when empty, so a sender serial already on the route is kept.
        if (route.getFromSkcSerial() == null) {
            route.setFromSkcSerial(connection.getSerial());
        }
        return true;
    }
}
