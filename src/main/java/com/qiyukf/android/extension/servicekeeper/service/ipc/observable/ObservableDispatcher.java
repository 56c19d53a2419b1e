/*
 * Publishes Parcelable events for one ObservableServiceId and fans them out to subscribers in this
 * process. send wraps the event in an IpcPack and hands it to the connected IpcServer, tagged with
 * the IPC_OBSERVABLE_SERVICE_UNIQUE_ID manager name and this service's unique id. When there is no
 * connection or server, or the server dispatch throws, the pack is delivered straight to the local
 * subscribers instead. deliver, the IObservableService entry point, passes the pack content to
 * every registered subscriber, and the subscriber set is shared by addSubscriber and deliver.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.id.ManagerType;
import com.qiyukf.android.extension.servicekeeper.service.ipc.service.AbstractIpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.exception.IpcException;
import com.qiyukf.android.extension.servicekeeper.service.ipc.observable.subscriber.ObservableSubscriber;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcPack;
import com.qiyukf.android.extension.servicekeeper.service.ipc.tx.IpcServer;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 通用消息通道服务实现类，含服务发布能力和订阅注册能力
 */
public class ObservableDispatcher<Emit extends Parcelable, Subscriber extends ObservableSubscriber<Emit>>
        extends AbstractIpcService<ObservableServiceId<Emit>>
        implements IObservableService {

    private static final String LOG_TAG = "d";

    /**
     * Copy-on-write backing lets deliver iterate a snapshot while subscribers are added from other
     * threads; a subscriber equal to one already held is kept once, and addSubscriber then returns
     * false.
     */
    protected final Set<Subscriber> subscribers = Collections.synchronizedSet(new CopyOnWriteArraySet<Subscriber>());

    public ObservableDispatcher(@NonNull ObservableServiceId<Emit> observableServiceUniqueId) {
        super(observableServiceUniqueId);
    }

    public final boolean addSubscriber(@NonNull Subscriber subscriber) {
        return this.subscribers.add(subscriber);
    }

    /**
     * 发送消息
     *
     * @param event 消息内容
     * @return boolean 交由IPC client转发成功
     */
    public final boolean send(@Nullable Emit event) {
        try {
            return this.dispatch(new IpcPack<Emit>(event));
        } catch (IpcException e) {
            com.qiyukf.android.extension.log.Logger.error("[IPCObservableService]sendOrDispatch error: ", e);
            return false;
        }
    }

    private boolean dispatch(@NonNull IpcPack<Emit> ipcPack)
            throws IpcException {
        // Reads the inherited connection once into a local, so the null check and the later use
        // see the same reference.
        com.qiyukf.android.extension.servicekeeper.service.ipc.binder.IpcClientBinder connection = this.connection;
        if (connection != null) {
            IpcServer ipcClient = connection.getIpcServer();
            if (ipcClient != null) {
                // If prepareIpc rejects the pack, only a warning is logged and false is returned;
                // this branch does not deliver locally.
                if(this.prepareIpc(ipcPack)){
                    try {
                        ipcClient.dispatch(ManagerType.IPC_OBSERVABLE_SERVICE_UNIQUE_ID.name(),
                                this.uniqueId.getUniqueId(), ipcPack);
                        return true;
                    } catch (Exception e) {
                        com.qiyukf.android.extension.log.Logger.error(
                                "[" + LOG_TAG + "]send fail[dispatch]. " +
                                        "ipcPack: " + ipcPack, e);
                        // A failed cross-process dispatch falls back to local delivery, and the
                        // method still returns false below.
                        this.deliver(ipcPack);
                    }
                } else {
                    com.qiyukf.android.extension.log.Logger.warn(
                            "[" + LOG_TAG + "]send fail. " +
                                    "ipcPack: " + ipcPack);
                }
                return false;
            }
        }

        // Reached when there is no connection or the connection has no IpcServer; local
        // subscribers still receive the event.
        com.qiyukf.android.extension.log.Logger.warn("[" + LOG_TAG + "]send fail[dispatch]. ipcClientBinder or IPCServer is null(IPC Server not connected).");
        this.deliver(ipcPack);

        return false;
    }


    @Override
    public final void deliver(@NonNull IpcPack<Emit> ipcPack) {
        // The content handed to subscribers may be null, since send accepts a null event and
        // IpcPack keeps it as is.
        for (Subscriber subscriber : this.subscribers) {
            subscriber.onEvent(ipcPack.getContent());
        }
    }
}
