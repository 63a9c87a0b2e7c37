/*
 * Application class that sets up process-wide services. It stores itself as a static instance, can
 * start a local AndServer web server that serves bundled assets, and gives WebView a per-process
 * data directory on Android P and later. It also installs itself as the default uncaught-exception
 * handler. On a crash it stops the server, builds an HTML report with user and device identifiers,
 * and mails it. It waits up to three seconds for the mail, passes the exception to the previous
 * handler, and ends the process.
 */
package com.fm.base;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.hutool.core.util.StrUtil;

import com.fm.base.config.AppConfig;
import com.fm.base.enums.BaseEnum;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.utils.AppUtils;
import com.fm.base.utils.BaseApp;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.MailUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;
import com.yanzhenjie.andserver.website.AssetsWebsite;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MyApplication extends BaseApp implements Thread.UncaughtExceptionHandler {

    /**
     * Set at the start of onCreate. startWebServer reads it, so the server can only start after
     * that point.
     */
    private static MyApplication instance;
    /**
     * The handler installed before this one, kept so crashes still reach it after the report is
     * sent.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;
    /**
     * Single server handle shared by startWebServer and stopWebServer; it is null until the first
     * start.
     */
    private static Server server;
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // AppConfig.SWITCH_APP decides whether the local server is started at all.
        if (AppConfig.SWITCH_APP) {
            MyApplication.startWebServer();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            // From Android P, WebView refuses to share one data directory across processes, so
            // each secondary process gets a suffix based on its process name.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Must be read before the replacement call below, or the original handler would be lost.
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 初始化ThreeTen ABP库
        AndroidThreeTen.init(this);

    }
    public static MyApplication getMyApplication() {
        return instance;
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    public static void startWebServer(){
        // The port is the number formed by "8" followed by AppConfig.Tenant_Id; a tenant id of
        // "12" would give port 812. Integer.parseInt throws NumberFormatException if the tenant id
        // is not all digits.
        server  = AndServer.serverBuilder()
            .port(Integer.parseInt("8"+ AppConfig.Tenant_Id)) // Port.
            .timeout(10, TimeUnit.SECONDS)              // Timeout.
            .website(new AssetsWebsite(MyApplication.getMyApplication().getAssets(), "web"))
            .listener(new Server.ServerListener() {   // The status of server running.
                @Override
                public void onStarted() {
                    Log.e("TAG","AndServer onStarted");
                }

                @Override
                public void onStopped() {
                    Log.e("TAG","AndServer onStopped");
                }

                @Override
                public void onError(Exception e) {
                    Log.e("TAG","AndServer onError: " + e.toString());
                }
            })
            .build();


        // Starts the server; its state changes are only logged through the listener above.
        server.startup();
    }
    public static void stopWebServer(){
        // Does nothing when the server was never started.
        if (server != null) {
            server.shutdown();
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        stopWebServer();
        // 1. 使用CountDownLatch来同步等待邮件发送完成
        //    初始计数为1，当onComplete被调用时，计数变为0
        final CountDownLatch latch = new CountDownLatch(1);
        // 2. 启动邮件发送流程
        Log.i("TAG", "开始异步发送崩溃报告...");
        // Preferences are initialised again here, because the crash can happen on any thread
        // before any activity has run SPUtils.Init.
        SPUtils.Init(BaseEnum.Setting.getKey());
        UserInfo userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(),""),UserInfo.class);
        // The user ID stays 0 when no user info is stored.
        long userId = 0 ;
        if (userInfo != null ){
            userId = userInfo.getID();
        }
        DeviceUtils deviceUtils = DeviceUtils.getInstance();
        // When this OAID is empty, the report uses deviceUtils.getDeviceId() instead.
        String OAID = deviceUtils.getOaId(this);

        String baseInfo = "异常报告内容：\n"+
                "\n--------------------AppInfo-------------------\n" +
                "- PackageName：com.soldevo.zfx\n" +
                "- App Channel：1000\n" +
                "- App Version：1.0.0\n" +
                "- Build Time：2025-08-22 18:53:55\n" +
                "- User ID：" + userId + "\n" +
                "- App OAID：" + (StrUtil.isEmpty(OAID)?deviceUtils.getDeviceId():OAID) + "\n" +
                "------------------------------------------------\n\n";


        String exceptionInfo = Log.getStackTraceString(e);
        String content = baseInfo + exceptionInfo;
        // Newlines become <br> and tabs become four &nbsp;, so the stack trace keeps its layout in
        // an HTML mail body.
        content = content.replace("\n", "<br>");
        content = content.replace("\t", "&nbsp;&nbsp;&nbsp;&nbsp;");

        // The callback counts the latch down whether or not sending succeeded, because its failed
        // flag is ignored.
        MailUtils.sendEmailWithMailSender(AppUtils.getAppName(this) + "-异常报告",content,new MailUtils.MailCallback() {
            @Override
            public void onComplete(boolean failed) {
                latch.countDown(); // 计数减一
            }
        });

        // 3. 阻塞等待
        // 当前线程进入等待状态，直到latch的计数变为0
        // 我们设置一个超时时间，防止因邮件发送失败而永久阻塞
        try {
            // The return value is ignored: after three seconds the handler carries on whether or
            // not the mail has finished.
            latch.await(3, TimeUnit.SECONDS);
            Log.i("TAG", "邮件发送流程已结束或超时，准备退出应用。");
        } catch (InterruptedException ex) {
            Log.e("TAG", "等待邮件发送时被中断。", ex);
        }

        // 将异常交给系统默认处理，通常会显示崩溃提示
        if (defaultUEH != null && defaultUEH != this) {
            // The identity check keeps the handler from calling itself again when it was already
            // the default before this one was installed.
            defaultUEH.uncaughtException(t, e);
        }
        // 手动退出
        exitApp();
    }
    /**
     * 退出应用程序
     */
    private void exitApp() {
        // Ends the process with exit status 1 once the report step and the previous handler are
        // done.
        System.exit(1);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
