/*
 * Receives connection lifecycle events that match the connecting, connected, connect failed,
 * disconnecting and disconnected states, each tagged with the proactive flag.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;

import com.mi.milink.core.exception.CoreException;

/**
 * 链接建立状态监听
 */
public interface OnConnectionStateListener {

    void onConnecting(boolean proactive);

    /**
     * Only this callback carries the local host string.
     */
    void onConnected(boolean proactive, String localHost);

    void onConnectFailed(boolean proactive, @NonNull CoreException mdlinkException);

    void onDisconnecting(boolean proactive, @NonNull CoreException mdlinkException);

    void onDisconnected(boolean proactive, @NonNull CoreException mdlinkException);
}
