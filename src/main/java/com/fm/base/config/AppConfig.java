/*
 * Build-time switches and endpoints of the app, read as static fields. Tenant_Id is sent as the
 * tenant-id header and also names the local web server's port ("8" + Tenant_Id, so "168" gives
 * 8168); it must stay all digits. SWITCH_APP, isAudit and isDebug start from BuildConfig and stay
 * non-final so a run may set them, as isHandlingNoLogin is written at run time. Every address
 * points at this machine.
 */
package com.fm.base.config;

import com.soldevo.zfx.BuildConfig;

/**
 * 应用配置
 */
public class AppConfig {

    // 租户ID（本地服务端口为 "8" + Tenant_Id）
    public static final String Tenant_Id = "168";

    // true：原生四个页签（GeneralActivity）并启动本地服务；false：H5 游戏（GameActivity）
    public static boolean SWITCH_APP = BuildConfig.SWITCH_APP;

    // 审核模式：隐藏提现等金额功能，不启动广告
    public static boolean isAudit = BuildConfig.Audit;

    // 调试模式
    public static boolean isDebug = BuildConfig.Debug;

    // 开屏广告放在主页面内展示（不走 SplashGmActivity）
    public static boolean openAdjust = false;

    // 正在处理未登录（提示/警告页已打开）
    public static boolean isHandlingNoLogin = false;

    // H5 页面中原生回调函数所在的对象前缀，后接 setBackReward('x') / closeLoadingPanel()
    public static final String AndroidJSBridgeCInst = "window.";

    // 本地服务（AndServer）提供的 H5 游戏地址
    public static final String GAME_URL_LOCAL = "http://127.0.0.1:8" + Tenant_Id + "/index.html";

    // 长连接地址
    public static final String MQTT_URL = "tcp://127.0.0.1:1883";

    public static final String SSE_URL = "http://127.0.0.1:3000/sse";

    public static final String WS_URL = "ws://127.0.0.1:3001/ws";

    // 异常报告邮箱密码（不是真实口令）
    public static final String MailPassword = "changeit";
}
