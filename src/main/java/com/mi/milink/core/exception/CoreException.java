/*
 * An IOException that carries an integer error code and prints it in toString, where
 * Integer.MIN_VALUE means no code was given.
 */
package com.mi.milink.core.exception;

import androidx.annotation.NonNull;

import java.io.IOException;

public class CoreException extends IOException {

    private final int errorCode;

    public CoreException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @NonNull
    @Override
    public String toString() {
        String simpleName = this.getClass().getSimpleName();
        String msg = this.getLocalizedMessage();

        // 未指定错误码时，只返回class和msg
        if (errorCode == Integer.MIN_VALUE) {
            if (msg != null && msg.length() > 0) {
                return simpleName + ":msg=" + msg;
            }
            // With no code and no message, the fully qualified class name is returned instead of
            // the simple name used elsewhere.
            return getClass().getName();
        }

        if (msg != null && msg.length() > 0) {
            // For example, code -1015 with message "x" on a HeartbeatException prints
            // "HeartbeatException:code=-1015,msg=x", using the runtime subclass name.
            return simpleName + ":code=" + errorCode + ",msg=" + msg;
        } else {
            return simpleName + ":code=" + errorCode;
        }
    }
}
