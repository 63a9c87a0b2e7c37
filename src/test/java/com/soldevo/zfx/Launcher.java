/*
 * 在这台机器上启动应用：Robolectric 充当手机，stubs/server 充当后台（同一进程里）。
 * 从清单的启动页开始，依次执行命令行给的步骤：
 *   click:<id 名>  type:<id 名>=<文字>  back  wait:<毫秒>  allow（在系统的权限对话框里点“允许”）
 *   wxauth:<code>（代替微信应用把登录授权结果交回 WXEntryActivity）
 * 每一步之后打印当前界面、可见文字、对话框和新提示，并把屏幕画到 target/screens/<n>.png。
 * 用法见 README（在单独的 JVM 里跑，带上 hosts 文件和信任库的设置）；-DSWITCH_APP=true 走原生主界面。
 */
package com.soldevo.zfx;

import android.content.Intent;

import com.fm.base.config.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    static {
        // 一次运行可以改应用的开关，例如 -DSWITCH_APP=true 打开原生主界面（默认取 BuildConfig 的值）
        if (System.getProperty("SWITCH_APP") != null) AppConfig.SWITCH_APP = Boolean.getBoolean("SWITCH_APP");
    }

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("launcher.log")) ShadowLog.stream = System.out;
        Phone phone = new Phone().launch();
        show(phone, 0, "launch");
        String[] steps = System.getProperty("launcher.steps", "").split(";");
        int n = 0;
        for (String step : steps) {
            step = step.trim();
            if (step.isEmpty()) continue;
            if (phone.activity() == null) {
                System.out.println("the app has closed; left: " + step);
                break;
            }
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("click:")) phone.click(arg);
            else if (step.startsWith("type:")) phone.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (step.equals("back")) phone.back();
            else if (step.equals("allow")) phone.allow();
            else if (step.startsWith("wait:")) phone.passTime(Long.parseLong(arg)).settle();
            else if (step.startsWith("wxauth:")) weChatAnswers(phone, arg);
            else throw new IllegalArgumentException("unknown step " + step);
            show(phone, ++n, step);
        }
    }

    /** 微信应用不在这台机器上：像它一样把 SendAuth.Resp 交给应用的 WXEntryActivity（空 code 为用户取消） */
    private static void weChatAnswers(Phone phone, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = code.isEmpty() ? SendAuth.Resp.ErrCode.ERR_USER_CANCEL : SendAuth.Resp.ErrCode.ERR_OK;
        resp.code = code;
        phone.weChatAnswers(resp);
    }

    private static void show(Phone phone, int n, String step) throws Exception {
        System.out.println("== " + n + ": " + step);
        System.out.println("activity: " + (phone.activity() == null ? "(closed)" : phone.activity().getClass().getName()));
        System.out.println("texts: " + phone.screenTexts());
        if (phone.dialog() != null) System.out.println("dialog: " + phone.texts());
        for (String toast : phone.newToasts()) System.out.println("toast: " + toast);
        for (Intent intent : phone.outside) System.out.println("to another app: " + intent);
        phone.outside.clear();
        File png = new File("target/screens/" + n + ".png");
        phone.screenshot(png);
        System.out.println("screen: " + png);
    }

    public static void main(String[] args) {
        List<String> steps = new ArrayList<>();
        for (String a : args) steps.add(a);
        System.setProperty("launcher.steps", String.join(";", steps));
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure f : result.getFailures()) {
            System.out.println("stopped: " + f.getMessage());
            f.getException().printStackTrace(System.out);
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
