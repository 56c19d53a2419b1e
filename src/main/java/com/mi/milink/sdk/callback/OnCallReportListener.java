package com.mi.milink.sdk.callback;

import androidx.annotation.NonNull;

import com.mi.milink.core.exception.CoreException;
import com.mi.milink.sdk.data.MiLinkOptions;

/**
 * Receives the outcome of a call through onCallSuccess or onCallFail. Both carry the same options,
 * service, command, IP, packet size, timing and sequence number, and the failure callback adds a
 * CoreException. Cost is passed in alongside beginTime and endTime rather than worked out here.
 * setBasicModeEnable carries no call data and only switches the calling layer's basic mode.
 */
public interface OnCallReportListener {
    /**
     * 通信成功回调
     *
     * @param options    调用的参数
     * @param service    调用的service
     * @param call       调用的command
     * @param ip         调用的IP
     * @param packetSize 收发包大小
     * @param beginTime  调用开始时间
     * @param endTime    调用结束时间
     * @param cost       调用耗时
     * @param seqNo      序列号
     */
    void onCallSuccess(@NonNull MiLinkOptions options, String service, int call, String ip, int packetSize, long beginTime, long endTime, long cost, @NonNull String seqNo);


    /**
     * 通信失败回调
     *
     * @param options    调用的参数
     * @param service    调用的service
     * @param call       调用的command
     * @param ip         调用的IP
     * @param packetSize 收发包大小
     * @param exception  失败的原因,详见CoreException
     * @param beginTime  调用开始时间
     * @param endTime    调用结束时间
     * @param cost       调用耗时
     * @param seqNo      序列号
     */
    void onCallFail(@NonNull MiLinkOptions options, String service, int call, String ip, int packetSize, CoreException exception, long beginTime, long endTime, long cost, @NonNull String seqNo);


    /**
     * 调用层是否开启基础模式
     *
     * @param enable 是否开启
     */
    void setBasicModeEnable(boolean enable);
}
