/*
 * Tests the hidden debug toggle on a signed-in app, using volume-down presses timed with
 * Phone.passTime and then five clicks on the version label on the menu_4 page. setUp resets the
 * stub server and forces SWITCH_APP on. tearDown restores SWITCH_APP and BaseApp.Debug from the
 * values captured when the instance was built, because the test flips Debug. Pending toasts are
 * drained with newToasts before each step, so each assertion sees only the toasts that step
 * produced.
 */
package com.fm.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.fm.base.config.AppConfig;
import com.fm.base.utils.BaseApp;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

/** 隐藏的调试开关：连按五次音量减（每次间隔不到 2 秒），或在“我的”页连点五次版本号 */
@RunWith(StubServerRunner.class)
public class DebugSwitchTest {
    private final boolean switchApp = AppConfig.SWITCH_APP;
    private final boolean debug = BaseApp.Debug;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        BaseApp.Debug = debug;
    }

    private static void volumeDown(Phone phone) {
        // One press is a down event followed by an up event, both dispatched straight to the
        // current activity.
        phone.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        phone.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    @Test
    public void fivePressesToggleDebug() {
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        assertFalse(BaseApp.Debug);
        phone.newToasts();

        // 四次，停 2.5 秒，再一次：重新计数，不切换
        for (int i = 0; i < 4; i++) volumeDown(phone.passTime(500));
        // The fifth press comes 2500 ms after the fourth, which is over the 2 s gap, so counting
        // restarts at 1. The four presses that follow at 1500 ms each then make five in a row.
        volumeDown(phone.passTime(2500));
        assertEquals(Collections.emptyList(), phone.newToasts());

        // 再四次（间隔 1.5 秒）凑满五次：打开
        for (int i = 0; i < 4; i++) volumeDown(phone.passTime(1500));
        assertEquals(Collections.singletonList("已打开调试模式"), phone.newToasts());
        assertTrue(BaseApp.Debug);

        // “我的”页上快速连点五次版本号：关闭
        phone.click("menu_4").newToasts();
        for (int i = 0; i < 5; i++) phone.view("tv_vcode").performClick();
        assertEquals(Collections.singletonList("已关闭调试模式"), phone.newToasts());
        assertFalse(BaseApp.Debug);
    }
}
