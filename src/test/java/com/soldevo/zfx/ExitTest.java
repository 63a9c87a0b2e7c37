/*
 * Checks the double-back exit on both main screens. backTwice waits for the given main activity,
 * presses back once and expects only a toast; it passes 2.5 seconds, more than the two-second
 * window, and presses again, which only prompts again. A third press inside the window closes the
 * activity and kills the process. The game variant also checks that nothing answers on the local
 * server port any more. Each test sets SWITCH_APP to choose the native main screen or the game,
 * and tearDown restores it.
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import java.net.ConnectException;
import java.net.Socket;

import com.fm.base.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowProcess;

import stub.server.StubServer;

/** 主界面上按返回键：一次只提示，两秒内再按一次退出应用（游戏还停掉本地服务） */
@RunWith(StubServerRunner.class)
public class ExitTest {
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        // Clears Robolectric's list of killed processes, so wasKilled only reflects this test's
        // back presses.
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
    }

    private void backTwice(Phone phone, Class<?> main, String toast) {
        phone.waitFor(() -> main.isInstance(phone.activity()));
        phone.back();
        assertEquals(toast, phone.lastToast());
        assertTrue(main.isInstance(phone.activity()));
        // 隔了两秒多再按：还是只提示
        phone.passTime(2500).back();
        assertTrue(main.isInstance(phone.activity()));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // This press falls inside the window that the previous press opened, so the app closes.
        phone.back();
        assertNull(phone.activity());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void backTwiceLeavesNativeMainScreen() {
        AppConfig.SWITCH_APP = true;
        backTwice(new Phone().signIn(), GeneralActivity.class, "再按一次退出程序");
    }

    @Test
    public void backTwiceLeavesGameAndStopsLocalServer() throws Exception {
        AppConfig.SWITCH_APP = false;
        backTwice(new Phone().signIn(), GameActivity.class, "再按一次退出游戏");
        // 游戏的本地服务也停了
        try (Socket s = new Socket("127.0.0.1", Integer.parseInt("8" + AppConfig.Tenant_Id))) {
            throw new AssertionError("local server still answers");
        } catch (ConnectException stopped) {
            // 已停
        }
    }
}
