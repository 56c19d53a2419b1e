/*
 * Records millisecond timestamps from SystemClock.elapsedRealtime at each stage of one link call
 * (call, connect, request write, response read) and turns them into clamped durations for
 * reporting. Nothing is recorded unless setTrackable(true) was called, because every callback
 * returns early while tracking is off. The constructor takes host, port, options and request path
 * from the call's client, and requestDataStart later stores the address actually connected to. The
 * first callEnd or reportable callFailed sets reported and hands off to the subclass's
 * onCallEndReport or onCallFailedReport, so each listener reports at most once.
 */
package com.mi.milink.sdk.report;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mi.milink.core.ICoreLinkClient;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkEventListener;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.RealLinkCall;
import com.mi.milink.core.exception.CanceledException;
import com.mi.milink.core.exception.ConnectionClosedByManualException;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.log.MiLinkLog;
import com.mi.milink.sdk.ProxyMiLinkClient;
import com.mi.milink.sdk.data.MiLinkOptions;
import com.mi.milink.sdk.link.ClientOptionsProvider;

/**
 * 连接、请求、响应时间的监听类
 */
public abstract class ReportMonitoringEventListener extends LinkEventListener {
    private static final String TAG = "ReportMonitoring";

    /**
     * Zero means the stage was never reached; delta turns any zero endpoint into a zero duration.
     */
    private long callStart = 0;
    private long callEnd = 0;
    private long connectStart = 0;
    private long connectSuccess = 0;
    private long requestStart = 0;
    private long requestEnd = 0;
    private long responseStart = 0;
    private long responseEnd = 0;

    /**
     * Stops a second report when both end callbacks fire for one call.
     */
    private boolean reported = false;
    private boolean trackable = false;

    public final int id;
    public final int callTimeout;
    public final String host;
    public final int port;

    /**
     * Filled in by requestDataStart; once non-empty, getIpOrHost and getPort prefer it over host
     * and port.
     */
    public String connectedIp;
    public int connectedPort;

    public final String path;

    public MiLinkOptions options;

    public ReportMonitoringEventListener(int id, @NonNull LinkCall call) {
        this.id = id;
        callTimeout = call.getTimeout();

        // Only a RealLinkCall exposes its client; any other call gets an empty host and path, port
        // 0 and null options.
        if(call instanceof RealLinkCall) {
            ICoreLinkClient client = ((RealLinkCall)call).client();

            // An empty host also forces port to 0, so host and port are never half filled.
            if(!TextUtils.isEmpty(client.getHost())) {
                host = client.getHost();
                port = client.getPort();
            } else {
                host = "";
                port = 0;
            }

            // Options come from whichever provider type the client matches, checked in this order.
            if(client instanceof ClientOptionsProvider) {
                options = ((ClientOptionsProvider)client).getOptions();
            } else if(client instanceof ProxyMiLinkClient) {
                options = ((ProxyMiLinkClient)client).getOptions();
            } else {
                options = null;
            }

            // path
            IRequestData requestData = call.request().getRequestData();
            // Missing request data and an empty key both leave path empty, which isPathValid then
            // reports as false.
            if(null != requestData) {
                String path = requestData.requestKeyOrPath();
                if(!TextUtils.isEmpty(path)) {
                    this.path = path;
                } else {
                    this.path = "";
                }
            } else {
                this.path = "";
            }
        } else {
            host = "";
            port = 0;
            options = null;
            path = "";
        }
    }

    @Override
    public void callEnd(@NonNull LinkCall call, @NonNull Response response) {
        super.callEnd(call, response);
        if(isIgnoreTrack()) {
            return;
        }
        // The end time is stamped even after a report went out, so callEnd holds the latest end
        // while the report used the first.
        callEnd = SystemClock.elapsedRealtime();    //相对于系统开机时间的毫秒数
        if(reported) {
            return;
        }
        // The flag is set before the subclass runs, so a report that throws still counts as done
        // and is never retried.
        reported = true;
        try {
        	//这个方法在子类中实现,主要是上报与打点
            onCallEndReport(call, response);
        } catch (Throwable e) {
            MiLinkLog.get(id).d(TAG, "onCallEnd...call onCallEndReport error:" + e);
        }
    }

    public abstract void onCallEndReport(@NonNull LinkCall call,
            @NonNull Response response);

