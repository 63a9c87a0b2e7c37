/*
 * 原生主界面（GeneralActivity，SWITCH_APP 为 true）：底部四个页签切换页面；按一次返回只提示；
 * 打开后每 30 秒向服务端检查一次，账号被禁用时转到警告页。
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.fm.activity.other.ReturnActivity;
import com.fm.base.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class GeneralActivityTest {
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        // Reset, so the only account checked is the one this phone signs in with.
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        // A global flag; it is cleared after each test, so the next test starts with it false
        // whatever this test's redirect left.
        AppConfig.isHandlingNoLogin = false;
    }

    @Test
    public void tabsAndPeriodicCheck() {
        Phone phone = new Phone().signIn();
        // settle() lets the first page's requests finish, so its texts can be read.
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity).settle();
        ViewPager pager = (ViewPager) phone.view("vp_horizontal_ntb");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(phone.screenTexts().contains("精选推荐"));
        // 每个页签打开自己的页面
        phone.click("menu_2");
        assertEquals(1, pager.getCurrentItem());
        assertTrue(phone.screenTexts().contains("美食"));
        phone.click("menu_3");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(phone.screenTexts().contains("答题赚金币"));
        phone.click("menu_4");
        assertEquals(3, pager.getCurrentItem());
        assertTrue(phone.screenTexts().contains("填写邀请码"));
        phone.click("menu_1");
        assertEquals(0, pager.getCurrentItem());

        // 按一次返回只提示，不退出
        phone.back();
        assertEquals("再按一次退出程序", phone.lastToast());
        assertTrue(phone.activity() instanceof GeneralActivity);

        // 后台禁用这个账号：下一次周期检查（30 秒内）就转到警告页
        State s = StubServer.state();
        synchronized (s) {
            // This assumes the first token in the map belongs to the phone that just signed in.
            s.disabledUsers.add(s.tokens.values().iterator().next().userId);
        }
        // 30 seconds covers one full check period, so the next check finds the account disabled.
        phone.passTime(30000).settle();
        assertTrue(phone.activity() instanceof ReturnActivity);
        assertEquals("您的账号存在异常，已被禁止使用，如有疑问请联系管理员", phone.text("tv_content"));
    }
}
