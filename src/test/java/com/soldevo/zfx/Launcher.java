/*
 * 在这台机器上启动应用：Robolectric 充当手机，stubs/server 充当后台（同一进程里）。
 * 从清单的启动页开始，依次执行命令行给的步骤：
 *   click:<id 名>  type:<id 名>=<文字>  back  wait:<毫秒>  allow（在系统的权限对话框里点“允许”）
 *   wxauth:<code>（代替微信应用把登录授权结果交回 WXEntryActivity）
 *   js:<方法> 或 js:<方法>=<参数>,<参数>,…（代替游戏页面调用 AndroidJSBridge 的方法，打印返回值）
 * 每一步之后打印当前界面、可见文字、对话框和新提示、应用最后在页面里执行的脚本，并把屏幕画到 target/screens/<n>.png。
 * 用法见 README（在单独的 JVM 里跑，带上 hosts 文件和信任库的设置）；-DSWITCH_APP=true 走原生主界面，
 * -DAudit=false 走非审核版（有广告、提现和金币）。
 */
package com.soldevo.zfx;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fm.base.config.AppConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Native graphics are needed for the PNG screenshots; the fixed screen qualifiers give every run
 * the same screen size.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    static {
        // 一次运行可以改应用的开关，例如 -DSWITCH_APP=true 打开原生主界面（默认取 BuildConfig 的值）
        if (System.getProperty("SWITCH_APP") != null) AppConfig.SWITCH_APP = Boolean.getBoolean("SWITCH_APP");
        // Boolean.getBoolean is true only for "true" in any case, so any other value, such as
        // "yes", gives false.
        if (System.getProperty("Audit") != null) AppConfig.isAudit = Boolean.getBoolean("Audit");
    }

    /** 页面调用桥的方法时所在的线程（WebView 的 JavaBridge 线程） */
    private static final HandlerThread javaBridge = new HandlerThread("JavaBridge");

    @Test
    public void run() throws Exception {
        // With -Dlauncher.log=true, Robolectric's log goes to standard output.
        if (Boolean.getBoolean("launcher.log")) ShadowLog.stream = System.out;
        Phone phone = new Phone();
        // -DANDROID_ID=<设备标识> 换一部手机，例如种子用户小明的 seed-device-0001
        if (System.getProperty("ANDROID_ID") != null) {
            // Set before launch, so the app signs in with this device id from the start.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, System.getProperty("ANDROID_ID"));
        }
        phone.launch();
        show(phone, 0, "launch");
        // main joins the arguments with ';', so a single step cannot contain ';'.
        String[] steps = System.getProperty("launcher.steps", "").split(";");
        int n = 0;
        for (String step : steps) {
            step = step.trim();
            // An empty property splits into one empty string, and it is skipped here.
            if (step.isEmpty()) continue;
            // Once the app has closed, the remaining steps cannot run; the run stops and prints
            // the step it was about to do.
            if (phone.activity() == null) {
                System.out.println("the app has closed; left: " + step);
                break;
            }
            // arg is everything after the first colon; for type it is split again at the first
            // '=', so "type:f=a=b" types "a=b".
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            if (step.startsWith("click:")) phone.click(arg);
            else if (step.startsWith("type:")) phone.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            else if (step.equals("back")) phone.back();
            else if (step.equals("allow")) phone.allow();
            else if (step.startsWith("wait:")) phone.passTime(Long.parseLong(arg)).settle();
            else if (step.startsWith("wxauth:")) weChatAnswers(phone, arg);
            else if (step.startsWith("js:")) js(phone, arg);
            else throw new IllegalArgumentException("unknown step " + step);
            // Launch is shown as screen 0, and each step numbers the next screen from 1 up.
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

    /** 像游戏页面一样调用 AndroidJSBridge 的方法：参数按方法的类型（int 或文字），在 JavaBridge 线程上调用 */
    private static void js(Phone phone, String call) throws Exception {
        // The bridge object is found through the WebView shadow, by the name the page uses.
        Object bridge = shadowOf((WebView) phone.view("web")).getJavascriptInterface("AndroidJSBridge");
        int eq = call.indexOf('=');
        String name = eq < 0 ? call : call.substring(0, eq);
        // The -1 limit keeps empty trailing arguments, so "f=a," gives two arguments, "a" and "".
        String[] args = eq < 0 ? new String[0] : call.substring(eq + 1).split(",", -1);
        Method method = null;
        for (Method m : bridge.getClass().getMethods()) {
            // Only methods with @JavascriptInterface and the same number of arguments qualify; if
            // several match, the last one found is used.
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) method = m;
        }
        if (method == null) throw new IllegalArgumentException("AndroidJSBridge has no " + name + " with " + args.length + " arguments");
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // int parameters are parsed from the trimmed text, so "openWindow=2" passes Integer 2;
            // other parameters get the raw text, spaces included.
            values[i] = method.getParameterTypes()[i] == int.class ? (Object) Integer.valueOf(args[i].trim()) : args[i];
        }
        Method chosen = method;
        // The FutureTask keeps any exception from invoke, so get() below rethrows it (wrapped) and
        // the run fails.
        FutureTask<Object> result = new FutureTask<>(() -> chosen.invoke(bridge, values));
        if (!javaBridge.isAlive()) javaBridge.start();
        new Handler(javaBridge.getLooper()).post(result);
        // Waits until the call has finished on the bridge thread, then settles the main looper so
        // its effects are visible.
        phone.waitFor(result::isDone).settle();
        // get() is called for void methods too, only so their exceptions come back.
        if (method.getReturnType() != void.class) System.out.println(name + " returned: " + result.get());
        else result.get();
    }

    private static void show(Phone phone, int n, String step) throws Exception {
        System.out.println("== " + n + ": " + step);
        System.out.println("activity: " + (phone.activity() == null ? "(closed)" : phone.activity().getClass().getName()));
        System.out.println("texts: " + phone.screenTexts());
        if (phone.dialog() != null) System.out.println("dialog: " + phone.texts());
        for (String toast : phone.newToasts()) System.out.println("toast: " + toast);
        for (Intent intent : phone.outside) System.out.println("to another app: " + intent);
        WebView web = phone.activity() == null ? null : phone.activity().findViewById(R.id.web);
        if (web != null && shadowOf(web).getLastEvaluatedJavascript() != null) {
            System.out.println("page script: " + shadowOf(web).getLastEvaluatedJavascript());
        }
        // Intents sent to other apps are cleared after printing, so each step lists only its own.
        phone.outside.clear();
        File png = new File("target/screens/" + n + ".png");
        // The screenshot goes to target/screens/<n>.png, replacing any file of the same number
        // from an earlier run.
        phone.screenshot(png);
        System.out.println("screen: " + png);
    }

    public static void main(String[] args) {
        List<String> steps = new ArrayList<>();
        for (String a : args) steps.add(a);
        System.setProperty("launcher.steps", String.join(";", steps));
        // JUnitCore runs the single run test with the arguments as its steps.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure f : result.getFailures()) {
            System.out.println("stopped: " + f.getMessage());
            f.getException().printStackTrace(System.out);
        }
        // The exit code is 0 when the run passes and 1 when it fails, and failures are printed
        // above.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
