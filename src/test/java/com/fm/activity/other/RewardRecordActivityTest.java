/*
 * 金币记录：从“我的”页进入，分页列出奖励记录（来源、时间、金币），滑到底接着加载下一页。
 */
package com.fm.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fm.base.config.AppConfig;
import com.fm.base.view.LoadingDailog;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class RewardRecordActivityTest {
    /**
     * Both static flags are saved at construction; setUp turns audit mode off and tearDown
     * restores it.
     */
    private final boolean switchApp = AppConfig.SWITCH_APP, audit = AppConfig.isAudit;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.SWITCH_APP = true;
        AppConfig.isAudit = false;
    }

    @After
    public void tearDown() {
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.isAudit = audit;
    }

    @Test
    public void pages() throws Exception {
        // 关掉广告开关，奖励记录主要是下面这 11 条（种子用户 10001；启动时仍可能有广告收益记录）
        StubServer.putConfig("appConfig", "{\"taKu\":0}");
        long time = 1700000000000L;
        State s = StubServer.state();
        synchronized (s) {
            // Eleven records for seed user 10001: amounts 101 to 111, source "2" for even n and
            // "1" for odd, one minute apart from the base time, so n=11 is newest at +111 and n=1
            // oldest at +101.
            for (int n = 1; n <= 11; n++) {
                State.RewardRecord r = new State.RewardRecord();
                r.userId = 10001;
                r.money = 100 + n;
                r.sourceType = n % 2 == 0 ? "2" : "1";
                r.transId = "T" + n;
                r.time = time + n * 60_000L;
                s.rewardRecords.add(r);
            }
        }
        // The seed device makes the app sign in as user 10001, the owner of those records.
        Phone phone = WithdrawalActivityTest.seedUserPhone().signIn();
        phone.waitFor(() -> phone.activity() instanceof com.soldevo.zfx.GeneralActivity);
        phone.click("menu_4");
        // 没有网络：加载失败，加载框关掉
        phone.offline(true).click("tv_reward_record");
        phone.offline(false);
        assertFalse(phone.dialog() instanceof LoadingDailog);
        // After going back, the same tap with the network restored must open the record list.
        phone.back().click("tv_reward_record");
        assertTrue(phone.describe(), phone.activity() instanceof RewardRecordActivity);
        assertEquals("金币记录", phone.text("tv_actionbar_title"));

        // 第一页：最新的 10 条，每行来源、时间、金币
        List<String> texts = phone.screenTexts();
        // The newest record's time is formatted as the row shows it, in the default time zone:
        // base time plus 11 minutes.
        String newest = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time + 11 * 60_000L));
        // Source "1" with +111 is n=11 and source "2" with +110 is n=10, so these are the first
        // two rows.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1", newest, "+111", "2", "+110")));
        RecyclerView list = (RecyclerView) phone.view("recyclerView");
        // A page holds 10 records; the adapter counts one extra row for the footer.
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // 加上底部状态行
        // +101 is the eleventh record, so it belongs on page two and must not appear yet.
        assertFalse(texts.contains("+101"));

        // 滑到底：最早的一条接在后面
        list.scrollBy(0, 100000);
        phone.settle();
        list.scrollBy(0, 100000);
        phone.settle();
        // More than 11 items means the second page was appended rather than replacing the first.
        assertTrue(list.getAdapter().getItemCount() > 10 + 1);
        assertTrue(phone.screenTexts().toString(), phone.screenTexts().contains("+101"));
    }
}
