/*
 * Receives per-call events: send, write success, read success or failure, and response success or
 * failure.
 */
package com.mi.milink.core.connection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.exception.CoreException;

public interface OnCallEventListener {

    void onCallSend(@Nullable RealLinkCall realLinkCall);

    void onWriteCallSuccess(@NonNull RealLinkCall realLinkCall);

    void onReadCallSuccess(@Nullable String seqId, byte[] header, byte[] body);

    /**
     * Read and response events identify calls by a nullable seqId, not by the call object.
     */
    void onReadCallFail(@Nullable String seqId, @NonNull CoreException mdlinkException);

    void onResponseSuccess(@Nullable String seqId, byte[] header, byte[] body);

    void onResponseFail(@Nullable String seqId, @NonNull CoreException mdlinkException);
}
