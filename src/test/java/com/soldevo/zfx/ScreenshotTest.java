/*
 * 截图存相册并在右上角盖二维码：游戏页的 JS 桥 screenShot 和“我的”页的 ll_jt。
 * 没有“所有文件访问权限”时先去系统设置页申请，授权回来后截图；相册（MediaStore）由测试接住存进去的 PNG。
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebView;

import com.fm.base.config.AppConfig;
import com.fm.base.js.CallBack;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {
    /**
     * Both flags are static in AppConfig and outlive a single test in the same JVM, so their
     * values are captured here and put back in tearDown.
     */
    private final boolean audit = AppConfig.isAudit, switchApp = AppConfig.SWITCH_APP;
    private final Application app = RuntimeEnvironment.getApplication();
    /** 相册里存进的图片，按插入顺序（id 从 1 起） */
    private final ByteArrayOutputStream[] gallery = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
    /**
     * Created inside each test; it stays null if a test fails before signing in, which is why
     * tearDown checks it.
     */
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        // Clears server-side state left by earlier tests, since the server keeps running for the
        // whole JVM.
        StubServer.reset();
        // Every test here runs with isAudit off; the captured value is restored after the test.
        AppConfig.isAudit = false;
        // 刚装好的应用没有“所有文件访问权限”
        shadowOf(app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Numbering inserts from 1 makes the first image the app inserts into MediaStore get id 1
        // and land in gallery[0], and the second get id 2 and land in gallery[1].
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.setNextDatabaseIdForInserts(1);
        for (int i = 0; i < gallery.length; i++) {
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1), gallery[i]);
        }
    }

    @After
    public void tearDown() {
        // Closing the phone first means no screen of this test is still running when the static
        // flags are reset.
        if (phone != null) phone.close();
        AppConfig.isAudit = audit;
        AppConfig.SWITCH_APP = switchApp;
    }

    /** 应用去设置页申请权限；用户在那里打开开关后返回 */
    private void grantOnSettingsPage() {
        // The request for access is an intent sent out of the app, collected in phone.outside; the
        // test waits for it rather than for a screen.
        phone.waitFor(() -> phone.outside.stream().anyMatch(i -> Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(i.getAction())));
        // While access is still pending nothing may be written yet; the first screenshot has to
        // wait until the user comes back from settings.
        assertEquals(0, gallery[0].size());
        Intent page = phone.outside.stream().filter(i -> Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(i.getAction())).findFirst().get();
        // Access is granted before the result is delivered, so when the activity handles the
        // return it already finds access granted and saves the pending screenshot.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(phone.activity()).receiveResult(page, Activity.RESULT_OK, null);
        phone.waitFor(() -> "截图已保存到相册".equals(phone.lastToast()));
    }

    /** 存进相册的 PNG 右上角（距右、上各 10 像素）100×100 的二维码里的内容 */
    private static String qrTopRight(ByteArrayOutputStream png) throws Exception {
        // The whole PNG is decoded; only the corner block is read from it below.
        Bitmap shot = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        int[] pixels = new int[100 * 100];
        // With stride 100 this copies a 100×100 block starting at x = width − 110 and y = 10; for
        // a 320-pixel-wide image that is columns 210 to 309, leaving the 10-pixel right margin.
        shot.getPixels(pixels, 0, 100, shot.getWidth() - 110, 10, 100, 100);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(100, 100, pixels)));
        // PURE_BARCODE tells the reader the crop holds only the code, so it decodes it in place
        // without searching for it; if no code is found, decode throws and the test fails.
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void gameScreenShotAsksPermissionThenSavesWithQr() throws Exception {
        phone = new Phone().signIn();
        // The bridge object is registered on the WebView asynchronously, so the test waits for
        // both the game screen and the interface before using them.
        phone.waitFor(() -> phone.activity() instanceof GameActivity
                && shadowOf((WebView) phone.view("web")).getJavascriptInterface("AndroidJSBridge") != null);
        WebView web = (WebView) phone.view("web");
        // Robolectric 的 WebView 不接受布局给它的大小；给它真机上那样的大小
        ReflectionHelpers.setField(web, "mRight", 320);
        ReflectionHelpers.setField(web, "mBottom", 400);
        CallBack bridge = (CallBack) shadowOf(web).getJavascriptInterface("AndroidJSBridge");
        // On a device, JavaScript interface methods run on a background thread rather than the
        // main thread, so the calls are posted to a separate looper here too.
        HandlerThread javaBridge = new HandlerThread("JavaBridge");
        javaBridge.start();
        try {
            new Handler(javaBridge.getLooper()).post(() -> bridge.screenShot("1/20", "60", "1", "2025-01-01 12:00:00"));
            // The first call finds no access, so it must go through the settings page; after that
            // returns, gallery[0] holds the deferred screenshot.
            grantOnSettingsPage();
            // 有了权限再截一次：直接存
            new Handler(javaBridge.getLooper()).post(() -> bridge.screenShot("1/20", "60", "1", "2025-01-01 12:00:00"));
            // The second save lands in gallery[1], because inserts are numbered in order.
            phone.waitFor(() -> gallery[1].size() > 0);
        } finally {
            // Quitting in finally keeps the thread from outliving the test even when a wait fails.
            javaBridge.quit();
        }
        // Both images, the one deferred by the permission trip and the one saved directly, must
        // carry the code in the corner.
        for (ByteArrayOutputStream png : gallery) {
            String qr = qrTopRight(png);
            // 二维码里是编码后的数据，不是明文
            assertFalse(qr.isEmpty() || qr.contains("#"));
        }
    }

    @Test
    public void myPageScreenShotAsksPermissionThenSavesWithQr() throws Exception {
        // SWITCH_APP true takes sign-in to GeneralActivity instead of the game; tearDown restores
        // it.
        AppConfig.SWITCH_APP = true;
        phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        // menu_4 opens the tab that holds ll_jt; the first click on ll_jt starts the permission
        // trip.
        phone.click("menu_4");
        phone.click("ll_jt");
        grantOnSettingsPage();
        // Access is now granted, so this click saves at once into gallery[1].
        phone.click("ll_jt");
        phone.waitFor(() -> gallery[1].size() > 0);
        for (ByteArrayOutputStream png : gallery) {
            Bitmap shot = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
            // The shot spans the full window width, so its top-right corner is the window's corner
            // and the crop lines up with it.
            assertEquals(phone.activity().getWindow().getDecorView().getWidth(), shot.getWidth());
            String qr = qrTopRight(png);
            assertFalse(qr.isEmpty() || qr.contains("#"));
        }
    }
}
