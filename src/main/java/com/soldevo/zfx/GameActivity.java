/*
 * Hosts a WebView game page together with ads, account upkeep and periodic server checks. onCreate
 * reads the cached configs from SPUtils, may show a splash ad, installs a double-press exit rule
 * and then calls init. init restarts the local web server, sends a check request and schedules a
 * token refresh five minutes before the stored expiry. It also configures the WebView, and only
 * when the user-info request succeeds does it attach the CallBack bridge and load the game URL. It
 * then loads the top banner, starts main-thread loops every 5 s and every 30 s, and starts
 * background services, possibly after asking for notification permission; onDestroy stops the web
 * server, the bridge and the handler loops.
 */
package com.soldevo.zfx;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNativeAdView;
import com.fm.base.BaseActivity;
import com.fm.base.MyApplication;
import com.fm.base.ad.inter.RewardAdSplasInter;
import com.fm.base.ad.kaku.TaKuSplashAd;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.enums.BaseEnum;
import com.fm.base.enums.HttpEnum;
import com.fm.base.enums.RedisEnum;
import com.fm.base.js.CallBack;
import com.fm.base.request.CheckRequest;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.RefreshTokenRequest;
import com.fm.base.request.SecondaryRequest;
import com.fm.base.request.UserInfoRequest;
import com.fm.base.request.resultbean.AppInfo;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.request.resultbean.UserConfig;
import com.fm.base.request.resultbean.UserInfo;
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
import com.fm.base.utils.ToastUtils;
import com.fm.base.utils.UpdateManager;
import com.fm.base.utils.WebUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.fm.base.utils.risk.RiskUtils;
import com.fm.base.utils.risk.VirtualApkCheckUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.lang.ref.WeakReference;
import java.util.List;

public class GameActivity extends BaseActivity {
    /**
     * Set to this in init; the interstitial loop and the permission request use it, so it is null
     * if they run before init.
     */
    private GameActivity mContext;
    /**
     * Game WebView looked up in init; setRewardCoin, closeLoadingPanel and the state save/restore
     * methods act on it.
     */
    private WebView mWebView;//基础页面
    /**
     * Created only in the user-info success callback, so it stays null if that request fails;
     * refreshAd and onDestroy check for null before using it.
     */
    private CallBack callBack;
    private Runnable runnable;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the interstitial loop runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private ATBannerView mBannerView;
    private FrameLayout fl_Top_Banner;
    private FrameLayout fl_content;
    /**
     * Interstitial interval in seconds, as text, filled by getConfigInfo; while it is still empty,
     * startRepeatingTask returns at once.
     */
    private String insertFullScreen = "";
    /**
     * Weak reference used by dialog and permission callbacks to skip their work once the activity
     * is gone.
     */
    private WeakReference<GameActivity> mActivityRef;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * exits.
     */
    private long exitTime;
    /**
     * JavaScript prefix put before every bridge function name; it is assigned in the user-info
     * success callback, so setRewardCoin and closeLoadingPanel expect that callback to have run.
     */
    private String androidJSBridgeC;
    private UpdateManager updateManager;
    /**
     * Version dialog built by loadVersion; the cancel button sets it back to null after dismissing
     * it.
     */
    private AlertDialog alertDialog;
    private DeviceUtils deviceUtils;
    private RiskUtils riskUtils;

