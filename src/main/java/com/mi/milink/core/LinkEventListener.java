/*
 * Base class for per-call event listeners. Every hook is an empty method, so a subclass overrides
 * only the stages it needs. Listeners come from a Factory, which gets a parent id and the call and
 * may return null. factory wraps one existing listener so that every call receives that same
 * instance, which means any state it keeps is shared across calls.
 */
package com.mi.milink.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.exception.CoreException;

public abstract class LinkEventListener {

    public interface Factory {
        /**
         * Creates an instance of the {@link LinkEventListener} for a particular {@link LinkCall}.
         * May return null.
         */
        @Nullable
        LinkEventListener create(int parentId, @NonNull LinkCall call);
    }

    /**
     * The returned factory ignores parentId and call and always hands back the listener passed in
     * here.
     */
    public static Factory factory(@NonNull final LinkEventListener linkEventListener) {
        return new Factory() {
            @NonNull
            @Override
            public LinkEventListener create(int parentId, @NonNull LinkCall call) {
                return linkEventListener;
            }
        };
    }

    /**
     * Unlike the other hooks it takes no call, so an override cannot tell from its arguments which
     * request it belongs to.
     */
    public void enterRequest() {

    }

    /**
     * 调用开始
     */
    public void callStart(@NonNull LinkCall call) {

    }


    /**
     * 准备请求数据
     */
    public void prepareRequestData(@NonNull LinkCall call, int timeout) {

    }

    /**
     * 检查连接
     */
    public void connectStart(@NonNull LinkCall call) {

    }

    /**
     * 连接成功
     */
    public void connectSuccess(@NonNull LinkCall call) {

    }

    /**
     * 发送开始
     */
    public void requestDataStart(@NonNull LinkCall call) {

    }

    /**
     * 发送结束
     */
    public void requestDataEnd(@NonNull LinkCall call) {

    }

    /**
     * 接收响应开始
     */
    public void responseDataStart(@NonNull LinkCall call, int timeout) {

    }

    /**
     * 收到响应
     */
    public void responseDataEnd(@NonNull LinkCall call, long responseDataStartTime, long responseDataEndTime) {

    }

    /**
     * 等待响应开始
     */
    public void waitingResponseData(@NonNull LinkCall call, int timeout) {

    }

    /**
     * 等待响应结束
     */
    public void waitingResponseEnd(@NonNull LinkCall call, int waitTimeoutState) {

    }

    /**
     * 调用结束
     */
    public void callEnd(@NonNull LinkCall call, @NonNull Response response) {
    }

    /**
     * 调用异常
     */
    public void callFailed(@NonNull LinkCall call, @NonNull CoreException e) {
    }

    /**
     * 重试结束
     */
    public void retryAndFlowUpEnd(@NonNull LinkCall call) {
    }


    /**
     * 重试失败
     */
    public void retryAndFlowUpFailed(@NonNull LinkCall call) {
    }
}
