/*
 * Manages one shared interstitial ad whose display waits for the load when the ad is not ready.
 * loadAd builds the ad for a placement, sets this instance as its listener and loads it. showAd
 * saves the activity and adds a revenue listener for the half-screen insert position. It then
 * shows the ad at once, or marks a pending show and reloads. onInterstitialAdLoaded completes the
 * pending show, and onInterstitialAdShow kicks off the following load. showAd has no effect before
 * the first loadAd. setToken only keeps a token on the instance.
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

public class TaKuInterstitialAdOneDT implements ATInterstitialListener {
    private static volatile TaKuInterstitialAdOneDT instance;
    private ATInterstitial mInterstitialAd;
    /**
     * The last activity given to showAd, used for the deferred show when the load completes unless
     * it is finishing; cleared when a load ends.
     */
    private Activity activity;

    private static String TAG = "TaKuInterstitialAd";

    private TaKuInterstitialAdOneDT() {
    }

    /**
     * Marks a pending show: it becomes true when showAd finds the ad not ready and false once the
     * next load has shown it or failed.
     */
    private boolean loadFailFlag = false;
    /**
     * Written by setToken.
     */
    private String token;

    /**
     * Lazily creates the one instance, so every caller shares its ad and pending flag.
     */
    public synchronized static TaKuInterstitialAdOneDT getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdOneDT.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdOneDT();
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
        // Each call replaces the ad object, and the callbacks and showAd then use the new one.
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
        // Attached again on every call with this activity and the half-screen insert position's
        // key and value.
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl
                (activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            // The flag goes up before load() so the loaded callback knows to show the ad.
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        //展示时广告未就绪,加载好后再去展示
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            // The ad is shown before the flag is lowered, so a later load completion does not
            // display it a second time.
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
        // Preloads the next ad after each display; the ad object is set, since callbacks follow
        // loadAd.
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
        // Overwrites the previous token.
        this.token = token;
    }

}
