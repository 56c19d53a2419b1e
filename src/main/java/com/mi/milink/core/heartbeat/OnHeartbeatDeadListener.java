/*
 * Callback that a heartbeat strategy invokes when it gives up, passing the exception that
 * describes why.
 */
package com.mi.milink.core.heartbeat;

import androidx.annotation.NonNull;

import com.mi.milink.core.exception.CoreException;

public interface OnHeartbeatDeadListener {

    /**
     * 当心跳异常时执行
     *
     * @param heartbeatException HeartbeatException
     */
    void onHeartbeatDead(@NonNull CoreException heartbeatException);

}
