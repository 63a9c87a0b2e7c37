/*
 * Drives SplashActivity through Phone against the running StubServer, checking the consent dialog
 * and what accepting it stores, the blocked-device and risk warnings, and the three update cases:
 * optional, none and mandatory. Each test seeds server state (putConfig, disabledDevices) or
 * device state before launching, because the splash reads them during startup. setUp resets the
 * server and the FileProvider cache, and tearDown restores SWITCH_APP, so tests don't see each
 * other's leftovers.
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.fm.activity.other.ReturnActivity;
import com.fm.base.config.AppConfig;
import com.soldevo.zfx.wxapi.WXEntryActivity;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** 启动流程：版本检查、设备检查、设备标识、各项配置、风控检查，然后去登录页或主界面 */
@RunWith(StubServerRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured so that a test that changes SWITCH_APP doesn't leak the change into later tests.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        // 真机上每次启动都是新进程；Robolectric 在同一 JVM 里沿用 androidx FileProvider 的静态路径缓存（指向上一个测试的临时目录）
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // Clearing the map makes FileProvider rebuild its paths from this test's directories on
        // the next lookup, so the installer URI checked below resolves to the current file.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
    }

    private SharedPreferences setting() {
        // Mode 0 is private; "setting" is the file where the app keeps the device id, the configs
        // and the tokens checked by these tests.
        return app.getSharedPreferences("setting", 0);
    }

    /** 第一次打开：先问同意，然后存下设备标识和五项配置（登录方式 2 不取微信配置），没有令牌就去登录页 */
    @Test
    public void firstStartAsksConsentThenStoresDeviceAndConfigs() {
        // A plain start with no stored token is a first run, so the consent dialog comes up.
        Phone phone = new Phone().start(new Intent(app, SplashActivity.class));
        assertTrue(phone.texts().contains("用户协议与隐私政策"));
        phone.clickLink("tv_content", "隐私政策");
        assertEquals("隐私政策", phone.text("tv_actionbar_title"));
        // The left action-bar button goes back from the policy page to the dialog, so tv_ok can be
        // clicked next.
        phone.click("lay_actionbar_left");
        phone.click("tv_ok").waitFor(() -> phone.activity() instanceof WXEntryActivity);
        // Consent is remembered under ISSHOW/show = false, which is what lets later starts skip
        // the dialog.
        assertFalse(app.getSharedPreferences("ISSHOW", 0).getBoolean("show", true));
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(deviceId, setting().getString("deviceId", ""));
        // Both the device id and the OAID are expected to equal the ANDROID_ID here.
        assertEquals(deviceId, setting().getString("OAID", ""));
        assertEquals("com.soldevo.zfx", setting().getString("packAge", ""));
        assertEquals("1000", setting().getString("appChannel", ""));
        assertEquals("1.0.0", setting().getString("appVersion", ""));
        assertTrue(setting().getString("AppConfig", "").contains("\"riskWxLoginOpenApp\":2"));
        assertTrue(setting().getString("TakuConfig", "").contains("\"takuAppId\":\"a60f1c2d3e4b5a\""));
        assertTrue(setting().getString("UserConfig", "").contains("\"dailyTaskFrequency\":\"20\""));
        assertTrue(setting().getString("CheatInfo", "").contains("\"riskRoot\":0"));
        assertFalse(setting().contains("WXConfig"));
        // The server mutates this state from its own threads; locking on the same object gives a
        // consistent read.
        synchronized (StubServer.state()) {
            // 同意后从版本检查重新走一遍，所以设备检查有两次
            assertEquals(2, StubServer.state().loginChecks.size());
            // The second check, made after consent, is the one that must carry the device id.
            assertTrue(StubServer.state().loginChecks.get(1).contains(deviceId));
        }
    }

    /** 第一次打开时不同意：关闭 */
    @Test
    public void firstStartCancelCloses() {
        Phone phone = new Phone().start(new Intent(app, SplashActivity.class));
        phone.click("tv_cancel");
        // Cancelling finishes the splash with no other activity left, so nothing is showing.
        assertNull(phone.activity());
    }

    /** 有令牌：不再问同意，报一次每日检查，开屏广告之后进游戏主界面（SWITCH_APP=false） */
    @Test
    public void signedInGoesThroughDailyCheckToMainScreen() {
        AppConfig.SWITCH_APP = false;
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GameActivity);
        String deviceId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        synchronized (StubServer.state()) {
            // findFirst().get() throws if no user has this device id, which fails the test; a
            // non-null lastReport shows the daily check reached the server.
            assertNotNull(StubServer.state().users.values().stream().filter(u -> deviceId.equals(u.deviceId)).findFirst().get().lastReport);
        }
    }

    /** 被禁用的设备：设备检查回 430，警告框挡住应用，没有按钮，返回键也关不掉 */
    @Test
    public void blockedDeviceIsStoppedByWarning() {
        Phone phone = new Phone();
        synchronized (StubServer.state()) {
            // The device is disabled before launch, because the check runs during startup.
            StubServer.state().disabledDevices.add(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        Activity main = phone.launch().activity();
        phone.click("tv_ok").waitFor(() -> phone.activity() instanceof ReturnActivity);
        // The splash is destroyed and the warning lives in ReturnActivity instead.
        assertTrue(main.isDestroyed());
        assertEquals("警告", phone.text("tv_title"));
        assertEquals("您的账号存在异常，已被禁止使用，如有疑问请联系管理员", phone.text("tv_content"));
        assertEquals(View.GONE, phone.view("ll_btn").getVisibility());
        // Back neither leaves ReturnActivity nor dismisses its dialog.
        phone.back();
        assertEquals(ReturnActivity.class, phone.activity().getClass());
        assertNotNull(phone.dialog());
    }

    /** 风控开关为 1 且这台手机确实如此（无障碍已开）：启动停在“运行环境异常【无障碍模式】”的警告上 */
    @Test
    public void cheatFlagOnWithConditionTrueWarns() throws Exception {
        StubServer.putConfig("cheatConfig", "{\"riskAccessibility\":1}");
        // The warning needs both the server flag and the condition actually being true on the
        // device, so both are set before sign-in.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof ReturnActivity);
        assertEquals("运行环境异常【无障碍模式】，如有疑问请微信联系管理员", phone.text("tv_content"));
    }

    /** 有新版本（可选更新）：弹出 item_version；“以后再说”关掉，停在启动页 */
    @Test
    public void optionalUpdateCanBeClosed() throws Exception {
        StubServer.putConfig("version", "{\"vuVersionCode\":101,\"vuVersionName\":\"1.0.1\"}");
        Phone phone = updateOffered();
        // The dialog shows vuVersionName with a leading "V".
        assertEquals("V1.0.1", phone.text("tv_version"));
        assertEquals(View.VISIBLE, phone.view("ll_mandatory").getVisibility());
        phone.click("tv_cancel");
        assertNull(phone.dialog());
        assertEquals(SplashActivity.class, phone.activity().getClass());
    }

    /** 有新版本但 mandatoryUpdate 为 0（不更新）：不弹更新框，照常走到登录页 */
    @Test
    public void newerVersionWithoutUpdateGoesOn() throws Exception {
        // Across these tests, an absent mandatoryUpdate offers the dialog, 0 skips it, and 2
        // downloads at once.
        StubServer.putConfig("version", "{\"vuVersionCode\":101,\"mandatoryUpdate\":0}");
        Phone phone = new Phone().launch().click("tv_ok");
        phone.waitFor(() -> phone.activity() instanceof WXEntryActivity);
        assertNull(phone.dialog());
    }

    /** “立即更新”：从版本记录的地址下载安装包，经 FileProvider 交给安装程序 */
    @Test
    public void updateDownloadsAndHandsApkToInstaller() throws Exception {
        StubServer.putConfig("version", "{\"vuVersionCode\":101}");
        Phone phone = updateOffered();
        phone.click("tv_ok");
        assertInstallerGotTheApk(phone);
    }

    /** mandatoryUpdate 为 2：不给“以后再说”，马上下载 */
    @Test
    public void mandatoryUpdateDownloadsAtOnce() throws Exception {
        StubServer.putConfig("version", "{\"vuVersionCode\":101,\"mandatoryUpdate\":2}");
        // Access is granted beforehand so that no settings intent is sent, and the first outgoing
        // intent is the installer's.
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        assertInstallerGotTheApk(new Phone().launch().click("tv_ok"));
    }

    /** 已允许访问所有文件的手机第一次打开，同意协议后看到更新框 */
    private Phone updateOffered() {
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        Phone phone = new Phone().launch().click("tv_ok");
        // Both conditions are needed, because the update dialog holds startup on the splash
        // instead of moving on.
        return phone.waitFor(() -> phone.dialog() != null && phone.activity() instanceof SplashActivity);
    }

    private void assertInstallerGotTheApk(Phone phone) throws Exception {
        phone.waitFor(() -> !phone.outside.isEmpty());
        // Only the first outgoing intent is checked, which is why callers grant file access before
        // launching.
        Intent install = phone.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI's path external/updateAPK/kyj.apk corresponds to the file under external storage
        // that is opened below.
        assertEquals("content://com.soldevo.zfx.fileProvider/external/updateAPK/kyj.apk", install.getData().toString());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The download is a zip whose first entry, version.txt, names versionCode=101, which
        // proves it is the package served for the offered version.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(Environment.getExternalStorageDirectory(), "updateAPK/kyj.apk")))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
            assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("versionCode=101"));
        }
        assertNull(phone.dialog());
    }
}
