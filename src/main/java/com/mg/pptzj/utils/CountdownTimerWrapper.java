/*
 * Runs an Android CountDownTimer whose length depends on when a countdown last started for a given
 * phone string. timeMap keeps one start time per phone in memory. startTimer either records a new
 * start or resumes with what remains of the 60-second window. getProgress(phone) computes that
 * same remainder without a timer. Each timer tick is stored in progress and passed to the
 * listener, which is read when the tick fires, so setListener takes effect on a running timer.
 */
package com.mg.pptzj.utils;

import android.os.CountDownTimer;

import com.landevia.baseutils.utils.DateUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;

import java.util.HashMap;

public class CountdownTimerWrapper {

    public interface CountdownListener {
        void onProgress(long progress);
        void onCountdownEnd();
    }

    private CountDownTimer countDownTimer;

    private CountdownListener listener;
    private final long countDownInterval;
    private long millisInFuture;
    private long progress;

    /**
     * 60000 ms: the window used by startTimer and getProgress(phone) to decide how much time
     * remains.
     */
    private final int MAX_DURATION = 60*1000;

    /**
     * Maps a phone string to the start time of its window in milliseconds; setProgress can move
     * this time into the future.
     */
    private final HashMap<String, Long> timeMap = new HashMap<>();

    /**
     *
     * @param millisInFuture 时间总长度 单位（毫秒）
     * @param countDownInterval 倒计时间隔 单位（毫秒）
     */
    public CountdownTimerWrapper(long millisInFuture, long countDownInterval){
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 取消定时
     */
    public void cancelTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * 开启定时
     */
    public void startTimer(CountdownListener listener, String phone){
        this.listener = listener;
        // With an empty phone the listener is still stored, but no timer starts and no start time
        // is recorded.
        if(StringUtil.isEmpty(phone))
            return;

        // Saves the last phone passed in under "CountdownTimerPhone"; nothing in this class reads
        // it back.
        SPUtils.put("CountdownTimerPhone", phone);

        Long time = timeMap.get(phone);
        long currentTime = DateUtils.currentMillis();
        if(time == null){
            timeMap.put(phone, currentTime);
        } else {
            long tmp = currentTime - time;
            // Past the window, only the start time is renewed, and the timer runs for whatever
            // millisInFuture currently holds.
            if(tmp > MAX_DURATION){
                timeMap.put(phone, currentTime);
            } else {
                // Example: a start recorded 15000 ms ago gives 60000 - 15000 = 45000. The field
                // keeps this value for later starts.
                millisInFuture = MAX_DURATION - tmp;
            }
        }

        // Cancels any earlier timer first, so an old and a new countdown never deliver ticks to
        // the listener at the same time.
        cancelTimer();
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                CountdownTimerWrapper.this.progress = millisUntilFinished;
                if(CountdownTimerWrapper.this.listener != null)
                    CountdownTimerWrapper.this.listener.onProgress(millisUntilFinished);
            }

            public void onFinish() {
                if(CountdownTimerWrapper.this.listener != null)
                    CountdownTimerWrapper.this.listener.onCountdownEnd();
            }
        }.start();
    }

    /**
     * 获取 需要 展示时间
     * @param phone 手机号
     * @return time
     */
    public long getProgress(String phone){
        Long time = timeMap.get(phone);
        if(time == null){
            return 0;
        } else {
            // Example: a start 20000 ms ago returns 40000, and one over 60000 ms ago returns 0. A
            // start moved 5000 ms into the future by setProgress gives tmp = -5000 and returns
            // 65000.
            long tmp = DateUtils.currentMillis() - time;
            if(tmp > MAX_DURATION){
                return 0;
            } else {
                long temp = (MAX_DURATION - tmp);
                return temp > 0 ? temp : 0;
            }
        }
    }

    /**
     * 配置需要倒计时长
     * @param phone phone
     * @param value value
     */
    public void setProgress(String phone, long value){
        // Shifts the stored start by value ms, which lengthens the remaining time by the same
        // amount; a negative value shortens it. Example: adding 10000 to a start 20000 ms ago
        // leaves 50000 instead of 40000.
        if(timeMap.containsKey(phone)){
            Long time = timeMap.get(phone);
            // A HashMap can hold a null value under an existing key, so that case is treated as
            // starting now.
            if(time == null)
                time = DateUtils.currentMillis();
            time+=value;
            timeMap.put(phone, time);
        } else {
            timeMap.put(phone, DateUtils.currentMillis()+value);
        }
    }

    /**
     * 获取当前进度
     */
    public long getProgress() {
        return progress;
    }

    public CountdownListener getListener() {
        return listener;
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
