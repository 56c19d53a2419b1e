/*
 * Sends periodic heartbeat requests over the client's long connection from a Handler on the MiLink
 * looper, counts consecutive failed beats, and reports death to the listener once the miss limit
 * is reached. startHeartbeatEngine validates the settings and posts a DefaultHeartbeatRunnable at
 * once, and each automatic runnable sends one request whose callback schedules the next runnable
 * through postRunnable. After each accepted reply, the period grows by a fifth of the gap between
 * the base and maximum intervals, capped at the maximum, and a failed beat goes back to the base
 * interval. stopHeartbeatEngine clears the running flag, dumps the current runnable, cancels its
 * call and removes this handler's pending messages.
 */
package com.mi.milink.core.heartbeat;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mi.milink.core.CoreLinkClient;
import com.mi.milink.core.IHeartbeatProtocol;
import com.mi.milink.core.LinkCall;
import com.mi.milink.core.LinkCallback;
import com.mi.milink.core.Request;
import com.mi.milink.core.Response;
import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.exception.CoreException;
import com.mi.milink.core.exception.HeartbeatException;
import com.mi.milink.core.utils.CoreUtils;
import com.mi.milink.log.MiLinkLog;

/**
 * 默认心跳策略
 */
public class DefaultHeartbeatStrategy extends BaseHeartbeatStrategy {

    private static final String TAG = "DefHeartStrategy";

    /**
     * 默认超时时间（毫秒）
     */
    private int mHeartTimeout = 1000;
    /**
     * 默认心跳间隔（毫秒）
     */
    private int mHeartInterval = 60 * 1000;
    /**
     * 最大心跳间隔（毫秒）
     */
    private int mHeartMaxInterval = 120 * 1000;
    /**
     * 最大心跳失败次数，超过则执行心跳异常操作
     */
    private int mMaxHeartMissCount = 1;

    /**
     * 心跳连续异常次数
     */
    private volatile int errorCount = 0;

    /**
     * 自动心跳线程
     */
    private DefaultHeartbeatRunnable autoHeartRunnable;

    /**
     * 自动心跳任务运行标识
     */
    private volatile boolean isRunning = false;

    /**
     * 心跳Handler，采用共用的
     */
    private final Handler handler = new Handler(CoreUtils.getMiLinkLooper());

    @Override
    public void startHeartbeatEngine() {
        // Clears any earlier chain first so that a restart does not leave an old runnable
        // scheduled beside the new one.
        stopHeartbeatEngine();

        // 没有超时时间，不允许发心跳；无心跳间隔，不允许发心跳；没有最大心跳失败次数，不允许发心跳
        // 最大心跳间隔小于心跳间隔，不允许发心跳
        if (mHeartTimeout <= 0 || mHeartInterval <= 0 || mMaxHeartMissCount <= 0 || mHeartMaxInterval < mHeartInterval) {
            return;
        }

        // The engine stays stopped, with isRunning false, when the client is not a connected long
        // connection.
        if (!canHeartbeat()) {
            return;
        }

        // 开启时重置心跳异常次数
        initErrorCount();

        // isRunning must be true before the first runnable runs, because automatic runnables check
        // it in checkContinue and end when it is false.
        if (!isRunning) {
            isRunning = true;
            MiLinkLog.get(getId()).i(TAG, "开启自动心跳任务");
        }

        // 立刻开启心跳
        postRunnable(0, mHeartInterval);
    }

