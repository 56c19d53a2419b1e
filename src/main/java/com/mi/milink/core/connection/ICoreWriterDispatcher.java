/*
 * Receives write outcomes from a BaseCoreConnection: a completed call, a failure whose call may be
 * null, or a dead channel reported with a CoreException.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.exception.CoreException;

public interface ICoreWriterDispatcher {
    void writeComplete(@NonNull BaseCoreConnection connection, @NonNull RealLinkCall realLinkCall);

    void writeFail(@NonNull BaseCoreConnection connection, @Nullable RealLinkCall realLinkCall, Throwable throwable);

    void writeChannelDead(@NonNull BaseCoreConnection connection, CoreException mdlinkException);
}
