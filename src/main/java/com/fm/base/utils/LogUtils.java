/*
 * Debug logging. loge and logi write tagged Log.e and Log.i lines, only while BaseApp.Debug is on.
 * print is the on-screen log: while BaseApp.Debug is on it logs the line, keeps the last
 * MAX_LINES lines, and shows them in a small untouchable overlay over the activity bound by init.
 * print may be called from any thread and before init: the overlay is updated on the main thread,
 * and with no bound activity the line is only logged and kept. destroy removes the overlay and
 * releases the activity.
 */
package com.fm.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    // 屏幕上保留的行数
    private static final int MAX_LINES = 20;

    private static final Deque<String> lines = new ArrayDeque<>();

    private static WeakReference<Activity> activityRef;

    private static TextView printView;

    private static Handler handler;

    /**
     * 绑定当前页面
     */
    public static synchronized void init(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (activityRef != null && activityRef.get() == context) {
            return;
        }
        removePrintView();
        activityRef = new WeakReference<>((Activity) context);
        if (!lines.isEmpty()) {
            refresh();
        }
    }

    /**
     * 释放页面
     */
    public static synchronized void destroy() {
        removePrintView();
        activityRef = null;
    }

    public static void loge(String msg) {
        if (BaseApp.Debug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void logi(String msg) {
        if (BaseApp.Debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    /**
     * 屏幕打印
     */
    public static synchronized void print(String msg) {
        if (!BaseApp.Debug) {
            return;
        }
        Log.i(TAG, "print: " + msg);
        lines.addLast(String.valueOf(msg));
        while (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
        refresh();
    }

    // 在主线程刷新屏幕上的日志
    private static void refresh() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(LogUtils::showLines);
    }

    private static synchronized void showLines() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (printView == null || printView.getContext() != activity) {
            removePrintView();
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            printView = new TextView(activity);
            printView.setTextColor(Color.GREEN);
            printView.setBackgroundColor(0x99000000);
            printView.setTextSize(10);
            printView.setClickable(false);
            printView.setFocusable(false);
            content.addView(printView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        printView.setText(TextUtils.join("\n", lines));
    }

    private static void removePrintView() {
        TextView view = printView;
        printView = null;
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            parent.removeView(view);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> parent.removeView(view));
        }
    }
}
