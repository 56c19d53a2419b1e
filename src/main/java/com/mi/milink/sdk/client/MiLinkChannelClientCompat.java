/*
 * Adapts one lazily created MiLinkClient to IClientCompat, forwarding nearly every call to it and
 * routing sends through MiLinkCompat helpers. An internal connect-status listener turns
 * connecting, connected and disconnected events into MiLinkObserver server-state and login-state
 * numbers, and it is registered only while an observer is set. isChannel decides whether
 * connection events also drive login state: here a connection counts as a login, while a subclass
 * can switch that off.
 */
package com.mi.milink.sdk.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.sdk.MiLinkClient;
import com.mi.milink.sdk.aidl.PacketData;
import com.mi.milink.sdk.callback.OnConnectStatusListener;
import com.mi.milink.sdk.data.ConnectStatus;
import com.mi.milink.sdk.session.common.ResponseListener;

/**
 * 管理连接和发包的接口
 */
public class MiLinkChannelClientCompat implements IClientCompat {

    /**
     * Created on first use by getMiLinkClient; read it only through that method so the null check
     * and creation always run.
     */
    private MiLinkClient mMiLinkClient;
    /**
     * Read by the listener callbacks in this class and in the subclass; while it is null, no
     * observer is notified.
     */
    public MiLinkObserver mMiLinkObserver;

    /**
     * Events map to fixed pairs for onServerStateUpdate: connecting sends (0, 1), connected (1, 2)
     * and disconnected (2, 0). In channel mode the second number of each pair is also sent as the
     * login state.
     */
    private final OnConnectStatusListener mConnectStatusListener = new OnConnectStatusListener() {
        @Override
        public void onConnected(int serverTimeMillis) {
            if (mMiLinkObserver != null) {
                mMiLinkObserver.onServerStateUpdate(1, 2);
            }
            // Only channel clients report login from connection events; the subclass returns false
            // and reports login from login-status events instead.
            if (isChannel() && mMiLinkObserver != null) {
                mMiLinkObserver.onLoginStateUpdate(2);
            }
        }

        @Override
        public void onConnecting(int nextRetryTimeInSeconds, boolean isNetWorkUnreachable) {
            if (mMiLinkObserver != null) {
                mMiLinkObserver.onServerStateUpdate(0, 1);
            }
            if (isChannel() && mMiLinkObserver != null) {
                mMiLinkObserver.onLoginStateUpdate(1);
            }
        }

        @Override
        public void onDisconnected(boolean letReconnect, int errorCode, String aliveEndTime) {
            if (mMiLinkObserver != null) {
                mMiLinkObserver.onServerStateUpdate(2, 0);
            }
            if (isChannel() && mMiLinkObserver != null) {
                mMiLinkObserver.onLoginStateUpdate(0);
            }
        }
    };

    @Override
    public void addOnConnectStatusListener(OnConnectStatusListener listener) {
        getMiLinkClient().addOnConnectStatusListener(listener);
    }

    @Override
    public void close() {
        getMiLinkClient().disconnect();
    }

    @Override
    public void connect() {
        getMiLinkClient().connect();
    }

    @Override
    public void disconnect() {
        getMiLinkClient().disconnect();
    }

    @Override
    public void forceReconnect() {
        getMiLinkClient().reconnect();
    }

    @Override
    public ConnectStatus getConnectStatus() {
        return getMiLinkClient().getConnectStatus();
    }

    /**
     * Synchronized so that concurrent first calls create only one client; every other method
     * reaches the client through here.
     */
    public synchronized MiLinkClient getMiLinkClient() {
        if (mMiLinkClient == null) {
            mMiLinkClient = MiLinkCompat.createMiLinkClient();
        }
        return mMiLinkClient;
    }

    @Override
    @Deprecated
    public int getMiLinkConnectState() {
        return getMiLinkClient().getConnectStatus().getStatus();
    }

    @Override
    public int getMiLinkConnectStatus() {
        return getMiLinkClient().getConnectStatus().getStatus();
    }

    @Nullable
    @Override
    public String getUserId() {
        return getMiLinkClient().getUserId();
    }

    @Override
    public boolean isConnected() {
        return getMiLinkClient().isConnected();
    }

    @Override
    public boolean isLogin() {
        // NOTE 对于Channel来说,不需要处理login
        return getMiLinkClient().isConnected();
    }

    @Override
    public boolean isMiLinkLogined() {
        // NOTE 对于Channel来说,判断login的来源是个 connect state
        return getMiLinkClient().isConnected();
    }

    @Override
    public void logoff() {
        getMiLinkClient().disconnect();
    }

    @Override
    public void removeAllOnConnectStatusListeners() {
        getMiLinkClient().removeAllOnConnectStatusListeners();
    }

    @Override
    public void removeOnConnectStatusListener(OnConnectStatusListener listener) {
        getMiLinkClient().removeOnConnectStatusListener(listener);
    }

    @Override
    public void sendAsync(@NonNull PacketData req) {
        // -1 stands for "no timeout given", and its meaning is decided inside MiLinkCompat; the
        // null cast selects the ResponseListener overload of sendAsync.
        MiLinkCompat.sendAsync(getMiLinkClient(), req, -1, (ResponseListener) null);
    }

    @Override
    public PacketData sendSync(@NonNull PacketData req, int timeoutMilliSecond) throws MiLinkException {
        return MiLinkCompat.sendSync(getMiLinkClient(), req, timeoutMilliSecond);
    }

    @Override
    public void setMilinkLogLevel(int logLevel) {
        // 不再使用
    }

    /**
     * The field is set before the listener is attached, so the first event delivered already sees
     * the new observer.
     */
    @Override
    public void setMilinkStateObserver(MiLinkObserver observer) {
        mMiLinkObserver = observer;
        if (observer != null) {
            getMiLinkClient().addOnConnectStatusListener(mConnectStatusListener);
        } else {
            getMiLinkClient().removeOnConnectStatusListener(mConnectStatusListener);
        }
    }

    @Override
    public void sendAsync(@NonNull PacketData req, int timeoutMilliSecond) {
        MiLinkCompat.sendAsync(getMiLinkClient(), req, timeoutMilliSecond, (ResponseListener) null);
    }

    @Override
    public PacketData sendSync(@NonNull PacketData req) throws MiLinkException {
        return MiLinkCompat.sendSync(getMiLinkClient(), req, -1);
    }

    @Override
    public void sendAsync(@NonNull PacketData req, @Nullable ResponseListener listener) {
        MiLinkCompat.sendAsync(getMiLinkClient(), req, -1, listener);
    }

    @Override
    public void sendAsync(@NonNull PacketData req, @Nullable SendPacketListener listener) {
        // SendPacketListener overloads go through sendAsync2, while ResponseListener overloads use
        // sendAsync.
        MiLinkCompat.sendAsync2(getMiLinkClient(), req, -1, listener);
    }

    @Override
    public void sendAsync(@NonNull PacketData req, int timeoutMilliSecond, ResponseListener listener) {
        MiLinkCompat.sendAsync(getMiLinkClient(), req, timeoutMilliSecond, listener);
    }

    @Override
    public void sendAsync(@NonNull PacketData req, int timeoutMilliSecond, SendPacketListener listener) {
        MiLinkCompat.sendAsync2(getMiLinkClient(), req, timeoutMilliSecond, listener);
    }

    /**
     * MiLinkClientCompat overrides this to return false.
     */
    public boolean isChannel() {
        return true;
    }
}
