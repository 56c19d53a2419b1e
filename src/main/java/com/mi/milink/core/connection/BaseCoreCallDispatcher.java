/*
 * Shared base for call dispatchers bound to one connection's options, holding the connection id,
 * an atomic counter and a single call event listener. Each notify method reads the listener once
 * into a local, so clearing it from another thread cannot cause a null dereference between the
 * check and the call. When no listener is set, notifications are dropped. The connection argument
 * of every notify method is not used here.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.connection.io.ICoreIOController;
import com.mi.milink.core.exception.CoreException;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseCoreCallDispatcher implements ICoreCallDispatcher, ICoreIOController, ICoreReaderDispatcher, ICoreWriterDispatcher {
    private final CoreConnectionOptions connectionOptions;
    private final int id;
    /**
     * Starts at zero and is never changed in this class, so its meaning comes from the code that
     * uses getSendAndReceiverCounter.
     */
    private final AtomicInteger mSendAndReceiverCounter = new AtomicInteger(0);
    private OnCallEventListener callEventListener;

    public BaseCoreCallDispatcher(@NonNull CoreConnectionOptions options) {
        connectionOptions = options;
        // The id is copied once from the options, so getId does not consult the options again.
        id = options.getId();
    }

    @NonNull
    public CoreConnectionOptions getConnectionOptions() {
        return connectionOptions;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public AtomicInteger getSendAndReceiverCounter() {
        return mSendAndReceiverCounter;
    }

    public void notifyCallSend(@Nullable ICoreConnection connection, RealLinkCall linkCall) {
        OnCallEventListener listener = callEventListener;
        // Unlike the other notifications, this one is also dropped when linkCall is null.
        if (listener != null && linkCall != null) {
            listener.onCallSend(linkCall);
        }
    }

    public void notifyReadCallFail(@Nullable ICoreConnection connection, @Nullable String seqId, @NonNull CoreException e) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onReadCallFail(seqId, e);
        }
    }

    public void notifyReadCallSuccess(@Nullable ICoreConnection connection, @Nullable String seqId, byte[] headBytes, byte[] body) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onReadCallSuccess(seqId, headBytes, body);
        }
    }

    public void notifyResponseFail(@Nullable ICoreConnection connection, @Nullable String seqId, @NonNull CoreException e) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onResponseFail(seqId, e);
        }
    }

    public void notifyResponseSuccess(@Nullable ICoreConnection connection, @Nullable String seqId, byte[] headBytes, byte[] body) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onResponseSuccess(seqId, headBytes, body);
        }
    }

    public void notifyWriteCallSuccess(@Nullable ICoreConnection connection, @NonNull RealLinkCall linkCall) {
        OnCallEventListener listener = callEventListener;
        if (listener != null) {
            listener.onWriteCallSuccess(linkCall);
        }
    }

    @Override
    public void setOnCallEventListener(@Nullable ICoreConnection connection, @Nullable OnCallEventListener onCallEventListener) {
        // Only one listener is held; a new one replaces the previous, and null turns every
        // notification off.
        callEventListener = onCallEventListener;
    }
}
