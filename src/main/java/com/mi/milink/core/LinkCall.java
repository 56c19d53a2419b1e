package com.mi.milink.core;

import androidx.annotation.NonNull;

import com.mi.milink.core.exception.CoreException;

public interface LinkCall {

    @NonNull
    Request request();

    /**
     * Executes the request synchronously.
     */
    @NonNull
    Response execute() throws CoreException;

    /**
     * Schedules the request to be executed asynchronously.
     */
    void enqueue(LinkCallback responseCallback);

    /**
     * Cancels the request.
     */
    void cancel();

    int getTimeout();

    @NonNull
    String uuid();

    /**
     * Marks calls the library issues itself rather than ones the caller issued.
     */
    boolean isInternal();

    /**
     * Execution state flags, readable from any thread holding the call.
     */
    boolean isExecuted();

    boolean isCanceled();

    boolean isFinished();
}
