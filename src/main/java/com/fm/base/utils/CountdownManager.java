/*
 * Process-wide singleton wrapping one android.os.CountDownTimer with one-second ticks. Starting a
 * new countdown cancels the one before, so only one runs at a time, and the same listener receives
 * the near-end and finish callbacks.
 */
package com.fm.base.utils;

import android.os.CountDownTimer;

public class CountdownManager {
    private static CountdownManager instance;
    private CountDownTimer countDownTimer;
    private long remainingTime; // 剩余时间
    private boolean isRunning; // 是否正在计时

    private CountdownManager() {
        remainingTime = 0;
        isRunning = false;
    }

    // 获取单例实例
    public static synchronized CountdownManager getInstance() {
        if (instance == null) {
            instance = new CountdownManager();
        }
        return instance;
    }

    // 开始倒计时
    public synchronized void startCountDown(long duration, CountdownListener listener) {
        if (isRunning) {
            cancelCountDown(); // 如果已经在计时，则取消之前的计时器
        }

        remainingTime = duration; // 更新剩余时间
        isRunning = true; // 标记为正在计时
        // The timer's callbacks run on the thread that called startCountDown, which therefore
        // needs a Looper.
        countDownTimer = new CountDownTimer(duration, 1000) { // 每秒更新一次
            private boolean almostFinished; // 最后5分钟的提示只发一次

            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // 检查是否最后5分钟
                if (millisUntilFinished <= 5 * 60 * 1000 && !almostFinished) {
                    almostFinished = true;
                    listener.onCountdownAlmostFinished(); // 提示最后5分钟
                }
            }

            @Override
            public void onFinish() {
                isRunning = false; // 标记为计时结束
                listener.onCountdownFinished(); // 提示倒计时结束
            }
        }.start();
    }

    // 取消倒计时
    public synchronized void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null; // 释放内存
        }
        isRunning = false; // 标记为未计时
    }

    // 倒计时监听器接口
    public interface CountdownListener {
        void onCountdownAlmostFinished(); // 提示最后5分钟

        void onCountdownFinished(); // 提示倒计时结束
    }
}
