/*
 * 游戏页的 JS 桥 copyInviteLink：把带自己邀请码的邀请链接放进剪贴板。
 */
package com.fm.base.js;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.GameActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.R;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class CopyInviteLinkTest {
    /**
     * This holds the SWITCH_APP value from before setUp, which the test turns off, so tearDown can
     * put it back.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        // 网页游戏模式
        AppConfig.SWITCH_APP = false;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
    }

    @Test
    public void copyInviteLink() throws Exception {
        Phone phone = new Phone().signIn();
        // The bridge is looked up only after it is registered under "AndroidJSBridge". Waiting for
        // the activity alone could return a null bridge.
        phone.waitFor(() -> phone.activity() instanceof GameActivity
                && shadowOf((WebView) phone.activity().findViewById(R.id.web)).getJavascriptInterface("AndroidJSBridge") != null);
        Object bridge = shadowOf((WebView) phone.activity().findViewById(R.id.web)).getJavascriptInterface("AndroidJSBridge");

        // 网页调用 AndroidJSBridge.copyInviteLink()（WebView 在它自己的线程上调用）
        Thread js = new Thread(() -> ((CallBack) bridge).copyInviteLink());
        // join() waits for the bridge call to return. settle() then runs any work it posted to the
        // main thread before the clipboard is read.
        js.start();
        js.join();
        phone.settle();

        // The expected link uses the invite code of stub user 10003, who is the account this
        // sign-in uses.
        String code = StubServer.state().users.get(10003L).code;
        ClipboardManager clipboard = (ClipboardManager) phone.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip must be the invite base URL with pid set to that code and uvChannel set to
        // 1000.
        assertEquals("https://oauth.invite.example?pid=" + code + "&uvChannel=1000",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
