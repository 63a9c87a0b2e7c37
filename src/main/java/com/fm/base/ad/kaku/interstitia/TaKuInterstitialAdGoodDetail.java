/*
 * Manages one shared interstitial ad that can be requested before it has finished loading. loadAd
 * creates the ad for a placement, registers this instance as the listener and starts loading.
 * showAd records the activity and attaches a revenue listener for the half-screen insert position.
 * It then either shows the ad immediately, or marks a pending show and reloads.
 * onInterstitialAdLoaded completes a pending show in the recorded activity, and
 * onInterstitialAdShow begins loading the next ad. showAd must follow at least one loadAd or it
 * does nothing. A token can also be stored on the instance through setToken.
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

public class TaKuInterstitialAdGoodDetail implements ATInterstitialListener {
    private static volatile TaKuInterstitialAdGoodDetail instance;
    private ATInterstitial mInterstitialAd;
    /**
     * The activity from the most recent showAd call, read later by onInterstitialAdLoaded to show
     * a deferred ad unless it is finishing; cleared when a load ends.
     */
    private Activity activity;

    private static String TAG = TaKuInterstitialAdGoodDetail.class.getSimpleName();

    private TaKuInterstitialAdGoodDetail() {
    }

    /**
     * Marks a show that is waiting for a load. It is true from a showAd that found no ready ad
     * until the next load has shown that ad or failed.
     */
    private boolean loadFailFlag = false;
    /**
     * Set through setToken and held on the shared instance.
     */
    private String token;

    /**
     * Creates the instance lazily and returns the same one to every caller, so all screens using
     * this class share its ad and its pending flag.
     */
    public synchronized static TaKuInterstitialAdGoodDetail getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdGoodDetail.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdGoodDetail();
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
        // A second loadAd replaces the ad object, and from then on showAd and the callbacks use
        // only the new one.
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
        // Built again on each call, bound to the given activity and to the half-screen insert
        // position's key and value.
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity,
                AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            // The flag is set before load(), so the loaded callback knows to show the ad whenever
            // it arrives.
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        //展示时广告未就绪,加载好后再去展示
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            // The flag is cleared after the show, so a further load completion does not display
            // again.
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
        // Starts loading the next ad after each display. mInterstitialAd is set here, since
        // callbacks need loadAd to have registered this listener.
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
        // Overwrites any earlier token.
        this.token = token;
    }

}