    private VirtualApkCheckUtil virtualApkCheckUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        mActivityRef = new WeakReference<>(this);
        // Selects the settings store before the cached values below are read from it.
        SPUtils.Init(BaseEnum.Setting.getKey());
        // Each cached value is a JSON string parsed into a bean; the ad, banner and config code
        // later null-checks takuConfig and userConfig before using them.
        userConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.UserConfig.getKey(), ""), UserConfig.class);
        takuConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.TakuConfig.getKey(), ""), TakuInfo.class);
        loginInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.LoginInfo.getKey(), ""), LoginInfo.class);
        appInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.AppConfig.getKey(), ""), AppInfo.class);
        userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(), ""), UserInfo.class);
        LogUtils.init(this);
        // The splash ad is only attempted when AppConfig.openAdjust is on.
        if(AppConfig.openAdjust){
            openAd();
        }
        // Two-step exit: the first press shows a toast and stores the time; a press within 2000 ms
        // closes all activities through AppManager, stops the web server and finishes. Example:
        // presses at 10 000 and 11 500 ms differ by 1500, which is not over 2000, so the app
        // exits; a press at 13 000 would differ by 3000 and only show the toast again.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(GameActivity.this, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    AppManager.getAppManager().AppExit(GameActivity.this);
                    MyApplication.stopWebServer();
                    finish();
                }
            }
        });
        // init runs after the back callback is in place and after the cached configs have been
        // read.
        init();
    }

    @Override
    public void onBackPressed() {
        // Same 2000 ms double-press rule as the dispatcher callback, for callers that reach this
        // override directly.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(this);
            MyApplication.stopWebServer();
            finish();
        }
    }

    /**
     * 设置奖励金额
     */
    public void setRewardCoin(String rewardCoin) {
        // The WebView may only be used on the UI thread, so the script call is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For rewardCoin "50" the script is the bridge prefix followed by
                // setBackReward('50'); the value comes back through the callback but is ignored.
                mWebView.evaluateJavascript(androidJSBridgeC + "setBackReward('" + rewardCoin + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //不需要回调
                    }
                });
                Log.i("MainActivity", "run end: setBackReward()\n" + rewardCoin);
            }
        });
    }

    /**
     * 关闭加载提示动画
     */
    public void closeLoadingPanel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls the page's closeLoadingPanel through the same prefix; the return value is
                // ignored.
                mWebView.evaluateJavascript(androidJSBridgeC + "closeLoadingPanel()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    /**
     * 开启插屏定时器
     */
    public void startRepeatingTask() {
        // 插屏间隔未配置或为 0 时不开定时插屏（同 GeneralActivity）
        if (insertFullScreen.isEmpty() || insertFullScreen.equals("0") || insertFullScreen.equals("null")) return;
        // Each run builds a new interstitial for the configured placement, hooks revenue
        // reporting, loads and shows it, and then posts itself again.
        runnable = new Runnable() {
            @Override
            public void run() {
                // With no Taku config the placement id is empty.
                String adId = takuConfig != null ? takuConfig.getInsertFullScreen() : "";
                ATInterstitial interstitialAd = new ATInterstitial(mContext, adId);
                // Paid revenue is reported to the server under the insert-full-screen position.
                interstitialAd.setAdRevenueListener(new ATAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                        upADCallBack(atAdInfo, AdPositionEnum.AD_INSERT_FULL_SCREEN.getKey(), AdPositionEnum.AD_INSERT_FULL_SCREEN.getValue());
                    }
                });
                interstitialAd.setAdListener(new ATInterstitialListener() {
                    @Override
                    public void onInterstitialAdLoaded() {

                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {

                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {

                    }
                });
                interstitialAd.load();
                interstitialAd.show(mContext);
                // Seconds become milliseconds: an interval of "30" gives 30 × 1000 = 30 000 ms.
                // The guard above has already rejected empty, "0" and "null", so the text must be
                // a decimal integer here.
                handler.postDelayed(this, Integer.parseInt(insertFullScreen) * 1000L);
            }
        };
        // The first interstitial comes 1 s after start; later ones follow the configured interval.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 移除定时器
     */
    public void stopRepeatingTask() {
        // Removes only the pending posts of the runnable held in the field.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //内存回收清理
        System.runFinalization();
        // 通知垃圾回收
        Runtime.getRuntime().gc();
        // 通知垃圾回收
        System.gc();
        // Stops the local web server that init started.
        MyApplication.stopWebServer();
        // The bridge exists only if the user-info request succeeded.
        if (callBack != null) {
            callBack.destroy();
        }
        // Stops the interstitial loop before the handler loops below.
        stopRepeatingTask();
        // The local and periodic loops post themselves again forever, so they must be removed here
        // or they keep running after the activity is gone.
        if (localRunnable != null) {
            // 移除所有待执行的任务
            localHandler.removeCallbacks(localRunnable);
            localRunnable = null; // 清空任务引用
        }
        if (checkRunnable != null) {
            checkHandler.removeCallbacks(checkRunnable);
            checkRunnable = null;
        }
    }

    // 检查奖励状态，430 时弹出警告
    private void checkReward() {
        // Only code 430 in the result triggers the Warning dialog with the server message; every
        // other code and any failure is passed to the default listener methods only.
        CheckRewardRequest coinRequest = new CheckRewardRequest(this);
        coinRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onStart(AbstractRequest<HttpData<Object>> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                if (response.getResult().code == 430) {
                    Warning(response.getResult().msg);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<Object>> response) {
                super.onFailure(e, response);
            }

            @Override
            public void onEnd(Response<HttpData<Object>> response) {
                super.onEnd(response);
            }
        });
        liteHttp.executeAsync(coinRequest);
    }

    /*
     * @param version  版本名称
     * @param content  版本更新内容
     * @param url      安装包地址
     */
    private void loadVersion(String version, String content, String url, String isForce) {
        // Builds the update dialog from the item_version layout; the content text is rendered as
        // HTML and the version is shown with a "V" prefix.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View root = LayoutInflater.from(this).inflate(R.layout.item_version, null);
        ProgressBar pb_o = root.findViewById(R.id.pb_o);
        TextView tv_version = root.findViewById(R.id.tv_version);
        TextView tv_content = root.findViewById(R.id.tv_content);
        LinearLayout ll_mandatory = root.findViewById(R.id.ll_mandatory);
        tv_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        tv_version.setText("V" + version);
        //设置预制
        GradientDrawable normalDrawable = new GradientDrawable();
        // The progress bar gets a rounded grey track and a rounded progress fill.
        normalDrawable.setCornerRadius(15);
        normalDrawable.setColor(getResources().getColor(R.color.white_hui));
        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(15);
        progressDrawable.setColor(getResources().getColor(R.color.home));
        // The fill is wrapped in a left-gravity horizontal ClipDrawable, so it shows from the left
        // edge in proportion to the progress level.
        Drawable[] drawables = {normalDrawable, new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL),};
        LayerDrawable progressLayerDrawable = new LayerDrawable(drawables);
        // ProgressBar finds its track and fill by these two ids, so both layers must carry them.
        progressLayerDrawable.setId(0, android.R.id.background);
        progressLayerDrawable.setId(1, android.R.id.progress);
        pb_o.setProgressDrawable(progressLayerDrawable);
        builder.setView(root);
        // OK disables itself before handing the bar, dialog and URL to updateManager, so a second
        // tap cannot start a second download.
        root.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                root.findViewById(R.id.tv_ok).setEnabled(false);
                updateManager.showDownloadDialog(pb_o, alertDialog, url);
            }
        });
        // Cancel does nothing once the activity is destroyed; otherwise it dismisses the dialog
        // and clears the field.
        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Activity activity = mActivityRef.get();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog = null;
            }
        });
        // Not cancelable, so only the buttons can close the dialog.
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.setCancelable(false);
        // Skips showing when the activity is gone, since a dialog cannot be attached to a
        // destroyed activity's window.
        Activity activity = mActivityRef.get();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        alertDialog.show();
        // isForce "2" is the forced path: it hides ll_mandatory, disables OK and starts the
        // download at once. Any other value shows ll_mandatory and waits for a tap. isForce must
        // not be null.
        if (isForce.equals("2")) {
            ll_mandatory.setVisibility(View.GONE);
            root.findViewById(R.id.tv_ok).setEnabled(false);
            updateManager.showDownloadDialog(pb_o, alertDialog, url);
        } else {
            ll_mandatory.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history and state are stored in the same bundle as the activity's state.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores what onSaveInstanceState stored, when the WebView already exists.
        if (mWebView != null) {
            mWebView.restoreState(savedInstanceState);
        }
    }


    /**
     * 刷新广告
     */
    public void refreshAd() {
        // Clears the banner container and loads a fresh banner view, then asks the bridge to
        // reload the information-flow ad if the bridge exists.
        fl_Top_Banner.removeAllViews();
        initBanner(fl_Top_Banner);
        if(callBack != null){
            callBack.initInformationFlow();
        }
        LogUtils.loge("asdfasdfasdfasdf");
    }

    private void initBanner(FrameLayout fl_Top_Banner) {
        // A new banner view is made on each call; the placement is only set when the Taku config
        // was parsed.
        mBannerView = new ATBannerView(this);
        if(takuConfig != null){
            mBannerView.setPlacementId(takuConfig.getUpperBanner());
        }
        // The banner is as wide as the screen in pixels, with its height wrapping the ad.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mBannerView.setLayoutParams(layoutParams);

        mBannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                //广告开源为预缓存机制

                if (!mBannerView.checkAdStatus().isReady()) {
                    return;
                }
                //展示广告
                if (ObjectUtil.isNotNull(fl_Top_Banner)) {
                    // The ready check above reads the field, so after a repeated initBanner it
                    // tests the newest view. Clearing the container first means the banner is its
                    // only child.
                    fl_Top_Banner.removeAllViews();
                }
                fl_Top_Banner.addView(mBannerView);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Load failures are only logged; no retry is scheduled here.
                String error = adError.getDesc();
                LogUtils.loge(error);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                LogUtils.loge("banner展示");
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // On close the banner is removed from whatever parent holds it.
                if (mBannerView != null) {
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean isRefresh, ATAdInfo atAdInfo, boolean isSuccess) {

            }
        });

        // Paid banner revenue is reported under the upper-banner position.
        mBannerView.setAdRevenueListener(new ATAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                //获取信息后SecondaryCallback
                upADCallBack(atAdInfo, AdPositionEnum.AD_UPPER_BANNER.getKey(), AdPositionEnum.AD_UPPER_BANNER.getValue());
            }
        });

        //加载广告
        mBannerView.loadAd();
    }

    /**
     * Runs CheckUtils.check first, then sends the ad info with the position code and type; the
     * reply is only logged.
     */
    private void upADCallBack(ATAdInfo adInfo, String code, int type) {
        CheckUtils.check(this);
        SecondaryRequest secondaryRequest = new SecondaryRequest(adInfo, code, type);
        secondaryRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                LogUtils.loge(data.code + "----------" + data.msg);
            }
        });
        liteHttp.executeAsync(secondaryRequest);
    }

    /**
     * Last known permission result; it is only updated by permission() and its callbacks.
     */
    boolean isPermission = false;

    /**
     * Returns at once. When all four permissions are granted it returns true; otherwise it
     * launches the request and returns the flag's current value, and the callbacks update the flag
     * later.
     */
    public boolean permission() {
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.REQUEST_INSTALL_PACKAGES", "android.permission.READ_PHONE_STATE", "android.permission.PACKAGE_USAGE_STATS")) {
            isPermission = true;
        } else {
            XXPermissions.with(mContext)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                    .permission("android.permission.READ_PHONE_STATE")
                    .permission("android.permission.PACKAGE_USAGE_STATS")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A result that arrives after the activity is destroyed is recorded as
                            // not granted.
                            Activity activity = mActivityRef.get();
                            if (activity == null || activity.isDestroyed()) {
                                isPermission = false;
                                return;
                            }
                            // A partial grant counts as no permission.
                            if (!all) {
                                ToastUtils.showLong("获取部分权限成功，但部分权限未正常授予");
                                isPermission = false;
                                return;
                            }
                            isPermission = true;
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent denial clears the flag and opens the app's
                            // permission settings page; any other denial leaves the flag as it
                            // was.
                            if (never) {
                                ToastUtils.showLong("被永久拒绝授权，请手动授予权限");
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(mContext, permissions);
                                isPermission = false;
                            }
                        }
                    });
        }
        return isPermission;
    }

    private void getConfigInfo() {
        // Appending "" turns the interval into text; a null from the getter becomes "null", which
        // startRepeatingTask treats as disabled.
        if (userConfig != null) {
            //插屏广告刷新时间
            insertFullScreen = userConfig.getInsertFullScreen() + "";
        }
    }

    /*
     * 加载用户信息
     */
    public void loadUserInfo() {
        // The request is sent with perform rather than executeAsync, from a worker thread started
        // here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserInfoRequest request = new UserInfoRequest();
                request.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
                    @Override
                    public void onSuccess(HttpData<UserInfo> data, Response<HttpData<UserInfo>> response) {
                        super.onSuccess(data, response);
                        // Caches the JSON, updates the field and then re-reads the interstitial
                        // interval.
                        SPUtils.put(BaseEnum.UserInfo.getKey(), JsonUtils.toJson(data.data));
                        userInfo = data.data;
                        getConfigInfo();
                    }

                    @Override
                    public void onFailure(HttpException e, Response<HttpData<UserInfo>> response) {
                        super.onFailure(e, response);
                        LogUtils.loge("####" + e.toString());
                    }
                });
                liteHttp.perform(request);
            }
        }).start();
    }

    private void load() {
        // Sends a reward check whose reply is handled only by the default listener methods.
        CheckRewardRequest coinRequest = new CheckRewardRequest(this);
        coinRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
            }
        });
        liteHttp.executeAsync(coinRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-initialises logging with this activity each time it returns to the foreground.
        LogUtils.init(this);
    }

    private void init() {
        SPUtils.Init(BaseEnum.Setting.getKey());
        //初始化请求工具
        liteHttp = HttpUtils.getLiteHttp(this);
        // Stops any running instance of the local web server before starting it again.
        MyApplication.stopWebServer();
        MyApplication.startWebServer();
        CheckRequest checkRequest = new CheckRequest();
        checkRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
            //加载内容
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                // A DisableApp code shows CheckUtils.Warning with the server's message.
                if (data.code == HttpEnum.DisableApp.getCode()) {
                    CheckUtils.Warning(data.msg);
                }
            }
        });
        liteHttp.executeAsync(checkRequest);

        // The stored token expiry in milliseconds, with 0 as the default when none is saved.
        long expiresTime = SPUtils.get(BaseEnum.ExpiresTime.getKey(), Long.valueOf(0));
        // The refresh fires five minutes (300 000 ms) before expiry. Example: 1 200 000 ms left
        // gives a countdown of 900 000 ms.
        long overTime = expiresTime - System.currentTimeMillis();
        //--------倒计时逻辑已启用--------
        CountdownManager.getInstance().startCountDown(overTime - (5 * 60 * 1000), new CountdownManager.CountdownListener() {

            @Override
            public void onCountdownFinished() {
                //----刷新token----
                RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
                refreshTokenRequest.setHttpListener(new HttpListener<HttpData<LoginInfo>>() {
                    //加载内容
                    @Override
                    public void onSuccess(HttpData<LoginInfo> data, Response<HttpData<LoginInfo>> response) {
                        super.onSuccess(data, response);
                        // Only code 200 saves the new access token, login info, refresh token and
                        // expiry time.
                        if (data.code == 200) {
                            SPUtils.put(BaseEnum.Authorization.getKey(), data.data.getAccessToken());
                            SPUtils.put(BaseEnum.LoginInfo.getKey(), JsonUtils.toJson(data.data));
                            SPUtils.put(BaseEnum.RefreshToken.getKey(), data.data.getRefreshToken());
                            SPUtils.put(BaseEnum.ExpiresTime.getKey(), data.data.getExpiresTime());
                        }
                    }
                });
                liteHttp.executeAsync(refreshTokenRequest);
                //----刷新token----
            }

            @Override
            public void onCountdownAlmostFinished() {
            }
        });
        // Registers with AppManager so that AppExit can close this activity.
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        mWebView = findViewById(R.id.web);
        mWebView.setBackgroundColor(Color.BLACK);

        fl_Top_Banner = findViewById(R.id.fl_Top_Banner);
        // The native ad view is passed to CallBack when the bridge is created.
        ATNativeAdView informationFlow = findViewById(R.id.tk_Information_Flow);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.loge("WebView  " + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                // Returning true marks the console message as handled after it is logged.
                return true;
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器， 而是在本WebView中显示
                //这是一个比较大一点的坑，建议将这个方法写上
                view.loadUrl(url);
                // Every URL loads inside this WebView rather than in an outside app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels that load.
                handler.cancel();
            }
        });

        // Hardware layer for the game's drawing.
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 获取WebView设置对象
        WebSettings settings = mWebView.getSettings();
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 启用DOM存储API
        settings.setDomStorageEnabled(true);
        // 启用数据库存储API
        settings.setDatabaseEnabled(true);
        // 允许访问文件系统
        settings.setAllowFileAccess(true);
        // 允许访问内容URI
        settings.setAllowContentAccess(true);
        // 允许多窗口的支持
        settings.setSupportMultipleWindows(true);
        // 内容缩放至屏幕宽度
        settings.setLoadWithOverviewMode(true);
        // Wide viewport together with overview mode fits the page to the screen width.
        settings.setUseWideViewPort(true);
        //提高渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置混合模式
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // This is a static switch, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(true);
        WebView.enableSlowWholeDocumentDraw(); // 绘制整个网页内容

        virtualApkCheckUtil = VirtualApkCheckUtil.getSingleInstance();
        deviceUtils = DeviceUtils.getInstance();
        riskUtils = RiskUtils.getInstance();

        // Reward check sent once at start; its reply is not inspected.
        load();
        // The game only loads in this success callback, so if the user-info request fails the
        // bridge is never created and the page never loads.
        UserInfoRequest userInfoRequest = new UserInfoRequest();
        userInfoRequest.setHttpListener(new HttpListener<HttpData<UserInfo>>() {
            @Override
            public void onSuccess(HttpData<UserInfo> data, Response<HttpData<UserInfo>> response) {
                super.onSuccess(data, response);
                SPUtils.put(BaseEnum.UserInfo.getKey(), JsonUtils.toJson(data.data));
                userInfo = data.data;

                // The loading prompt is shown before the page is requested.
                WebUtils.showLoadingPrompt(mWebView);

                callBack = new CallBack(GameActivity.this, informationFlow, mWebView);
                // The bridge is added before loadUrl, since a JavaScript interface only becomes
                // visible to pages loaded after it is added.
                mWebView.addJavascriptInterface(callBack, "AndroidJSBridge");
                // Prefix used by setRewardCoin and closeLoadingPanel.
                androidJSBridgeC = AppConfig.AndroidJSBridgeCInst;
                mWebView.loadUrl(AppConfig.GAME_URL_LOCAL);
                // Takes the interstitial interval from the config now that the user data is in.
                getConfigInfo();
            }
        });
        liteHttp.executeAsync(userInfoRequest);
        // The banner loads alongside the user-info request without waiting for it.
        initBanner(fl_Top_Banner);
        startLocalCheck();
        startPeriodicCheck();
        startLocalCheckService();
    }


    private AlertDialog permissionDialog;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 101;

    /**
     * 启动后台服务的辅助方法
     */
    private void startLocalCheckService() {
        // Android 13+ 权限处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, a missing notification permission makes this method ask for it
            // and return; the services start from onRequestPermissionsResult only when it is
            // granted, so a denial leaves them all unstarted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_PERMISSION_REQUEST_CODE);
                return;
            }
        }

        Intent serviceIntent = new Intent(this, LocalCheckRewardService.class);
        Intent checkRewardIntent = new Intent(this, CheckRewardService.class);

        // From API 26 the two reward services are started as foreground services, which must then
        // call startForeground within the system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 (API 26) 及以上版本必须使用此方法
            startForegroundService(serviceIntent);
            startForegroundService(checkRewardIntent);
        } else {
            // Android 8.0 以下版本使用普通启动方法
            startService(serviceIntent);
            startService(checkRewardIntent);
        }
        // The other four services are started as ordinary services on every version.
        startService(new Intent(this, MqttService.class));
        startService(new Intent(this, SSEService.class));
        startService(new Intent(this, WebSocketService.class));
        startService(new Intent(this, RiskService.class));
        Log.d("MainActivity", "已请求启动 LocalCheckRewardService");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // An empty result array, which the system can return on an interrupted request, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 通知权限已授予，可以安全启动前台服务了
                startLocalCheckService();
            } else {
                // 权限被拒绝，只记录日志
                Log.w("MainActivity", "用户拒绝了通知权限，前台服务可能无法正常显示通知。");
            }
        }
    }

    private Runnable localRunnable;
    /**
     * Main-looper handler, so the 5 s check runs on the UI thread.
     */
    private final Handler localHandler = new Handler(Looper.getMainLooper());

    /**
     * Restarting removes any earlier task; the check runs at once and then every 5000 ms until
     * onDestroy removes it.
     */
    private void startLocalCheck() {
        // 如果已经在运行，先移除旧任务
        if (localRunnable != null) {
            localHandler.removeCallbacks(localRunnable);
        }

        localRunnable = new Runnable() {
            @Override
            public void run() {
                // 执行你的检测函数
                LogUtils.loge("服务-正在执行本地检查...");
                // Uses the application context so the check does not hold on to the activity.
                CheckUtils.LocalCheck(getApplicationContext());
                // 再次安排任务，实现周期性执行
                localHandler.postDelayed(this, 5000); // 每5秒执行一次
            }
        };

        localHandler.post(localRunnable);
    }

    private Runnable checkRunnable;
    /**
     * Main-looper handler for the 30 s server check loop.
     */
    private final Handler checkHandler = new Handler(Looper.getMainLooper());

    /**
     * Each run does a local check, a DisableApp check and a reward check, then reschedules itself,
     * with the first run at once.
     */
    private void startPeriodicCheck() {
        // 如果已经在运行，先移除旧任务
        if (checkRunnable != null) {
            checkHandler.removeCallbacks(checkRunnable);
        }

        checkRunnable = new Runnable() {
            @Override
            public void run() {
                // 执行你的检测函数
                LogUtils.loge("服务-执行周期性检查...");
                CheckUtils.check(GameActivity.this.getApplicationContext());
                // 周期性检测
                CheckRequest checkRequest = new CheckRequest();
                checkRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                    //加载内容
                    @Override
                    public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                        if (data.code == HttpEnum.DisableApp.getCode()) {
                            CheckUtils.Warning(data.msg);
                        }
                    }
                });
                // Both requests are asynchronous; their replies arrive after this run has already
                // rescheduled itself.
                liteHttp.executeAsync(checkRequest);

                CheckRewardRequest coinRequest = new CheckRewardRequest(getApplicationContext());
                coinRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                    @Override
                    public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                        int code = response.getResult().code;
                        LogUtils.loge("服务-状态码：" + code);
                        // 401 shows Prompt and 430 shows Warning, each with the server's message;
                        // any other code is only logged.
                        switch (code) {
                            case 401:
                                Prompt(response.getResult().msg);
                                break;
                            case 430:
                                Warning(response.getResult().msg);
                                break;
                        }
                    }
                });

                liteHttp.executeAsync(coinRequest);
                // 再次安排任务，实现周期性执行
                checkHandler.postDelayed(this, 30 * 1000);
            }
        };

        checkHandler.post(checkRunnable);
    }

    private void openAd() {
        // The splash ad is shown inside fl_content.
        fl_content = findViewById(R.id.fl_content);
        LogUtils.loge("开屏");
        // Reads the Taku config again into a local variable that shadows the field.
        TakuInfo takuConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.TakuConfig.getKey(), ""), TakuInfo.class);
        if (takuConfig != null) {
            // Only a non-empty open-screen placement loads the splash ad; its callbacks take no
            // action.
            if (StrUtil.isNotEmpty(takuConfig.getOpenScreen())) {
                TaKuSplashAd mSplashAd = TaKuSplashAd.getInstance();
                mSplashAd.setmActivity(this);
                mSplashAd.load(this, takuConfig.getOpenScreen(), new RewardAdSplasInter() {
                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void closeAlert() {
                    }

                    @Override
                    public void onError() {
                    }
                }, fl_content);
            }
        }
    }
}
