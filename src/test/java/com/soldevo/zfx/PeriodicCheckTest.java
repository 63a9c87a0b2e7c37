/*
 * Signs a phone in against the stub server, then changes what the app's periodic checks look at:
 * developer settings, the server's tokens, or the disabled-user list. It then waits for
 * ReturnActivity with the expected warning or prompt. passTime crosses a full five- or
 * thirty-second period before waitFor starts polling. A last test calls CommandUtil and
 * DeviceUtils directly. SWITCH_APP is saved and restored around each test because two tests set
 * it.
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.fm.activity.other.ReturnActivity;
import com.fm.base.config.AppConfig;
import com.fm.base.utils.risk.CommandUtil;
import com.fm.base.utils.risk.DeviceUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** 主界面的定时检查：每 5 秒查本地环境，每 30 秒问服务端；还有做同样检查的两个前台服务 */
@RunWith(StubServerRunner.class)
public class PeriodicCheckTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
    }

    /**
     * The caller names the main screen to wait for. The tests that set SWITCH_APP to true expect
     * GeneralActivity, and the one that leaves it alone expects GameActivity.
     */
    private Phone signIn(Class<?> mainScreen) {
        Phone phone = new Phone().signIn();
        return phone.waitFor(() -> mainScreen.isInstance(phone.activity()));
    }

    private long userOfThisPhone() {
        // Matches server users by the ANDROID_ID written in Phone's constructor. findFirst().get()
        // throws if no user has it, so call this only after signIn.
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        synchronized (StubServer.state()) {
            return StubServer.state().users.values().stream().filter(u -> deviceId.equals(u.deviceId)).findFirst().get().id;
        }
    }

    /** 警告：没有按钮，返回键也关不掉 */
    private static void assertBlocked(Phone phone, String message) {
        assertTrue(phone.activity() instanceof ReturnActivity);
        // The list must be exactly the title and the message, so any extra visible text, such as a
        // button label, fails it.
        assertEquals(Arrays.asList("警告", message), phone.texts());
        assertEquals(View.GONE, phone.view("ll_btn").getVisibility());
        phone.back();
        // After back, a dialog must still be showing and ReturnActivity must still be on top.
        assertTrue(phone.dialog() != null && phone.activity() instanceof ReturnActivity);
    }

    /** 开着“调试模式”检查时，在主界面打开开发者选项，5 秒内被拦下 */
    @Test
    public void localCheckBlocksWithinFiveSeconds() throws Exception {
        AppConfig.SWITCH_APP = true;
        // riskDeveloperMode 1 turns on the developer-mode check for this run.
        StubServer.putConfig("cheatConfig", "{\"riskDeveloperMode\":1}");
        Phone phone = signIn(GeneralActivity.class);
        // 真机上这一项存在 Global 里，从 Secure 读也会转过去；Robolectric 不转，所以存在应用读的 Secure 里
        Settings.Secure.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        // 5000 ms covers one full local-check period; waitFor then allows up to 20 more seconds
        // for the switch.
        phone.passTime(5000).waitFor(() -> phone.activity() instanceof ReturnActivity);
        assertBlocked(phone, "运行环境异常【调试模式】，如有疑问请微信联系管理员");
    }

    /** 服务端的登录失效了：30 秒内的检查给出“提示”，本地设置被清掉 */
    @Test
    public void endedSessionPromptsWithinThirtySeconds() {
        Phone phone = signIn(GameActivity.class);
        synchronized (StubServer.state()) {
            // Emptying tokens makes the token that signIn stored unknown to the server.
            StubServer.state().tokens.clear();
        }
        // 30000 ms covers one full server-check period.
        phone.passTime(30000).waitFor(() -> phone.activity() instanceof ReturnActivity);
        assertEquals(Arrays.asList("提示", "账号未登录", "退出应用", "重新进入"), phone.texts());
        // The default passed to getString is also "", so this holds whether the key was cleared or
        // removed.
        assertEquals("", app.getSharedPreferences("setting", 0).getString("Authorization", ""));
    }

    /** 允许通知后两个检查服务在前台运行（各有自己的通知渠道），马上查到账号被禁用 */
    @Test
    public void checkServicesRunInForegroundAndBlockDisabledUser() {
        AppConfig.SWITCH_APP = true;
        Phone phone = signIn(GeneralActivity.class);
        synchronized (StubServer.state()) {
            // The user is disabled before allow, so the services' checks after the grant already
            // see it.
            StubServer.state().disabledUsers.add(userOfThisPhone());
        }
        phone.allow();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Channel ids are sorted, so the notifications' order does not matter; the equality also
        // requires exactly two active notifications.
        List<String> channels = Arrays.stream(nm.getActiveNotifications()).map(n -> n.getNotification().getChannelId()).sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("CheckRewardServiceChannel", "LocalCheckRewardServiceChannel"), channels);
        assertEquals("检查服务", nm.getNotificationChannel("CheckRewardServiceChannel").getName());
        assertEquals("本地检查服务", nm.getNotificationChannel("LocalCheckRewardServiceChannel").getName());
        // 前台服务的通知要有小图标，否则系统不用它，换上自己的“应用正在运行”通知
        assertTrue(Arrays.stream(nm.getActiveNotifications()).allMatch(n -> n.getNotification().getSmallIcon() != null));
        phone.waitFor(() -> phone.activity() instanceof ReturnActivity);
        assertBlocked(phone, "您的账号存在异常，已被禁止使用，如有疑问请联系管理员");
    }

    /** 检查用的工具：命令的输出和错误输出多过管道能存的也照样读完返回；没有活动网络（刚断网）时网络类型为空 */
    @Test
    public void riskToolsReadLongOutputAndNoNetwork() throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // Runs on a worker with a 20-second timeout, so a command that never returns fails the
            // test instead of hanging it. Each seq writes 30000 lines, one to stdout and one to
            // stderr, and the result must hold exactly 30000 lines.
            String out = worker.submit(() -> CommandUtil.getSingleInstance().exec("seq 1 30000; seq 1 30000 >&2")).get(20, TimeUnit.SECONDS);
            assertEquals(30000, out.split("\n").length);
        } finally {
            // shutdownNow interrupts the worker if get timed out.
            worker.shutdownNow();
        }
        // With no active network info, getNetworkTypeName must return the empty string.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("", DeviceUtils.getInstance().getNetworkTypeName(app));
    }
}
