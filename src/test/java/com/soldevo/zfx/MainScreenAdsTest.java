/*
 * 原生主界面（GeneralActivity）的广告：顶部横幅、首页的信息流广告和插屏、答题页和我的页的横幅，以及每 insertFullScreen 秒一次的自动插屏
 * （第一次在 10 秒后）。每次展示都按广告位上报到服务端。
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.AdPositionEnum;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class MainScreenAdsTest {
    private final boolean audit = AppConfig.isAudit, switchApp = AppConfig.SWITCH_APP;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.isAudit = false;
        AppConfig.SWITCH_APP = true;
    }

    @After
    public void tearDown() {
        if (phone != null) phone.close();
        AppConfig.isAudit = audit;
        AppConfig.SWITCH_APP = switchApp;
    }

    private static int shown(AdPositionEnum position) {
        synchronized (StubServer.state()) {
            return (int) StubServer.state().secondaryRecords.stream()
                    .filter(r -> r.position == position.getValue() && r.positionCode.equals(position.getKey())).count();
        }
    }

    /** 服务端收到的这个横幅广告位的展示次数 */
    private static int bannerShown(String placement) {
        synchronized (StubServer.state()) {
            return (int) StubServer.state().secondaryRecords.stream()
                    .filter(r -> r.position == AdPositionEnum.AD_UPPER_BANNER.getValue() && placement.equals(r.primeRit)).count();
        }
    }

    /** 容器里挂着的横幅数 */
    private static int banners(View v) {
        if (v instanceof ATBannerView) return 1;
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += banners(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    @Test
    public void adsOnMainQuizAndMyPages() {
        JsonObject taku = JsonParser.parseString(StubServer.config("takuConfig")).getAsJsonObject();
        String upper = taku.get("upperBanner").getAsString(), below = taku.get("belowBannerHigh").getAsString();
        phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        // 顶部横幅
        phone.waitFor(() -> banners(phone.view("fl_content")) == 1 && bannerShown(upper) >= 1);
        // 首页的信息流广告显示在它的容器里，首页插屏也展示了（都按广告位上报）
        phone.waitFor(() -> phone.view("ad").isShown() && !phone.text("native_ad_title").isEmpty()
                && shown(AdPositionEnum.AD_INFORMATION_FLOW) >= 1 && shown(AdPositionEnum.AD_INSERT_HALF_SCREEN) >= 1);

        // 答题页下方的横幅
        int quiz = bannerShown(below);
        phone.click("menu_3");
        phone.waitFor(() -> bannerShown(below) > quiz);

        // 我的页上、下两条横幅
        int top = bannerShown(upper), bottom = bannerShown(below);
        phone.click("menu_4");
        phone.waitFor(() -> banners(phone.view("ad_top")) == 1 && banners(phone.view("ad_bottom")) == 1
                && bannerShown(upper) > top && bannerShown(below) > bottom);
    }

    @Test
    public void interstitialEveryInsertFullScreenSeconds() throws Exception {
        StubServer.putConfig("userConfig", "{\"insertFullScreen\":1}");
        phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        phone.waitFor(() -> shown(AdPositionEnum.AD_INSERT_FULL_SCREEN) >= 2);
        assertEquals(GeneralActivity.class, phone.activity().getClass());
    }
}
