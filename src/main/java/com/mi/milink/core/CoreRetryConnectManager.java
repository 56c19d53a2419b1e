/*
 * Schedules reconnect attempts for one CoreLinkClient on a Handler bound to the MiLink looper,
 * with a delay that grows by one second per attempt up to five seconds. retryConnect checks the
 * client's retry flag, its connection state and the latest network state, then posts a single
 * reconnect runnable. That runnable checks the same conditions again before calling connect and
 * lengthening the delay. releaseRetry drops anything pending and resets the attempt count, and the
 * delay too if asked. mCacheTask records whether the last retryConnect found the client retryable
 * and disconnected, and gates calls made with userCacheTask.
 */
package com.mi.milink.core;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.mi.milink.core.bean.NetState;
import com.mi.milink.core.net.CoreNetStateManager;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 *
 * 用于控制连接失败后重试
 *
 */
public class CoreRetryConnectManager {

    private static final String TAG = "CoreRetryConnectManager";
    /**
     * 基础重连间隔
     */
    private static final int RETRY_CONNECT_DURATION = 1000;
    /**
     * 最大重连间隔
     */
    private static final int RETRY_CONNECT_DURATION_MAX = 5000;

    private final CoreLinkClient mCoreLinkClient;

    /**
     * 用于控制重连，运行在MiLink Looper上
     */
    private final Handler mHandler;
    /**
     * 重连间隔时间
     */
    private volatile int mRetryConnectDuration = RETRY_CONNECT_DURATION;

    /**
     * 重连时是否缓存任务
     */
    private volatile boolean mCacheTask = false;

    /**
     * 已经重试连接的次数
     */
    private final AtomicInteger mRetryConnectCount = new AtomicInteger(0);

    /**
     * Conditions are checked again here because the client may have connected, lost retry
     * permission or lost the network during the delay. Each run that calls connect(false) counts
     * one attempt and adds a second to the next delay, capped: 1000, 2000, 3000, 4000, 5000, then
     * 5000 again.
     */
    private final Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            int state = mCoreLinkClient.getCurrentState();
            if (canRetry() && (state == 4 || state == 5)) {
                mCoreLinkClient.connect(false);
                // The read-modify-write of the delay runs under the same lock that releaseRetry
                // uses to reset it.
                synchronized (CoreRetryConnectManager.this) {
                    mRetryConnectDuration += RETRY_CONNECT_DURATION;
                    if (mRetryConnectDuration > RETRY_CONNECT_DURATION_MAX) {
                        mRetryConnectDuration = RETRY_CONNECT_DURATION_MAX;
                    }
                }
                mRetryConnectCount.incrementAndGet();
            }
        }
    };

    public CoreRetryConnectManager(@NonNull CoreLinkClient link) {
        mCoreLinkClient = link;
        mHandler = new Handler(CoreUtils.getMiLinkLooper());
    }

    /**
     * Like canRetry but ignoring the network state, so mCacheTask can stay true while there is no
     * network.
     */
    private boolean needCacheTask() {
        return mCoreLinkClient.isCanRetryConnect() && !mCoreLinkClient.isConnected();
    }

    /**
     * True only when the client allows retry, is not connected, and the latest network state is
     * not NONE.
     */
    public boolean canRetry() {
        return mCoreLinkClient.isCanRetryConnect()
                && !mCoreLinkClient.isConnected()
                && CoreNetStateManager.getInstance().getLatestNetState() != NetState.NONE;
    }

    public int getId() {
        return mCoreLinkClient.mId;
    }

    public int getRetryConnectCount() {
        return mRetryConnectCount.get();
    }

    /**
     * Removes every pending callback and message on this handler, including a waiting reconnect,
     * and zeroes the attempt count; the delay returns to one second only when cleanDurationTime is
     * true, otherwise the next retry keeps the grown delay.
     */
    public void releaseRetry(boolean cleanDurationTime) {
        mHandler.removeCallbacksAndMessages(null);
        resetRetryConnectCount();
        synchronized (this) {
            mCacheTask = false;
            if (cleanDurationTime) {
                mRetryConnectDuration = RETRY_CONNECT_DURATION;
            }
        }
    }

    public void resetRetryConnectCount() {
        mRetryConnectCount.getAndSet(0);
    }

    /**
     *
     * 开始重试
     *
     */
    public boolean retryConnect(boolean immediately, boolean userCacheTask) {

        MiLinkLog.get(getId()).i(TAG, "retryConnect immediately=" + immediately + "  userCacheTask=" + userCacheTask);
        // A call with userCacheTask goes ahead only if an earlier call left mCacheTask true;
        // otherwise it returns false and leaves any pending reconnect in place.
        if (userCacheTask && !mCacheTask) {
            return false;
        }

        synchronized (this) {
            mCacheTask = needCacheTask();
        }
        // Removing the pending runnable first keeps at most one reconnect queued, so repeated
        // calls restart the wait; a call whose checks then fail cancels the pending attempt.
        mHandler.removeCallbacks(mReconnectRunnable);

        int state = mCoreLinkClient.getCurrentState();

        if (canRetry() && (state == 4 || state == 5)) {
            // With immediately the runnable is posted with no delay; otherwise the grown delay is
            // used, e.g. 3000 ms after two runs from a freshly reset delay.
            int postDuration = immediately ? 0 : mRetryConnectDuration;
            MiLinkLog.get(getId()).i(TAG, "开始重试 delay=" + postDuration);
            mHandler.postDelayed(mReconnectRunnable, postDuration);
            return true;
        }

        MiLinkLog.get(getId()).i(TAG, "重试中断  cacheTask=" + mCacheTask + ",current state:" + state);
        return false;
    }
}
