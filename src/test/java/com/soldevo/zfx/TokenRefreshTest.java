/*
 * Signs in through the login page with server-issued tokens that live just over five minutes,
 * waits on the main screen until the stored Authorization changes, then checks the app's stored
 * token, refresh token and expiry against the server's token table. The old token must be gone
 * from that table and the expiry must differ from the first one. The same flow runs for the native
 * main screen and for the game, chosen by SWITCH_APP.
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.SharedPreferences;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/** 令牌过期前五分钟，主界面用刷新令牌换新令牌并存下 */
@RunWith(StubServerRunner.class)
public class TokenRefreshTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        // 后台发的令牌只有 5 分 4 秒：登录进主界面后约 4 秒就到“过期前五分钟”
        synchronized (StubServer.state()) {
            // 5 × 60 × 1000 + 4000 = 304000 ms, so the five-minute mark before expiry falls about
            // 4000 ms after the token is issued.
            StubServer.state().tokenLifetimeMs = 5 * 60 * 1000 + 4000;
        }
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
    }

    private void refreshesOn(Class<?> main) {
        Phone phone = new Phone().launch().click("tv_ok");
        // tv_ok accepts consent on the fresh start, then cb_ok and but_login sign in from the
        // login page.
        phone.waitFor(() -> phone.activity() instanceof WXEntryActivity).click("cb_ok").click("but_login");
        phone.waitFor(() -> main.isInstance(phone.activity()));
        SharedPreferences setting = app.getSharedPreferences("setting", 0);
        // The first token and expiry are read only after the main screen is up, so they are the
        // ones issued at sign-in.
        String first = setting.getString("Authorization", "");
        long firstExpires = setting.getLong("ExpiresTime", 0);

        // Polls the stored value until the refresh has replaced it.
        phone.waitFor(() -> !first.equals(setting.getString("Authorization", "")));
        synchronized (StubServer.state()) {
            // The server's table is keyed by access token, so a missing entry for the stored token
            // means the app saved a token the server doesn't know.
            State.Token now = StubServer.state().tokens.get(setting.getString("Authorization", ""));
            assertNotNull(now);
            assertEquals(now.refreshToken, setting.getString("RefreshToken", ""));
            assertEquals(now.expiresTime, setting.getLong("ExpiresTime", 0));
            assertNotEquals(firstExpires, now.expiresTime);
            // The old token must be removed, not kept alongside the new one.
            assertEquals(null, StubServer.state().tokens.get(first));
        }
    }

    @Test
    public void nativeMainScreenRefreshesToken() {
        AppConfig.SWITCH_APP = true;
        refreshesOn(GeneralActivity.class);
    }

    @Test
    public void gameRefreshesToken() {
        AppConfig.SWITCH_APP = false;
        refreshesOn(GameActivity.class);
    }
}
