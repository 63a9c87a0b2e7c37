/*
 * Runs a server-configured set of device-environment checks and, on the first check that is both
 * switched on in the stored config and detected on this device, shuts the app down to
 * ReturnActivity with a message. Both check overloads send a CheatConfigRequest from a new thread
 * and run the checks in its success callback. LocalCheck runs the same checks at once against
 * whatever config is already stored. All three read the config as JSON from SPUtils under the
 * CheatInfo key, so an empty store means no check runs. Prompt and Warning are the two exits; only
 * Prompt also clears the Setting preferences.
 */
package com.fm.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.hutool.core.util.StrUtil;

import com.fm.activity.other.ReturnActivity;
import com.fm.base.MyApplication;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.CheatConfigRequest;
import com.fm.base.request.resultbean.CheatInfo;
import com.fm.base.utils.risk.DeviceUtils;
import com.fm.base.utils.risk.RiskUtils;
import com.fm.base.utils.risk.VirtualApkCheckUtil;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

public class CheckUtils {

    /**
     * Holds the activity from the last check(Activity) call; the checks themselves use only its
     * application context, taken before the thread starts.
     */
    private static Activity mActivity;

    public static void check(Activity activity) {
        mActivity = activity;
        LiteHttp liteHttp = HttpUtils.getLiteHttp(mActivity);
        Context context = mActivity.getApplicationContext();
        VirtualApkCheckUtil virtualApkCheckUtil = VirtualApkCheckUtil.getSingleInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        RiskUtils riskUtils = RiskUtils.getInstance();
        // The request is sent from a new thread. Its result reaches the user only through Warning,
        // which starts ReturnActivity from the application context and so does not depend on the
        // calling activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CheatConfigRequest request = new CheatConfigRequest();
                request.setHttpListener(new HttpListener<HttpData<CheatInfo>>() {
                    @Override
                    public void onSuccess(HttpData<CheatInfo> data, Response<HttpData<CheatInfo>> allResponse) {
                        super.onSuccess(data, allResponse);
                        // The callback ignores the data argument and reads the config back from
                        // preferences. An empty string, the default for a missing key, ends the
                        // check without any warning.
                        String json = SPUtils.get(BaseEnum.CheatInfo.getKey(), "");
                        if (StrUtil.isEmpty(json)) {
                            return;
                        }
                        // Each flag equal to 1 switches on one detector. Because &&
                        // short-circuits, a detector runs only when its flag is 1. The order
                        // decides which message appears: if dual-open and root are both enabled
                        // and both detected, only the dual-open warning is shown, since each
                        // branch returns after calling Warning.
                        CheatInfo info = JsonUtils.toBean(json, CheatInfo.class);
                        // 运行环境异常【双开】
                        if (info.getRiskDoubleOpen() == 1 && virtualApkCheckUtil.checkByCreateLocalServerSocket(deviceUtils.getPackageName(context))) {
                            Warning("运行环境异常【双开】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【模拟器】
                        if (info.getRiskSimulator() == 1 && riskUtils.detectEmulator(context)) {
                            Warning("运行环境异常【模拟器】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【调试模式】
                        if (info.getRiskDeveloperMode() == 1 && deviceUtils.isDeveloperModeEnabled(context)) {
                            Warning("运行环境异常【调试模式】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【USB调试模式】
                        if (info.getRiskDebugMode() == 1 && deviceUtils.isAdbEnabled(context)) {
                            Warning("运行环境异常【USB调试模式】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【root】
                        if (info.getRiskRoot() == 1 && deviceUtils.isDeviceRooted(context)) {
                            Warning("运行环境异常【root】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【无障碍模式】
                        if (info.getRiskAccessibility() == 1 && deviceUtils.isAccessibilityServiceEnabled(context)) {
                            Warning("运行环境异常【无障碍模式】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【代理模式】
                        if (info.getRiskVpnProxy() == 1 && deviceUtils.isWifiProxy()) {
                            Warning("运行环境异常【代理模式】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【悬浮窗模式】
                        if (info.getRiskSystemAlertWindow() == 1 && deviceUtils.getSystemAlertWindow(context)) {
                            Warning("运行环境异常【悬浮窗模式】，如有疑问请微信联系管理员");
                            return;
                        }

                        // 运行环境异常【蓝牙模式】
                        if (info.getRiskOpenBluetooth() == 1 && deviceUtils.getOpenBluetooth(context)) {
                            Warning("运行环境异常【蓝牙模式】，如有疑问请微信联系管理员");
                            return;
                        }

                    }
                });
                // Only onSuccess is overridden here, so the checks run only after a successful
                // response.
                liteHttp.execute(request);
            }
        }).start();
    }

    /**
     * Same flow as check(Activity) for callers that hold only a Context. The given context is
     * passed straight to the detectors without taking its application context, and mActivity is
     * left unchanged.
     */
    public static void check(Context context) {
        LiteHttp liteHttp = HttpUtils.getLiteHttp(context);
        VirtualApkCheckUtil virtualApkCheckUtil = VirtualApkCheckUtil.getSingleInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        RiskUtils riskUtils = RiskUtils.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CheatConfigRequest request = new CheatConfigRequest();
                request.setHttpListener(new HttpListener<HttpData<CheatInfo>>() {
                    @Override
                    public void onSuccess(HttpData<CheatInfo> data, Response<HttpData<CheatInfo>> allResponse) {
                        super.onSuccess(data, allResponse);
                        String json = SPUtils.get(BaseEnum.CheatInfo.getKey(), "");
                        if (StrUtil.isEmpty(json)) {
                            return;
                        }
                        CheatInfo info = JsonUtils.toBean(json, CheatInfo.class);
                        // 运行环境异常【双开】
                        if (info.getRiskDoubleOpen() == 1 && virtualApkCheckUtil.checkByCreateLocalServerSocket(deviceUtils.getPackageName(context))) {
                            Warning("运行环境异常【双开】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【模拟器】
                        if (info.getRiskSimulator() == 1 && riskUtils.detectEmulator(context)) {
                            Warning("运行环境异常【模拟器】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【调试模式】
                        if (info.getRiskDeveloperMode() == 1 && deviceUtils.isDeveloperModeEnabled(context)) {
                            Warning("运行环境异常【调试模式】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【USB调试模式】
                        if (info.getRiskDebugMode() == 1 && deviceUtils.isAdbEnabled(context)) {
                            Warning("运行环境异常【USB调试模式】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【root】
                        if (info.getRiskRoot() == 1 && deviceUtils.isDeviceRooted(context)) {
                            Warning("运行环境异常【root】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【无障碍模式】
                        if (info.getRiskAccessibility() == 1 && deviceUtils.isAccessibilityServiceEnabled(context)) {
                            Warning("运行环境异常【无障碍模式】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【代理模式】
                        if (info.getRiskVpnProxy() == 1 && deviceUtils.isWifiProxy()) {
                            Warning("运行环境异常【代理模式】，如有疑问请微信联系管理员");
                            return;
                        }
                        // 运行环境异常【悬浮窗模式】
                        if (info.getRiskSystemAlertWindow() == 1 && deviceUtils.getSystemAlertWindow(context)) {
                            Warning("运行环境异常【悬浮窗模式】，如有疑问请微信联系管理员");
                            return;
                        }

                        // 运行环境异常【蓝牙模式】
                        if (info.getRiskOpenBluetooth() == 1 && deviceUtils.getOpenBluetooth(context)) {
                            Warning("运行环境异常【蓝牙模式】，如有疑问请微信联系管理员");
                            return;
                        }

                    }
                });
                liteHttp.execute(request);
            }
        }).start();
    }


    /**
     * Runs the same ordered checks synchronously on the caller's thread with the config already in
     * preferences. It needs no network but does nothing until a config has been stored.
     */
    public static void LocalCheck(Context context) {
        VirtualApkCheckUtil virtualApkCheckUtil = VirtualApkCheckUtil.getSingleInstance();
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        RiskUtils riskUtils = RiskUtils.getInstance();
        String json = SPUtils.get(BaseEnum.CheatInfo.getKey(), "");
        // The raw config is logged before the empty check, so a log line with nothing after the
        // dashes means no config is stored.
        LogUtils.loge("---"+json);
        if (StrUtil.isEmpty(json)) {
            return;
        }
        // From here the branches match the callback in check: the first enabled and detected risk
        // calls Warning and stops, and if nothing matches the method just returns.
        CheatInfo info = JsonUtils.toBean(json, CheatInfo.class);
        // 运行环境异常【双开】
        if (info.getRiskDoubleOpen() == 1 && virtualApkCheckUtil.checkByCreateLocalServerSocket(deviceUtils.getPackageName(context))) {
            Warning("运行环境异常【双开】，如有疑问请微信联系管理员");
            return;
        }
        // 运行环境异常【模拟器】
        if (info.getRiskSimulator() == 1 && riskUtils.detectEmulator(context)) {
            Warning("运行环境异常【模拟器】，如有疑问请微信联系管理员");
            return;
        }
        // 运行环境异常【调试模式】
        if (info.getRiskDeveloperMode() == 1 && deviceUtils.isDeveloperModeEnabled(context)) {
            Warning("运行环境异常【调试模式】，如有疑问请微信联系管理员");
            return;
        }
        // 运行环境异常【USB调试模式】
        if (info.getRiskDebugMode() == 1 && deviceUtils.isAdbEnabled(context)) {
            Warning("运行环境异常【USB调试模式】，如有疑问请微信联系管理员");
            return;
        }
        // 运行环境异常【root】
        if (info.getRiskRoot() == 1 && deviceUtils.isDeviceRooted(context)) {
            Warning("运行环境异常【root】，如有疑问请微信联系管理员");
            return;
        }
        // 运行环境异常【无障碍模式】
        if (info.getRiskAccessibility() == 1 && deviceUtils.isAccessibilityServiceEnabled(context)) {
            Warning("运行环境异常【无障碍模式】，如有疑问请微信联系管理员");
            return;
        }
        // 运行环境异常【代理模式】
        if (info.getRiskVpnProxy() == 1 && deviceUtils.isWifiProxy()) {
            Warning("运行环境异常【代理模式】，如有疑问请微信联系管理员");
            return;
        }
        // 运行环境异常【悬浮窗模式】
        if (info.getRiskSystemAlertWindow() == 1 && deviceUtils.getSystemAlertWindow(context)) {
            Warning("运行环境异常【悬浮窗模式】，如有疑问请微信联系管理员");
            return;
        }

        // 运行环境异常【蓝牙模式】
        if (info.getRiskOpenBluetooth() == 1 && deviceUtils.getOpenBluetooth(context)) {
            Warning("运行环境异常【蓝牙模式】，如有疑问请微信联系管理员");
            return;
        }
    }

    /**
     * Runs only the Bluetooth detector and ignores the config flag. A hit leaves through Prompt
     * rather than Warning, so it also clears the Setting preferences.
     */
    public static void TestLocalCheck(Context context) {
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        if (deviceUtils.getOpenBluetooth(context)) {
            Prompt("运行环境异常【蓝牙模式】，如有疑问请微信联系管理员");
        }
    }

    // 提示
    public static void Prompt(String warning) {
        // SPUtils is first initialised with the Setting key and then cleared, so those stored
        // settings are gone before the return screen opens; Warning has no such step.
        SPUtils.Init(BaseEnum.Setting.getKey());
        SPUtils.clear();
        MyApplication.stopWebServer();
        // Every open activity is finished and the web server is stopped before ReturnActivity
        // starts, so the return screen is left as the app's only screen.
        AppManager.getAppManager().finishAllActivity();
        Context context = BaseApp.context;
        Intent intent = new Intent(context, ReturnActivity.class);
        intent.setAction("com.action.retun");
        intent.putExtra(BaseEnum.Prompt.getKey(), warning);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from BaseApp.context, not
        // from an Activity. This also lets the exit run from the background callback in check.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppConfig.isHandlingNoLogin = true;
    }

    // 警告
    public static void Warning(String warning) {
        AppManager.getAppManager().finishAllActivity();
        MyApplication.stopWebServer();
        Context context = BaseApp.context;
        Intent intent = new Intent(context, ReturnActivity.class);
        intent.setAction("com.action.retun");
        intent.putExtra(BaseEnum.Warning.getKey(), warning);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        AppConfig.isHandlingNoLogin = true;
    }
}