    @Override
    public void stopHeartbeatEngine() {
        if (isRunning) {
            isRunning = false;
            MiLinkLog.get(getId()).i(TAG, "关闭自动心跳任务");
        }
        // Setting isDump on the old runnable makes its run and any late callback of its request
        // return at their first check.
        if (autoHeartRunnable != null) {
            autoHeartRunnable.stopRunnable();
            autoHeartRunnable = null;
        }
        // Only messages posted through this Handler instance are removed, so other handlers on the
        // shared looper are not affected.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 增加心跳异常次数，达到最大失败次数时通知心跳异常并停止心跳任务
     *
     * @return true，继续心跳；false，停止心跳
     */
    private synchronized boolean increaseErrorCount() {
        // Callbacks that arrive after the engine has stopped are not counted as misses.
        if (!isRunning) {
            // 自动心跳任务已关闭，不增加心跳异常次数
            return false;
        }
        errorCount++;
        // With the default limit of 1, the first failed beat notifies the listener at once. With a
        // limit of 3, two failures are tolerated and the third triggers the notification.
        // initErrorCount resets the count on start and after each accepted reply.
        if (errorCount >= mMaxHeartMissCount) {
            MiLinkLog.get(getId()).i(TAG,
                    "errorCount:" + errorCount + " maxHeartMissCount:" + mMaxHeartMissCount + " 心跳异常");
            // 通知心跳异常
            notifyHeartbeatDead(new HeartbeatException(-1015, "心跳异常"));

            // 通知过后，需要立即停止心跳任务
            stopHeartbeatEngine();
            return false;
        }
        return true;
    }

    /**
     * 重置心跳失败次数
     */
    private synchronized void initErrorCount() {
        // Synchronized together with increaseErrorCount, so a reset and an increment from
        // different threads cannot interleave.
        errorCount = 0;
    }

    /**
     * 执行心跳任务
     *
     * @param delayed  延迟执行时间（毫秒）
     * @param duration 任务执行周期
     */
    private synchronized void postRunnable(long delayed, long duration) {
        // The previous runnable is dumped and its call cancelled before it is replaced, so a late
        // callback from it cannot schedule a second beat.
        if (autoHeartRunnable != null) {
            // 心跳任务停止运行
            autoHeartRunnable.stopRunnable();
            autoHeartRunnable = null;
        }

        // Handler移除所有的runnable
        handler.removeCallbacksAndMessages(null);

        // The new runnable is always automatic and fixes its own period now, so later changes to
        // mHeartInterval do not alter this beat's timing.
        autoHeartRunnable = new DefaultHeartbeatRunnable(true, duration);

        MiLinkLog.get(getId()).i(TAG, "即将发送心跳 delayed=" + delayed);

        // A negative delay occurs when the request took longer than the period. For example, a
        // 60000 ms period with the callback arriving 61000 ms after sending gives -1000, and the
        // beat is posted immediately.
        if (delayed <= 0) {
            handler.post(autoHeartRunnable);
        } else {
            handler.postDelayed(autoHeartRunnable, delayed);
        }
    }

    @Override
    public void heartbeat() {
        // 手动心跳
        if (!canHeartbeat()) {
            return;
        }
        // 手动心跳，不影响自动心跳任务状态
        MiLinkLog.get(getId()).i(TAG, "手动心跳发送");
        // While the engine is stopped, a one-off non-automatic runnable is posted without clearing
        // the handler, and its callbacks never reschedule because auto is false.
        if (!isRunning) {
            handler.post(new DefaultHeartbeatRunnable(false, this.mHeartInterval));
            return;
        }
        // While the engine is running, a manual beat restarts the automatic chain at once, resets
        // the period to the base interval and cancels the beat in flight.
        postRunnable(0, this.mHeartInterval);
    }

    public int getHeartTimeout() {
        return mHeartTimeout;
    }

    public void setHeartTimeout(int heartTimeout) {
        this.mHeartTimeout = heartTimeout;
    }

    public int getHeartInterval() {
        return mHeartInterval;
    }

    public long getHeartMaxInterval() {
        return mHeartMaxInterval;
    }

    /**
     * Settings are validated only in startHeartbeatEngine; a change made while running is not
     * checked but is read by the next scheduling step.
     */
    public void setHeartInterval(int heartInterval) {
        this.mHeartInterval = heartInterval;
    }

    public void setHeartMaxInterval(int heartMaxInterval) {
        this.mHeartMaxInterval = heartMaxInterval;
    }

    public int getMaxHeartMissCount() {
        return mMaxHeartMissCount;
    }

    public void setMaxHeartMissCount(int maxHeartMissCount) {
        this.mMaxHeartMissCount = maxHeartMissCount;
    }

    public DefaultHeartbeatStrategy(@NonNull CoreLinkClient coreLinkClient,
            @Nullable IHeartbeatProtocol heartBeatProtocol,
            @NonNull OnHeartbeatDeadListener heartbeatDeadListener) {
        super(coreLinkClient, heartBeatProtocol, heartbeatDeadListener);
    }

    /**
     * One heartbeat attempt that owns at most one LinkCall at a time; for automatic runs, its
     * callbacks create and post the next instance.
     */
    public class DefaultHeartbeatRunnable implements Runnable {

        /**
         * 是否是自动心跳任务标识，如果是手动心跳则为false
         */
        private final boolean auto;

        /**
         * 本次心跳任务的执行周期，如果使用 {@link DefaultHeartbeatStrategy#mHeartInterval} ，
         * 则在线程任务执行时，如果心跳间隔同时变化了，会导致本次心跳周期判断出错
         */
        private final long curDuration;

        /**
         * 当前DefaultHeartbeatRunnable实例对应心跳请求的call
         */
        private LinkCall heartLinkCall;

        /**
         * 标示runnable已经被dump了
         */
        private volatile boolean isDump = false;

        public DefaultHeartbeatRunnable(boolean auto, long curDuration) {
            this.auto = auto;
            this.curDuration = curDuration;
        }

        /**
         * 判读当前任务是否需要结束
         * <p>
         * 如果是手动心跳，不需要判断自动心跳运行条件；否则需要判断是否处于自动心跳运行中
         *
         * @return true，线程执行任务；false，线程结束运行
         */
        private boolean checkContinue() {
            if (isDump) {
                return false;
            }
            if (!canHeartbeat()) {
                return false;
            }
            // Manual runnables continue whether or not the engine is running, while automatic ones
            // require the engine to be running.
            return !auto || isRunning;
        }

        @Override
        public void run() {
            if (!checkContinue()) {
                return;
            }

            // The send time is recorded so the next wait subtracts the request's round trip from
            // the period.
            final long time = SystemClock.elapsedRealtime();
            // 业务数据
            IRequestData data = null;
            if (mHeartBeatProtocol != null) {
                data = mHeartBeatProtocol.getHeartbeatData(mCoreLinkClient);
            }

            // 无业务数据，不允许发心跳
            if (data == null) {
                // Missing data, including when no protocol was given, is fatal even for a manual
                // beat: the listener is notified and the engine is stopped.
                MiLinkLog.get(getId()).e(TAG, "心跳数据为空");
                notifyHeartbeatDead(new HeartbeatException(-1015, "心跳数据为空"));
                stopHeartbeatEngine();
                return;
            }

            // 请求前，先取消上一个心跳
            if (heartLinkCall != null) {
                heartLinkCall.cancel();
                heartLinkCall = null;
            }

            MiLinkLog.get(getId()).i(TAG, "开始发送心跳");
            // The request expects a response and uses mHeartTimeout, 1000 ms by default, as its
            // timeout.
            heartLinkCall = mCoreLinkClient.newCall(new Request.Builder().setNeedResponse(true)
                    .setRequestData(data).setTimeout(mHeartTimeout).build(), true);
            heartLinkCall.enqueue(new LinkCallback() {
                @Override
                public void onFailure(@NonNull LinkCall call, @NonNull CoreException e) {
                    // Late callbacks from a dumped runnable, or those arriving after the
                    // connection is lost, are ignored and do not count as misses.
                    if (!checkContinue()) {
                        return;
                    }
                    // 心跳请求失败回调
                    MiLinkLog.get(getId()).i(TAG, "心跳请求失败");

                    // Misses are counted only while the engine runs, so a one-off manual beat sent
                    // while stopped is never counted.
                    boolean shouldContinueRun = increaseErrorCount();
                    if (!isDump) {
                        if (auto && isRunning && canHeartbeat()
                            // increaseErrorCount存在通知上层的情况，所以不能丢在后面
                            && shouldContinueRun) {
                            // For example, with a 60000 ms period and a failure reported 1000 ms
                            // after sending, the next beat is sent in 59000 ms, and the period
                            // returns to the base interval.
                            final long delay = curDuration - (SystemClock.elapsedRealtime() - time);
                            postRunnable(delay, mHeartInterval);
                        }
                    }
                }

                @Override
                public void onResponse(@NonNull LinkCall call, @NonNull Response response) {
                    if (!checkContinue()) {
                        return;
                    }
                    // 心跳请求返回回调
                    MiLinkLog.get(getId()).i(TAG, "心跳请求成功");
                    if (!isDump) {
                        if (auto && isRunning && canHeartbeat()) {
                            // Without a protocol any response counts as a heartbeat reply; a
                            // response the protocol rejects counts as a failed beat.
                            boolean isHeartbeatRsp = mHeartBeatProtocol == null ||
                                    mHeartBeatProtocol.getHeartResponse(mCoreLinkClient, response);
                            if (isHeartbeatRsp) {
                                // 成功回包后，才认为心跳成功
                                initErrorCount();
                                // 渐进心跳间隔，每次执行心跳，递增5分之一的心跳差值，以达到在一定时间内，渐进到最大心跳间隔的目的
                                long delay = curDuration + (mHeartMaxInterval - mHeartInterval) / 5;
                                if (delay > mHeartMaxInterval) {
                                    delay = mHeartMaxInterval;
                                }
                                // The wait before the next beat uses this runnable's own period
                                // minus the round trip; the longer period applies only to the wait
                                // after that.
                                postRunnable(curDuration - (SystemClock.elapsedRealtime() - time), delay);
                            } else if (increaseErrorCount()) {
                                postRunnable(curDuration - (SystemClock.elapsedRealtime() - time), mHeartInterval);
                            }
                        }
                    }
                }
            });
        }

        /**
         * 心跳线程停止运行
         */
        public void stopRunnable() {
            // The flag is set before the cancel, so a failure callback caused by the cancel
            // returns at checkContinue instead of counting as a miss.
            isDump = true;
            if (heartLinkCall != null) {
                heartLinkCall.cancel();
                heartLinkCall = null;
            }
        }
    }


}
