package com.mi.milink.core.connection;

import androidx.annotation.Nullable;

/**
 * 消息拆解协议
 */
public interface IReaderProtocol {
    /**
     * 消息头长度
     * @return
     */
    int getHeaderLength();

    /**
     * 根据消息头容器获取消息Body长度
     * @param headerBuffer 消息头容器,长度和{@code getHeaderLength} 一致
     * @return Body长度
     */
    int getBodyLength(byte[] headerBuffer);

    /**
     * 获取SeqId
     * @param protocolHeader
     * @param dataBody
     * @return
     */
    @Nullable
    String getSeqId(@Nullable byte[] protocolHeader, @Nullable byte[] dataBody);

}
