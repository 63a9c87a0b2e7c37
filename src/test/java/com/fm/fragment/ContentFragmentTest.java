/*
 * 答题页（ContentFragment）：答对后领取奖励——看激励视频，服务端记下这次广告，视频关闭后弹出得到的金币，
 * 余额和今日次数增加，到每日上限后不能再答；答错弹出重来框；审核版领取后直接下一题；广告全部关闭时领取只关掉弹框。
 */
package com.fm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fm.base.config.AppConfig;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class ContentFragmentTest {
    /**
     * These fields capture the static flags before any test changes them, so tearDown can restore
     * them.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP, audit = AppConfig.isAudit;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.isAudit = audit;
    }

    /** 登录后打开答题页 */
    private Phone quiz() {
        Phone phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity).settle();
        // The helper signs in, waits for GeneralActivity and settles, then opens the quiz via
        // menu_3. It returns the Phone so that each test can chain calls.
        return phone.click("menu_3");
    }

    /** 等过答题前的冷却（waitingTime，倒数的秒数显示在 tv_Level） */
    private static void cooldown(Phone phone) {
        // An empty tv_Level means the countdown has finished and the options accept answers.
        phone.waitFor(() -> phone.text("tv_Level").isEmpty());
    }

    private static String question(Phone phone) {
        // trim() removes surrounding whitespace so the text can be compared with the plain
        // question strings.
        return phone.text("tv_value_content").trim();
    }

    @Test
    public void claimThroughRewardedVideo() throws Exception {
        // 非审核版（审核版不放广告），没有被禁用的广告平台
        AppConfig.isAudit = false;
        // 每天只能领一次；其他广告不分金币，余额只随这次领取变
        StubServer.putConfig("userConfig", "{\"dailyTaskFrequency\":\"1\",\"allocationAdSecondary\":0}");
        Phone phone = quiz();
        cooldown(phone);
        State s = StubServer.state();
        // The user record comes from the first token's userId, which after a reset and one sign-in
        // is the signed-in account.
        State.User me = s.users.get(s.tokens.values().iterator().next().userId);
        assertEquals("一年有几个季节？", question(phone));
        assertEquals("0", phone.text("tv_moneyGoldCoin"));
        // 没有推荐人时不显示
        assertEquals(View.GONE, phone.view("tv_parent_id").getVisibility());

        // 答对：领取按钮要等 timeIntervalAnswer（3 秒）
        phone.view("tv_value_c").performClick();
        phone.passTime(100);
        // After 100 ms the counter reads (0/1) from dailyTaskFrequency 1, and the claim button
        // stays disabled until 3 s have passed.
        assertEquals("(0/1)", phone.text("tv_number"));
        assertFalse(phone.view("tv_ok").isEnabled());
        phone.passTime(3000);
        assertTrue(phone.view("tv_ok").isEnabled());
        phone.click("tv_ok");
        // 视频开始时记下这次广告，关闭后弹出 trans_id 对应的金币
        phone.waitFor(() -> phone.dialog() != null && phone.texts().contains("恭喜获得"));
        // Exactly one ad record exists: the one for this video, with this user, placement and 60
        // coins. The dialog, the server balance and later the on-screen balance all show the same
        // 60.
        assertEquals(1, s.adRecords.size());
        State.AdRecord ad = s.adRecords.get(0);
        assertEquals(me.id, ad.userId);
        assertEquals("b60f1c2d3e0005", ad.primeRit);
        assertEquals(60, ad.coins);
        assertEquals("60", phone.text("tv_yuanbao"));
        assertEquals(60, me.moneyGoldCoin);
        // After another 3 s the dialog's ok closes it, the balance label reads 60 and the second
        // question appears.
        phone.passTime(3000).click("tv_ok");
        assertNull(phone.dialog());
        assertEquals("60", phone.text("tv_moneyGoldCoin"));
        assertEquals("水在标准大气压下多少摄氏度沸腾？", question(phone));

        // 今日已领 1 次，到了上限
        phone.click("tv_value_d");
        assertEquals("今日答题已到上限", phone.lastToast());
        assertNull(phone.dialog());
    }

    @Test
    public void wrongAnswerAndAuditClaim() throws Exception {
        // 审核版不放广告；答题前等 8 秒
        AppConfig.isAudit = true;
        // taKu 0 together with an 8000 ms waitingTime keeps the countdown visible long enough to
        // test clicks made during it.
        StubServer.putConfig("appConfig", "{\"taKu\":0,\"waitingTime\":\"8000\"}");
        Phone phone = quiz();
        // 倒计时中点选项没有反应
        assertFalse(phone.text("tv_Level").isEmpty());
        // A click during the countdown opens no dialog.
        phone.click("tv_value_d");
        assertNull(phone.dialog());
        cooldown(phone);
        // 答错：重来框，倒计时后出现“下一题”
        phone.click("tv_value_d");
        assertTrue(phone.texts().contains("回答错误"));
        assertEquals("一年有几个季节？", phone.text("tv_question").trim());
        assertEquals(View.VISIBLE, phone.view("ll_gone").getVisibility());
        phone.click("tv_cancel");
        assertNull(phone.dialog());
        assertEquals("水在标准大气压下多少摄氏度沸腾？", question(phone));

        // 答对后领取：审核版直接下一题
        phone.click("tv_value_d");
        assertTrue(phone.texts().contains("回答正确"));
        phone.click("tv_ok");
        assertEquals("一周有几天？", question(phone));

        // 没存下用户配置（不知道每日上限）：点选项按上限 0 处理
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().remove("UserConfig").commit();
        // Leaving the quiz via menu_4 and coming back through menu_3 rebuilds the page without the
        // saved UserConfig. The limit then counts as 0, so the first answer after the countdown
        // shows the limit toast.
        phone.click("menu_4").click("menu_3");
        cooldown(phone);
        phone.click("tv_value_d");
        assertEquals("今日答题已到上限", phone.lastToast());
    }

    @Test
    public void claimWithAdsClosed() throws Exception {
        // 广告全部关闭：领取时不放视频，不记广告，弹框关掉，还是这道题
        AppConfig.isAudit = false;
        // CloseAllAd is written to the "setting" preferences before the quiz opens, so the page
        // reads it from the start.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putBoolean("CloseAllAd", true).commit();
        Phone phone = quiz();
        cooldown(phone);
        phone.view("tv_value_c").performClick();
        // Waiting 3100 ms passes the 3 s delay on the claim button, so the click on tv_ok is
        // accepted.
        phone.passTime(3100);
        phone.click("tv_ok");
        assertNull(phone.dialog());
        assertTrue(StubServer.state().adRecords.isEmpty());
        // The claim closes the dialog without an ad record, and the same question stays on screen.
        assertEquals("一年有几个季节？", question(phone));
    }
}
