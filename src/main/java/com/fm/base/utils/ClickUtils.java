/*
 * Fires a callback when a view is tapped a set number of times in quick succession, with each tap
 * no more than 200 ms after the one before. All state is static, so only the view, count and
 * listener from the latest Init are in force.
 */
package com.fm.base.utils;

import android.view.View;

public class ClickUtils {
    private static int clickCount = 0;
    private static long lastClickTime = 0;
    private static final long CLICK_INTERVAL = 200; // 连续点击的时间间隔设置为200ms
    private static OnCountClickListener listener;
    private static View view;
    private static int Count = 3;

    public interface OnCountClickListener {
        void onCountClick();
    }

    public static void Init(View view, int count, OnCountClickListener listener) {
        ClickUtils.view = view;
        ClickUtils.listener = listener;
        ClickUtils.Count = count;
        setupClickListener();
    }

    private static void setupClickListener() {
        view.setOnClickListener(v -> {
            long currentTime = System.currentTimeMillis();
            // Example with count 3: taps at 0, 150 and 300 ms give counts 1, 2 and 3, and the
            // callback fires. A gap over 200 ms restarts counting at 1. A count of 0 or less never
            // fires.
            if (currentTime - lastClickTime > CLICK_INTERVAL) {
                clickCount = 0; // 如果点击间隔过长，重置点击计数
            }
            clickCount++;
            lastClickTime = currentTime;

            if (clickCount == Count) {
                if (listener != null) {
                    listener.onCountClick();
                }
                clickCount = 0; // 重置计数
            }
        });
    }
}
