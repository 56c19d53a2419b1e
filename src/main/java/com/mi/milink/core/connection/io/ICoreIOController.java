package com.mi.milink.core.connection.io;

import androidx.annotation.NonNull;

import com.mi.milink.core.connection.BaseCoreConnection;
import com.mi.milink.core.exception.CoreException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 流处理socket消息
 */

public interface ICoreIOController {

    /**
     * start listen inputStream & outputStream after connection connected
     *
     * @param connection
     * @param inputStream
     * @param outputStream
     */
    void startListen(@NonNull final BaseCoreConnection connection, InputStream inputStream, OutputStream outputStream);

    /**
     * stop listen inputStream & outputStream before connection disconnecting
     *
     * @param connection
     * @param isError    be disconnect by error
     * @param exception  what error
     */
    void stopListen(@NonNull final BaseCoreConnection connection, boolean isError, @NonNull CoreException exception);
}
