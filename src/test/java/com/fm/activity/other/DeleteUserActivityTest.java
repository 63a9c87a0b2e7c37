/*
 * Walks from the signed-in main screen through settings to account deletion. It checks that the
 * notice checkbox gates the request, and that a confirm sent while offline leaves the confirmation
 * dialog open for a retry. It also checks that a successful delete closes the app. The stub
 * server's state is then inspected: only the user tied to this device's ANDROID_ID must get a
 * logout time and lose its tokens, while another signed-in user stays untouched.
 * AppConfig.SWITCH_APP is static, so it is forced on before each test and restored after.
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;

import com.fm.base.config.AppConfig;
import com.fm.base.view.LoadingDailog;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.R;
import com.soldevo.zfx.StubServerRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.State;
import stub.server.StubServer;

/** 注销账号：设置页 → 注销；要先勾选《重要提示》，确认后退出登录，应用关闭 */
@RunWith(StubServerRunner.class)
public class DeleteUserActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before setUp changes it, so tearDown can put back
     * the value other tests expect.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
    }

    @Test
    public void deleteAccount() throws Exception {
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        // menu_4 is the bottom tab holding tv_setup; each click returns the phone, so the chain
        // goes tab, settings page, then the delete row.
        phone.click("menu_4").click("tv_setup").click("ll_delete");
        assertEquals(DeleteUserActivity.class, phone.activity().getClass());
        assertEquals("注销账号", phone.text("tv_actionbar_title"));

        phone.click("tv_withdrawal");
        assertEquals("请先阅读并同意勾选《重要提示》", phone.lastToast());
        // Without the checkbox only a toast appears and no confirmation dialog opens.
        assertNull(phone.dialog());

        phone.click("cb_ok").click("tv_withdrawal");
        // 这时另一部手机上的用户（小明，10001）也在用应用
        HttpURLConnection other = (HttpURLConnection) new URL("https://api.example/app-api/biz/user/info").openConnection();
        other.setRequestMethod("POST");
        other.setRequestProperty("tenant-id", AppConfig.Tenant_Id);
        other.setRequestProperty("Authorization", StubServer.signIn("seed-device-0001"));
        assertEquals(200, other.getResponseCode());
        // 没有网络：注销没成功，加载框关掉，确认框还在，可以再确认
        phone.offline(true).click("tv_ok");
        phone.offline(false);
        assertFalse(phone.dialog() instanceof LoadingDailog);
        // Finds the confirmation among all shown dialogs as the one still showing with a tv_ok
        // button, rather than relying on whichever dialog phone.dialog() reports.
        Dialog confirm = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_ok) != null).findFirst().get();
        confirm.findViewById(R.id.tv_ok).performClick();
        phone.waitFor(() -> phone.activity() == null);
        // The deleted user is found on the server by the same device id the app sent.
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        synchronized (StubServer.state()) {
            State.User user = StubServer.state().users.values().stream().filter(u -> deviceId.equals(u.deviceId)).findFirst().get();
            assertTrue(user.logoutTime > 0);
            // No remaining token may belong to the deleted user, so that session cannot go on.
            assertTrue(StubServer.state().tokens.values().stream().noneMatch(t -> t.userId == user.id));
            assertEquals(0, StubServer.state().user(10001).logoutTime);   // 注销的是这台手机的用户，不是别人
        }
    }
}
