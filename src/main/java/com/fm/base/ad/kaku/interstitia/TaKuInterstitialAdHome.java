/*
 * Holds a single shared interstitial ad whose display can wait for its load. loadAd builds the ad
 * for a placement, makes this instance its listener and starts loading. showAd saves the activity
 * and sets a revenue listener for the half-screen insert position. If an ad is ready, showAd shows
 * it. If not, it sets loadFailFlag and reloads, and onInterstitialAdLoaded shows the ad once it
 * arrives. After every display onInterstitialAdShow starts the next load. Calling showAd before
 * loadAd does nothing. setToken only stores a value on the instance.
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

public class TaKuInterstitialAdHome implements ATInterstitialListener {
    private static volatile TaKuInterstitialAdHome instance;
    private ATInterstitial mInterstitialAd;
    /**
     * Saved by every showAd call and used to show an ad whose display was put off, unless it is
     * finishing; cleared when a load ends.
     */
    private Activity activity;

    private static String TAG = TaKuInterstitialAdHome.class.getSimpleName();

    private TaKuInterstitialAdHome() {
    }

    /**
     * Pending-show marker. It is set when showAd finds no ready ad and cleared when the next load
     * has shown the ad or failed.
     */
    private boolean loadFailFlag = false;
    /**
     * Holds the value passed to setToken.
     */
    private String token;

    /**
     * Returns one lazily created instance, so every caller shares the same ad, activity and flag.
     */
    public synchronized static TaKuInterstitialAdHome getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdHome.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdHome();
                }
            }
        }
        return instance;
    }

    /**
     * 主要加载插屏广告
     *
     * @param placementId
     */
    public void loadAd(Context context, String placementId) {
        // Each call swaps in a new ad object; any ad the old one had loaded is no longer used.
        mInterstitialAd = new ATInterstitial(context, placementId);//Placement ID
        mInterstitialAd.setAdListener(this);
        mInterstitialAd.load();
    }

    /**
     * 主要展示插屏广告
     */
    public void showAd(Activity activity) {
        this.activity = activity;
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }
        // A fresh revenue listener is attached on every call, tied to this activity and to the
        // half-screen insert position's key and value.
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl
                (activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            // Example: the ad is not ready, so the flag becomes true and load() runs. When
            // onInterstitialAdLoaded fires, the ad is shown in the saved activity and the flag
            // returns to false.
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        //展示时广告未就绪,加载好后再去展示
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            // The show comes before the flag is cleared. A load that finishes later sees false and
            // only caches the ad.
            mInterstitialAd.show(activity);
        }
        loadFailFlag = false;
        activity = null;
    }

    /**
     * 插屏广告加载失败回调
     *
     * @param adError
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtils.loge("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        loadFailFlag = false;
        activity = null;
    }

    /**
     * 点击 关闭广告
     *
     * @param atAdInfo
     */
    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {

    }

    /**
     * 广告展示完毕加载下条广告
     *
     * @param atAdInfo
     */
    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // Begins the next load after a display. The ad object is non-null because callbacks arrive
        // only after loadAd.
        mInterstitialAd.load();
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

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

    }

    /**
     * 设置token
     *
     * @param token
     */
    public void setToken(String token) {
        // Replaces whatever token was stored before.
        this.token = token;
    }

}
