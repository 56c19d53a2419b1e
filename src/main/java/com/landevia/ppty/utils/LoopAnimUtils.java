/*
 * Drives a repeating refresh callback: one background scheduler thread fires on a fixed delay, and
 * each tick posts to the main thread, where the current listener, if there is one, gets onRefresh.
 * The class is a lazily created singleton whose single listener is shared by every loop it starts,
 * so setting a new listener redirects loops that are already running.
 */
package com.landevia.ppty.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 动画工具类
 */
public class LoopAnimUtils {

    private static final long DEFAULT_DELAY_TIME = 5;

    /**
     * One worker thread shared by every loop started by any caller; the abort policy makes a
     * rejected schedule throw instead of being dropped silently.
     */
    private static final ScheduledExecutorService SCHEDULED =
            new ScheduledThreadPoolExecutor(1, new ThreadPoolExecutor.AbortPolicy());

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private LoopAnimUtils() {
    }

    public static LoopAnimUtils getInstance() {
        // The holder class loads on the first call, which gives one lazily built instance without
        // locking.
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final LoopAnimUtils INSTANCE = new LoopAnimUtils();
    }

    // 用户监听主要用来处理动画
    private LoopAnimListener listener;


    public void setLoopAnimListener(LoopAnimListener listener) {
        this.listener = listener;
    }


    /**
     * 开启动画循环
     */
    public void startLoopAnim() {
        // By default the first tick runs at once and later ticks follow every 5 seconds.
        startLoopAnim(0, DEFAULT_DELAY_TIME, TimeUnit.SECONDS);
    }

    /**
     * 开启动画循环
     *
     * @param delayTime 延时时间
     * @param timeUnit  时间单位
     */
    public void startLoopAnim(final long delayTime, final TimeUnit timeUnit) {
        startLoopAnim(0, delayTime, timeUnit);
    }

    /**
     * 开启动画循环
     *
     * @param initDelayTime 开始执行的第一次延时
     * @param delayTime     延时时间
     * @param timeUnit      时间单位
     */
    public void startLoopAnim(final long initDelayTime,
                              final long delayTime,
                              final TimeUnit timeUnit) {
        // A fixed delay counts from the end of one tick to the start of the next; each call adds
        // another periodic task, so calling this twice gives two refreshes per period.
        SCHEDULED.scheduleWithFixedDelay(COMMAND, initDelayTime, delayTime, timeUnit);
    }

    private final Runnable COMMAND = new Runnable() {
        @Override
        public void run() {
            // The tick only posts a message, so the scheduler thread is freed at once and the
            // listener always runs on the main thread, where view updates are allowed.
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read at run time, so a null listener skips the tick while
                    // the loop keeps going.
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        }
    };


    /**
     * 动画刷新监听器
     */
    public interface LoopAnimListener {
        /**
         * 刷新时调用回调
         */
        void onRefresh();
    }
}
