/*
 * 原生主界面（GeneralActivity）的广告：顶部横幅、首页的信息流广告和插屏、答题页和我的页的横幅，以及每 insertFullScreen 秒一次的自动插屏
 * （第一次在 10 秒后）。每次展示都按广告位上报到服务端。
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.StandIn;
import com.anythink.interstitial.api.ATInterstitial;
import com.fm.base.ad.kaku.TaKuInterstitialFullAd;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAd;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdCate;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdGoodDetail;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdHome;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOne;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneCW;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneDT;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneJL;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdProCenter;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdRewardRecord;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdSignIn;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdThree;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdTwo;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdWithdrawal;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdWithdrawalRecord;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.AdPositionEnum;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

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

    /** 服务端收到的这个广告位的展示次数 */
    private static int placementShown(String placement) {
        synchronized (StubServer.state()) {
            return (int) StubServer.state().secondaryRecords.stream().filter(r -> placement.equals(r.primeRit)).count();
        }
    }

    /** 插屏 showAd（全屏插屏还要关掉的加载框） */
    private static void showAd(Object ad, Activity page) throws Exception {
        if (ad instanceof TaKuInterstitialFullAd) ((TaKuInterstitialFullAd) ad).showAd(page, new AlertDialog.Builder(page).create());
        else ad.getClass().getMethod("showAd", Activity.class).invoke(ad, page);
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

    /**
     * 插屏没准备好时 showAd 等它这次的加载：加载失败，或加载好时页面已关，这次请求就作废，
     * 之后的加载不再多弹一条；一开始加载就 showAd 的插屏（TaKuInterstitialAd）加载好后展示
     */
    @Test
    public void deferredInterstitialShowsOnlyForItsOwnOpenPage() throws Exception {
        phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        Activity page = phone.activity();
        for (Class<?> c : Arrays.asList(TaKuInterstitialFullAd.class, TaKuInterstitialAdCate.class, TaKuInterstitialAdGoodDetail.class,
                TaKuInterstitialAdHome.class, TaKuInterstitialAdOne.class, TaKuInterstitialAdOneCW.class, TaKuInterstitialAdOneDT.class,
                TaKuInterstitialAdOneJL.class, TaKuInterstitialAdProCenter.class, TaKuInterstitialAdRewardRecord.class,
                TaKuInterstitialAdSignIn.class, TaKuInterstitialAdThree.class, TaKuInterstitialAdTwo.class,
                TaKuInterstitialAdWithdrawal.class, TaKuInterstitialAdWithdrawalRecord.class)) {
            Object ad = c.getMethod("getInstance").invoke(null);
            String failed = "p_" + c.getSimpleName(), late = failed + "_late";
            for (String placement : Arrays.asList(failed, late)) {
                // 没有广告可填：预加载失败
                ATSDK.setForbidNetworkFirmIdList(Collections.singletonList(String.valueOf(StandIn.NETWORK_FIRM_ID)));
                c.getMethod("loadAd", Context.class, String.class).invoke(ad, page, placement);
                phone.passTime(300);
                if (placement.equals(failed)) {
                    // showAd 的加载也失败；之后有了广告，用户再要一次：只展示这一条
                    showAd(ad, page);
                    phone.passTime(300);
                    ATSDK.setForbidNetworkFirmIdList(null);
                    new ATInterstitial(page, placement).load();
                } else {
                    // 加载好之前页面已关：不在它上面展示，广告留给下一次
                    ATSDK.setForbidNetworkFirmIdList(null);
                    Activity closed = Robolectric.buildActivity(Activity.class).setup().get();
                    showAd(ad, closed);
                    closed.finish();
                }
                phone.passTime(300);
                showAd(ad, page);
                phone.waitFor(() -> placementShown(placement) >= 1).passTime(500);
                assertEquals(placement, 1, placementShown(placement));
            }
        }

        TaKuInterstitialAd plain = TaKuInterstitialAd.getInstance();
        plain.loadAd(page, "p_TaKuInterstitialAd");
        int[] shows = {0};
        ReflectionHelpers.<ATInterstitial>getField(plain, "mInterstitialAd").setAdRevenueListener(info -> shows[0]++);
        plain.showAd(page);
        phone.passTime(1000);
        assertEquals(1, shows[0]);
    }
}
