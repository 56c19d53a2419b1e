/*
 * Fixes the subscriber type of ObservableDispatcher to the plain ObservableSubscriber of the event
 * type, so callers get send, addSubscriber and deliver without declaring a subscriber subclass.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.qiyukf.android.extension.servicekeeper.service.ipc.observable.subscriber.ObservableSubscriber;

/**
 * 具有event消息发送能力的IPC服务
 */
public final class ObservableService<Emit extends Parcelable> 
        extends ObservableDispatcher<Emit, ObservableSubscriber<Emit>> {

    /**
     * @param observableServiceUniqueId 消息服务独立ID
     */
    public ObservableService(@NonNull ObservableServiceId<Emit> observableServiceUniqueId) {
        super(observableServiceUniqueId);
    }
}
