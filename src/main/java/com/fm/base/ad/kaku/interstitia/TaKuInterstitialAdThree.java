/*
 * Controls the third interstitial slot through a single shared instance. loadAd creates and loads
 * the ad. showAd attaches a revenue listener, then either shows the ad or defers the show by
 * setting loadFailFlag and reloading. onInterstitialAdLoaded carries out a deferred show, and
 * onInterstitialAdShow reloads after each display. loadAd has to come first.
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
 * @desciption 插页广告 ----- 第三个插页广告
 **/
public class TaKuInterstitialAdThree implements ATInterstitialListener {
    private static String TAG = TaKuInterstitialAdThree.class.getSimpleName();
    // 插页广告加载
    private ATInterstitial mInterstitialAd;
    private String token;
    /**
     * Set by showAd and read by onInterstitialAdLoaded; the last Activity passed in is the one a
     * deferred show appears on, unless it is finishing. Cleared when a load ends.
     */
    private Activity activity;
    // 展示异常标志位
    private boolean loadFailFlag = false;
    private static volatile TaKuInterstitialAdThree instance;

    private TaKuInterstitialAdThree() {
    }

    public static synchronized TaKuInterstitialAdThree getInstance() {
        if (ObjectUtil.isNull(instance)) {
            synchronized (TaKuInterstitialAdThree.class) {
                if (ObjectUtil.isNull(instance)) {
                    instance = new TaKuInterstitialAdThree();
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
        this.activity = activity;
        // Guards against showAd being called before loadAd; only the Activity is recorded in that
        // case.
        if (ObjectUtil.isNull(mInterstitialAd)) {
            return;
        }

        // 添加广告变现收益监听回调
        mInterstitialAd.setAdRevenueListener(new AdRevenueListenerImpl(activity, AdPositionEnum.AD_INSERT_HALF_SCREEN.getKey(), AdPositionEnum.AD_INSERT_HALF_SCREEN.getValue()));

        // The else branch does not show anything now. It defers the show until the reload reports
        // success; if the reload fails, the show is dropped.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            loadFailFlag = true;
            mInterstitialAd.load();
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

        // Loads that are not triggered by a deferred show leave the flag false, so they only
        // refresh the cached ad without displaying it.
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
        // Starts the next load on every display, keeping an ad ready for the next showAd call.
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
