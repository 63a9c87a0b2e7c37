/*
 * Hosts the app's four-tab main screen and runs timed background work around it. onCreate reads
 * the cached JSON configs from SPUtils into the inherited fields and derives the ad slot ids and
 * the interstitial interval from them. It then chains a reward check with a user-info refresh,
 * loads the top banner and the pages' native and interstitial ads, builds the tabs and sends a
 * one-off disable check. It also schedules a token refresh five minutes before expiry and starts
 * two main-looper polling loops, every 5 s and every 30 s. When the interval is set, a Timer loads and shows a full-screen interstitial
 * repeatedly; onDestroy cancels that task and removes both polling runnables.
 */
package com.soldevo.zfx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.hutool.core.util.StrUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.fm.base.BaseActivity;
import com.fm.base.ad.inter.RewardAdSplasInter;
import com.fm.base.ad.kaku.TaKuInterstitialFullAd;
import com.fm.base.ad.kaku.TaKuRewardAdCallback;
import com.fm.base.ad.kaku.TaKuSplashAd;
import com.fm.base.ad.kaku.banner.TaKuBannerAdFour;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdGoodDetail;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdHome;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOne;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneCW;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneDT;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdOneJL;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdRewardRecord;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdThree;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdTwo;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdWithdrawal;
import com.fm.base.ad.kaku.interstitia.TaKuInterstitialAdWithdrawalRecord;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdCate;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdHome;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdOneCW;
import com.fm.base.ad.kaku.nativie.TaKuNativeAdOneJL;
import com.fm.base.adapter.ViewPageAdapter;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.enums.BaseEnum;
import com.fm.base.enums.HttpEnum;
import com.fm.base.request.CheckRequest;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.RefreshTokenRequest;
import com.fm.base.request.SecondaryRequest;
import com.fm.base.request.UpdateRequest;
import com.fm.base.request.UserInfoRequest;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.request.resultbean.UserConfig;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.request.resultbean.VersionInfo;
import com.fm.base.service.CheckRewardService;
import com.fm.base.service.LocalCheckRewardService;
import com.fm.base.service.MqttService;
import com.fm.base.service.RiskService;
import com.fm.base.service.SSEService;
import com.fm.base.service.WebSocketService;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.CheckUtils;
import com.fm.base.utils.CountdownManager;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.HttpUtils;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.UpdateManager;
import com.fm.base.utils.risk.DeviceUtils;
import com.fm.base.utils.risk.RiskUtils;
import com.fm.base.utils.risk.VirtualApkCheckUtil;
import com.fm.base.view.NavigationTabBar;
import com.fm.fragment.Category2Fragment;
import com.fm.fragment.ContentFragment;
import com.fm.fragment.HomeFragment;
import com.fm.fragment.MyFragmentStyle2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.gyf.immersionbar.ImmersionBar;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GeneralActivity extends BaseActivity {
    /**
     * Weak reference that the update dialog code reads to check the activity is still alive, not
     * destroyed, before it shows or dismisses the dialog.
     */
    private WeakReference<GeneralActivity> mActivityRef;

    private VirtualApkCheckUtil virtualApkCheckUtil;
    private DeviceUtils deviceUtils;
    private RiskUtils riskUtils;
    private SharedPreferences sp;
    private UpdateManager updateManager;
    private AlertDialog alertDialog;
    private String id, code;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; a second press
     * within 2000 ms of it exits.
     */
    private long exitTime;
    private NavigationTabBar navigationTabBar;
    private TaKuInterstitialFullAd taKuInterstitialFullAd;

    private final Handler handler = new Handler();

    /**
     * Parsed from userConfig in onCreate; Integer.parseInt throws NumberFormatException if the
     * stored text is null or not an integer.
     */
    private int dailyTaskFrequency;

    /**
     * Ad slot ids are copied from takuConfig in onCreate. insertFullScreen holds the
     * interstitial interval in seconds as text; its empty default keeps startRepeatingTask from
     * being called when no user config is cached.
     */
    private String insertFullScreen = "", fullAdId = "", rewardId = "", informationFlowId = "";
    private String halfId = "";
    private String insert_xxl_screen = "";
    private Runnable runnable;
    /**
     * Current repeating interstitial job and its Timer; startRepeatingTask replaces both, and
     * pauseRepeatingTask cancels the task.
     */
    TimerTask task;
    Timer timer;
    private TaKuRewardAdCallback taKuRewardAdCallback;
    private RelativeLayout layMain;

    /**
     * Kept in fields so a restart of either loop and onDestroy can remove the pending post; both
     * handlers use the main looper, so the checks run on the UI thread.
     */
    private Runnable localRunnable, checkRunnable;
    private final Handler localHandler = new Handler(Looper.getMainLooper());
    private final Handler checkHandler = new Handler(Looper.getMainLooper());

    /**
     * The layout must be set before openAd, initAd and initUi2 call findViewById on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_activity_horizontal_ntb);
        mActivityRef = new WeakReference<>(this);
        LogUtils.init(this);

        //初始化管理工具类
        virtualApkCheckUtil = VirtualApkCheckUtil.getSingleInstance();
        deviceUtils = DeviceUtils.getInstance();
        riskUtils = RiskUtils.getInstance();

        // SPUtils.Init must come before every SPUtils.get and put in this class.
        SPUtils.Init(BaseEnum.Setting.getKey());
        // Each config is cached as a JSON string; any of these fields may end up null, which is
        // why later code checks userConfig, takuConfig and appInfo before use.
        userConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.UserConfig.getKey(), ""), UserConfig.class); //获取用户配置
        takuConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.TakuConfig.getKey(), ""), TakuInfo.class);//获取塔酷配置
        loginInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.LoginInfo.getKey(), ""), LoginInfo.class); //获取登录信息
        appInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.AppConfig.getKey(), ""), AppInfo.class);//获取app配置
        userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(), ""), UserInfo.class);   //获取用户信息

        liteHttp = HttpUtils.getLiteHttp(this); //获取网络请求工具类
        if (userConfig != null) {
            // String concatenation turns a null getter result into the text "null", which is why
            // the start condition for the interstitial timer also rejects "null".
            insertFullScreen = userConfig.getInsertFullScreen() + "";
            insert_xxl_screen = userConfig.getInsertXxlScreen() + "";
            dailyTaskFrequency = Integer.parseInt(userConfig.getDailyTaskFrequency());
        }
        if (takuConfig != null) {
            fullAdId = takuConfig.getInsertFullScreen();
            rewardId = takuConfig.getIncentiveCallback();
            informationFlowId = takuConfig.getInformationFlow();
            halfId = takuConfig.getInsertHalfScreen();
        }

        // Registering with AppManager lets AppExit on the second back press close this activity
        // along with the others it tracks.
        AppManager.getAppManager().addActivity(this); //添加activity到管理器
        if (AppConfig.openAdjust) {
            openAd();
        }

        //init调用
        load();
        // initAd and initUi2 read the fields filled above, so they must run after the config
        // loading; load runs first to start the reward and user-info requests early.
        initAd();
        initUi2();
        //检查一次是否需要禁用
        CheckRequest checkRequest = new CheckRequest();
        checkRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                // Only the DisableApp code raises a warning; every other response code is ignored.
                if (data.code == HttpEnum.DisableApp.getCode()) {
                    CheckUtils.Warning(data.msg);
                }
            }
        });
        liteHttp.executeAsync(checkRequest);
        long timestamp = SPUtils.get(BaseEnum.ExpiresTime.getKey(), 0L);
        // ExpiresTime is stored as an absolute epoch time in milliseconds. Example: expiry 30
        // minutes from now gives 1,800,000 ms, and the countdown runs for 1,500,000 ms, so it
        // fires at the 25-minute mark.
        long timestampMillis = timestamp - System.currentTimeMillis();
        // 倒计时至令牌过期前5分钟
        CountdownManager.getInstance().startCountDown(timestampMillis - (5 * 60 * 1000), new CountdownManager.CountdownListener() {
            @Override
            public void onCountdownFinished() {
                // 倒计时结束，可以进行刷新token的请求
                RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
                // On code 200 the new access token, full login info, refresh token and new expiry
                // time replace the cached ones, so later requests and the next onCreate read the
                // fresh values.
                refreshTokenRequest.setHttpListener(new HttpListener<HttpData<LoginInfo>>() {
                    @Override
                    public void onSuccess(HttpData<LoginInfo> data, Response<HttpData<LoginInfo>> response) {
                        super.onSuccess(data, response);
                        if (data.code == 200) {
                            SPUtils.put(BaseEnum.Authorization.getKey(), data.data.getAccessToken());
                            SPUtils.put(BaseEnum.LoginInfo.getKey(), JsonUtils.toJson(data.data));
                            SPUtils.put(BaseEnum.RefreshToken.getKey(), data.data.getRefreshToken());
                            SPUtils.put(BaseEnum.ExpiresTime.getKey(), data.data.getExpiresTime());
                        }
                    }
                });
                liteHttp.executeAsync(refreshTokenRequest);
            }

            @Override
            public void onCountdownAlmostFinished() {
                // 保持此方法为空，不做任何操作
            }
        });
        // Both loops post their first run at once and then reschedule themselves until onDestroy
        // removes them.
        startLocalCheck();
        startPeriodicCheck();
        startLocalCheckService();

        // Registered with this activity as lifecycle owner and enabled from the start. The first
        // press, or any press more than 2 s after the last toast, shows the toast and records the
        // time; a press within 2 s exits through AppManager and finishes.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(GeneralActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    AppManager.getAppManager().AppExit(GeneralActivity.this);
                    finish();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // Example: "60" starts the timer; "", "0" and "null" leave it off. Any other text must
        // parse as an integer or startRepeatingTask throws.
        if (!insertFullScreen.isEmpty() && !insertFullScreen.equals("0") && !insertFullScreen.equals("null")) startRepeatingTask();
    }

    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(this);
            finish();
        }
    }

    /**
     * Cancels any earlier Timer so only one schedule runs, then creates a new one. Each run builds
     * a fresh ATInterstitial for fullAdId on the Timer thread, loads it, shows it from the loaded
     * callback, and reports paid revenue to the server.
     */
    public void startRepeatingTask() {

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // A new ad object per run, so no load state is carried between runs.
                ATInterstitial mInterstitialAd = new ATInterstitial(GeneralActivity.this, fullAdId);
                //设置展示回调
                mInterstitialAd.setAdRevenueListener(new ATAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                        // Revenue is tagged with the full-screen interstitial position key and
                        // value so the server can attribute it.
                        SecondaryRequest request = new SecondaryRequest(atAdInfo, AdPositionEnum.AD_INSERT_FULL_SCREEN.getKey(), AdPositionEnum.AD_INSERT_FULL_SCREEN.getValue());
                        liteHttp.executeAsync(request);
                    }
                });
                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                    @Override
                    public void onInterstitialAdLoaded() {//展示广告
                        // The ad is shown only once loading finishes; a failed load is just logged
                        // and the next timer run tries again.
                        mInterstitialAd.show(GeneralActivity.this);
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        LogUtils.loge("onInterstitialAdLoadFail:广告加载失败--- " + adError.getFullErrorInfo());
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                        LogUtils.loge("onInterstitialAdClicked:广告被点击---");
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                        LogUtils.loge("onInterstitialAdShow: " + atAdInfo.getAdsourceId());
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                        LogUtils.loge("onInterstitialAdClose: ");
                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                        LogUtils.loge("onInterstitialAdVideoStart: ");
                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                        LogUtils.loge("onInterstitialAdVideoEnd: ");
                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {
                        LogUtils.loge("onInterstitialAdVideoError: " + adError.getFullErrorInfo());
                    }
                });
                // 加载插屏视频广告
                mInterstitialAd.load();
            }
        };
        // Example: "60" gives a first run after 10,000 ms, then one every 60,000 ms. The 1000L
        // factor makes the product a long, and Timer.schedule throws if the period is not
        // positive.
        timer.schedule(task, 10000, Integer.parseInt(insertFullScreen) * 1000L);
    }

    /**
     * Cancelling the TimerTask stops its future runs; clearing the field makes a second call do
     * nothing.
     */
    public void pauseRepeatingTask() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the runnables ends the 5 s and 30 s loops, which would otherwise keep reposting
        // themselves on the main looper after the activity is gone.
        super.onDestroy();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        pauseRepeatingTask(); // 在 onDestroy 中停止任务
        if (localRunnable != null) {
            localHandler.removeCallbacks(localRunnable);
            localRunnable = null; // 清除引用
        }
        if (checkRunnable != null) {
            checkHandler.removeCallbacks(checkRunnable);
            checkRunnable = null; // 清除引用
        }
    }


    //ui
    HomeFragment homeFragment = new HomeFragment();
    /**
     * The order in which initUi2 adds these fragments sets their page indexes 0 to 3.
     */
    Category2Fragment category2Fragment = new Category2Fragment();
    ContentFragment contentFragment = new ContentFragment();
    MyFragmentStyle2 myFragmentStyle2 = new MyFragmentStyle2();
    /**
     * Set while a tab switch is in progress and cleared 100 ms later, so rapid repeated taps
     * cannot move the pager twice.
     */
    private boolean isChangingPage = false;// 添加一个标志变量

    /**
     * Builds the pager and keeps it in step with the bottom bar both ways: a menu tap sets the
     * page, and a swipe checks the matching menu item.
     */
    private void initUi2() {
        ViewPager viewPager = findViewById(R.id.vp_horizontal_ntb);
        // A limit of 10 exceeds the four pages, so once created every fragment stays attached when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(10);
        List<Fragment> fragments = new ArrayList<>();
        Map<Integer, Integer> menuIndexMap = new HashMap<>();
        BottomNavigationView navigationView = findViewById(R.id.bottom_menu);
        navigationView.getMenu();
        //在这步骤前后添加到menuIndexMap
        fragments.add(homeFragment);
        // menuIndexMap maps page index to menu item id; both listeners below look up pages and
        // items through it.
        menuIndexMap.put(0, R.id.menu_1);
        fragments.add(category2Fragment);
        menuIndexMap.put(1, R.id.menu_2);
        fragments.add(contentFragment);
        menuIndexMap.put(2, R.id.menu_3);
        fragments.add(myFragmentStyle2);
        menuIndexMap.put(3, R.id.menu_4);
        //设置状态栏深色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments));
        // A null tint list keeps the icons' own colors instead of the default selection tint.
        navigationView.setItemIconTintList(null);
        navigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Taps arriving while the flag is set are reported as handled but do not move the
                // pager.
                if (isChangingPage) { // 检查是否正在切换页面
                    return true; // 如果正在切换页面，直接返回true，不处理点击事件
                }


                isChangingPage = true; // 设置为正在切换页面
                for (Map.Entry<Integer, Integer> entry : menuIndexMap.entrySet()) {
                    // The Integer value is unboxed, so this compares ids by value. Example:
                    // tapping menu_3 matches key 2 and shows contentFragment with no animation.
                    if (entry.getValue() == item.getItemId()) {
                        viewPager.setCurrentItem(entry.getKey(), false); // 不使用平滑动画
                        // 延迟重置标志变量，确保页面切换完成后再允许新的点击事件
                        new Handler(Looper.getMainLooper()).postDelayed(() -> isChangingPage = false, 100);
                        return true;
                    }
                }
                // An id with no page clears the flag at once, and returning false leaves the bar's
                // selection unchanged.
                isChangingPage = false;
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // containsKey guards against a page index with no menu item before the lookup is
                // unboxed.
                if (menuIndexMap.containsKey(position)) {
                    Integer menuItemId = menuIndexMap.get(position);
                    Menu menu = navigationView.getMenu();
                    MenuItem menuItem = menu.findItem(menuItemId);
                    menuItem.setChecked(true);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Starts on page 0 and checks menu_1 so the pager and the bar agree from the first frame.
        viewPager.setCurrentItem(0, false);
        navigationView.getMenu().findItem(menuIndexMap.get(0)).setChecked(true);
    }


    //加载记录积分
    private void load() {
        // Sends the reward check first; the user-info request is sent only from its success
        // callback, so the two never run out of order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CheckRewardRequest request = new CheckRewardRequest(GeneralActivity.this);
                request.setHttpListener(new HttpListener<HttpData<Object>>() {
                    @Override
                    public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                        super.onSuccess(data, response);
                        //获取用户信息
                        UserInfoRequest userInfoRequest = new UserInfoRequest();
                        userInfoRequest.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
                            @Override
                            public void onSuccess(HttpData<UserInfo> data, Response<HttpData<UserInfo>> response) {
                                super.onSuccess(data, response);
                                // The cache is written before the field is set, so the next
                                // onCreate reads the same user info as this instance.
                                SPUtils.put(BaseEnum.UserInfo.getKey(), JsonUtils.toJson(data.data));
                                userInfo = data.data;
                            }
                        });
                        liteHttp.execute(userInfoRequest);
                    }

                    @Override
                    public void onEnd(Response<HttpData<Object>> response) {
                        super.onEnd(response);
                    }
                });
                liteHttp.execute(request);
            }
        });
    }


    //获取版本号
    private void loadVersion() {
        // Asks the server for the latest version and shows the update dialog only when the server
        // version is newer and the mandatory flag is not 0.
        UpdateRequest request = new UpdateRequest();
        request.setHttpListener(new HttpListener<HttpData<VersionInfo>>() {
            @Override
            public void onSuccess(HttpData<VersionInfo> data, Response<HttpData<VersionInfo>> response) {
                super.onSuccess(data, response);
                if (data.data == null) return;
                // Versions are compared with the dots removed: "1.0.0" becomes 100. Example: a
                // server code of 101 continues to the dialog, while 100 or lower returns.
                String currentVersionCode = "1.0.0";
                long currentVersionNum = Long.parseLong(currentVersionCode.replace(".", ""));
                long netVersionNum = data.data.getVuVersionCode();
                if (currentVersionNum >= netVersionNum) return;
                if (data.data.getMandatoryUpdate() == 0) return;
                //开始查询更新 异步线程
                loadVersion(data.data.getVuVersionName(), data.data.getVuContent(), data.data.getVuUrl(), data.data.getMandatoryUpdate() + "");
            }
        });
        liteHttp.executeAsync(request);
    }

    /**
     * Builds and shows the update dialog with the version name, HTML release notes and a custom
     * progress bar. vuIfForce "2" hides the ll_mandatory row, disables OK and starts the download
     * at once; other values wait for OK. updateManager must be set before either path runs.
     */
    private void loadVersion(String vuVersionName, String vuContent, String vuUrl, String vuIfForce) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_version, null);
        ProgressBar pb_o = view.findViewById(R.id.pb_o);
        TextView tv_version = view.findViewById(R.id.tv_version);
        TextView tv_content = view.findViewById(R.id.tv_content);
        LinearLayout ll_mandatory = view.findViewById(R.id.ll_mandatory);
        tv_content.setText(Html.fromHtml(vuContent, Html.FROM_HTML_MODE_LEGACY));
        tv_version.setText("V" + vuVersionName);

        // 适配背景
        GradientDrawable bgdrawable = new GradientDrawable();//创建drawable
        // Both layers use the same 15 px corner radius so the fill lines up with the track.
        bgdrawable.setCornerRadius(15);
        bgdrawable.setColor(getResources().getColor(R.color.white_hui));
        GradientDrawable pdrawable = new GradientDrawable();//创建drawable
        pdrawable.setCornerRadius(15);
        pdrawable.setColor(getResources().getColor(R.color.home));
        // The ClipDrawable reveals the fill from the left in proportion to the progress level; the
        // layer ids let ProgressBar find its background and progress layers.
        Drawable[] progressDrawables = {bgdrawable, new ClipDrawable(pdrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)};
        LayerDrawable progressLayerDrawable = new LayerDrawable(progressDrawables);
        progressLayerDrawable.setId(0, android.R.id.background);          // 0 - 背景
        progressLayerDrawable.setId(1, android.R.id.progress);          // 1 - 进度条
        pb_o.setProgressDrawable(progressLayerDrawable);

        builder.setView(view);

        // Disabling OK before the download starts keeps a second tap from starting another
        // download.
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载更新
                view.findViewById(R.id.tv_ok).setEnabled(false);
                updateManager.showDownloadDialog(pb_o, alertDialog, vuUrl);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only if the activity is still alive, and the field is
                // cleared either way.
                Activity activity = mActivityRef.get();
                if (activity != null && !activity.isDestroyed()) {
                    if (alertDialog != null) alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        });
        // The click listeners read alertDialog when a button is tapped, so they see the dialog
        // assigned here even though they were set up earlier.
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);//取消AlertDialog的默认白色背景
        // Back and outside touches cannot close the dialog; only the cancel button or the download
        // code can.
        alertDialog.setCancelable(false);
        //直接在对话框中显示视图
        Activity activity = mActivityRef.get();
        // Showing a dialog on a destroyed activity would fail, so nothing is shown in that case.
        if (activity != null && !activity.isDestroyed()) {
            alertDialog.show();
            if (vuIfForce.equals("2")) {
                ll_mandatory.setVisibility(View.GONE);
                view.findViewById(R.id.tv_ok).setEnabled(false);
                updateManager.showDownloadDialog(pb_o, alertDialog, vuUrl);
            } else {
                ll_mandatory.setVisibility(View.VISIBLE);
            }
        }
    }


    //初始化广告顶图
    private void initAd() {
        // The top banner loads into fl_content only when appInfo has the TaKu flag set to 1 and a
        // TaKu config is cached.
        ViewGroup adContainer = findViewById(R.id.fl_content);
        if (appInfo != null && appInfo.getTaKu() == 1 && takuConfig != null) {
            TaKuBannerAdFour.getInstance().load(this, takuConfig.getUpperBanner(), adContainer);//加载顶部横幅广告
            //加载各页面的信息流广告和插屏广告，页面展示时直接取用
            TaKuNativeAdHome.getInstance().loadAd(this, informationFlowId);
            TaKuNativeAdCate.getInstance().loadAd(this, informationFlowId);
            TaKuNativeAdOneJL.getInstance().loadAd(this, informationFlowId);
            TaKuNativeAdOneCW.getInstance().loadAd(this, informationFlowId);
            TaKuInterstitialAdGoodDetail.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdHome.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdOne.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdOneCW.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdOneDT.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdOneJL.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdRewardRecord.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdThree.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdTwo.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdWithdrawal.getInstance().loadAd(this, halfId);
            TaKuInterstitialAdWithdrawalRecord.getInstance().loadAd(this, halfId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.loge("广告暂停");
    }

    /**
     * The logger is reinitialised with this activity on every resume, not only in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.init(this);
        LogUtils.loge("广告展示");
    }

    /**
     * Request code matched in onRequestPermissionsResult to tell this request apart from others.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 101;
    private AlertDialog permissionDialog; // 声明一个 AlertDialog

    /**
     * On Android 13 and later, without POST_NOTIFICATIONS it requests the permission and returns;
     * onRequestPermissionsResult calls this method again on grant, so the services start only
     * after that. Android O and later requires startForegroundService for the two foreground ones.
     */
    private void startLocalCheckService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13 及以上
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // 直接请求权限，不显示弹框
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST_CODE);
                return;
            }
        }
        Intent localCheckIntent = new Intent(this, LocalCheckRewardService.class);
        Intent checkRewardIntent = new Intent(this, CheckRewardService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(localCheckIntent);
            startForegroundService(checkRewardIntent);
        } else {
            startService(localCheckIntent);
            startService(checkRewardIntent);
        }
        startService(new Intent(this, MqttService.class));
        startService(new Intent(this, SSEService.class));
        startService(new Intent(this, WebSocketService.class));
        startService(new Intent(this, RiskService.class));
        Log.d("MainActivity", "已请求启动 LocalCheckRewardService");
    }

    /**
     * An empty grantResults array, as for a cancelled request, is handled like a denial: nothing
     * starts and a warning is logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocalCheckService();
            } else {
                Log.w("MainActivity", "用户拒绝了通知权限，前台服务可能无法正常显示通知。");
            }
        }
    }

    //每5秒检测一次本地环境
    private void startLocalCheck() {
        // The earlier runnable is removed first, so calling this twice does not run two loops side
        // by side.
        if (localRunnable != null) {
            localHandler.removeCallbacks(localRunnable);
        }
        localRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.loge("服务-正在执行本地检查...");
                CheckUtils.LocalCheck(GeneralActivity.this.getApplicationContext());
                // Reposting itself after the work gives one local check every 5000 ms until
                // onDestroy removes the runnable.
                localHandler.postDelayed(this, 5000);
            }
        };
        localHandler.post(localRunnable);
    }

    //每30秒检测一次线上环境
    private void startPeriodicCheck() {
        // Every 30 s this runs the CheckUtils check, sends the disable check and sends the reward
        // check, whose status code selects a prompt or a warning.
        if (checkRunnable != null) {
            checkHandler.removeCallbacks(checkRunnable);
        }
        checkRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.loge("服务-执行周期性检查...");
                CheckUtils.check(GeneralActivity.this.getApplicationContext());
                CheckRequest request = new CheckRequest();
                request.setHttpListener(new HttpListener<HttpData<Object>>() {
                    @Override
                    public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                        if (data.code == HttpEnum.DisableApp.getCode()) {
                            CheckUtils.Warning(data.msg);
                        }
                    }
                });
                liteHttp.executeAsync(request);
                CheckRewardRequest rewardRequest = new CheckRewardRequest(getApplicationContext());
                rewardRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                    @Override
                    public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                        // The status code is read from response.getResult() rather than from the
                        // data parameter.
                        HttpData<Object> result = response.getResult();
                        //获取状态码
                        int code = result.code;
                        LogUtils.loge("服务-状态码：" + code);
                        switch (code) {
                            case 200:
                                break;
                            // 401 shows a prompt with the server message and 430 shows a warning;
                            // 200 and all other codes do nothing.
                            case 401:
                                //执行某些状态的逻辑
                                BaseActivity.Prompt(response.getResult().msg);
                                break;
                            case 430:
                                BaseActivity.Warning(response.getResult().msg);
                                break;
                            default:
                                // 处理其他状态码
                                break;
                        }
                    }
                });
                liteHttp.executeAsync(rewardRequest);
                // Rescheduling happens right after the two requests are queued, without waiting
                // for their replies, so the 30 s rhythm holds even when the server is slow.
                checkHandler.postDelayed(this, 30000);
            }
        };
        checkHandler.post(checkRunnable);
    }

    //开屏广告
    private void openAd() {
        // Reads TakuConfig from SPUtils itself, because this method runs before the field
        // assignments later in onCreate can be relied on. StrUtil.isNotEmpty rejects both null and
        // empty ids, and the splash ad is shown in the R.id.main container; its callbacks take no
        // action.
        layMain = findViewById(R.id.main);
        LogUtils.loge("开屏");
        TakuInfo takuInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.TakuConfig.getKey(), ""), TakuInfo.class);
        if (takuInfo != null && StrUtil.isNotEmpty(takuInfo.getOpenScreen())) {
            TaKuSplashAd taKuSplashAd = TaKuSplashAd.getInstance();
            taKuSplashAd.setmActivity(this);//设置当前activity
            taKuSplashAd.load(this, takuInfo.getOpenScreen(), new RewardAdSplasInter() {
                @Override
                public void onError() {
                }

                @Override
                public void onAdClose() {
                }

                @Override
                public void closeAlert() {
                }
            }, layMain);
        }
    }
}
