/*
 * 广告收益上报（AdRevenueListenerImpl）：每次有收益的展示都发 check_reward、每日检查和
 * secondary-ad-record/create（带广告位）；check_reward 回 430 时弹警告封住应用，每日检查不是 200 时回到登录页。
 * 这里用“我的”页的两条横幅产生展示。
 */
package com.fm.base.ad.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.StandIn;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.AdPositionEnum;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldevo.zfx.GeneralActivity;
import com.soldevo.zfx.Phone;
import com.soldevo.zfx.StubServerRunner;
import com.soldevo.zfx.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class AdRevenueListenerImplTest {
    /**
     * isHandlingNoLogin is never set in this class, but it is restored in tearDown so that a value
     * changed by the app during a test does not carry over.
     */
    private final boolean audit = AppConfig.isAudit, switchApp = AppConfig.SWITCH_APP, handling = AppConfig.isHandlingNoLogin;
    private Phone phone;
    private long userId;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.isAudit = false;
        AppConfig.SWITCH_APP = true;
        phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        synchronized (StubServer.state()) {
            // After a reset and a single sign-in, the first token belongs to this session, and its
            // userId is used in every assertion.
            userId = StubServer.state().tokens.values().iterator().next().userId;
        }
    }

    @After
    public void tearDown() {
        // phone is null if setUp failed before signIn returned, hence the check.
        if (phone != null) phone.close();
        AppConfig.isAudit = audit;
        AppConfig.SWITCH_APP = switchApp;
        AppConfig.isHandlingNoLogin = handling;
    }

    /** 服务端收到的“我的”页两条横幅（上方横幅、下方横幅两个广告位）的展示 */
    private static List<State.SecondaryRecord> myPageBanners() {
        // The two placement ids come from the server's takuConfig JSON. Filtering on them leaves
        // out records from any other ad slot.
        JsonObject taku = JsonParser.parseString(StubServer.config("takuConfig")).getAsJsonObject();
        List<String> placements = Arrays.asList(taku.get("upperBanner").getAsString(), taku.get("belowBannerHigh").getAsString());
        synchronized (StubServer.state()) {
            // The matching records are copied into a new list while the lock is held, so callers
            // can iterate without the lock.
            return StubServer.state().secondaryRecords.stream().filter(r -> placements.contains(r.primeRit)).collect(Collectors.toList());
        }
    }

    @Test
    public void eachPaidImpressionIsRecordedWithItsPosition() {
        // Taking the count before the tab opens means only records added by this visit are
        // checked.
        int before = myPageBanners().size();
        synchronized (StubServer.state()) {
            // Clearing lastReport first means the final non-null check proves a daily check
            // arrived during this test.
            StubServer.state().user(userId).lastReport = null;
        }
        phone.click("menu_4");
        phone.waitFor(() -> myPageBanners().size() >= before + 2);
        // subList(before, size) covers just the new records. Both banners are expected to report
        // the AD_UPPER_BANNER position.
        for (State.SecondaryRecord r : myPageBanners().subList(before, myPageBanners().size())) {
            assertEquals(userId, r.userId);
            assertEquals(AdPositionEnum.AD_UPPER_BANNER.getKey(), r.positionCode);
            assertEquals(AdPositionEnum.AD_UPPER_BANNER.getValue(), r.position);
            // 收益 ×10000
            assertEquals(StandIn.PUBLISHER_REVENUE * 10000, r.realityMoney, 1e-9);
        }
        // 每日检查带着设备情况到了服务端
        synchronized (StubServer.state()) {
            assertTrue(StubServer.state().user(userId).lastReport != null);
        }
    }

    @Test
    public void disabledAccountIsBlockedWithWarning() {
        synchronized (StubServer.state()) {
            // The user is marked disabled on the stub server before any banner impression, so the
            // first revenue report meets the blocked account.
            StubServer.state().disabledUsers.add(userId);
        }
        phone.click("menu_4");
        // The test waits until a dialog is open and its texts include the warning title, then
        // checks that the server's message is shown.
        phone.waitFor(() -> phone.dialog() != null && phone.texts().contains("警告"));
        // 服务端回的禁用说明
        assertTrue(phone.texts().contains("您的账号存在异常，已被禁止使用，如有疑问请联系管理员"));
    }

    @Test
    public void failedDailyCheckGoesToLoginScreen() {
        // 令牌在服务端失效：每日检查回 401
        synchronized (StubServer.state()) {
            // Removing every token makes the session unknown to the server without changing
            // anything on the device.
            StubServer.state().tokens.clear();
        }
        phone.click("menu_4");
        phone.waitFor(() -> phone.activity() instanceof WXEntryActivity);
        assertTrue(phone.screenTexts().contains("登录"));
        // The login screen receives the server's message in the "response" intent extra.
        assertEquals("账号未登录", phone.activity().getIntent().getStringExtra("response"));
    }
}
