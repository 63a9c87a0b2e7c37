/*
 * Shows one loading dialog at a time, built on LoadingDailog. showLoading closes any dialog still
 * open, shows a new one with the given message and cancelable flag, and schedules it to close by
 * itself after the timeout in milliseconds. dismissLoading closes it earlier and drops the pending
 * timeout. Both run on the main thread; calls from other threads are posted there. A finishing
 * activity gets no dialog.
 */
package com.fm.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.base.view.LoadingDailog;

/**
 * 加载框工具类
 */
public class LoadingDialogUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Dialog loadingDialog;

    private static final Runnable timeoutRunnable = LoadingDialogUtils::dismissLoading;

    /**
     * 显示加载框
     *
     * @param timeout 超时自动关闭（毫秒）
     */
    public static void showLoading(Context context, String msg, boolean cancelable, long timeout) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> showLoading(context, msg, cancelable, timeout));
            return;
        }
        dismissLoading();
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        loadingDialog = new LoadingDailog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setCancelOutside(cancelable)
                .create();
        loadingDialog.show();
        handler.postDelayed(timeoutRunnable, timeout);
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(LoadingDialogUtils::dismissLoading);
            return;
        }
        handler.removeCallbacks(timeoutRunnable);
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所属窗口已销毁
                LogUtils.loge("dismissLoading: " + e);
            }
            loadingDialog = null;
        }
    }
}
