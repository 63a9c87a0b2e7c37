/*
 * Keeps a stack of the app's live activities. Activities register themselves in onCreate and are
 * held through weak references; finished or destroyed ones are pruned on every call, so nothing
 * needs to unregister. currentActivity is the newest live one, or null. finishAllActivity finishes
 * every tracked activity, and AppExit does the same and then ends the process. All methods are
 * synchronized because the crash handler calls in from other threads.
 */
package com.fm.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity管理
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public synchronized void addActivity(Activity activity) {
        prune();
        for (WeakReference<Activity> ref : activityStack) {
            if (ref.get() == activity) {
                return;
            }
        }
        activityStack.add(new WeakReference<>(activity));
    }

    /**
     * 获取当前Activity（栈中最后一个存活的）
     */
    public synchronized Activity currentActivity() {
        prune();
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement().get();
    }

    /**
     * 结束所有Activity
     */
    public synchronized void finishAllActivity() {
        prune();
        List<Activity> activities = new ArrayList<>();
        for (WeakReference<Activity> ref : activityStack) {
            activities.add(ref.get());
        }
        activityStack.clear();
        // Newest first, so each screen closes before the one it was opened from.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    /**
     * 退出应用程序
     */
    public synchronized void AppExit(Context context) {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }

    // 移除已结束或已销毁的Activity
    private void prune() {
        Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                iterator.remove();
            }
        }
    }
}
