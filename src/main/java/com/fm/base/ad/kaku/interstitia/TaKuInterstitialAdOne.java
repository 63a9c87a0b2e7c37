/*
 * Maintains one shared interstitial ad and puts off its display until it has loaded when needed.
 * loadAd creates the ad for a placement, sets this instance as its listener and loads it. showAd
 * stores the activity, attaches a revenue listener for the half-screen insert position, and then
 * either shows the ad or flags a pending show and reloads. onInterstitialAdLoaded finishes a
 * pending show, and onInterstitialAdShow triggers the next load, so the ad object, activity and
 * flag tie the calls together. loadAd must run before showAd has any effect. setToken keeps a
 * token on the instance.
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

public class TaKuInterstitialAdOne implements ATInterstitialListener {
    private static volatile TaKuInterstitialAdOne instance;
    private ATInterstitial mInterstitialAd;
    /**
     * The activity of the latest showAd call, kept for the deferred show in
     * onInterstitialAdLoaded (skipped once it is finishing) until a load ends.
     */
    private Activity activity;

    private static String TAG = TaKuInterstitialAdOne.class.getSimpleName();

    private TaKuInterstitialAdOne() {
    }

    /**
     * True only between a showAd that found no ready ad and the next load callback, which shows
     * the ad or reports the failure.
     */
    private boolean loadFailFlag = false;
    /**
     * Stored by setToken.
     */
    private String token;

    /**
     * Lazily builds the one shared instance; all callers act on the same ad and flag.
     */
    public synchronized static TaKuInterstitialAdOne getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdOne.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdOne();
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
        // Replaces any earlier ad object; only the newest one is shown or reloaded.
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
        // Attached anew on each call with the current activity and the half-screen insert
        // position's key and value.
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl
                (activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            // The flag is set ahead of load() so that the loaded callback performs the show.
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        //展示时广告未就绪,加载好后再去展示
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            // Showing first and clearing after keeps a later load completion from showing again.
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
        // Preloads the next ad after a display; mInterstitialAd is non-null because this listener
        // was registered by loadAd.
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
        // Overwrites the stored token.
        this.token = token;
    }

}
