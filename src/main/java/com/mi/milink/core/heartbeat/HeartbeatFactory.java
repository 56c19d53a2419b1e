package com.mi.milink.core.heartbeat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.IHeartbeatProtocol;

/**
 * 心跳器工厂类
 */
public interface HeartbeatFactory {

    /**
     * 创建心跳器
     *
     * @param coreLinkClient        CoreLinkClient
     * @param heartBeatProtocol     自定义心跳协议，可为null
     * @param heartbeatDeadListener OnHeartbeatDeadListener
     * @return BaseHeartbeatStrategy
     */
    @NonNull
    BaseHeartbeatStrategy create(@NonNull CoreLinkClient coreLinkClient,
            @Nullable IHeartbeatProtocol heartBeatProtocol,
            @NonNull OnHeartbeatDeadListener heartbeatDeadListener);

}
