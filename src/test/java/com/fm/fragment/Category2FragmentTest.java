/*
 * 分类页（Category2Fragment）：服务端的分类做成页签，列表里是商品；换页签列出那个分类的商品。
 * 还有左边分类列表、右边商品格子的分类页（CategoryFragment）。
 */
package com.fm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fm.base.config.AppConfig;
import com.fm.base.model.Category;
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
    /**
     * This captures SWITCH_APP before setUp forces it on, so tearDown can restore it.
     */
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
        // settle() lets the main screen's loads finish before menu_2 opens the category page.
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity).settle();
        phone.click("menu_2");
        TabLayout tabs = (TabLayout) phone.view("layoutTab");
        // The default page shows four tabs with tab 0 selected and 5 goods listed, and the tab at
        // index 1 reads 数码.
        assertEquals(4, tabs.getTabCount());
        assertEquals("数码", tabs.getTabAt(1).getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(5, ((RecyclerView) phone.view("layoutList")).getAdapter().getItemCount());
        assertTrue(phone.screenTexts().contains("蓝牙耳机"));

        // The tab's own view is clicked so that the selection runs through TabLayout. Tab 3 lists
        // a single item.
        tabs.getTabAt(3).view.performClick();
        phone.settle();
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals(1, ((RecyclerView) phone.view("layoutList")).getAdapter().getItemCount());
        assertTrue(phone.screenTexts().contains("每日坚果，30袋装。"));
        // 选了分类（数码）：列出它的商品
        FragmentManager fm = ((FragmentActivity) phone.activity()).getSupportFragmentManager();
        // The fragment is found among the activity's fragments and onClickCateListener is called
        // with id "1" directly, which should list 2 goods.
        fm.getFragments().stream().filter(f -> f instanceof Category2Fragment).map(f -> (Category2Fragment) f).findFirst().get().onClickCateListener("1");
        phone.settle();
        assertEquals(2, ((RecyclerView) phone.view("layoutList")).getAdapter().getItemCount());

        // 左边分类、右边商品的分类页（CategoryFragment）：点“家居”列出家居的商品
        fm.beginTransaction().add(android.R.id.content, new CategoryFragment()).commitNow();
        phone.settle();
        ListView category = (ListView) phone.view("category");
        // Item 2 of the category adapter must be 家居, so clicking row 2 picks that category.
        assertEquals("家居", ((Category) category.getAdapter().getItem(2)).getPcName());
        category.getChildAt(2).performClick();
        phone.settle();
        // Choosing 家居 fills the goods grid with 2 items.
        assertEquals(2, ((GridView) phone.view("goods")).getAdapter().getCount());
    }
}
