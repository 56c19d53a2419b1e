package com.mi.milink.core;

import androidx.annotation.Nullable;

import com.mi.milink.core.connection.IRequestData;

/**
 * 心跳接口，支持根据协议自定义心跳包数据和心跳包应答处理
 */
public interface IHeartbeatProtocol {

    /**
     * 获取心跳包数据
     *
     * @return 心跳包数据，可能为null
     */
    @Nullable
    IRequestData getHeartbeatData(CoreLinkClient coreLinkClient);

    /**
     * 处理心跳响应，根据协议判断心跳是否收到应答包
     *
     * @return true：收到心跳应答
     */
    boolean getHeartResponse(CoreLinkClient coreLinkClient, Response response);

}
