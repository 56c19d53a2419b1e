/*
 * Declares the client contract that the compat classes implement: connection control and status
 * queries, connect-status listeners, older state and login queries kept for existing callers,
 * packet sending in asynchronous and blocking forms, and account queries. Each send overload takes
 * a packet plus an optional timeout and an optional callback of one of two listener types.
 */
package com.mi.milink.sdk.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.session.common.ResponseListener;

public interface IClientCompat {
    // ------------------ CORE - START ------------------

    /** 进入可连接状态 */
    void connect();

    /** 断网 */
    void disconnect();

    /** 强制重新连接 */
    void forceReconnect();

    /** 获取连接状态 */
    ConnectStatus getConnectStatus();

    /** 是否已连接 */
    boolean isConnected();

    void addOnConnectStatusListener(OnConnectStatusListener listener);

    void removeOnConnectStatusListener(OnConnectStatusListener listener);

    void removeAllOnConnectStatusListeners();

    // ------------------ CORE - END ------------------

    // ------------------ CORE - COMPAT START ------------------

    @Deprecated
    void close();

    /**
     * In the shown implementation this and getMiLinkConnectStatus return the same value,
     * getConnectStatus().getStatus().
     */
    @Deprecated
    int getMiLinkConnectState();

    /**
     * @see #getConnectStatus()
     */
    int getMiLinkConnectStatus();

    /**
     * @return 是否连接并登录成功
     */
    boolean isMiLinkLogined();

    /**
     * 登出并断网
     *
     * @see #close()
     */
    void logoff();

    /**
     * In the shown implementations, passing null detaches the observer and also removes the
     * internal listeners that fed it.
     */
    void setMilinkStateObserver(MiLinkObserver observer);

    @Deprecated
    void setMilinkLogLevel(int logLevel);

    // ------------------ CORE - COMPAT END ------------------

    // ------------------ SEND - START ------------------
    void sendAsync(@NonNull PacketData req);

    void sendAsync(@NonNull PacketData req, int timeout);

    void sendAsync(@NonNull PacketData req, @Nullable ResponseListener listener);

    void sendAsync(@NonNull PacketData req, @Nullable SendPacketListener listener);

    void sendAsync(@NonNull PacketData req, int timeout, @Nullable ResponseListener listener);

    void sendAsync(@NonNull PacketData req, int timeout, @Nullable SendPacketListener listener);

    /**
     * Returns the response packet or throws MiLinkException; the shown implementation passes -1 as
     * the timeout when none is given.
     */
    PacketData sendSync(@NonNull PacketData req) throws MiLinkException;

    PacketData sendSync(@NonNull PacketData req, int timeout) throws MiLinkException;

    // ------------------ SEND - END ------------------

    // ------------------ ACCOUNT - START ------------------
    boolean isLogin();

    @Nullable
    String getUserId();

    // ------------------ ACCOUNT - END ------------------

}
