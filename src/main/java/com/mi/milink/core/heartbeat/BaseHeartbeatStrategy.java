/*
 * Holds what every heartbeat strategy shares: the client whose connection is kept alive, an
 * optional protocol that supplies heartbeat data, and the listener told when heartbeats die.
 * Subclasses check canHeartbeat before sending and call notifyHeartbeatDead when they give up,
 * while getId supplies the client id used to select the log.
 */
package com.mi.milink.core.heartbeat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.IHeartbeatProtocol;
import com.mi.milink.core.exception.CoreException;

public abstract class BaseHeartbeatStrategy implements IHeartbeatStrategy {

    public final CoreLinkClient mCoreLinkClient;

    public final IHeartbeatProtocol mHeartBeatProtocol;

    private final OnHeartbeatDeadListener mHeartbeatDeadListener;

    public BaseHeartbeatStrategy(@NonNull CoreLinkClient coreLinkClient,
            @Nullable IHeartbeatProtocol heartBeatProtocol,
            @NonNull OnHeartbeatDeadListener heartbeatDeadListener) {
        mCoreLinkClient = coreLinkClient;
        mHeartBeatProtocol = heartBeatProtocol;
        mHeartbeatDeadListener = heartbeatDeadListener;
    }

    /**
     * 当前是否支持进行心跳（例如：连接断开等情况不能进行心跳）
     *
     * @return boolean
     */
    public boolean canHeartbeat() {
        // Both conditions must hold, so a connected short connection or a dropped long connection
        // returns false.
        return mCoreLinkClient.isLongConnection() && mCoreLinkClient.isConnected();
    }

    public int getId() {
        return mCoreLinkClient.getId();
    }

    /**
     * 通知上层心跳异常退出
     *
     * @param heartbeatException HeartbeatException
     */
    public void notifyHeartbeatDead(@NonNull CoreException heartbeatException) {
        // The listener runs directly on the calling thread, with no thread switch.
        this.mHeartbeatDeadListener.onHeartbeatDead(heartbeatException);
    }
}
