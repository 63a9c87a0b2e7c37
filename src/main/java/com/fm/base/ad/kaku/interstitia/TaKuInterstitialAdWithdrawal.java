/*
 * Provides the withdrawal-page interstitial from one shared instance. loadAd builds the
 * ATInterstitial and begins loading it. showAd attaches a revenue listener and shows the ad if it
 * is ready; otherwise it sets loadFailFlag and reloads, and onInterstitialAdLoaded shows the ad on
 * the stored Activity when the load completes. After each display, onInterstitialAdShow loads the
 * next ad. showAd has no effect until loadAd has been called.
 */
package com.fm.base.ad.kaku.interstitia;

import android.app.Activity;
import android.content.Context;

import cn.hutool.core.util.ObjectUtil;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.fm.base.ad.impl.AdRevenueListenerImpl;
import com.fm.base.enums.AdPositionEnum;
import com.fm.base.utils.LogUtils;

/**
 * @desciption 插页广告 ----- 提现页面的插页广告
 **/
public class TaKuInterstitialAdWithdrawal implements ATInterstitialListener {
    private static String TAG = TaKuInterstitialAdWithdrawal.class.getSimpleName();
    // 插页广告加载
    private ATInterstitial mInterstitialAd;
    private String token;
    private Activity activity;
    // 展示异常标志位
    private boolean loadFailFlag = false;
    /**
     * Filled on the first getInstance call; every page that uses this placement shares its ad
     * object and state.
     */
    private static volatile TaKuInterstitialAdWithdrawal instance;

    private TaKuInterstitialAdWithdrawal() {
    }

    public static synchronized TaKuInterstitialAdWithdrawal getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdWithdrawal.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdWithdrawal();
                }
            }
        }
        return instance;
    }

    /**
     * 加载插页广告
     *
     * @param context
     * @param placementId
     */
    public void loadAd(Context context, String placementId) {
        // 插页广告
        mInterstitialAd = new ATInterstitial(context, placementId);
        mInterstitialAd.setAdListener(this);
        //开始加载广告
        mInterstitialAd.load();
    }

    /**
     * 展示插页广告
     */
    public void showAd(Activity activity) {
        // Stored first so the deferred show in onInterstitialAdLoaded has an Activity to use.
        this.activity = activity;
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }

        // 添加广告变现收益监听回调
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        // If the ad is not ready, the request is kept as loadFailFlag and a load is started. The
        // flag is cleared when that load fails, so a later load does not show the ad unasked.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

        // Example: showAd runs while no ad is ready and sets the flag; onInterstitialAdLoaded then
        // sees the flag true and an Activity stored, shows the ad and clears the flag.
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            mInterstitialAd.show(activity);
        }
        loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // Logs the full error and drops a pending show.
        LogUtils.loge("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        mInterstitialAd.load();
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
        LogUtils.loge("onInterstitialAdVideoError:" + adError.getFullErrorInfo());
    }

    // 加载广告的token
    public void setToken(String token) {
        this.token = token;
    }
}
