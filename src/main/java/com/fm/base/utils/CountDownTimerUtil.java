/*
 * Main-thread countdown that ticks on a Handler every interval and calls onFinish once the
 * remaining time runs out. Each tick reports the remaining time before the interval is subtracted.
 * start, pause and stop share isRunning, isPaused and remainingMillis. pause keeps the remaining
 * time so a later start resumes from it, while stop resets it to the total.
 */
package com.fm.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 描述:倒计时工具类
 * 功能:1、支持自定义触发间隔（默认500ms）
 *     2、支持暂停/恢复/重启
 */
public class CountDownTimerUtil {

    private long totalMillis;         // 总计时时长
    private long intervalMillis;      // 触发间隔
    private long remainingMillis;     // 剩余时间

    private boolean isRunning = false;
    private boolean isPaused = false;

    private OnTickListener onTickListener;
    private OnFinishListener onFinishListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    // 构造函数 - 默认间隔500ms
    public CountDownTimerUtil(long totalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = 500L;
        this.remainingMillis = totalMillis;
    }

    // 构造函数 - 自定义间隔
    public CountDownTimerUtil(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        this.remainingMillis = totalMillis;
    }

    // 开始计时
    public void start() {
        if (isRunning && !isPaused) return;
        isRunning = true;
        isPaused = false;
        // The first tick comes one interval after start, not at once; calling start while already
        // running and not paused does nothing, so no second runnable is posted.
        handler.postDelayed(timerRunnable, intervalMillis);
    }

    // 暂停
    public void pause() {
        if (!isRunning || isPaused) return;
        isPaused = true;
        handler.removeCallbacks(timerRunnable);
    }

    // 停止
    public void stop() {
        isRunning = false;
        isPaused = false;
        handler.removeCallbacks(timerRunnable);
        // Besides resetting, stop sends a tick with the full total so a display can show the
        // starting value again.
        remainingMillis = totalMillis; // 重置为初始值
        if (onTickListener != null) {
            onTickListener.onTick(remainingMillis);
        }
    }

    // 重启
    public void restart() {
        stop();
        start();
    }

    // 设置监听器
    public void setListeners(OnTickListener onTickListener, OnFinishListener onFinishListener) {
        this.onTickListener = onTickListener;
        this.onFinishListener = onFinishListener;
    }

    // 内部计时任务
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Guards against a runnable that was already dequeued when pause or stop removed the
            // callbacks.
            if (!isRunning || isPaused) return;

            if (onTickListener != null) {
                onTickListener.onTick(remainingMillis);
            }

            // Example with total 1200 and interval 500: ticks report 1200, then 700, then 200.
            // Since 200 is at most 500, the timer reports 0 and finishes about 1500 ms after
            // start. remainingMillis then stays 0, so another start finishes on its next tick.
            if (remainingMillis <= intervalMillis) {
                remainingMillis = 0;
                if (onTickListener != null) {
                    onTickListener.onTick(remainingMillis);
                }
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
                isRunning = false;
                return;
            }

            remainingMillis -= intervalMillis;
            handler.postDelayed(this, intervalMillis);
        }
    };

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    // 计时监听器
    public interface OnTickListener {
        void onTick(long millisUntilTick);
    }

    // 完成监听器
    public interface OnFinishListener {
        void onFinish();
    }
}
