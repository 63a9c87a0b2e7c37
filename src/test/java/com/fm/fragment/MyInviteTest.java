/*
 * “我的”页上的邀请：填写邀请码绑定上级、邀请二维码（保存到相册，有/无存储权限）、邀请列表。
 */
package com.fm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import com.fm.activity.other.InviteRecordActivity;
import com.fm.activity.other.InviteUserActivity;
import com.fm.base.config.AppConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.R;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyInviteTest {
    /**
     * The two global flags are kept and then restored in tearDown, because AppConfig is static.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP, audit = AppConfig.isAudit;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
        // 审核版隐藏邀请入口
        AppConfig.isAudit = false;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.isAudit = audit;
    }

    /** 登录后打开“我的”页 */
    private Phone myPage() {
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        return phone.click("menu_4");
    }

    /**
     * Opens the invite-code dialog, types the code and confirms; it returns the phone so calls can
     * be chained, and each caller checks the result.
     */
    private Phone bind(Phone phone, String code) {
        phone.click("tv_write_parent_id");
        phone.type("etInviteCode", code);
        return phone.click("tvConfirm");
    }

    @Test
    public void bindInviter() {
        Phone phone = myPage();
        // The phone signs in as user 10003 (the page shows ID:10003), and the test keeps the
        // server's own User object so it can read usParentID directly.
        State.User me = StubServer.state().users.get(10003L);
        assertEquals("ID:10003", phone.text("tv_code"));

        // 填自己的 ID：不发请求
        bind(phone, "10003");
        assertEquals("禁止绑定自己", phone.lastToast());
        // 后台拒绝（600）：显示它的提示，按钮还在
        bind(phone, "NOSUCH");
        assertEquals("邀请码不存在", phone.lastToast());
        assertNull(me.usParentID);
        // The entry text is still on screen, which means the binding entry is not hidden after a
        // refusal.
        assertTrue(phone.screenTexts().contains("填写邀请码"));
        // 登录失效时绑定：没绑上，也取不到用户信息；之后填自己的 ID 照样被拦下
        Map<String, State.Token> tokens = new HashMap<>();
        synchronized (StubServer.state()) {
            tokens.putAll(StubServer.state().tokens);
            StubServer.state().tokens.clear();
        }
        // This is the same code of user 10001 that succeeds later, so the only difference here is
        // the missing token.
        bind(phone, StubServer.state().users.get(10001L).code);
        synchronized (StubServer.state()) {
            StubServer.state().tokens.putAll(tokens);
        }
        assertNull(me.usParentID);
        bind(phone, "10003");
        assertEquals("禁止绑定自己", phone.lastToast());

        // 填小明的邀请码：绑定，重新取用户信息，显示上级
        bind(phone, StubServer.state().users.get(10001L).code);
        assertEquals("绑定成功", phone.lastToast());
        // The server-side user now points to 10001.
        assertEquals(Long.valueOf(10001), me.usParentID);
        assertTrue(phone.screenTexts().contains("上级ID:10001"));
        // Once a parent is set, the invite-code entry is gone from the screen.
        assertTrue(!phone.screenTexts().contains("填写邀请码"));
    }

    @Test
    public void inviteQrAndSave() throws Exception {
        Phone phone = myPage().click("ll_invite");
        assertTrue(phone.activity() instanceof InviteUserActivity);
        assertEquals("10003", phone.text("tv_code"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) phone.view("iv_qr_code")).getDrawable()).getBitmap();
        // The QR image is a 500 × 500 bitmap taken directly from the ImageView's drawable.
        assertEquals(500, qr.getWidth());
        assertEquals(500, qr.getHeight());
        // The decoded text carries the user id 10003, the version 1.0.0 and the channel 1000 that
        // the app shows elsewhere.
        assertEquals("https://oauth.example?tenantId=168&userId=10003&appVersion=1.0.0&appChannel=1000", decode(qr));

        // 没有存储权限：先申请，用户拒绝
        phone.click("tv_save");
        // Without the permission, tapping save asks for WRITE_EXTERNAL_STORAGE first instead of
        // writing the file.
        ShadowActivity.PermissionsRequest asked = shadowOf(phone.activity()).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The request's own code and permission list are passed back, and each of the two results
        // is a denial.
        phone.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        phone.settle();
        assertEquals("获取内存权限失败，保存失败！", phone.lastToast());
        // The file the app writes when saving works: save.jpg in its external pictures folder;
        // after the denial it must not exist.
        File saved = new File(phone.activity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "save.jpg");
        assertTrue(!saved.exists());

        // 有权限：把二维码那块存成图片
        shadowOf(phone.activity().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        phone.click("tv_save");
        // 写完文件后通知图库扫描它
        List<Intent> broadcasts = shadowOf(phone.activity().getApplication()).getBroadcastIntents();
        phone.waitFor(() -> {
            synchronized (broadcasts) {
                return broadcasts.stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction()));
            }
        });
        BufferedImage image = ImageIO.read(saved);
        // The saved image is as wide as the ll_save layout, so it is a render of that whole block
        // and not the bare 500-pixel bitmap.
        assertEquals(phone.view("ll_save").getWidth(), image.getWidth());
        assertEquals("https://oauth.example?tenantId=168&userId=10003&appVersion=1.0.0&appChannel=1000",
                decode(image.getWidth(), image.getHeight(), image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())));
        // No progress or other dialog is left open after saving.
        assertNull(phone.dialog());
    }

    @Test
    public void inviteRecords() {
        // 种子用户小明（10001）邀请过小红（10002）
        Phone phone = new Phone();
        // ANDROID_ID is changed before sign-in, so this phone signs in as the seed device's user,
        // 10001.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "seed-device-0001");
        phone.signIn().waitFor(() -> phone.activity() instanceof GeneralActivity);
        phone.click("menu_4").click("ll_invite_record");
        assertTrue(phone.activity() instanceof InviteRecordActivity);
        assertEquals("ID：10001", phone.text("tv_code"));
        assertEquals("小明", phone.text("tv_nickname"));
        // 列表和人数来自后台；请求结束，加载框自己关掉
        assertNull(phone.dialog());
        // The count is 1, matching the single invited user shown in the list.
        assertEquals("1", phone.text("tv_count"));
        assertTrue(phone.screenTexts().containsAll(Arrays.asList("小红", "ID：10002")));
        // 两个标签页来回切换，选中的是白字，列表重新加载
        int white = phone.activity().getResources().getColor(R.color.white);
        phone.click("tv_no");
        assertEquals(white, ((TextView) phone.view("tv_no")).getCurrentTextColor());
        phone.click("tv_yes");
        assertEquals(white, ((TextView) phone.view("tv_yes")).getCurrentTextColor());
        // Selecting "tv_yes" takes the white color away from "tv_no", so only one tab is
        // highlighted at a time.
        assertTrue(white != ((TextView) phone.view("tv_no")).getCurrentTextColor());
        assertNull(phone.dialog());
        assertTrue(phone.screenTexts().contains("小红"));
        // Back returns to the "My" page, where the recommend entry is clicked next.
        phone.back();
        // “推荐”入口也到同一页
        phone.click("ll_recommend");
        assertTrue(phone.activity() instanceof InviteRecordActivity);
    }

    /**
     * Copies every pixel into an ARGB array (the row stride equals the width) and decodes it with
     * the overload below.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }

    /**
     * ZXing binarizes the luminance and reads one QR code; if no code is found it throws, and the
     * test fails.
     */
    private static String decode(int width, int height, int[] pixels) throws Exception {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }
}
