/*
 * Holds one shared interstitial ad and shows it either at once or when a pending load finishes.
 * loadAd creates the ad for a placement, registers this instance as its listener and loads it.
 * showAd stores the activity, attaches a revenue listener for the half-screen insert position, and
 * either shows the ad or sets loadFailFlag and reloads. onInterstitialAdLoaded performs the
 * pending show, and onInterstitialAdShow begins the next load, so the ad object, activity and flag
 * link these calls. showAd returns early unless loadAd has run. setToken stores a token on the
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

public class TaKuInterstitialAdOneJL implements ATInterstitialListener {
    private static volatile TaKuInterstitialAdOneJL instance;
    private ATInterstitial mInterstitialAd;
    /**
     * The activity from the latest showAd call, used when a deferred ad finishes loading unless it
     * is finishing; cleared when a load ends.
     */
    private Activity activity;

    private static String TAG = "TaKuInterstitialAd";

    private TaKuInterstitialAdOneJL() {
    }

    /**
     * True from a showAd that found no ready ad until the next load has shown the ad or failed.
     */
    private boolean loadFailFlag = false;
    /**
     * Kept from the last setToken call.
     */
    private String token;

    /**
     * Returns the single lazily created instance that all callers share.
     */
    public synchronized static TaKuInterstitialAdOneJL getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdOneJL.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdOneJL();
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
        // Any earlier ad object is replaced, and only the newest one is used.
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
        // A fresh revenue listener is set on each call with the given activity and the half-screen
        // insert position's key and value.
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl
                (activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            // Example: the ad is not ready, so the flag turns true and load() runs. On load, the
            // callback shows the ad and resets the flag.
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        //展示时广告未就绪,加载好后再去展示
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            // The flag is reset after showing, so the reload that follows a display only caches
            // the next ad.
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
        // Loads the next ad after a display. mInterstitialAd is non-null because callbacks need
        // loadAd to have registered this listener.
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
        // Replaces the earlier token.
        this.token = token;
    }

}
