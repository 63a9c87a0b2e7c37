/*
 * “我的”页（MyFragmentStyle2）和答题页头部的数字：昵称、ID、金币、今日金币和收益（金币/10000 元）、
 * 今日答题进度（次数/每日上限）、累计获得、推荐人、版本和渠道，都来自服务端。
 */
package com.fm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fm.base.adapter.ViewPageAdapter;
import com.fm.base.config.AppConfig;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.R;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class MyFragmentStyle2Test {
    /**
     * Both global flags are read when the instance is created and written back in tearDown, so
     * this test's values never leak into other tests.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP, audit = AppConfig.isAudit;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
        // 审核版隐藏金币和收益
        AppConfig.isAudit = false;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.isAudit = audit;
    }

    /**
     * Builds one rewarded-video record; transId is the hex of the time, so two records made at the
     * same millisecond would share a transId.
     */
    private static State.AdRecord ad(long userId, long coins, long time) {
        State.AdRecord r = new State.AdRecord();
        r.userId = userId;
        r.transId = Long.toHexString(time);
        r.coins = coins;
        r.time = time;
        return r;
    }

    @Test
    public void figures() throws Exception {
        // 页面上的广告不分金币，数字只看下面准备的记录
        StubServer.putConfig("userConfig", "{\"allocationAdSecondary\":0}");
        Phone phone = new Phone();
        // 这台手机的用户：有推荐人，余额 25000；今天看过一次激励视频（12345）和其他广告（655），昨天一次
        String deviceId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // All edits below happen under the state's lock, because the stub server reads the same
        // objects from its own threads.
        State s = StubServer.state();
        State.User me;
        synchronized (s) {
            // StubServer.signIn(deviceId) gives the token for this device's user, so the test
            // changes the same user the phone signs in as next.
            me = s.users.get(s.tokens.get(StubServer.signIn(deviceId)).userId);
            me.nickname = "小张";
            me.moneyGoldCoin = 25000;
            me.usParentID = 10001L;
            // One "now" is used for both of today's records; the other ad record is two days (2 ×
            // 86400000 ms) back, so it falls outside today's figures.
            long now = System.currentTimeMillis();
            s.adRecords.add(ad(me.id, 12345, now));
            s.adRecords.add(ad(me.id, 500, now - 86400000L * 2));
            State.SecondaryRecord other = new State.SecondaryRecord();
            other.userId = me.id;
            other.coins = 655;
            other.time = now;
            s.secondaryRecords.add(other);
        }
        // Sign-in happens only after the state is prepared, so the first user-info request already
        // sees the nickname, balance and records.
        phone.signIn().waitFor(() -> phone.activity() instanceof GeneralActivity).settle();

        // 答题页头部
        phone.click("menu_3");
        assertEquals("小张", phone.text("tv_nickname"));
        assertEquals("ID:" + me.id, phone.text("tv_code"));
        // The quiz header shows the stored balance, 25000, as it is.
        assertEquals("25000", phone.text("tv_moneyGoldCoin"));
        assertEquals("推荐人ID:10001", phone.text("tv_parent_id"));
        assertEquals("渠道ID:1000", phone.text("channel_package"));

        // 我的页
        phone.click("menu_4");
        assertEquals("小张", phone.text("tv_nickname"));
        assertEquals("ID:" + me.id, phone.text("tv_code"));
        assertEquals("上级ID:10001", phone.text("tv_parent_id"));
        // Today's coins add up as 12345 from the video plus 655 from other ads, which is 13000;
        // the earnings are 13000 / 10000 = 1.3 yuan.
        assertEquals("13000", phone.text("tv_moneyGoldCoin"));
        assertEquals("1.3元", phone.text("tv_money"));
        // Today's one rewarded-video record counts against a daily limit of 20.
        assertEquals("1/20", phone.text("tv_dt"));
        assertEquals("2", phone.text("tv_zs"));
        assertEquals("版本:1.0.0", phone.text("tv_vcode"));
        assertEquals("渠道ID:1000", phone.text("channel_package"));
        // Only the format of the time is checked, because its value depends on the clock.
        assertTrue(phone.text("tv_time").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // 在翻页里成为当前页时还没建好界面的“我的”页：不崩，建好界面后照样显示
        MyFragmentStyle2 page = new MyFragmentStyle2();
        FragmentActivity activity = (FragmentActivity) phone.activity();
        ViewPager pager = (ViewPager) phone.view("vp_horizontal_ntb");
        new ViewPageAdapter(activity.getSupportFragmentManager(), Collections.singletonList(page)).setPrimaryItem(pager, 0, page);
        // commitNow builds the page's view at once, and settle() lets its requests complete.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        phone.settle();
        // The text is read from this page's own view, because phone.view could find the tv_money
        // of the "My" page that is already showing.
        assertEquals("1.3元", ((TextView) page.getView().findViewById(R.id.tv_money)).getText().toString());
    }
}