    @Override
    public void callFailed(@NonNull LinkCall call,
            @NonNull CoreException e) {
        super.callFailed(call, e);
        if(isIgnoreTrack()) {
            return;
        }
        callEnd = SystemClock.elapsedRealtime();

        if(reported) {
            return;
        }

        // Manual close or cancel leaves reported false, so a later callEnd on this listener can
        // still report.
        if(e instanceof ConnectionClosedByManualException
                || e instanceof CanceledException) {
            // 主动关闭或取消时不上报
            return;
        }
        reported = true;    //标记为已上报
        try {
            onCallFailedReport(call, e);
        } catch (Throwable throwable) {
            MiLinkLog.get(id).d(TAG, "callFailed...call onCallFailedReport error:" + throwable);
        }
    }

    public abstract void onCallFailedReport(
            @NonNull LinkCall call,
            @NonNull CoreException e);

    @Override
    public void callStart(@NonNull LinkCall call) {
        super.callStart(call);
        if(isIgnoreTrack()) {
            return;
        }

        callStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectStart(@NonNull LinkCall call) {
        super.connectStart(call);
        if(isIgnoreTrack()) {
            return;
        }
        connectStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectSuccess(@NonNull LinkCall call) {
        super.connectSuccess(call);
        if(isIgnoreTrack()) {
            return;
        }
        connectSuccess = SystemClock.elapsedRealtime();
    }

    public long getCallDuration() {
    	//返回call花费了多少时间
        return delta(callStart, callEnd, callTimeout * 2L);
    }

    public long getConnectDuration() {
    	//连接花费了多少时间
        return delta(connectStart, connectSuccess, callTimeout);
    }

    public long getCorrectCallEnd() {
        long correctDuration = getCallDuration();
        // Pulls the end back so that end minus start equals the capped duration; with start 1000,
        // end 15000 and timeout 5000, the cap is 10000 and this returns 11000.
        return callEnd - callStart > correctDuration ? callStart + correctDuration : callEnd;
    }

    public long getCorrectCallStart() {
        return callStart;
    }

    public String getIpOrHost() {
        if(!TextUtils.isEmpty(connectedIp)) {
            return connectedIp;
        }
        return host;
    }

    public int getPort() {
        // Follows the same test as getIpOrHost, so the address and port always come from one
        // source.
        if(!TextUtils.isEmpty(connectedIp)) {
            return connectedPort;
        }
        return port;
    }

    public long getRequestDuration() {
        return delta(requestStart, requestEnd, callTimeout);
    }

    public long getResponseDuration() {
        return delta(responseStart, responseEnd, callTimeout);
    }

    public boolean isIgnoreTrack() {
        return !trackable;
    }

    public boolean isPathValid() {
        return !TextUtils.isEmpty(path);
    }

    public boolean isTrackable() {
        return trackable;
    }

    @Override
    public void requestDataEnd(@NonNull LinkCall call) {
        super.requestDataEnd(call);
        if(isIgnoreTrack()) {
            return;
        }
        requestEnd = SystemClock.elapsedRealtime();
    }

    @Override
    public void requestDataStart(@NonNull LinkCall call) {
        super.requestDataStart(call);
        if(isIgnoreTrack()) {
            return;
        }

        // Reads the client's connected IP when data starts to go out, and reads the port from the
        // client again.
        if(call instanceof RealLinkCall) {
            ICoreLinkClient pushLinkClient = ((RealLinkCall)call).client();
            connectedIp = pushLinkClient.getConnectedIp();
            connectedPort = pushLinkClient.getPort();
        }

        requestStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void responseDataEnd(@NonNull LinkCall call, long responseDataStartTime, long responseDataEndTime) {
        super.responseDataEnd(call, responseDataStartTime, responseDataEndTime);
        if(isIgnoreTrack()) {
            return;
        }
        responseEnd = SystemClock.elapsedRealtime();
    }

    @Override
    public void responseDataStart(@NonNull LinkCall call, int timeout) {
        super.responseDataStart(call, timeout);
        if(isIgnoreTrack()) {
            return;
        }
        responseStart = SystemClock.elapsedRealtime();
    }

    /**
     * Must be set to true before the call starts; otherwise the start stamps stay 0 and the
     * matching durations come out 0.
     */
    public void setTrackable(boolean trackable) {
        this.trackable = trackable;
    }

    private long delta(long start, long end, long timeout) {
        // A zero start or end means the stage did not happen, so the result is 0 rather than a
        // span measured from boot time.
        if(start == 0 || end == 0) {    //起始或结束时间有一个未定义
            return 0;
        }
        long duration = end - start;    //算出时间段
        // Negatives become 0 first, then anything above the timeout is cut to it; with timeout
        // 3000, spans of -20, 1500 and 9000 give 0, 1500 and 3000.
        if(duration < 0) {
            duration = 0;    //防止负数时间
        }

        if(duration > timeout) {
            duration = timeout;    //不超过上限
        }
        return duration;
    }

}
