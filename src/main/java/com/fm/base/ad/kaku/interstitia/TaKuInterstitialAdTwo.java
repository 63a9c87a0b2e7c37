/*
 * Drives the second interstitial slot, shared through getInstance. Call loadAd first to build the
 * ATInterstitial and fetch an ad. showAd then shows a ready ad, or sets loadFailFlag and reloads
 * so that onInterstitialAdLoaded can show the ad once it arrives. Every display triggers a preload
 * from onInterstitialAdShow.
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
 * @desciption 插页广告 ----- 第二个插页广告
 **/
public class TaKuInterstitialAdTwo implements ATInterstitialListener {
    private static String TAG = TaKuInterstitialAdTwo.class.getSimpleName();
    // 插页广告加载
    private ATInterstitial mInterstitialAd;
    private String token;
    private Activity activity;
    // 展示异常标志位
    private boolean loadFailFlag = false;
    private static volatile TaKuInterstitialAdTwo instance;

    private TaKuInterstitialAdTwo() {
    }

    public static synchronized TaKuInterstitialAdTwo getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdTwo.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdTwo();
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
        // Registers this instance for load and show callbacks; the callbacks act on whichever ad
        // object was built most recently.
        mInterstitialAd.setAdListener(this);
        //开始加载广告
        mInterstitialAd.load();
    }

    /**
     * 展示插页广告
     */
    public void showAd(Activity activity) {
        this.activity = activity;
        // Without a prior loadAd there is no ad object, so the method stops after storing the
        // Activity.
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }

        // 添加广告变现收益监听回调
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        // Ready: shown immediately. Not ready: the flag records the pending request and load
        // restarts, so the display happens later in onInterstitialAdLoaded.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

        // Clearing the flag after the show means one deferred request produces exactly one
        // display, even when further loads finish later.
        if (ObjectUtil.isNotNull(activity) && !activity.isFinishing() && loadFailFlag) {
            mInterstitialAd.show(activity);
        }
        loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        LogUtils.loge("onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
        loadFailFlag = false;
        activity = null;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        // Reloading here means the ad object normally holds a fresh ad by the time showAd runs
        // again.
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
