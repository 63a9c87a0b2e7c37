/*
 * 商品详情：点首页精选或分类列表里的商品，打开 GoodDetailActivity（带商品 id），显示 content/get 给的标题、图片和图文内容。
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class GoodDetailActivityTest {
    /**
     * Saved at construction so tearDown can restore the shared static flag that setUp overrides.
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
    public void goodsTapOpensDetail() {
        Phone phone = new Phone().signIn();
        // settle lets pending loads finish so the home list has items before one is tapped.
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity).settle();

        // 首页精选的第二件
        phone.tapItem("goodsList", 1);
        assertTrue(phone.activity() instanceof GoodDetailActivity);
        // The item id reaches the detail page as a string extra named id; title and description
        // then come from the stub server's content for that id.
        assertEquals("102", phone.activity().getIntent().getStringExtra("id"));
        assertEquals("充电宝", phone.text("tv_title"));
        assertEquals("10000毫安大容量充电宝。", phone.text("describe").trim());
        // The banner image loads asynchronously, so the test waits for a drawable instead of
        // checking at once.
        phone.waitFor(() -> ((ImageView) phone.view("image_banner")).getDrawable() != null);

        // 返回，分类页列表的第三件
        phone.back();
        assertTrue(phone.activity() instanceof GeneralActivity);
        // menu_2 switches to the category tab; index 2 is the third list item, id 201.
        phone.click("menu_2").tapItem("layoutList", 2);
        assertEquals("201", phone.activity().getIntent().getStringExtra("id"));
        assertEquals("保温杯", phone.text("tv_title"));
        assertEquals("不锈钢保温杯，500毫升。", phone.text("describe").trim());
    }
}
