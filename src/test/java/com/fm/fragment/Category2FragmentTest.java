/*
 * 分类页（Category2Fragment）：服务端的分类做成页签，列表里是商品；换页签重新列出商品。
 */
package com.fm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class Category2FragmentTest {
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
    public void tabsAndGoods() {
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity).settle();
        phone.click("menu_2");
        TabLayout tabs = (TabLayout) phone.view("layoutTab");
        assertEquals(4, tabs.getTabCount());
        assertEquals("数码", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(5, ((RecyclerView) phone.view("layoutList")).getAdapter().getItemCount());
        assertTrue(phone.screenTexts().contains("蓝牙耳机"));

        tabs.getTabAt(3).view.performClick();
        phone.settle();
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals(5, ((RecyclerView) phone.view("layoutList")).getAdapter().getItemCount());
        assertTrue(phone.screenTexts().contains("无线蓝牙耳机，续航24小时。"));
    }
}
