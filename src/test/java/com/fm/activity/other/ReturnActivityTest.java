/*
 * Checks the expired-login prompt. CheckUtils.Prompt is called directly while the main screen is
 * shown, and must destroy that screen, clear the stored Authorization setting and show
 * ReturnActivity with the message and both buttons. From that prompt, one test re-enters and
 * reaches the login screen with isHandlingNoLogin cleared. The other exits, leaving no activity
 * and the process recorded as killed by Robolectric's process shadow. The static AppConfig flags
 * these flows touch are saved per instance and restored after each test.
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Process;
import android.view.View;

import com.fm.base.config.AppConfig;
import com.fm.base.utils.CheckUtils;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;
import com.soldevo.zfx.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import stub.server.StubServer;

/** 登录失效时的“提示”：先关掉所有界面、清掉设置，再弹出：重新进入或退出应用 */
@RunWith(StubServerRunner.class)
public class ReturnActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean switchApp = AppConfig.SWITCH_APP;
    /**
     * Saved because the prompt flow changes this static flag, and a leftover value would carry
     * into the next test.
     */
    private final boolean handlingNoLogin = AppConfig.isHandlingNoLogin;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        // The shadow keeps killed-process records across tests, so they are cleared to make
        // wasKilled reflect only this test.
        ShadowProcess.clearKilledProcesses();
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.isHandlingNoLogin = handlingNoLogin;
    }

    /** 在主界面上时应用得知登录已失效（后台的 401 怎样引到这里见 PeriodicCheckTest）：弹出提示 */
    private Phone prompted() {
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        // Kept so the test can check afterwards that the earlier main screen was destroyed, not
        // merely covered.
        Activity main = phone.activity();
        CheckUtils.Prompt("账号未登录");
        phone.waitFor(() -> phone.activity() instanceof ReturnActivity);
        assertTrue(main.isDestroyed());
        assertEquals("提示", phone.text("tv_title"));
        assertEquals("账号未登录", phone.text("tv_content"));
        assertEquals(View.VISIBLE, phone.view("ll_btn").getVisibility());
        // 设置已清掉
        assertEquals("", app.getSharedPreferences("setting", 0).getString("Authorization", ""));
        return phone;
    }

    /** “重新进入”：从 SplashActivity 重新开始，没有令牌就到登录页 */
    @Test
    public void promptOkStartsOver() {
        Phone phone = prompted();
        phone.click("tv_ok").waitFor(() -> phone.activity() instanceof WXEntryActivity);
        // After the user chooses to re-enter, the in-progress flag must be false again.
        assertFalse(AppConfig.isHandlingNoLogin);
    }

    /** “退出应用”：所有界面结束，进程退出 */
    @Test
    public void promptNoExits() {
        Phone phone = prompted();
        phone.click("tv_no");
        assertNull(phone.activity());
        // The process shadow records the kill for the current pid while the test process itself
        // keeps running, so exit is checked through that record.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
