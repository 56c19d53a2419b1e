/*
 * Declares how a call is sent and finished on a given connection, and how a call event listener is
 * registered for that connection.
 */
package com.mi.milink.core.connection;

import androidx.annotation.Nullable;

/**
 * ICoreCall分发器
 */
public interface ICoreCallDispatcher {

    /**
     * 发起请求
     * @param connection
     * @param call
     */
    void send(@Nullable ICoreConnection connection, @Nullable RealLinkCall call);


    void setOnCallEventListener(@Nullable ICoreConnection connection, @Nullable OnCallEventListener onCallEventListener);


    void finish(@Nullable ICoreConnection connection, @Nullable RealLinkCall call);


}
