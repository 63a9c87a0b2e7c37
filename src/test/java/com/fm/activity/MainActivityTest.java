/*
 * Drives the first launch through the consent dialog with a simulated Phone against a stub server
 * that is reset before each test. One test follows each policy link into the web page and back,
 * then agrees; it checks that agreement is stored in the ISSHOW preferences and that startup
 * reaches the login screen after exactly one login check. The other test declines and checks that
 * nothing is stored and no activity remains.
 */
package com.fm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.webkit.WebView;

import com.fm.activity.other.WebViewActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;
import com.soldevo.zfx.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** 启动页的用户协议与隐私政策弹框 */
@RunWith(StubServerRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears stub server state such as recorded login checks, so the count of exactly one in
        // the agree test comes from this launch only.
        StubServer.reset();
    }

    /**
     * Opens the preferences file named ISSHOW in private mode (0), where the consent flag "show"
     * is kept, so the tests check what the app persisted rather than what it displays.
     */
    private static SharedPreferences isShow() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ISSHOW", 0);
    }

    /** 两个链接打开协议页；同意后记下 show=false，走启动流程，没有令牌就到登录页 */
    @Test
    public void linksOpenPoliciesAndAgreeGoesOn() {
        Phone phone = new Phone().launch();
        assertTrue(phone.texts().contains("用户协议与隐私政策"));

        // Tapping the link text inside tv_content opens the web page activity, and its title and
        // last loaded page must match the link that was tapped.
        phone.clickLink("tv_content", "用户协议");
        assertEquals(WebViewActivity.class, phone.activity().getClass());
        assertEquals("用户协议", phone.text("tv_actionbar_title"));
        assertEquals("https://plat.example/setup/app/yhxy.html", shadowOf((WebView) phone.view("wv_web")).getLastLoadedUrl());
        // The action bar's left button returns to the launch screen with the dialog still up, so
        // the second link can be tapped.
        phone.click("lay_actionbar_left");
        phone.clickLink("tv_content", "隐私政策");
        assertEquals("隐私政策", phone.text("tv_actionbar_title"));
        assertEquals("https://plat.example/setup/app/yszc.html", shadowOf((WebView) phone.view("wv_web")).getLastLoadedUrl());
        phone.click("lay_actionbar_left");
        assertEquals(MainActivity.class, phone.activity().getClass());

        // Startup continues asynchronously after agreeing, so the phone keeps running until the
        // login activity appears.
        phone.click("tv_ok").waitFor(() -> phone.activity() instanceof WXEntryActivity);
        // With a default of true, a missing key fails this check; only an explicit false written
        // on agreement passes.
        assertFalse(isShow().getBoolean("show", true));
        // Reads under the state object's lock, the same lock used with the server state elsewhere,
        // so the list size is read consistently.
        synchronized (StubServer.state()) {
            assertEquals(1, StubServer.state().loginChecks.size());
        }
    }

    /** 不同意：关闭，什么也不记 */
    @Test
    public void cancelCloses() {
        Phone phone = new Phone().launch();
        phone.click("tv_cancel");
        assertNull(phone.activity());
        // Uses contains rather than getBoolean because the key must be absent, not merely false.
        assertFalse(isShow().contains("show"));
    }
}
