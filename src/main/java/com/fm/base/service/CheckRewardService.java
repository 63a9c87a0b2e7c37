/*
 * Keeps a foreground service alive that runs a check every 30 seconds on the main thread. Each run
 * does a local check and sends two asynchronous requests: one whose reply may report the app as
 * disabled, and one about reward status that maps reply codes to prompt or warning dialogs.
 * onCreate prepares the HTTP client and the notification channel before onStartCommand promotes
 * the service with that channel's notification and starts the loop. The repeating Runnable is the
 * only shared state: onStartCommand replaces it and onDestroy cancels it, so at most one run is
 * pending.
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

import com.fm.base.enums.HttpEnum;
import com.fm.base.request.CheckRequest;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.utils.CheckUtils;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.HttpUtils;
import com.fm.base.utils.LogUtils;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.soldevo.zfx.R;

public class CheckRewardService extends Service {
    /**
     * Current polling task, kept so a restart or onDestroy can cancel exactly the callback that is
     * pending.
     */
    private Runnable checkRunnable;
    /**
     * Bound to the main looper, so every check and request is launched from the UI thread; the
     * network work itself is handed to executeAsync.
     */
    private final Handler checkHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once in onCreate and reused by every run of the loop.
     */
    private LiteHttp liteHttp;
    private static final String CHANNEL_ID = "CheckRewardServiceChannel";
    /**
     * Differs from the id used by LocalCheckRewardService, so both foreground notifications can
     * exist side by side.
     */
    private static final int NOTIFICATION_ID = 2;

    /**
     * 生命周期 - onCreate任务
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.loge("服务-已创建");

        // 初始化网络
        liteHttp = HttpUtils.getLiteHttp(this);
        // 创建通知渠道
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

        // The notification uses the channel created in onCreate, which on Android 8.0 and later
        // has to exist before the notification is posted.
        startForeground(NOTIFICATION_ID, createNotification());

        // 这里执行常驻任务（如轮询、网络请求等）

        startPeriodicCheck();


        // START_STICKY asks the system to recreate the service after killing it; onStartCommand
        // then runs again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }


    /**
     * 周期性检查远程状态
     */
    private void startPeriodicCheck() {
        // 确保不会重复添加回调
        if (checkRunnable != null) {
            checkHandler.removeCallbacks(checkRunnable);
        }

        checkRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.loge("服务-执行周期性检查...");
                // The next run is queued only after requestApi returns, and requestApi returns
                // without waiting for responses. Runs therefore start about 30 seconds apart
                // regardless of network latency: for example at 0 s, then roughly 30 s, 60 s and
                // 90 s.
                requestApi();

                // 设置下一次执行
                checkHandler.postDelayed(this, 30000L);
            }
        };

        // 第一次执行
        checkHandler.post(checkRunnable);
    }

    /**
     * 请求接口
     */
    private void requestApi() {
        LogUtils.loge("服务-请求接口");
        CheckUtils.check(getApplicationContext());

        // 违规 【确保应用是否被禁】
        CheckRequest request = new CheckRequest();
        request.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                // Only the disable code raises the warning; any other code from this check is
                // ignored.
                if (data.code == HttpEnum.DisableApp.getCode()) {
                    CheckUtils.Warning(data.msg);
                }
            }
        });
        liteHttp.executeAsync(request);
        // 奖励 【确保奖励是否恢复】
        CheckRewardRequest rewardRequest = new CheckRewardRequest(getApplicationContext());
        rewardRequest.setHttpListener(new HttpListener<HttpData<Object>>() {

            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                // The code is read from the parsed result held by the response. Codes other than
                // 401 and 430 fall through the switch untouched; for example, a 200 is only
                // logged.
                int statusCode = response.getResult().code;
                LogUtils.loge("服务-状态码：" + statusCode);
                switch (statusCode) {
                    case 401:
                        Prompt(response.getResult().msg);
                        break;
                    case 430:
                        Warning(response.getResult().msg);
                        break;
                }
            }
        });
        // Both requests are in flight at once, so their listeners may fire in either order.
        liteHttp.executeAsync(rewardRequest);
    }

    /**
     * 创建通知频道
     */
    private void createNotificationChannel() {
        // Channels exist only from API 26; on earlier versions the builder ignores the channel id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    "检查服务",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setDescription("用于保持检查服务在后台运行");
            channel.setShowBadge(false);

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
        // setOnlyAlertOnce keeps a reposted notification with the same id from alerting again,
        // which matters because every onStartCommand calls startForeground again.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOnlyAlertOnce(true)
                .build();
    }


    /**
     * 生命周期 - onDestroy任务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.loge("服务-已销毁");
        // 清理资源
        if (checkRunnable != null) {
            // Removing the callback ends the loop, because each run reschedules itself and nothing
            // else posts it.
            checkHandler.removeCallbacks(checkRunnable);
        }
    }

    /**
     * 弹窗 - 提醒弹窗
     *
     * @param msg 提醒内容
     */
    public static void Prompt(String msg) {
        // Static, so the response listener and other callers can raise the dialog without a
        // service instance; it only forwards to CheckUtils.
        CheckUtils.Prompt(msg);
    }

    /**
     * 弹窗 - 警告弹窗
     *
     * @param msg 警告内容
     */
    public static void Warning(String msg) {
        CheckUtils.Warning(msg);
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
