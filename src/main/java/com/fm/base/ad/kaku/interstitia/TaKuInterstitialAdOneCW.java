/*
 * Keeps one shared interstitial ad and can show it immediately or once its load completes. loadAd
 * creates the ad for a placement, registers this instance as the listener and loads it. showAd
 * records the activity and attaches a revenue listener for the half-screen insert position. It
 * shows a ready ad straight away, or else sets loadFailFlag and reloads. onInterstitialAdLoaded
 * then shows the ad in the recorded activity, and onInterstitialAdShow starts loading the next
 * one. Until loadAd has run, showAd returns without doing anything. setToken stores a token on the
 * instance.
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

public class TaKuInterstitialAdOneCW implements ATInterstitialListener {
    private static volatile TaKuInterstitialAdOneCW instance;
    private ATInterstitial mInterstitialAd;
    /**
     * The activity from the last showAd call until a load ends; onInterstitialAdLoaded shows a
     * deferred ad in it unless it is finishing.
     */
    private Activity activity;

    private static String TAG = "TaKuInterstitialAd";

    private TaKuInterstitialAdOneCW() {
    }

    /**
     * Set when showAd finds no ready ad and cleared once the next load has shown it or failed. When
     * it is false, a finished load only caches the ad.
     */
    private boolean loadFailFlag = false;
    /**
     * Assigned by setToken.
     */
    private String token;

    /**
     * Returns the single lazily created instance shared by all callers.
     */
    public synchronized static TaKuInterstitialAdOneCW getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdOneCW.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdOneCW();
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
        // A new ad object replaces the previous one on every call.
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
        // A new revenue listener is attached per call, using the current activity and the
        // half-screen insert position's key and value.
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl
                (activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            // Example: no ad is ready, so the flag turns true and load() starts. The loaded
            // callback then shows the ad and sets the flag back to false.
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        //展示时广告未就绪,加载好后再去展示
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            // Clearing the flag after the show keeps the next completed load from showing again.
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
        // Starts the next load after every display. mInterstitialAd is non-null because callbacks
        // need loadAd first.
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
        // Replaces any token set earlier.
        this.token = token;
    }

}
