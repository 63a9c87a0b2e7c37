/*
 * 设置页：资料、版本、协议页面、系统应用设置；撤回同意的两个弹窗；问题反馈（发到后台）。
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.R;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class SetUpActivityTest {
    /**
     * Saved at construction so tearDown can restore the static flag that setUp turns on.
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

    /** 登录后从“我的”页进设置 */
    private Phone setUpPage() {
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        phone.click("menu_4").click("tv_setup");
        assertTrue(phone.activity() instanceof SetUpActivity);
        return phone;
    }

    @Test
    public void settingsAndLegalPages() {
        Phone phone = setUpPage();
        // The new user's default nickname is built from its id, 10003.
        assertEquals("用户10003", phone.text("tv_nickname"));
        assertEquals("10003", phone.text("tv_id"));
        assertEquals("版本V1.0.0", phone.text("tv_version_name"));
        assertEquals("关于ZFX", phone.text("tv_name"));
        assertNotNull(((ImageView) phone.view("iv_logo")).getDrawable());

        // 行 → 页面文件名、标题
        String[][] rows = {
                {"ll_summary", "隐私政策概要", "隐私政策概要"}, {"ll_privacy_policy", "yszc", "隐私政策"},
                {"ll_protecting_children", "儿童隐私保护声明", "儿童隐私保护声明"}, {"ll_user_agreement", "yhxy", "用户协议"},
                {"ll_sdk", "第三方SDK清单", "第三方SDK清单"}, {"ll_detailed_list", "个人信息收集清单", "个人信息收集清单"},
                {"ll_permission_list", "权限列表", "权限列表"}};
        // Each page is opened, checked and left with back, so every click happens on the settings
        // page again.
        for (String[] row : rows) {
            phone.click(row[0]);
            assertTrue(phone.activity() instanceof WebViewActivity);
            WebView web = phone.activity().findViewById(R.id.wv_web);
            assertEquals("https://plat.example/setup/app/" + row[1] + ".html", shadowOf(web).getLastLoadedUrl());
            assertEquals(row[2], phone.text("tv_actionbar_title"));
            phone.back();
            assertTrue(phone.activity() instanceof SetUpActivity);
        }

        // 系统的应用详情设置页（不在本应用里）
        phone.click("ll_setup");
        // Intents that leave the app are recorded in phone.outside; the newest is the last
        // element.
        Intent settings = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this app's package, so the system opens this app's details page.
        assertEquals("package:com.soldevo.zfx", settings.getDataString());
    }

    @Test
    public void withdrawConsent() {
        Phone phone = setUpPage();
        // 第一个弹窗可以取消
        phone.click("ll_withdraw");
        assertTrue(phone.texts().contains("撤回同意"));
        // tv_no on the first dialog closes it without opening the second.
        phone.click("tv_no");
        assertNull(phone.dialog());

        // 确定撤回 → 温馨提示；同意则两个弹窗都关掉，留在设置页
        phone.click("ll_withdraw").click("tv_ok");
        assertTrue(phone.texts().contains("温馨提示"));
        phone.click("tv_ok");
        assertNull(phone.dialog());
        assertTrue(phone.activity() instanceof SetUpActivity);

        // 不同意并退出：应用关闭
        phone.click("ll_withdraw").click("tv_ok").click("tv_no");
        assertNull(phone.activity());
    }

    @Test
    public void feedback() {
        Phone phone = setUpPage().click("ll_feedback");
        assertTrue(phone.activity() instanceof ProblemFeedbackActivity);
        phone.type("et_content", "太短了");
        // The counter shows typed length over the 200 limit: three characters here.
        assertEquals("3/200", phone.text("tv_number"));
        phone.click("tv_user_feedback");
        // Fewer than five characters is refused on the phone, so nothing reaches the server.
        assertEquals("最少输入5个字以上", phone.lastToast());
        assertTrue(StubServer.state().feedbacks.isEmpty());

        phone.type("et_content", "题目加载有点慢");
        assertEquals("7/200", phone.text("tv_number"));
        phone.click("tv_user_feedback");
        assertEquals("提交成功", phone.lastToast());
        // 后台收到了这条反馈；请求结束，加载框自己关掉
        assertNull(phone.dialog());
        synchronized (StubServer.state()) {
            State.Feedback f = StubServer.state().feedbacks.get(0);
            assertEquals(1, StubServer.state().feedbacks.size());
            assertEquals("题目加载有点慢", f.content);
            // The feedback is attributed to the signed-in user 10003.
            assertEquals(10003, f.userId);
        }
    }
}
