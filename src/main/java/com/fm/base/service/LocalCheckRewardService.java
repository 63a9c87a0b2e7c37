/*
 * Runs CheckUtils.LocalCheck every 5 seconds on the main thread inside a foreground service, with
 * no network involved. onCreate creates the notification channel. onStartCommand promotes the
 * service with a notification on that channel and restarts the polling Runnable. onDestroy cancels
 * the Runnable and clears the field.
 */
package com.fm.base.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.fm.base.utils.CheckUtils;
import com.fm.base.utils.LogUtils;
import com.soldevo.zfx.R;

public class LocalCheckRewardService extends Service {
    /**
     * Pending polling task: null before the first start and after onDestroy.
     */
    private Runnable localRunnable;
    private final Handler localHandler = new Handler(Looper.getMainLooper());
    private static final String CHANNEL_ID = "LocalCheckRewardServiceChannel";
    private static final int NOTIFICATION_ID = 1;

    /**
     * 生命周期 - onCreate任务
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.loge("服务-已创建");
        createNotificationChannel();
    }

    /**
     * 生命周期 - onStartCommand任务
     *
     * @param intent  当前意图
     * @param flags   当前标志
     * @param startId 启动ID
     * @return 整型 数字
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.loge("服务-已启动，开始前台任务");

        // Promotion comes before the loop starts and relies on the channel already created in
        // onCreate.
        startForeground(NOTIFICATION_ID, createNotification());
        startPeriodicCheck();
        // After a sticky restart onStartCommand runs again, and startPeriodicCheck replaces the
        // loop rather than adding a second one.
        return START_STICKY;
    }

    /**
     * 周期性检查本地状态
     */
    private void startPeriodicCheck() {
        // 确保不会重复添加回调
        if (localRunnable != null) {
            localHandler.removeCallbacks(localRunnable);
        }

        localRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.loge("服务-正在执行本地检查...");
                // The reschedule happens only after check returns, so each 5-second wait starts
                // when the previous check ends; a run taking 1 s puts starts at 0 s, 6 s, 12 s.
                check();
                // 设置下一次执行
                localHandler.postDelayed(this, 5000L);
            }
        };
        // 第一次执行
        localHandler.post(localRunnable);
    }

    /**
     * 检测机制 - 本地检查
     */
    private void check() {
        CheckUtils.LocalCheck(getApplicationContext());
    }

    /**
     * 生命周期 - onDestroy任务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.loge("服务-已销毁");
        // 清理资源
        if (localRunnable != null) {
            localHandler.removeCallbacks(localRunnable);
            localRunnable = null;  // 置空
        }
    }


    /**
     * 创建通知频道
     */
    private void createNotificationChannel() {
        // Channels exist only from API 26; below that the channel id given to the builder is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "本地检查服务",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setDescription("用于持续检查本地状态");
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 创建通知
     *
     * @return 通知类
     */
    private Notification createNotification() {

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOnlyAlertOnce(true) // 仅首次显示提示
                .build();
    }

    /**
     * 绑定服务
     */
    @Override
    public IBinder onBind(Intent intent) {
        // 返回null表示不支持绑定
        return null;
    }
}
