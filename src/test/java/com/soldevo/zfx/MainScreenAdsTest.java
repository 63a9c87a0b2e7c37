/*
 * 原生主界面（GeneralActivity）的广告：顶部横幅、首页的信息流广告和插屏、答题页和我的页的横幅，以及每 insertFullScreen 秒一次的自动插屏
 * （第一次在 10 秒后）。每次展示都按广告位上报到服务端。信息流广告换了容器后画进新容器，横幅再次加载时先销毁先前的那条。
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.StandIn;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.ATNativeAdView;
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
import org.robolectric.RuntimeEnvironment;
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
        // Counts records whose numeric position and positionCode both match the enum's value and
        // key. The state object's monitor is held while streaming, so no other holder of that lock
        // changes the list mid-count.
        synchronized (StubServer.state()) {
            return (int) StubServer.state().secondaryRecords.stream()
                    .filter(r -> r.position == position.getValue() && r.positionCode.equals(position.getKey())).count();
        }
    }

    /** 服务端收到的这个横幅广告位的展示次数 */
    private static int bannerShown(String placement) {
        // Banners are told apart by primeRit, the placement id, because both the upper and the
        // lower banner reports carry the AD_UPPER_BANNER position value.
        synchronized (StubServer.state()) {
            return (int) StubServer.state().secondaryRecords.stream()
                    .filter(r -> r.position == AdPositionEnum.AD_UPPER_BANNER.getValue() && placement.equals(r.primeRit)).count();
        }
    }

    /** 服务端收到的这个广告位的展示次数 */
    private static int placementShown(String placement) {
        synchronized (StubServer.state()) {
            // Ignores position entirely. The placements used with it, such as
            // "p_TaKuInterstitialAdHome", are made up per case, so any record with that primeRit
            // belongs to that case.
            return (int) StubServer.state().secondaryRecords.stream().filter(r -> placement.equals(r.primeRit)).count();
        }
    }

    /** 插屏 showAd（全屏插屏还要关掉的加载框） */
    private static void showAd(Object ad, Activity page) throws Exception {
        // TaKuInterstitialFullAd takes a dialog as a second argument. The others go through a
        // public showAd(Activity), so a class without that exact signature throws
        // NoSuchMethodException here.
        if (ad instanceof TaKuInterstitialFullAd) ((TaKuInterstitialFullAd) ad).showAd(page, new AlertDialog.Builder(page).create());
        else ad.getClass().getMethod("showAd", Activity.class).invoke(ad, page);
    }

    /** 容器里挂着的横幅数 */
    private static int banners(View v) {
        // A banner view counts as one without looking inside it. Groups sum their children, and
        // any other view counts zero.
        if (v instanceof ATBannerView) return 1;
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += banners(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    @Test
    public void adsOnMainQuizAndMyPages() {
        // The placement ids come from the takuConfig the stub server serves, so bannerShown
        // compares against the same ids the app reports.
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
        // The count was snapshotted before the tap, so only a report made after switching to
        // menu_3 satisfies the wait.
        phone.click("menu_3");
        phone.waitFor(() -> bannerShown(below) > quiz);

        // 我的页上、下两条横幅
        int top = bannerShown(upper), bottom = bannerShown(below);
        // Both counts must grow past their pre-tap snapshots, and each container must hold exactly
        // one banner, so a duplicate banner fails.
        phone.click("menu_4");
        phone.waitFor(() -> banners(phone.view("ad_top")) == 1 && banners(phone.view("ad_bottom")) == 1
                && bannerShown(upper) > top && bannerShown(below) > bottom);
    }

    @Test
    public void interstitialEveryInsertFullScreenSeconds() throws Exception {
        // With insertFullScreen 1, the first auto interstitial comes at 10 seconds and the next
        // about a second later. Two reports therefore fit inside waitFor's 20-second limit and
        // show that the timer repeats.
        StubServer.putConfig("userConfig", "{\"insertFullScreen\":1}");
        phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        phone.waitFor(() -> shown(AdPositionEnum.AD_INSERT_FULL_SCREEN) >= 2);
        // After the shows, GeneralActivity must still be on top of Phone's stack.
        assertEquals(GeneralActivity.class, phone.activity().getClass());
    }

    /** 带自渲染布局（R.id.ad）的信息流容器，像页面里的 fl_content */
    private static ATNativeAdView nativeContainer(Context context) {
        ATNativeAdView container = new ATNativeAdView(context);
        // The layout is inflated with attachToRoot false and added by hand, so its id can be set
        // to R.id.ad first; the test later finds this exact view by that id.
        View ad = LayoutInflater.from(context).inflate(R.layout.layout_native_self, container, false);
        ad.setId(R.id.ad);
        container.addView(ad);
        return container;
    }

    @Test
    public void nativeAdsRenderIntoTheContainerLastSet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each class is loaded by name and driven by reflection. All eight must expose a static
        // getInstance, setmATNativeAdView(ATNativeAdView), loadAd(Context, String) and showAd().
        for (String name : new String[]{"ProCenter", "SignIn", "Two", "Cate", "Home", "OneDT", "OneJL", "OneCW"}) {
            Class<?> type = Class.forName("com.fm.base.ad.kaku.nativie.TaKuNativeAd" + name);
            Object ad = type.getMethod("getInstance").invoke(null);
            ATNativeAdView first = nativeContainer(context), second = nativeContainer(context);
            // The inflated layouts are kept before any ad renders, so the later getParent checks
            // test these exact view objects.
            View firstAd = first.findViewById(R.id.ad), secondAd = second.findViewById(R.id.ad);
            type.getMethod("setmATNativeAdView", ATNativeAdView.class).invoke(ad, first);
            type.getMethod("loadAd", Context.class, String.class).invoke(ad, context, "native");
            // Idling the main looper runs the callbacks posted by loadAd before showAd is called;
            // the same is done after each showAd.
            shadowOf(Looper.getMainLooper()).idle();
            type.getMethod("showAd").invoke(ad);
            shadowOf(Looper.getMainLooper()).idle();
            // 自渲染广告的素材绑进了容器自己的 R.id.ad
            assertEquals(name, "Sample ad", ((TextView) firstAd.findViewById(R.id.native_ad_title)).getText().toString());
            // 换了容器（新页面、弹框）：下一条广告画进新容器自己的布局，旧容器的布局留在旧容器里
            type.getMethod("setmATNativeAdView", ATNativeAdView.class).invoke(ad, second);
            type.getMethod("showAd").invoke(ad);
            shadowOf(Looper.getMainLooper()).idle();
            // secondAd must still sit in second and firstAd in first. Rendering the new ad by
            // moving the first layout across would fail both checks.
            assertSame(name, second, secondAd.getParent());
            assertSame(name, first, firstAd.getParent());
            assertTrue(name, secondAd.getVisibility() == View.VISIBLE
                    && "Sample ad".equals(((TextView) secondAd.findViewById(R.id.native_ad_title)).getText().toString()));
        }
    }

    @Test
    public void bannerLoadedAgainReleasesTheEarlierOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The empty name selects TaKuBannerAd itself. Every class in the list is reached through a
        // static getInstance and load(Context, String, ViewGroup).
        for (String name : new String[]{"", "Four", "One", "OneCW", "OneDT", "OneJL", "OneTop", "Three", "Two", "Withdrawal"}) {
            Class<?> type = Class.forName("com.fm.base.ad.kaku.banner.TaKuBannerAd" + name);
            Object banner = type.getMethod("getInstance").invoke(null);
            FrameLayout first = new FrameLayout(context), second = new FrameLayout(context);
            type.getMethod("load", Context.class, String.class, ViewGroup.class).invoke(banner, context, "banner", first);
            shadowOf(Looper.getMainLooper()).idle();
            // After the first load and an idle, the banner must be child 0 of first, or the cast
            // fails.
            ATBannerView earlier = (ATBannerView) first.getChildAt(0);
            assertTrue(name, earlier.checkAdStatus().isReady());
            // 同一个实例在另一个容器里再加载：先前的横幅被销毁，新的挂进新容器
            type.getMethod("load", Context.class, String.class, ViewGroup.class).invoke(banner, context, "banner", second);
            shadowOf(Looper.getMainLooper()).idle();
            // The earlier banner reporting not ready after the second load is what shows it was
            // destroyed.
            assertFalse(name, earlier.checkAdStatus().isReady());
            assertEquals(name, 1, banners(second));
        }
    }

    /**
     * 插屏没准备好时 showAd 等它这次的加载：加载失败，或加载好时页面已关，这次请求就作废，
     * 之后的加载不再多弹一条；一开始加载就 showAd 的插屏（TaKuInterstitialAd）加载好后展示
     */
    @Test
    public void deferredInterstitialShowsOnlyForItsOwnOpenPage() throws Exception {
        phone = new Phone().signIn();
        phone.waitFor(() -> phone.activity() instanceof GeneralActivity);
        // page is the main screen, kept open throughout the loop; each deferred show is expected
        // to land on it.
        Activity page = phone.activity();
        for (Class<?> c : Arrays.asList(TaKuInterstitialFullAd.class, TaKuInterstitialAdCate.class, TaKuInterstitialAdGoodDetail.class,
                TaKuInterstitialAdHome.class, TaKuInterstitialAdOne.class, TaKuInterstitialAdOneCW.class, TaKuInterstitialAdOneDT.class,
                TaKuInterstitialAdOneJL.class, TaKuInterstitialAdProCenter.class, TaKuInterstitialAdRewardRecord.class,
                TaKuInterstitialAdSignIn.class, TaKuInterstitialAdThree.class, TaKuInterstitialAdTwo.class,
                TaKuInterstitialAdWithdrawal.class, TaKuInterstitialAdWithdrawalRecord.class)) {
            Object ad = c.getMethod("getInstance").invoke(null);
            // Two placements per class keep the cases' reports apart. For example,
            // "p_TaKuInterstitialAdHome" is the failed-load case and
            // "p_TaKuInterstitialAdHome_late" is the closed-page case.
            String failed = "p_" + c.getSimpleName(), late = failed + "_late";
            for (String placement : Arrays.asList(failed, late)) {
                // 没有广告可填：预加载失败
                ATSDK.setForbidNetworkFirmIdList(Collections.singletonList(String.valueOf(StandIn.NETWORK_FIRM_ID)));
                c.getMethod("loadAd", Context.class, String.class).invoke(ad, page, placement);
                // The 300 ms lets the preload's failure come back before the case goes on.
                phone.passTime(300);
                if (placement.equals(failed)) {
                    // showAd 的加载也失败；之后有了广告，用户再要一次：只展示这一条
                    showAd(ad, page);
                    phone.passTime(300);
                    // The forbid list is cleared only after showAd's own load has had 300 ms to
                    // fail. A separate ATInterstitial then loads the placement, and that ad must
                    // not pop up for the dropped request.
                    ATSDK.setForbidNetworkFirmIdList(null);
                    new ATInterstitial(page, placement).load();
                } else {
                    // 加载好之前页面已关：不在它上面展示，广告留给下一次
                    ATSDK.setForbidNetworkFirmIdList(null);
                    // A separate activity, built outside Phone's stack, is the page that closes:
                    // showAd waits on it, and it is finished before the load has time to complete.
                    Activity closed = Robolectric.buildActivity(Activity.class).setup().get();
                    showAd(ad, closed);
                    closed.finish();
                }
                phone.passTime(300);
                showAd(ad, page);
                // After the first report, 500 ms more passes so that a second show from the
                // earlier request would have time to be reported; the equality then catches it.
                phone.waitFor(() -> placementShown(placement) >= 1).passTime(500);
                assertEquals(placement, 1, placementShown(placement));
            }
        }

        TaKuInterstitialAd plain = TaKuInterstitialAd.getInstance();
        plain.loadAd(page, "p_TaKuInterstitialAd");
        int[] shows = {0};
        // mInterstitialAd is read after loadAd, so it must already be set by then. Counting
        // revenue callbacks on it gives the number of shows.
        ReflectionHelpers.<ATInterstitial>getField(plain, "mInterstitialAd").setAdRevenueListener(info -> shows[0]++);
        plain.showAd(page);
        // showAd was called right after loadAd, before the ad could be ready; within 1000 ms
        // exactly one show must follow.
        phone.passTime(1000);
        assertEquals(1, shows[0]);
    }
}
