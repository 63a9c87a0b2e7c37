/*
 * Tests the crash path: the app signs in with its local web server running, an uncaught exception
 * is thrown on a new thread, and the test then expects a report mail on the stub server, the local
 * server stopped, and the exception passed on to the handler that was installed before the app.
 * The @BeforeClass handler plays the platform's part. It records the exception and the mail count
 * at that moment into static thread-safe lists, which the test polls. @AfterClass puts the earlier
 * default handler back.
 */
package com.fm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.provider.Settings;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.GameActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** 崩溃报告：停本地网页服务，把报告发到邮件服务器，再交给原来的处理 */
@RunWith(StubServerRunner.class)
public class MyApplicationTest {
    private static Thread.UncaughtExceptionHandler before;
    /** 原来的处理收到的崩溃，和那时邮件服务器上已有的邮件数 */
    private static final List<Throwable> handedOn = new CopyOnWriteArrayList<>();
    private static final List<Integer> mailsThen = new CopyOnWriteArrayList<>();

    /** 应用启动前就有的处理（真机上是系统的）：记下崩溃，线程到此结束，所以测试进程不会走到应用的 System.exit */
    @BeforeClass
    public static void systemHandler() {
        before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try {
                // Counting mails at handoff time shows the ordering: it must already be 1. If
                // mails() throws, -1 is recorded so that the later equality check fails instead of
                // the crash going unrecorded.
                mailsThen.add(StubServer.mails().size());
            } catch (Exception ignored) {
                mailsThen.add(-1);
            }
            handedOn.add(e);
            throw new IllegalStateException("进程在这里结束");
        });
    }

    @AfterClass
    public static void restore() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
    }

    @Test
    public void crashIsMailedThenHandedOn() throws Exception {
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GameActivity);
        // A 200 response here proves the local server was running before the crash, so the
        // ConnectException at the end can only come from the crash path stopping it.
        assertEquals(200, ((HttpURLConnection) new URL(AppConfig.GAME_URL_LOCAL).openConnection()).getResponseCode());   // 游戏页由本地网页服务提供
        String deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        long userId;
        synchronized (StubServer.state()) {
            // The user is found as the stub user whose deviceId equals this device's ANDROID_ID.
            // get() fails the test if no such user exists.
            userId = StubServer.state().users.values().stream().filter(u -> deviceId.equals(u.deviceId)).findFirst().get().id;
        }

        RuntimeException crash = new IllegalStateException("后台任务出错");
        // The exception is thrown on its own thread so that it reaches the default uncaught
        // handler rather than JUnit's handling on the test thread.
        new Thread(() -> {
            throw crash;
        }, "worker").start();
        phone.waitFor(() -> !handedOn.isEmpty());

        assertSame(crash, handedOn.get(0));
        assertEquals(1, (int) mailsThen.get(0));   // 邮件到了才交出去
        StubServer.Mail mail = StubServer.mails().get(0);
        assertEquals("ZFX-异常报告", mail.subject);
        assertEquals("crash-mail@mail.example", mail.from);
        assertEquals(List.of("crash-mail@mail.example"), mail.to);
        assertTrue(mail.body, mail.body.contains("User ID：" + userId + "<br>"));
        assertTrue(mail.body, mail.body.contains("App OAID：" + deviceId + "<br>"));   // 没有 OAID 时用设备标识
        assertTrue(mail.body, mail.body.contains("java.lang.IllegalStateException: 后台任务出错<br>"));
        try {
            // Once the crash is handled, connecting must throw ConnectException because nothing is
            // listening on the local game URL any more.
            new URL(AppConfig.GAME_URL_LOCAL).openConnection().connect();
            fail("本地网页服务还在");
        } catch (ConnectException expected) {
            // 已停
        }
    }
}
