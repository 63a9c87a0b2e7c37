/*
 * H5 游戏页（GameActivity）：本地服务提供的页面、JS 桥 AndroidJSBridge 的各个方法（退出见 ExitTest）。
 * Robolectric 的 WebView 不跑 JS：像页面那样在 JavaBridge 线程上调用桥的方法，
 * 原生回页面的调用（setBackReward）从 WebView 最后执行的脚本里读出。
 */
package com.soldevo.zfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anythink.banner.api.ATBannerView;
import com.fm.activity.other.WebViewActivity;
import com.fm.base.config.AppConfig;
import com.fm.base.js.CallBack;
import com.fm.base.utils.BaseApp;
import com.fm.base.utils.CountdownManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import stub.server.State;
import stub.server.StubServer;

@RunWith(StubServerRunner.class)
public class GameActivityTest {
    /**
     * BaseApp.Debug is saved too, because the bridge's isDebug call flips it in one of these
     * tests.
     */
    private final boolean audit = AppConfig.isAudit, switchApp = AppConfig.SWITCH_APP, debug = BaseApp.Debug;
    /** 页面调用桥的方法时所在的线程（WebView 的 JavaBridge 线程） */
    private final HandlerThread javaBridge = new HandlerThread("JavaBridge");
    /**
     * Kept in a field so tearDown can close whichever phone the test opened.
     */
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        StubServer.reset();
        AppConfig.isAudit = false;
        AppConfig.SWITCH_APP = false;
        // JUnit makes a new instance for each test, so each test starts its own bridge thread and
        // tearDown quits it.
        javaBridge.start();
    }

    @After
    public void tearDown() {
        // Null when a test never opens the game, as in the countdown test.
        if (phone != null) phone.close();
        AppConfig.isAudit = audit;
        AppConfig.SWITCH_APP = switchApp;
        BaseApp.Debug = debug;
        javaBridge.quit();
    }

    /** 已登录的手机打开应用，停在游戏页，页面的 JS 桥已挂上 */
    private void openGame() {
        phone = new Phone().signIn();
        // The wait also needs the bridge, because the JavaScript interface is added after the
        // WebView exists.
        phone.waitFor(() -> phone.activity() instanceof GameActivity && bridge() != null);
    }

    private WebView web() {
        return (WebView) phone.view("web");
    }

    private CallBack bridge() {
        return (CallBack) shadowOf(web()).getJavascriptInterface("AndroidJSBridge");
    }

    /** 页面调用桥的方法 */
    private void js(Consumer<CallBack> call) {
        // The bridge is looked up on the test thread before posting; the call then runs later on
        // the bridge thread, so callers must wait for its effects.
        CallBack bridge = bridge();
        new Handler(javaBridge.getLooper()).post(() -> call.accept(bridge));
    }

    private String lastScript() {
        // Only the most recent script is kept, so a later evaluation replaces the one a test is
        // waiting for.
        return shadowOf(web()).getLastEvaluatedJavascript();
    }

    /** 服务端记下的各次广告展示的广告位 */
    private static List<Integer> positions() {
        // A list is built under the state's lock, so the server threads can keep adding records
        // while the caller counts.
        synchronized (StubServer.state()) {
            return StubServer.state().secondaryRecords.stream().map(r -> r.position).collect(Collectors.toList());
        }
    }

    /**
     * Tests compare counts before and after an action, because other ads on the page add records
     * of their own.
     */
    private static int shown(int position) {
        return Collections.frequency(positions(), position);
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The status is checked before the body is read; the body is decoded as UTF-8.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void gamePageComesFromLocalServerWithBridge() throws Exception {
        openGame();
        assertEquals(AppConfig.GAME_URL_LOCAL, shadowOf(web()).getLastLoadedUrl());
        // 顶部横幅
        assertTrue(((ViewGroup) phone.view("fl_Top_Banner")).getChildAt(0) instanceof ATBannerView);
        // 本地服务在 "8"+Tenant_Id 端口上答出这个页面：按钮调用桥的方法，并定义原生回调的函数
        String page = fetch("http://127.0.0.1:8" + AppConfig.Tenant_Id + "/index.html");
        for (String method : new String[] {"getAppInfo", "loadRewardCallbackAd", "copyInviteLink", "screenShot", "openWindow",
                "loadFullInterAd", "loadHalfInterAd", "loadInfomationFlow", "autoShowInterAd", "refreshAd", "logPrint"}) {
            assertTrue(method, page.contains("AndroidJSBridge." + method + "("));
        }
        assertTrue(page.contains(AppConfig.AndroidJSBridgeCInst + "setBackReward = function"));
        assertTrue(page.contains(AppConfig.AndroidJSBridgeCInst + "closeLoadingPanel = function"));

        // 答完后空着的连接（keep-alive），过了超时（10 秒）由本地服务关掉，不一直占着
        try (Socket socket = new Socket("127.0.0.1", Integer.parseInt("8" + AppConfig.Tenant_Id))) {
            // A plain HTTP/1.1 request with no Connection: close header leaves the connection open
            // after the answer.
            socket.getOutputStream().write("GET /index.html HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            socket.setSoTimeout(20000);   // 20 秒还没关就抛 SocketTimeoutException
            long start = System.currentTimeMillis();
            InputStream in = socket.getInputStream();
            while (in.read() != -1) {
                // 读完回答，等服务关掉连接
            }
            // read() returns -1 only once the server closes the socket; 9000 ms leaves some slack
            // under the 10-second timeout.
            assertTrue(System.currentTimeMillis() - start >= 9000);
        }

        // 插屏间隔为 0（不开）：定时插屏不开
        int full = shown(3);
        ((GameActivity) phone.activity()).startRepeatingTask();
        phone.passTime(3000);
        assertEquals(full, shown(3));
    }

    @Test
    public void rewardedVideoSendsCoinsToPageWithinDailyLimit() throws Exception {
        // With a daily limit of 0, the first call finds 0 videos watched, which is not above 0, so
        // it plays; the second finds 1 > 0 and is refused.
        StubServer.putConfig("userConfig", "{\"dailyTaskFrequency\":\"0\"}");
        openGame();
        js(CallBack::loadRewardCallbackAd);
        // 视频播完关闭后，服务端按这次广告记下的金币回到页面
        phone.waitFor(() -> lastScript() != null && lastScript().contains("setBackReward"));
        State.AdRecord record;
        synchronized (StubServer.state()) {
            assertEquals(1, StubServer.state().adRecords.size());
            record = StubServer.state().adRecords.get(0);
        }
        assertTrue(record.coins > 0);
        // The page gets exactly the prefix, then setBackReward, then the recorded coin count
        // quoted as a string.
        assertEquals(AppConfig.AndroidJSBridgeCInst + "setBackReward('" + record.coins + "')", lastScript());

        // 今天已看 1 次，超过每日次数 0：不再放视频
        js(CallBack::loadRewardCallbackAd);
        // Seven seconds would be enough for a second video to finish, so an unchanged count shows
        // that none was played.
        phone.passTime(7000);
        synchronized (StubServer.state()) {
            assertEquals(1, StubServer.state().adRecords.size());
        }
    }

    @Test
    public void inGameAdsShowAndReportRevenue() throws Exception {
        StubServer.putConfig("userConfig", "{\"insertFullScreen\":1}");
        openGame();
        // 插屏：没加载好时调用是加载，加载好了再调用就展示
        int full = shown(3);
        // The first call only loads the interstitial; after 500 ms the second call shows it, and
        // that adds a record.
        js(CallBack::loadFullInterAd);
        phone.passTime(500);
        js(CallBack::loadFullInterAd);
        phone.waitFor(() -> shown(3) > full);
        int half = shown(4);
        js(CallBack::loadHalfInterAd);
        phone.passTime(500);
        js(CallBack::loadHalfInterAd);
        phone.waitFor(() -> shown(4) > half);

        int flow = shown(5);
        js(CallBack::loadInfomationFlow);
        phone.waitFor(() -> shown(5) > flow);
        assertEquals(View.VISIBLE, phone.view("tk_Information_Flow").getVisibility());
        // The native ad's title appears among the visible texts once the ad has rendered.
        phone.waitFor(() -> phone.screenTexts().contains(phone.text("native_ad_title")));

        // 刷新：顶部横幅和信息流重新加载并展示
        int banners = shown(2), flows = shown(5);
        js(CallBack::refreshAd);
        phone.waitFor(() -> shown(2) > banners && shown(5) > flows);

        // 自动插屏：10 秒后第一次，之后每 insertFullScreen 秒一次
        int auto = shown(3);
        js(CallBack::autoShowInterAd);
        // At least two records: the first comes about 10 seconds after the call, the next one
        // second later with insertFullScreen set to 1.
        phone.waitFor(() -> shown(3) >= auto + 2);

        // 离开游戏页（页面销毁）后，自动插屏和信息流的定时器随之停下
        phone.close();
        // 1500 ms lets any show that is already under way finish before the baseline is taken; the
        // next 3 seconds must add nothing.
        phone.passTime(1500);
        int afterClose = shown(3);
        phone.passTime(3000);
        assertEquals(afterClose, shown(3));
    }

    /** 倒计时进入最后 5 分钟时只提示一次，不是之后每秒一次 */
    @Test
    public void countdownPromptsOnceInLastFiveMinutes() {
        // An array, so the anonymous listener can change the count.
        int[] prompts = {0};
        // Five minutes plus 3 seconds: after about 3 seconds the countdown enters its last five
        // minutes, and the 10-second idle crosses that point and runs about 7 more ticks.
        CountdownManager.getInstance().startCountDown(5 * 60 * 1000 + 3000, new CountdownManager.CountdownListener() {
            @Override
            public void onCountdownAlmostFinished() {
                prompts[0]++;
            }

            @Override
            public void onCountdownFinished() {
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The countdown manager is a single shared instance, so it is cancelled here so it does
        // not run into later tests.
        CountdownManager.getInstance().cancelCountDown();
        assertEquals(1, prompts[0]);
    }

    /** 游戏页的定时插屏：每 insertFullScreen 秒一次，记在全屏插屏位上；页面销毁后不再展示 */
    @Test
    public void repeatingInterstitialStopsWithPage() throws Exception {
        StubServer.putConfig("userConfig", "{\"insertFullScreen\":1}");
        openGame();
        int full = shown(3);
        ((GameActivity) phone.activity()).startRepeatingTask();
        phone.waitFor(() -> shown(3) >= full + 2);
        phone.close();
        phone.passTime(1500);
        int after = shown(3);
        phone.passTime(5000);
        assertEquals(after, shown(3));
    }

    @Test
    public void appInfoWindowsLogAndDebug() {
        openGame();
        // getAppInfo returns a JSON string and is called here on the test thread, because its
        // result is read at once.
        JsonObject info = JsonParser.parseString(bridge().getAppInfo()).getAsJsonObject();
        assertEquals(AppConfig.Tenant_Id, info.get("tenant_id").getAsString());
        // The Authorization value must be the one stored in the "setting" preferences.
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).getString("Authorization", null),
                info.get("Authorization").getAsString());
        assertEquals("com.soldevo.zfx", info.get("packAge").getAsString());
        assertEquals("1.0.0", info.get("appVersion").getAsString());
        assertEquals("1000", info.get("appChannel").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), info.get("appName").getAsString());

        js(b -> b.openWindow(2));
        phone.waitFor(() -> phone.activity() instanceof WebViewActivity);
        assertEquals("yszc", phone.activity().getIntent().getStringExtra("tag"));
        assertTrue(phone.screenTexts().contains("隐私政策"));
        phone.back();
        js(b -> b.openWindow(1));
        phone.waitFor(() -> phone.activity() instanceof WebViewActivity);
        assertEquals("yhxy", phone.activity().getIntent().getStringExtra("tag"));
        assertTrue(phone.screenTexts().contains("用户协议"));
        phone.back();

        js(b -> b.logPrint("hello"));
        // logPrint shows its text with a "web:" prefix where the screen texts can read it.
        phone.waitFor(() -> phone.screenTexts().contains("web:hello"));
        js(CallBack::isDebug);
        // The first toggle reports debugging switched off, so it starts on; the second switches it
        // back on, and tearDown restores BaseApp.Debug anyway.
        phone.waitFor(() -> "已关闭调试模式".equals(phone.lastToast()));
        js(CallBack::isDebug);
        phone.waitFor(() -> "已打开调试模式".equals(phone.lastToast()));
    }
}
