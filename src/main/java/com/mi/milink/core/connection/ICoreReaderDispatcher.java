package com.mi.milink.core.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.exception.CoreException;

/**
 * Core读取分发器
 */
public interface ICoreReaderDispatcher {

    /**
     * 读取成功
     * @param connection
     * @param seqId
     * @param header
     * @param body
     */
    void readComplete(@NonNull BaseCoreConnection connection, @Nullable String seqId, byte[] header, byte[] body, long readNetFlow, long writeNetFlow);

    /**
     * 读取失败
     * @param connection
     * @param seqId
     * @param throwable
     * @param readNetFlow
     */
    void readFail(@NonNull BaseCoreConnection connection, @Nullable String seqId, Exception throwable, long readNetFlow, long writeNetFlow);

    /**
     * 通道假死
     * @param connection
     * @param mdlinkException
     */
    void readChannelDead(@NonNull BaseCoreConnection connection, @NonNull CoreException mdlinkException);
}
