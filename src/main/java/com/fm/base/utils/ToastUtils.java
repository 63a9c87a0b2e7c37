/*
 * Shows Toast messages through one shared Toast instance, so a new message replaces the current
 * one instead of queuing behind it. Every show method creates the Toast on first use with the
 * given or application context and duration; after that it only changes the text and shows it
 * again. The debug variants check BaseApp.Debug first, and hide cancels the current Toast.
 */
package com.fm.base.utils;

import android.content.Context;
import android.widget.Toast;

import cn.hutool.core.util.StrUtil;

/**
 * Toast工具类
 */
public class ToastUtils {

    /**
     * Created once and then reused by every call, so only the first call's context and duration
     * take effect. A showLong after an earlier showShort keeps the short duration.
     */
    private static Toast toast;

    /**
     * 显示短消息提示框
     */
    public static void showShort(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示短消息提示框
     */
    public static void showShort(Context context, int msgID) {
        // Resource IDs are always resolved through BaseApp.context, even when a context argument
        // is given. That argument is used only if this call creates the Toast.
        String msg = BaseApp.context.getResources().getString(msgID);
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示短消息提示框
     */
    public static void showShort(int msgID) {
        String msg = BaseApp.context.getResources().getString(msgID);
        if (toast == null) {
            toast = Toast.makeText(BaseApp.context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示短消息提示框
     */
    public static void showShort(String msg) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示调试版本短消息提示框
     */
    public static void debugShowShort(String msg) {
        // In release builds this shows nothing.
        if (BaseApp.Debug) {
            ToastUtils.showShort(msg);
        }
    }

    /**
     * 显示长消息提示框 调试版本 Msg 发布版本 Msg2 为空 不显示信息
     */
    public static void debugShowLong(String msg, String msg2) {
        if (BaseApp.Debug) {
            ToastUtils.showLong(msg);
        } else {
            // In release builds msg2 is shown only when non-empty, so passing null or an empty
            // string shows nothing.
            if (StrUtil.isNotEmpty(msg2)) {
                ToastUtils.showLong(msg2);
            }
        }
    }

    /**
     * 显示调试版本长消息提示框
     */
    public static void debugShowLong(String msg) {
        if (BaseApp.Debug) {
            ToastUtils.showLong(msg);
        }
    }

    /**
     * 显示长消息提示框
     */
    public static void showLong(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示长消息提示框
     */
    public static void showLong(Context context, int msgID) {
        String msg = BaseApp.context.getResources().getString(msgID);
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示长消息提示框
     */
    public static void showLong(int msgID) {
        String msg = BaseApp.context.getResources().getString(msgID);
        if (toast == null) {
            toast = Toast.makeText(BaseApp.context, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示长消息提示框
     */
    public static void showLong(String msg) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.context, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示消息提示框
     */
    public static void show(Context context, String msg, int Duration) {
        // Duration, like the context, applies only when this call creates the Toast.
        if (toast == null) {
            toast = Toast.makeText(context, msg, Duration);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示消息提示框
     */
    public static void show(Context context, int msgID, int Duration) {
        String msg = BaseApp.context.getResources().getString(msgID);
        if (toast == null) {
            toast = Toast.makeText(context, msg, Duration);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示消息提示框
     */
    public static void show(String msg, int Duration) {
        if (toast == null) {
            toast = Toast.makeText(BaseApp.context, msg, Duration);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 显示消息提示框
     */
    public static void show(int msgID, int Duration) {
        String msg = BaseApp.context.getResources().getString(msgID);
        if (toast == null) {
            toast = Toast.makeText(BaseApp.context, msg, Duration);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 隐藏消息提示框
     */
    public static void hide() {
        // Cancelling keeps the reference, so the next show call reuses this same Toast.
        if (toast != null) {
            toast.cancel();
        }
    }


}
