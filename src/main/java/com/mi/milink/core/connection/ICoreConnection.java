/*
 * Describes a connection whose lifecycle is one of six integer states, with methods to connect,
 * wait, disconnect and report state, listener setters, and access to the call dispatcher bound to
 * the connection.
 */
package com.mi.milink.core.connection;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.exception.CoreException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ICoreConnection {
    /**
     * IntDef limits annotated ints to the six constants below for lint checks only, and SOURCE
     * retention keeps nothing at runtime.
     */
    @IntDef({NONE, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, CONNECT_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectionState {
    }

    // init or disconnected
    int NONE = 0;
    // connecting
    int CONNECTING = 1;
    // connected
    int CONNECTED = 2;
    // disconnecting and clean
    int DISCONNECTING = 3;
    // disconnected and clean
    int DISCONNECTED = 4;
    // connect failed and clean
    int CONNECT_FAILED = 5;

    /**
     * 获取当前连接状态
     * @return
     */
    @ConnectionState
    int getCurrentState();

    void setOnConnectionChangedListener(OnConnectionChangedListener listener);

    /**
     * 发起连接
     */
    void connect(boolean proactive);

    void connect(boolean proactive, int timeout);

    boolean waitForConnect(int timeout);

    /**
     * 断开连接
     * @param proactive
     * @param mdlinkException
     */
    void disconnect(boolean proactive, @Nullable CoreException mdlinkException);

    boolean isDisconnectedProactive();

    boolean isConnected();


    ICoreCallDispatcher getCallDispatcher();

    /**
     * Receives the lifecycle callbacks declared in OnConnectionStateListener, each of which
     * carries the proactive flag.
     */
    void setOnConnectionStateListener(OnConnectionStateListener onConnectionStateListener);

    /**
     * 通知连接正在建立中
     */
    void notifyConnecting(boolean proactive);

    /**
     * 通知通道假死
     * @param e
     */
    void notifyChannelDead(@NonNull CoreException e);
}
