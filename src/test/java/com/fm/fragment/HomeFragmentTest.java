/*
 * 首页（HomeFragment）：服务端的轮播图（点了打开链接，空链接和 "null" 不打开）、精选商品、分类页签和页签下的商品。
 */
package com.fm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.base.config.AppConfig;
import com.google.android.material.tabs.TabLayout;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class HomeFragmentTest {
    private static final String LINK = "https://plat.example/setup/app/yhxy.html";
    private final boolean switchApp = AppConfig.SWITCH_APP;

    @Before
    public void setUp() throws Exception {
        // Clears the stub server's state so the counts below (three banners, five goods, four
        // tabs) come from its starting data and not from an earlier test.
        StubServer.reset();
        // With SWITCH_APP true, signing in ends on GeneralActivity, the native main screen,
        // instead of the game page.
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        // Restores the flag read when this test instance was built, because AppConfig is static
        // and every later test in the same JVM sees it.
        AppConfig.SWITCH_APP = switchApp;
    }

    @Test
    public void bannersGoodsAndTabs() {
        Phone phone = new Phone().signIn();
        // settle() lets the home page's server requests finish, so the adapters are filled before
        // their items are counted.
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity).settle();
        assertEquals(3, ((RecyclerView) phone.view("banner_list")).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) phone.view("goodsList")).getAdapter().getItemCount());

        // 没有能打开链接的应用：提示
        int outside = phone.outside.size();
        // Nothing can resolve the view intent yet, so the tap only shows a toast; comparing the
        // outside list with its earlier size shows that no intent left the app.
        phone.tapItem("banner_list", 0);
        assertEquals("没有找到可以打开链接的应用程序", phone.lastToast());
        assertEquals(outside, phone.outside.size());
        // 装了浏览器：第一张打开它的链接，空链接和 "null" 的两张什么也不做
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        // The browser is registered only for ACTION_VIEW on exactly LINK, so only a banner that
        // carries that URL can resolve; the first banner must hold LINK for the next asserts to
        // pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), browser);
        phone.tapItem("banner_list", 0);
        assertEquals(outside + 1, phone.outside.size());
        assertEquals(Intent.ACTION_VIEW, phone.outside.get(outside).getAction());
        assertEquals(LINK, phone.outside.get(outside).getDataString());
        // Drains the toasts seen so far, so the isEmpty check below sees only what the taps on
        // banners 1 and 2 produce.
        phone.newToasts();
        phone.tapItem("banner_list", 1).tapItem("banner_list", 2);
        // Still one intent more than the starting count: the two later taps added none.
        assertEquals(outside + 1, phone.outside.size());
        assertTrue(phone.newToasts().isEmpty());

        // 分类做成页签，第一个页签（全部）的商品已在列表里；选别的页签列出那个分类的商品
        TabLayout tabs = (TabLayout) phone.view("layoutTab");
        assertEquals(4, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("美食", tabs.getTabAt(3).getText().toString());
        RecyclerView list = (RecyclerView) phone.view("layoutList");
        assertEquals(5, list.getAdapter().getItemCount());
        // Clicking the tab's own view goes through the same selection path as a user's tap, and
        // settle() waits for that category's goods request.
        tabs.getTabAt(2).view.performClick();
        phone.settle();
        assertEquals(2, tabs.getSelectedTabPosition());
        // The list is looked up again after the tab change, and it now holds the two goods of the
        // third tab's category.
        assertEquals(2, ((RecyclerView) phone.view("layoutList")).getAdapter().getItemCount());
    }
}
