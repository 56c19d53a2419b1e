/*
 * Base connection that keeps a state code in an atomic integer and reports each transition to two
 * optional listeners. Every notify method first stores the new code, then passes that code to the
 * changed listener, then sends the typed event to the state listener, so a listener reading
 * getCurrentState already sees the new value. The codes used are 1 connecting, 2 connected, 3
 * disconnecting, 4 disconnected and 5 connect failed, with 0 before any notify call.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;

import com.mi.milink.core.exception.CoreException;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseCoreConnection implements ICoreConnection {
    /**
     * Public and non-final, so it can be replaced after construction, and getId reads it on every
     * call.
     */
    public CoreConnectionOptions mConnectionOptions;
    /**
     * Starts at 0, which no notify method sets; setCurrentState stores any int without checking
     * it.
     */
    private final AtomicInteger mCurrentState = new AtomicInteger(0);
    private OnConnectionChangedListener mOnConnectionChangedListener;
    private OnConnectionStateListener mOnConnectionStateListener;

    public BaseCoreConnection(@NonNull CoreConnectionOptions options) {
        mConnectionOptions = options;
    }

    public CoreConnectionOptions getConnectionOptions() {
        return mConnectionOptions;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState.get();
    }

    public int getId() {
        return mConnectionOptions.getId();
    }

    public void notifyConnectFailed(boolean isActive, CoreException e) {
        // No transition is checked, so a failure reported after connecting simply overwrites state
        // 2 with 5.
        setCurrentState(5);
        // Each listener is read once into a local so that replacing it from another thread cannot
        // null it between the check and the call.
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(5);
        }

        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onConnectFailed(isActive, e);
        }
    }

    public void notifyConnected(boolean isActive, String serverAddr) {
        setCurrentState(2);
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(2);
        }

        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onConnected(isActive, serverAddr);
        }
    }

    @Override
    public void notifyConnecting(boolean isActive) {
        setCurrentState(1);
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(1);
        }

        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onConnecting(isActive);
        }
    }

    public void notifyDisconnected(boolean isActive, @NonNull CoreException e) {
        setCurrentState(4);
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(4);
        }

        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onDisconnected(isActive, e);
        }
    }

    public void notifyDisconnecting(boolean isActive, @NonNull CoreException e) {
        setCurrentState(3);
        OnConnectionChangedListener changedListener = mOnConnectionChangedListener;
        if (changedListener != null) {
            changedListener.onConnectionStateChanged(3);
        }

        OnConnectionStateListener stateListener = mOnConnectionStateListener;
        if (stateListener != null) {
            stateListener.onDisconnecting(isActive, e);
        }
    }

    public void setCurrentState(int state) {
        // The previous value returned by getAndSet is discarded, so this works as a plain atomic
        // set.
        mCurrentState.getAndSet(state);
    }

    @Override
    public void setOnConnectionChangedListener(OnConnectionChangedListener onConnectionChangedListener) {
        // Only one listener of each kind is kept; a new one replaces the old, and null stops those
        // callbacks.
        mOnConnectionChangedListener = onConnectionChangedListener;
    }

    @Override
    public void setOnConnectionStateListener(OnConnectionStateListener onConnectionStateListener) {
        mOnConnectionStateListener = onConnectionStateListener;
    }
}
