/*
 * Drives the login screen through the Phone harness against the in-process StubServer, checking
 * each login path from both sides. Each test starts from a reset server with AppConfig.SWITCH_APP
 * forced on, and tearDown restores the flag. The UI is driven by view ids (cb_ok, but_login) and
 * observed through toasts, the current activity and the intents sent to other apps. Results are
 * checked in the app's "setting" preferences and in the server's state, whose monitor is held
 * whenever the test reads or changes it.
 */
package com.soldevo.zfx.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

/**
 * 登录页：设备登录（方式 2）和微信登录（方式 1）。
 * 微信 SDK 的类没有 StackMapTable，JVM 校验不过；让 Robolectric 改写（插桩）它们，补上栈帧。
 */
@RunWith(StubServerRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when JUnit builds the instance for each test, so tearDown can put back the value
     * the flag had before setUp changed it.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        // Tests such as deviceLoginRefused change the server's shared state, so each test begins
        // from a reset.
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
    }

    /** 第一次打开，同意协议，走完启动停在登录页 */
    private Phone loginScreen() {
        // A first launch shows the agreement dialog; tv_ok accepts it, and waitFor then polls
        // until startup has reached the login activity.
        Phone phone = new Phone().launch().click("tv_ok");
        return phone.waitFor(() -> phone.activity() instanceof WXEntryActivity);
    }

    private SharedPreferences setting() {
        // Mode 0 is MODE_PRIVATE; this is the file the app writes tokens and configs into.
        return app.getSharedPreferences("setting", 0);
    }

    private String deviceId() {
        // Robolectric's ANDROID_ID, which the server records as the user's deviceId on device
        // login.
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // Registers a fake package with Robolectric's package manager, so the app then sees WeChat
        // as installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** 登录后：令牌、刷新令牌、过期时间和用户信息都是后台给这台设备用户的，主界面打开 */
    private State.User assertSignedIn(Phone phone) {
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        synchronized (StubServer.state()) {
            // get() throws when no server user has this device's id, which fails the test.
            State.User user = StubServer.state().users.values().stream().filter(u -> deviceId().equals(u.deviceId)).findFirst().get();
            State.Token token = StubServer.state().tokens.get(setting().getString("Authorization", ""));
            assertEquals(user.id, token.userId);
            assertEquals(token.refreshToken, setting().getString("RefreshToken", ""));
            assertEquals(token.expiresTime, setting().getLong("ExpiresTime", 0));
            // For a user id of 7 the stored JSON must contain "ID":7.
            assertTrue(setting().getString("UserInfo", "").contains("\"ID\":" + user.id));
            return user;
        }
    }

    /** 设备登录：没勾协议只提示；勾上后用 deviceId 登录 */
    @Test
    public void deviceLogin() {
        Phone phone = loginScreen();
        assertEquals("登录", phone.text("but_login"));
        phone.click("but_login");
        // Without cb_ok ticked the first click only shows this toast.
        assertEquals("请已读并同意《用户协议》和《隐私政策》", phone.lastToast());
        phone.click("cb_ok").click("but_login");
        // A device login sends no WeChat code, so the server user has none.
        assertEquals(null, assertSignedIn(phone).wxCode);
    }

    /** 设备在登录页上被后台禁用：登录回 430，提示后台的话，留在登录页 */
    @Test
    public void deviceLoginRefused() {
        Phone phone = loginScreen();
        synchronized (StubServer.state()) {
            // Banned only after the screen is up, so startup is unaffected and only the login
            // request is refused.
            StubServer.state().disabledDevices.add(deviceId());
        }
        phone.click("cb_ok").click("but_login");
        // The refusal arrives asynchronously, so the test waits for the toast.
        phone.waitFor(() -> "您的账号存在异常，已被禁止使用，如有疑问请联系管理员".equals(phone.lastToast()));
        assertEquals(WXEntryActivity.class, phone.activity().getClass());
        assertEquals("", setting().getString("Authorization", ""));
    }

    /** 微信登录：没装微信提示安装；装了就向微信要授权，错误码提示配置错误，拿到 code 用 wx-login 登录 */
    @Test
    public void weChatLogin() throws Exception {
        // Put before launch so startup fetches login mode 1.
        StubServer.putConfig("appConfig", "{\"riskWxLoginOpenApp\":1}");
        Phone phone = loginScreen();
        assertTrue(setting().getString("WXConfig", "").contains("wx5a1c3e7b9d2f4a60"));
        phone.click("cb_ok").click("but_login");
        assertEquals("请安装微信", phone.lastToast());
        // outside collects intents aimed at other apps; empty means no request reached WeChat.
        assertTrue(phone.outside.isEmpty());

        installWeChat();
        phone.click("but_login");
        // The first outgoing intent is the auth request to WeChat.
        Intent auth = phone.outside.get(0);
        assertEquals("com.tencent.mm", auth.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", auth.getStringExtra("_wxapi_sendauth_req_scope"));

        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = SendAuth.Resp.ErrCode.ERR_AUTH_DENIED;
        phone.weChatAnswers(denied);
        assertEquals("微信配置错误，请检查微信配置", phone.lastToast());
        assertEquals(WXEntryActivity.class, phone.activity().getClass());

        // The denied answer ended the first request, so a fresh one is started.
        phone.click("but_login");
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        ok.code = "0a1B2c3D4e";
        // A WeChat reply echoes the request's state, so it is copied from the sent intent.
        ok.state = auth.getStringExtra("_wxapi_sendauth_req_state");
        phone.weChatAnswers(ok);
        assertEquals("0a1B2c3D4e", assertSignedIn(phone).wxCode);
    }

    /** 登录方式不是 1 或 2，或微信配置缺 AppSecret：不拿 AppID 当授权码去登录，提示配置错误，留在登录页 */
    @Test
    public void weChatLoginWithoutAuthSendsNoCode() {
        installWeChat();
        // Case one is mode 0 with a full WeChat config; case two is mode 1 without AppSecret.
        String[][] configs = {{"{\"riskWxLoginOpenApp\":0}", "{\"wxLoginAppId\":\"wx5a1c3e7b9d2f4a60\",\"wxLoginAppSecret\":\"9e8d7c6b\"}"},
                {"{\"riskWxLoginOpenApp\":1}", "{\"wxLoginAppId\":\"wx5a1c3e7b9d2f4a60\"}"}};
        for (String[] stored : configs) {
            // commit() writes synchronously, so the activity, started directly and skipping
            // startup, reads these values.
            setting().edit().putString("AppConfig", stored[0]).putString("WXConfig", stored[1]).commit();
            Phone phone = new Phone().start(new Intent(app, WXEntryActivity.class));
            phone.click("cb_ok").click("but_login");
            assertEquals("微信配置错误，请检查微信配置", phone.lastToast());
            assertTrue(phone.outside.isEmpty());
            // settle() lets pending work finish before checking the screen is still the login
            // page.
            assertEquals(WXEntryActivity.class, phone.settle().activity().getClass());
            phone.close();
        }
        synchronized (StubServer.state()) {
            // allMatch also holds when no user exists; either way no code reached the server.
            assertTrue(StubServer.state().users.values().stream().allMatch(u -> u.wxCode == null));
        }
    }

    /** 存着的微信配置不是 JSON：当作没有配置，不向微信要授权，也不出错 */
    @Test
    public void badStoredWeChatConfigIsReadAsAbsent() {
        installWeChat();
        // A value that is not valid JSON.
        setting().edit().putString("AppConfig", "{\"riskWxLoginOpenApp\":1}").putString("WXConfig", "{wxLoginAppId:").commit();
        Phone phone = new Phone().start(new Intent(app, WXEntryActivity.class));
        phone.click("cb_ok").click("but_login");
        assertTrue(phone.outside.isEmpty());
        assertEquals(WXEntryActivity.class, phone.activity().getClass());
    }
}
