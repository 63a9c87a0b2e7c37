/*
 * Connects a WebView game page to the ad SDK and to the app's backend. JavaScript calls the
 * annotated methods to show rewarded videos, interstitials and a native feed ad, open agreement
 * pages, save a watermarked screenshot and read app info. The constructor reads user, ad-unit and
 * login settings from shared preferences and preloads the rewarded video, and those ids drive
 * every later ad call. For a rewarded show, getATShowConfig creates returnOrderId, shangBao
 * records it and may replace it with the server's value, and the close callback redeems it for
 * coins. Two timers run in the background, one refreshing the native ad and one loading and
 * showing full-screen interstitials, and destroy stops both.
 */
package com.fm.base.js;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.hutool.core.lang.UUID;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.fm.activity.other.ReturnActivity;
import com.fm.activity.other.WebViewActivity;
import com.fm.base.config.AppConfig;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.enums.BaseEnum;
import com.fm.base.enums.HttpEnum;
import com.fm.base.request.AdRecordCheckCountRequest;
import com.fm.base.request.AdRecordRequest;
import com.fm.base.request.CheckRewardRequest;
import com.fm.base.request.SecondaryRequest;
import com.fm.base.request.TransIdRequest;
import com.fm.base.request.resultbean.LoginInfo;
import com.fm.base.request.resultbean.TakuInfo;
import com.fm.base.request.resultbean.TransInfo;
import com.fm.base.request.resultbean.UserConfig;
import com.fm.base.request.resultbean.UserInfo;
import com.fm.base.utils.ADUtils;
import com.fm.base.utils.AppManager;
import com.fm.base.utils.BaseApp;
import com.fm.base.utils.BmpUtils;
import com.fm.base.utils.DispUtils;
import com.fm.base.utils.HttpData;
import com.fm.base.utils.HttpUtils;
import com.fm.base.utils.JMEncoder;
import com.fm.base.utils.JsonUtils;
import com.fm.base.utils.LogUtils;
import com.fm.base.utils.QrcodeUtils;
import com.fm.base.utils.SPUtils;
import com.fm.base.utils.ToastUtils;
import com.fm.base.utils.ViewUtils;
import com.fm.base.utils.risk.DeviceUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.soldevo.zfx.GameActivity;
import com.soldevo.zfx.R;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.response.Response;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CallBack implements ATRewardVideoListener {
    /**
     * Static, so it is shared by every instance and bound to the looper of the thread that first
     * loads the class; destroy clears all of its pending posts, including those queued by another
     * instance.
     */
    private static final Handler nativeAdHandler = new Handler();
    /**
     * Created lazily by initializeNativeAd or replaced by initInformationFlow; destroy sets it
     * back to null, which makes the refresh task below skip its request.
     */
    private ATNative atNative;
    /**
     * The native ad currently rendered; the old one is destroyed before a new one takes its place,
     * so at most one is held.
     */
    private NativeAd mNativeAd;
    /**
     * Filled only for self-rendered ads; an express ad is prepared with whatever value this holds
     * at that moment, which may be null.
     */
    private ATNativePrepareInfo nativePrepareInfo;

    /**
     * Looked up once inside the native container and reused for every later self-rendered ad.
     */
    private View mSelfRenderView;
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * The ad-unit ids below come from the stored TakuInfo and stay empty strings when no such
     * config was saved.
     */
    private String fullAdId = "";
    /**
     * Set from the stored UserInfo; both stay null if there is none. id is used as the scenario id
     * and as the first custom-ext field, and code is used in the invite link.
     */
    private String id;
    private String code;
    private String rewardId = "";

    /**
     * Transaction id of the current rewarded show: created in getATShowConfig, possibly
     * overwritten by the AdRecordRequest response in shangBao, and sent in the TransIdRequest when
     * the ad closes.
     */
    private String returnOrderId;
    /**
     * Upper bound for ADCount in loadRewardCallbackAd; stays 0 when no user config is stored.
     */
    private int dailyTaskFrequency;

    private String informationFlowId = "";

    /**
     * Auto-interstitial interval in seconds, kept as text; it becomes "null" when the config value
     * is null because of the + "" conversion, which is why startRepeatingTask tests for that
     * string.
     */
    private String insertFullScreen = "";

    private String halfId = "";
    /**
     * Native-ad refresh interval in seconds, parsed in loadInfomationFlow.
     */
    private String insert_xxl_screen = "";
    private LiteHttp liteHttp;
    // 服务端返回的广告计数
    private int ADCount = 0;
    private final WebView mWebView;
    private final GameActivity mActivity;
    private final Context mContext;
    private static final Handler handler = new Handler();
    private final ATNativeAdView mATNativeAdView;
    /**
     * Holds the native-ad refresh task. A TimerTask can be scheduled only once, and a cancelled
     * Timer accepts no new tasks, so a second schedule call on this pair throws
     * IllegalStateException.
     */
    private final Timer mTimer = new Timer();
    private final TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the timer's own thread; the request is moved to the UI thread, and it is
            // skipped once destroy has cleared atNative.
            if (atNative != null) {
                // 在UI线程上执行
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        atNative.makeAdRequest();
                    }
                });
            }
        }
    };

    /**
     * Keeps the application context for creating SDK objects and starting activities, and the
     * activity for showing ads and reaching the UI thread.
     */
    public CallBack(GameActivity activity, ATNativeAdView atNativeAdView, WebView webView) {
        mATNativeAdView = atNativeAdView;
        mContext = activity.getApplicationContext();
        mActivity = activity;
        liteHttp = HttpUtils.getLiteHttp(activity);
        mWebView = webView;
        // Must run before any of the SPUtils.get calls below read the settings store.
        SPUtils.Init(BaseEnum.Setting.getKey());
        //  用户配置信息
        UserConfig userConfig = JsonUtils.toBean(SPUtils.get(BaseEnum.UserConfig.getKey(), ""), UserConfig.class);
        //  广告配置信息
        TakuInfo takuInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.TakuConfig.getKey(), ""), TakuInfo.class);
        // 用户信息
        UserInfo userInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.UserInfo.getKey(), ""), UserInfo.class);
        // 登录信息
        LoginInfo loginInfo = JsonUtils.toBean(SPUtils.get(BaseEnum.LoginInfo.getKey(), ""), LoginInfo.class);
        // Each stored bean may be null, so each block is guarded and the fields keep their
        // defaults.
        if (userInfo != null) {
            id = userInfo.getID() + "";
            code = userInfo.getCode();
        }
        if (userConfig != null) {
            insertFullScreen = userConfig.getInsertFullScreen() + "";
            insert_xxl_screen = userConfig.getInsertXxlScreen() + "";
            // parseInt throws NumberFormatException on a null or non-numeric value, and nothing in
            // the constructor catches it.
            dailyTaskFrequency = Integer.parseInt(userConfig.getDailyTaskFrequency());
        }


        if (takuInfo != null) {
            // 全屏插屏
            fullAdId = takuInfo.getInsertFullScreen();
            // 主要代表激励
            rewardId = takuInfo.getIncentiveCallback();
            // 原生信息流
            informationFlowId = takuInfo.getInformationFlow();
            // 半屏插屏
            halfId = takuInfo.getInsertHalfScreen();

        }
        // Preloads the rewarded video so the first loadRewardCallbackAd call may find it ready;
        // with no TakuInfo the id is an empty string.
        mRewardVideoAd = new ATRewardVideoAd(mContext, rewardId);
        mRewardVideoAd.load();
    }

    /**
     * Appends the stored user code and a fixed channel to the invite address and copies it; with
     * no stored user the code part reads "null".
     */
    @JavascriptInterface
    public void copyInviteLink() {
        ViewUtils.copy(mContext, "https://oauth.invite.example?pid=" + code + "&uvChannel=1000");
    }

    /**
     * Shows the rewarded video only while ADCount <= dailyTaskFrequency; with a frequency of 10, a
     * server count of 10 still passes and 11 stops. Each call replaces both listeners on the
     * shared ad object.
     */
    @JavascriptInterface
    public void loadRewardCallbackAd() {
        try {

            // check_reward calls run() on its Runnable directly, so both count requests finish on
            // this thread before the comparison; if the count comes back empty, the previous
            // ADCount is used.
            check_reward();
            if (ADCount <= dailyTaskFrequency) {
                if (mRewardVideoAd == null) {
                    mRewardVideoAd = new ATRewardVideoAd(mContext, rewardId);
                }
                // Revenue for the rewarded show is recorded through shangBao, which ties it to the
                // current returnOrderId.
                mRewardVideoAd.setAdRevenueListener(new ATAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                        shangBao(atAdInfo);
                    }
                });
                mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        // 激励视频广告加载完成
                        LogUtils.loge("广告加载成功");
                        //暂停定时器
                        pauseRepeatingTask();
                    }

                    @Override
                    public void onRewardedVideoAdFailed(AdError adError) {
                        // 激励视频广告加载失败回调
                        LogUtils.loge("广告加载失败");
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                        // 激励视频广告播放开始回调
                        mActivity.closeLoadingPanel();
                        // Starts loading the next ad while this one plays, so a later call can
                        // find one ready.
                        mRewardVideoAd.load();
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                        // 激励视频广告播放结束回调
                        LogUtils.loge("广告播放结束");
                        // Both play end and close call loadFullInterAd, which shows a ready
                        // full-screen interstitial or otherwise only starts loading one.
                        loadFullInterAd();

                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                        // 激励视频广告播放失败回调
                        LogUtils.loge("广告播放失败");
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                        // 激励视频广告关闭回调
                        LogUtils.loge("广告关闭");
                        //广告关闭发送请求执行领取
                        loadFullInterAd();
                        // Redeems returnOrderId, which holds either the id made in getATShowConfig
                        // or the server id stored by shangBao if that response arrived first.
                        TransIdRequest transIdRequest = new TransIdRequest(returnOrderId);
                        transIdRequest.setHttpListener(new HttpListener<HttpData<TransInfo>>() {
                            @Override
                            public void onSuccess(HttpData<TransInfo> data, Response<HttpData<TransInfo>> response) {
                                super.onSuccess(data, response);

                                LogUtils.loge("主广奖励" + "------transid-----" + returnOrderId + "======" + response.toString());
                                // Coins are passed to the activity only when the response carries
                                // data; otherwise nothing is credited on screen.
                                if (data.data != null) {
                                    mActivity.setRewardCoin(data.data.getValueJingBi());
                                    LogUtils.loge("主广奖励" + data.data.getValueJingBi());
                                }

                            }
                        });
                        liteHttp.executeAsync(transIdRequest);
                        //重新启动定时器
                        startRepeatingTask();
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                        // 激励视频广告播放被点击回调
                        LogUtils.loge("广告被点击");
                    }

                    @Override
                    public void onReward(ATAdInfo atAdInfo) {
                        // 激励视频广告播放给予奖励，奖励在广告关闭时领取
                        LogUtils.loge("用户获得奖励");
                    }
                });

                // If an ad is ready after this load call, it is shown with a fresh returnOrderId;
                // otherwise another load is started and nothing is shown until the page calls
                // again.
                mRewardVideoAd.load();
                if (mRewardVideoAd.isAdReady()) {
                    mRewardVideoAd.show(mActivity, getATShowConfig());
                } else {
                    mRewardVideoAd.load();
                }
            }
        } catch (Exception e) {
            // Any exception here, including a parse failure while checking the count, only logs,
            // and no ad is shown.
            LogUtils.loge("loadRewardCallbackAd：异常" + e.toString());
        }
    }


    /**
     * 返回应用信息（租户、Authorization、包名、版本、渠道、应用名）的 JSON
     */
    @JavascriptInterface
    public String getAppInfo() {
        // A LinkedHashMap keeps the keys in this order in the JSON; settings that were never
        // stored come out as empty strings.
        LinkedHashMap<String, Object> dataMap = new LinkedHashMap<>();
        dataMap.put("tenant_id", AppConfig.Tenant_Id);
        dataMap.put("Authorization", SPUtils.get(BaseEnum.Authorization.getKey(), ""));
        dataMap.put("packAge", SPUtils.get(BaseEnum.PackAge.getKey(), ""));
        dataMap.put("appVersion", SPUtils.get(BaseEnum.AppVersion.getKey(), ""));
        dataMap.put("appChannel", SPUtils.get(BaseEnum.AppChannel.getKey(), ""));
        dataMap.put("appName", DeviceUtils.getInstance().getAppName(mContext, "com.soldevo.zfx"));
        return JsonUtils.toJson(dataMap);

    }

    @JavascriptInterface
    public void refreshAd() {

        // Bridge methods run on a WebView background thread, so the activity call is moved to the
        // UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.refreshAd();
            }
        });

    }

    /**
     * Opens the in-app web page: flag 2 selects one tag and title pair, and any other value
     * selects the other.
     */
    @JavascriptInterface
    public void openWindow(final int flag) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tag;
                String name;
                if (flag == 2) {
                    tag = "yszc";
                    name = "隐私政策";
                } else {
                    tag = "yhxy";
                    name = "用户协议";
                }
                Intent webviewIntent = new Intent(mContext, WebViewActivity.class);
                webviewIntent.putExtra("tag", tag);
                webviewIntent.putExtra("name", name);
                // 注意：添加 FLAG_ACTIVITY_NEW_TASK，因为上下文不是来自Activity
                webviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(webviewIntent);
            }
        });
    }

    /**
     * Asks for MANAGE_EXTERNAL_STORAGE if it is missing, then captures the WebView, stamps a QR
     * code of the encoded proof in the top-right corner and saves the image. tvMoneyGoldCoin must
     * parse as a double and tvZs as an int.
     */
    @JavascriptInterface
    public void screenShot(final String tvDt, final String tvMoneyGoldCoin, final String tvZs, final String tvTime) {
        // 不然异常 Only the original thread that created a view hierarchy can touch its views.
        // 这个错误的原因是你在 webview 的回调方法中，上下文还是在子线程里边，你需要在某个 runOnUiThread 的方法中去执行UI的更新。
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (XXPermissions.isGranted(mContext, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    // 权限是通过的，进行相应操作
                    DispUtils.snapShotWebView(mActivity, mWebView, new DispUtils.OnScreenshotListener() {
                        @Override
                        public void onScreenshot(Bitmap bitmap) {
                            // The money value is coins / 10000 with at most two decimals, rounded
                            // half-even: "12345" gives 1.2345 and then "1.23元", and "10000" gives
                            // "1元".
                            double goldCoin = Double.parseDouble(tvMoneyGoldCoin);
                            String tvMoney = new DecimalFormat("#.##").format(goldCoin / 10000) + "元";
                            // The proof is seven "#"-separated fields in fixed order; the last is
                            // (tvZs + 1) * 2, so tvZs "4" gives 10. Changing the order or the
                            // fields changes the QR content.
                            String proofText = tvMoneyGoldCoin + "#"
                                    + tvMoney + "#"
                                    + tvTime + "#"
                                    + "YX#"
                                    + tvZs + "#"
                                    + tvDt + "#"
                                    + (Integer.parseInt(tvZs) + 1) * 2;
                            String encryptedProof = JMEncoder.encode(proofText);
                            // The encoded proof becomes a 100 by 100 QR bitmap that is merged onto
                            // the screenshot's top-right corner before saving.
                            Bitmap qrcodeBitmap = QrcodeUtils.createQRImage(encryptedProof, 100, 100);
                            Bitmap highQualityBitmap = BmpUtils.combineBitmapToTopRight(bitmap, qrcodeBitmap);
                            BmpUtils.saveBitmap(mContext, highQualityBitmap);
                            ToastUtils.showLong("截图已保存到相册");
                        }
                    });
                } else {
                    // 申请存储权限
                    XXPermissions.with(mActivity)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // Same capture and stamp steps as the branch above, run after
                                    // the grant; the two copies have to be changed together.
                                    DispUtils.snapShotWebView(mActivity, mWebView, new DispUtils.OnScreenshotListener() {
                                        @Override
                                        public void onScreenshot(Bitmap bitmap) {
                                            double goldCoin = Double.parseDouble(tvMoneyGoldCoin);
                                            String tvMoney = new DecimalFormat("#.##").format(goldCoin / 10000) + "元";
                                            String proofText = tvMoneyGoldCoin + "#"
                                                    + tvMoney + "#"
                                                    + tvTime + "#"
                                                    + "YX#"
                                                    + tvZs + "#"
                                                    + tvDt + "#"
                                                    + (Integer.parseInt(tvZs) + 1) * 2;
                                            String encryptedProof = JMEncoder.encode(proofText);
                                            Bitmap qrcodeBitmap = QrcodeUtils.createQRImage(encryptedProof, 100, 100);
                                            Bitmap highQualityBitmap = BmpUtils.combineBitmapToTopRight(bitmap, qrcodeBitmap);
                                            BmpUtils.saveBitmap(mContext, highQualityBitmap);
                                            ToastUtils.showLong("截图已保存到相册");
                                        }
                                    });
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial gets a toast and the settings
                                    // screen; an ordinary denial ends silently, and the page must
                                    // call again.
                                    if (never) {
                                        // 判断是否是手动点击了拒绝并且勾选了不再提示
                                        ToastUtils.showLong("被永久拒绝授权，请手动授予权限");
                                        // 跳转到应用详情界面，让用户手动授权
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    }
                                }
                            });
                }
            }
        });
    }

    @JavascriptInterface
    public void isDebug() {
        // Flips the global debug flag on each call, so two calls restore the earlier state.
        BaseApp.Debug = !BaseApp.Debug;
        if (BaseApp.Debug) {
            ToastUtils.showLong("已打开调试模式");
        } else {
            ToastUtils.showLong("已关闭调试模式");
        }
    }

    @JavascriptInterface
    public void logPrint(String message) {
        // Forces debug mode on before logging; this method only turns the flag on and never turns
        // it off.
        if (!BaseApp.Debug) {
            BaseApp.Debug = true;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.print("web:" + message);
            }
        });

    }

    /**
     * @description 加载插屏广告
     */
    @JavascriptInterface
    public void loadFullInterAd() {
        // Builds a new full-screen interstitial on each call; it shows at once if the placement is
        // ready, otherwise it starts a load. The loaded callback does nothing, so an ad fetched
        // here is shown only by a later call that finds it ready.
        try {
            ATInterstitial mInterstitialAd = new ATInterstitial(mContext, fullAdId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // 广告请求成功时回调
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    LogUtils.loge("onInterstitialAdLoadFail:广告加载失败--- " + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    // 插屏广告点击回调
                    LogUtils.loge("onInterstitialAdClicked:广告被点击---");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    LogUtils.loge("onInterstitialAdShow: ");
                    // 插屏广告展示时回调
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    // 插屏广告关闭时回调
                    LogUtils.loge("onInterstitialAdClose: ");
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    // 插屏广告视频播放开始回调
                    LogUtils.loge("onInterstitialAdVideoStart: ");
                    // The backend report for this placement is sent when the video starts, with
                    // the full-screen position key and value.
                    upADCallBack(atAdInfo, AdPositionEnum.AD_INSERT_FULL_SCREEN.getKey(), AdPositionEnum.AD_INSERT_FULL_SCREEN.getValue());

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    // 插屏广告视频播放结束回调
                    LogUtils.loge("onInterstitialAdVideoEnd: ");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    // 插屏广告视频播放失败回调
                    LogUtils.loge("onInterstitialAdVideoError: " + adError.getFullErrorInfo());
                }
            });
            // Revenue is not reported from this listener; reporting for manually triggered
            // interstitials comes from onInterstitialAdVideoStart.
            mInterstitialAd.setAdRevenueListener(new ATAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                }
            });
            if (mInterstitialAd.isAdReady()) {
                // The secondary config uses a throwaway transaction id, so returnOrderId of the
                // rewarded flow is left untouched.
                mInterstitialAd.show(mActivity, getSecondaryATShowConfig());
            } else {
                mInterstitialAd.load();
            }

        } catch (Exception e) {
            LogUtils.loge("loadFullInterAd:异常");
        }
    }


    /**
     * @description 加载插屏广告(半屏)
     */
    @JavascriptInterface
    public void loadHalfInterAd() {
        // Works like loadFullInterAd but uses the half-screen unit id and reports the half-screen
        // position on video start.
        try {
            ATInterstitial mInterstitialAd = new ATInterstitial(mContext, halfId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    // 广告请求成功时回调
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    LogUtils.loge("onInterstitialAdLoadFail:广告加载失败--- " + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    // 插屏广告点击回调
                    LogUtils.loge("onInterstitialAdClicked:广告被点击---");
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    LogUtils.loge("onInterstitialAdShow: ");
                    // 插屏广告展示时回调
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    // 插屏广告关闭时回调
                    LogUtils.loge("onInterstitialAdClose: ");
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                    // 插屏广告视频播放开始回调
                    LogUtils.loge("onInterstitialAdVideoStart: ");
                    upADCallBack(atAdInfo, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue());
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                    // 插屏广告视频播放结束回调
                    LogUtils.loge("onInterstitialAdVideoEnd: ");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    // 插屏广告视频播放失败回调
                    LogUtils.loge("onInterstitialAdVideoError: " + adError.getFullErrorInfo());
                }
            });
            mInterstitialAd.setAdRevenueListener(new ATAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                }
            });

            if (mInterstitialAd.isAdReady()) {
                mInterstitialAd.show(mActivity, getSecondaryATShowConfig());
            } else {
                mInterstitialAd.load();
            }

        } catch (Exception e) {
            LogUtils.loge("loadHalfInterAd:异常");
        }
    }

    /**
     * @description 加载信息流
     */
    @JavascriptInterface
    public void loadInfomationFlow() {
        // Creates the native loader on nativeAdHandler, then schedules mTimerTask to fire after
        // one second and every insert_xxl_screen seconds after that; "30" gives 30000 ms. That
        // first timer tick sends the first request.
        LogUtils.loge("调用信息流广告");
        // 使用预创建的Handler执行UI操作
        nativeAdHandler.post(() -> {
            try {
                initializeNativeAd();
                LogUtils.logi("loadInfomationFlow: " + insert_xxl_screen);
                // 定时重新请求信息流广告
                mTimer.schedule(mTimerTask, 1000, Integer.parseInt(insert_xxl_screen) * 1000L);
            } catch (Exception e) {
                // A non-numeric or "null" interval, a period of zero or less, or a second schedule
                // of the same task all end here and are only logged. The loader created just
                // before stays in place.
                LogUtils.loge("异常:" + e.getMessage());
            }
        });
    }

    /**
     * Does nothing while a loader exists, and sends no request itself. A failed load retries after
     * one second through nativeAdHandler, and destroy clears that pending retry.
     */
    private void initializeNativeAd() {
        if (atNative != null) {
            return;
        }

        atNative = new ATNative(mContext, informationFlowId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtils.loge("onNativeAdLoaded: Ad loaded successfully");
                showFlowAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtils.loge("onNativeAdLoadFail: " + adError.getFullErrorInfo());
                nativeAdHandler.postDelayed(() -> {
                    atNative.makeAdRequest();
                }, 1000);
            }
        });
    }

    /**
     * Unlike initializeNativeAd, this replaces any existing loader, requests at once and does not
     * retry on failure.
     */
    public void initInformationFlow() {

        atNative = new ATNative(mContext, informationFlowId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogUtils.loge("onNativeAdLoaded: Ad loaded successfully");
                showFlowAd();
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogUtils.loge("onNativeAdLoadFail: " + adError.getFullErrorInfo());
            }
        });

        // 发起广告加载请求
        atNative.makeAdRequest();
    }

    private void showFlowAd() {
        // Copies the field into a local so the null check and the calls use the same reference.
        ATNative atNative = this.atNative;
        if (atNative != null && atNative.checkAdStatus().isReady()) {
            showFlowNativeAd();
            return;
        }
        LogUtils.loge("showAd: Ad not ready, requesting new ad");
        // Asks for another ad when none is ready; its onNativeAdLoaded comes back into this
        // method.
        if (atNative != null) {
            atNative.makeAdRequest();
        }
    }

    public void showFlowNativeAd() {
        // Expects atNative to be non-null, since it is dereferenced without a check; an empty
        // cache leads to a new request instead of a render.
        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd == null) {
            LogUtils.logi("showNativeAd: No valid ad available");
            atNative.makeAdRequest();
            return;
        }

        // 销毁旧广告
        if (mNativeAd != null) {
            // The previous ad is destroyed before the new one is stored, so only one native ad is
            // held at a time.
            mNativeAd.destory();
            mNativeAd = null;
        }

        // 初始化渲染视图
        if (mSelfRenderView == null) {
            // Looked up on the first render only and kept hidden at that point.
            mSelfRenderView = mATNativeAdView.findViewById(R.id.ad);
            mSelfRenderView.setVisibility(View.GONE);
        }

        mNativeAd = nativeAd;
        // 设置广告关闭回调
        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                // 广告关闭回调
                LogUtils.logi("native ad onAdCloseButtonClick");
                // Closing hides the whole container; only the self-render branch below sets it
                // visible again on a later refresh.
                mATNativeAdView.setVisibility(View.GONE);
            }
        });

        // 设置广告收益回调
        mNativeAd = nativeAd;
        nativeAd.setAdRevenueListener(atAdInfo -> {
            // 广告价值回调
            LogUtils.logi("onAdRevenuePaid: " + atAdInfo.toString());
            // Each paid impression of the feed ad goes through infomationFlowShangBao.
            infomationFlowShangBao(atAdInfo);
        });

        // 差异化渲染处理
        if (!nativeAd.isNativeExpress()) {
            nativePrepareInfo = new ATNativePrepareInfo();
            mATNativeAdView.setVisibility(View.VISIBLE);

            // 渲染自渲染视图
            ADUtils.bindSelfRenderView(
                    mContext,
                    mNativeAd.getAdMaterial(),
                    mSelfRenderView,
                    nativePrepareInfo
            );
            mNativeAd.renderAdContainer(mATNativeAdView, mSelfRenderView);
        } else {
            nativeAd.renderAdContainer(mATNativeAdView, null);
        }

        // 准备广告元素
        try {
            // If prepare throws, the failure is logged and a new ad is requested in place of this
            // one.
            nativeAd.prepare(mATNativeAdView, nativePrepareInfo);
        } catch (Exception e) {
            LogUtils.loge("showNativeAd: Prepare failed - " + e.getMessage());
            atNative.makeAdRequest();
        }
    }

    public void destroy() {
        // Removes every pending post on the shared handler, including queued native-ad retries.
        nativeAdHandler.removeCallbacksAndMessages(null);
        // 停掉信息流和自动插屏的定时器
        mTimer.cancel();
        if (timer != null) {
            timer.cancel();
        }
        if (mNativeAd != null) {
            mNativeAd.destory();
            mNativeAd = null;
        }
        // Clearing the loader makes a refresh task that is still running skip its request.
        atNative = null;
    }


    private void infomationFlowShangBao(ATAdInfo atAdInfo) {
        //生成ID开始广告上报获赠
        String transId = UUID.randomUUID().toString().replace("-", "");
        TransIdRequest transIdRequest = new TransIdRequest(transId);
        transIdRequest.setHttpListener(new HttpListener<HttpData<TransInfo>>() {
            @Override
            public void onSuccess(HttpData<TransInfo> data, Response<HttpData<TransInfo>> response) {
                super.onSuccess(data, response);
                upADCallBack(atAdInfo, AdPositionEnum.AD_INFORMATION_FLOW.getKey(), AdPositionEnum.AD_INFORMATION_FLOW.getValue());
            }

        });
        liteHttp.executeAsync(transIdRequest);
    }

    private void shangBao(ATAdInfo atAdInfo) {
        // Checks the user first; only a Success code leads to the AdRecordRequest for this
        // impression, sent with the current returnOrderId.
        CheckRewardRequest request = new CheckRewardRequest(mContext);
        request.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {

                super.onSuccess(data, response);
                if (data.code == HttpEnum.Success.getCode()) {
                    AdRecordRequest transIdRequest = new AdRecordRequest(atAdInfo, returnOrderId);
                    transIdRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                        @Override
                        public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                            super.onSuccess(data, response);
                            LogUtils.loge("主广上报----transId----" + returnOrderId + "====" + response.toString());
                            if (data.data != null) {
                                // The server's id replaces returnOrderId, so the close callback
                                // redeems the id the server recorded.
                                returnOrderId = data.data.toString();
                            }

                        }
                    });
                    //生成ID直接开始广告上报获赠
                    liteHttp.executeAsync(transIdRequest);
                }
            }
        });

        liteHttp.executeAsync(request);
    }

    /**
     * @description 自动弹出插屏广告
     */
    @JavascriptInterface
    public void autoShowInterAd() {
        // Starts, or restarts, the timed full-screen interstitials; setup errors caught here are
        // only logged.
        try {
            LogUtils.logi("autoShowInterAd: startRepeat");
            startRepeatingTask();
        } catch (Exception e) {
            LogUtils.loge("autoShowInterAd:异常");
        }
    }

    /**
     * @description 主广告展示配置，生成新的 transId
     */
    private ATShowConfig getATShowConfig() {
        // A new 32-character id for every rewarded show. The custom ext joins six comma-separated
        // fields: user id, tenant, fixed version, fixed channel, package and this id.
        returnOrderId = UUID.randomUUID().toString().replace("-", "");
        LogUtils.loge("主广生成---------" + " transId----" + returnOrderId);
        ATShowConfig.Builder builder = new ATShowConfig.Builder();
        builder.scenarioId(id);
        String value = id + "," + AppConfig.Tenant_Id + "," + "1.0.0" + "," + "1000" + "," + "com.soldevo.zfx" + "," +
                returnOrderId;
        builder.showCustomExt(value);
        return builder.build();
    }

    /**
     * @description 次广告上报随机生成
     */
    private ATShowConfig getSecondaryATShowConfig() {
        // 次广告
        String transId = UUID.randomUUID().toString().replace("-", "");
        // Same six-field layout as getATShowConfig, but the random id is not stored, so
        // interstitial shows leave returnOrderId alone.
        ATShowConfig.Builder builder = new ATShowConfig.Builder();
        builder.scenarioId(id);
        String value = id + "," + AppConfig.Tenant_Id + "," + "1.0.0" + "," + "1000" + "," + "com.soldevo.zfx" + "," +
                transId;
        builder.showCustomExt(value);
        return builder.build();
    }

    /**
     * Timer and current task for auto interstitials; pauseRepeatingTask cancels only the task, and
     * startRepeatingTask cancels and replaces the timer.
     */
    Timer timer;
    TimerTask task;

    public void startRepeatingTask() {
        // 插屏间隔未配置或为 0 时不开定时插屏（同 GeneralActivity）
        if (insertFullScreen.isEmpty() || insertFullScreen.equals("0") || insertFullScreen.equals("null")) return;
        // 停止并重置现有定时器
        if (timer != null) {
            // Cancelling the old timer keeps a single auto-interstitial schedule running.
            timer.cancel();
        }
        timer = new Timer();

        task = new TimerTask() {
            @Override
            public void run() {
                // Each tick builds a new interstitial and shows it as soon as it loads. Unlike the
                // manual loads, revenue is reported from onAdRevenuePaid.
                ATInterstitial mInterstitialAd = new ATInterstitial(mContext, fullAdId);
                mInterstitialAd.setAdRevenueListener(new ATAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(ATAdInfo atAdInfo) {
                        // 自动广告上报
                        upADCallBack(atAdInfo, AdPositionEnum.AD_INSERT_FULL_SCREEN.getKey(), AdPositionEnum.AD_INSERT_FULL_SCREEN.getValue());
                    }
                });
                mInterstitialAd.setAdListener(new ATInterstitialListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        // 加载完成后直接展示
                        mInterstitialAd.show(mActivity);
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        LogUtils.loge("onInterstitialAdLoadFail:广告加载失败--- " + adError.getFullErrorInfo());
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                        // 插屏广告点击回调
                        LogUtils.loge("onInterstitialAdClicked:广告被点击---");
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                        LogUtils.loge("onInterstitialAdShow: ");
                        // 插屏广告展示时回调
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                        // 插屏广告关闭时回调
                        LogUtils.loge("onInterstitialAdClose: ");
                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
                        // 插屏广告视频播放开始回调
                        LogUtils.loge("onInterstitialAdVideoStart: ");
                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
                        // 插屏广告视频播放结束回调
                        LogUtils.loge("onInterstitialAdVideoEnd: ");
                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {
                        // 插屏广告视频播放失败回调
                        LogUtils.loge("onInterstitialAdVideoError: " + adError.getFullErrorInfo());
                    }
                });

                mInterstitialAd.load();
            }
        };
        timer.schedule(task, 10000, 1000L * Integer.parseInt(insertFullScreen));
    }

    /**
     * 暂停定时器（不销毁资源）
     */
    public void pauseRepeatingTask() {
        // The timer thread stays alive but has nothing left to run until startRepeatingTask
        // replaces it.
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void upADCallBack(ATAdInfo atAdInfo, String flag, int position) {
        // Sends the impression, the position key and its numeric value asynchronously; every
        // outcome is only logged, with no retry.
        SecondaryRequest request = new SecondaryRequest(atAdInfo, flag, position);
        request.setHttpListener(new HttpListener<HttpData<Object>>() {
            @Override
            public void onStart(AbstractRequest<HttpData<Object>> request) {
                // 请求开始
                super.onStart(request);
                LogUtils.loge("--" + request.toString());
            }

            @Override
            public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                super.onSuccess(data, response);
                LogUtils.loge("--" + data.toString());

            }

            @Override
            public void onFailure(HttpException e, Response<HttpData<Object>> response) {
                LogUtils.loge("--" + e.toString());
            }

            @Override
            public void onEnd(Response<HttpData<Object>> response) {
                super.onEnd(response);
                // 请求结束
                LogUtils.loge("--" + response.toString());
            }
        });
        liteHttp.executeAsync(request);
    }

    public void check_reward() {
        // run() is called directly rather than start(), so both requests run one after the other
        // on the caller's thread, which is the bridge thread when called from
        // loadRewardCallbackAd.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CheckRewardRequest request = new CheckRewardRequest(mContext);
                request.setHttpListener(new HttpListener<HttpData<Object>>() {
                    @Override
                    public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                        super.onSuccess(data, response);
                        // A DisableApp code sends the user out through Warning.
                        if (data.code == HttpEnum.DisableApp.getCode()) {
                            Warning(data.msg);
                        }
                    }
                });
                liteHttp.execute(request);
                AdRecordCheckCountRequest adRecordCheckCountRequest = new AdRecordCheckCountRequest();
                adRecordCheckCountRequest.setHttpListener(new HttpListener<HttpData<Object>>() {
                    @Override
                    public void onSuccess(HttpData<Object> data, Response<HttpData<Object>> response) {
                        super.onSuccess(data, response);
                        if (data.data == null) {
                            ToastUtils.debugShowLong("检查用户今日是否还能观看广告为空", "获取内容为空");
                        } else {
                            // The count arrives as text; a non-integer value throws
                            // NumberFormatException, and an empty result leaves ADCount unchanged.
                            ADCount = Integer.parseInt(data.data.toString());
                        }

                    }
                });
                liteHttp.execute(adRecordCheckCountRequest);
            }
        }).run();
    }

    /**
     * 退出登录
     */
    public void Warning(String msg) {
        // Closes every tracked activity, then starts ReturnActivity from the application context
        // with the message as an extra; outside an Activity this requires FLAG_ACTIVITY_NEW_TASK.
        AppManager.getAppManager().finishAllActivity();
        Context appContext = BaseApp.context;
        Intent intent = new Intent(appContext, ReturnActivity.class);
        intent.setAction("com.action.retun");
        // 解决 android.util.AndroidRuntimeException: Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag.
        intent.putExtra(BaseEnum.Warning.getKey(), msg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * These interface methods do nothing; rewarded-video events are handled by the listener set in
     * loadRewardCallbackAd.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {

    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {

    }
}
